/*
 * Shows the market history screen as Compose content. The injected view-model config and
 * MarketHistoryComposables.PreviewState are passed to the provider composable. Dependencies arrive
 * in onAttach from the content graph, before the view is built.
 */
package com.lorremex.trading.modules.market.history

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.content.di.ContentGraph
import app.fragment.ktx.onFragmentCreate
import javax.inject.Inject
import app.balance.history.MarketHistoryComposables
import viewmodel.ViewModelConfig

class MarketHistoryFragment : Fragment() {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    /**
     * Runs onFragmentCreate while the fragment is being constructed, before any lifecycle
     * callback. The stored value is never read.
     */
    @Suppress("unused")
    private val initResult = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView reads the lateinit field. Otherwise that read throws
        // UninitializedPropertyAccessException.
        ContentGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContent {
        ProvideViewModelFactoryProvider(viewModelFactoryProvider, MarketHistoryComposables.PreviewState)
    }

    companion object
}
