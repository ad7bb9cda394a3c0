/*
 * Hosts one Compose screen inside a Fragment. The Dagger-style graph fills the injected view-model
 * config during onAttach, and onCreateView then hands that config, with
 * DemoAlriLixComposables.demoAlriLixInfoContent, to the imported provider composable. Because
 * injection happens in onAttach, the config is ready before the view is built.
 */
package com.lorremex.trading.models.deals.limit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import demo.deals.limit.DemoAlriLixComposables
import ComposeViewBuilder.composeContent
import app.trading.di.TradingGraph
import javax.inject.Inject
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

class DemoAlriLixInfoFragment : Fragment() {
    /**
     * This is a lateinit field, so reading it before onAttach has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection comes after super.onAttach and before any onCreateView call, so the field is
        // set by the time the content is composed.
        TradingGraph.get(context).inject(this)
    }

    /**
     * The View returned here is whatever composeContent builds from the block, so there is no
     * inflater or layout resource.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent {
        // The injected config is passed alongside the content, so the content composes with this
        // provider in scope.
        ProvideViewModelFactoryProvider(
            viewModelFactoryProvider,
            DemoAlriLixComposables.demoAlriLixInfoContent
        )
    }

    companion object
}
