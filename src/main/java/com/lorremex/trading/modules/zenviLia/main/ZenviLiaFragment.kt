/*
 * Hosts the main screen's Compose content in a fragment, injecting the view-model configuration on
 * attach. The view built in onCreateView supplies that configuration to the screen composable, so
 * attach has to run before the view is created.
 */
package com.lorremex.trading.modules.zenviLia.main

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
import app.state.ZenviLiaComposables
import viewmodel.ViewModelConfig
import javax.inject.Inject

class ZenviLiaFragment : Fragment() {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    // Applied once, while the fragment is being constructed
    private val fragmentSetup = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventsGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent {
        // Everything composed inside this block receives the injected configuration through the
        // provider wrapper rather than through parameters.
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            ZenviLiaComposables.screenLambda()
        }
    }

    companion object

}
