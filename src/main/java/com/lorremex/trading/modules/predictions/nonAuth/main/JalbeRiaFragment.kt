/*
 * Hosts the jalbeRiaContent composable in a plain Fragment. onAttach injects the ViewModelConfig
 * from the cached root state, and onCreateView wraps the content in a provider of that config.
 * View models inside the content can then be built with its factory.
 */
package com.lorremex.trading.modules.predictions.nonAuth.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import nonauth.predictions.jalbeRiaContent
import quadenex.RootStateCache
import viewmodel.ViewModelConfig
import javax.inject.Inject

/** The guest's predictions list, the root screen of the guest screen's navigation. */
class JalbeRiaFragment : Fragment() {

    /**
     * Set only by the injection in onAttach; onCreateView depends on it being done.
     */
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The injection goes through injectFragment; the info screen uses a separate method,
        // injectInfoFragment.
        RootStateCache.requireValue().injectFragment(this)
    }

    /**
     * A new compose view is returned for each view creation, always with the injected config.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeContent { ProvideViewModelFactoryProvider(viewModelFactoryProvider, jalbeRiaContent) }
}
