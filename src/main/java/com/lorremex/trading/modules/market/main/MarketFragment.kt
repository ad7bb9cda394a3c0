/*
 * Hosts the main market Compose content inside a Fragment, following the same
 * injection-then-compose order. The view-model config is injected in onAttach and read in
 * onCreateView, where it goes to a provider whose content is taken from MarketFragmentComposables
 * instead of a lambda written here.
 */
package com.lorremex.trading.modules.market.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.fragment.ktx.onFragmentCreate
import ComposeViewBuilder.composeContent
import app.content.di.ContentGraph
import javax.inject.Inject
import viewmodel.ViewModelConfig
import market.screen.MarketFragmentComposables

class MarketFragment : Fragment() {
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    /**
     * Initialized as a property, so onFragmentCreate runs during construction, before onAttach.
     */
    private val fragmentSetup = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting after super.onAttach and before onCreateView guarantees
        // viewModelFactoryProvider is assigned when composeContent builds the screen.
        ContentGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = composeContent {
        // Unlike the market info fragment, no AppTheme wrapper is applied here; the content value
        // is passed to the provider as it stands.
        ProvideViewModelFactoryProvider(
            viewModelFactoryProvider = viewModelFactoryProvider,
            content = MarketFragmentComposables.fragmentPreview,
        )
    }

    companion object
}
