/*
 * Hosts a Compose content lambda in a plain Fragment. onAttach fills the ViewModelConfig from the
 * cached root state by injection. onCreateView returns a compose view that provides this config to
 * JalbeRiaInfoComposables.infoFragmentLambda2, so view models created inside can use its factory.
 */
package com.lorremex.trading.modules.predictions.nonAuth.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import VelviZa.JalbeRiaInfoComposables
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import quadenex.RootStateCache
import viewmodel.ViewModelConfig
import javax.inject.Inject

/** How predictions work, opened from the guest's predictions list. */
class JalbeRiaInfoFragment : Fragment() {

    /**
     * Must be injected in onAttach before onCreateView reads it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs after super.onAttach and again on every attach.
        RootStateCache.requireValue().injectInfoFragment(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeContent { ProvideViewModelFactoryProvider(viewModelFactoryProvider, JalbeRiaInfoComposables.infoFragmentLambda2) }
}
