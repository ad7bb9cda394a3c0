/*
 * Shows the info screen as Compose content inside a fragment. When the fragment attaches, the
 * events graph injects the view-model configuration. onCreateView then returns a Compose view that
 * makes that configuration available to the info composable, which relies on it being set by then.
 */
package com.lorremex.trading.modules.zenviLia.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.events.di.EventsGraph
import app.fragment.ktx.onFragmentCreate
import app.zenvilia.info.ZenviLiaInfoComposables
import viewmodel.ViewModelConfig
import javax.inject.Inject

class ZenviLiaInfoFragment : Fragment() {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    // Applied once, while the fragment is being constructed
    private val fragmentSetup = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen here, before onCreateView, because the lateinit configuration is
        // read inside the composed content, and Kotlin throws if a lateinit property is read
        // before it is assigned.
        EventsGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent {
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            ZenviLiaInfoComposables.fragmentLambda()
        }
    }

    companion object

}
