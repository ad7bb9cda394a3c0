/*
 * Hosts Compose content in a fragment. onAttach fills the injected ViewModelConfig from
 * EventsGraph, and onCreateView then passes that config, together with
 * FenlaDexComposables.secondGuideLambda, to ProvideViewModelFactoryProvider.
 */
package com.lorremex.trading.modules.lottery.guide

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import ComposeViewBuilder.composeContent
import app.fragment.ktx.onFragmentCreate
import app.events.di.EventsGraph
import app.lottery.guide.FenlaDexComposables
import viewmodel.ViewModelConfig
import javax.inject.Inject

class FenlaDexFragment : Fragment() {

    companion object {}

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    // Runs when the fragment is constructed.
    private val fragmentInit: Unit = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreateView reads the lateinit field; reading it
        // earlier throws UninitializedPropertyAccessException.
        EventsGraph.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeContent {
            // Makes the injected config available to the composable content passed as the second
            // argument.
            ProvideViewModelFactoryProvider(
                viewModelFactoryProvider,
                FenlaDexComposables.secondGuideLambda
            )
        }
}
