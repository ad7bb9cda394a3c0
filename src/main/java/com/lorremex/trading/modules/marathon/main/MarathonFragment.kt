/*
 * Hosts Compose content inside a fragment. Dependency injection from EventsGraph fills
 * viewModelFactoryProvider. onCreateView then builds a compose view that makes that value
 * available to the composition and renders the lambda returned by
 * MarathonFragmentComposables.getToolbarLambda().
 */
package com.lorremex.trading.modules.marathon.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import app.events.di.EventsGraph
import app.flow3.MarathonFragmentComposables
import app.fragment.ktx.onFragmentCreate
import javax.inject.Inject
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

class MarathonFragment : Fragment() {
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val fragmentObservation = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs in onAttach, which comes before onCreateView. Reading the lateinit field
        // any earlier would throw.
        EventsGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return composeContent {
            ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
                MarathonFragmentComposables.getToolbarLambda()()
            }
        }
    }

    companion object
}
