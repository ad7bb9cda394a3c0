/*
 * Hosts the market info Compose screen inside a Fragment. Dependency injection fills the
 * view-model config in onAttach, and onCreateView then returns composed content that hands that
 * config to a provider wrapping the themed screen.
 */
package com.lorremex.trading.modules.market.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import market.info.ui.MarketInfoUiScreen
import IxmeVo.AppTheme
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.fragment.ktx.onFragmentCreate
import ComposeViewBuilder.composeContent
import app.content.di.ContentGraph
import javax.inject.Inject
import viewmodel.ViewModelConfig

class MarketInfoFragment : Fragment() {
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    /**
     * Initialized as a property, so onFragmentCreate runs when the fragment is constructed.
     */
    private val fragmentSetup = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must run before onCreateView, because reading the lateinit field while composing would
        // throw if it were still unassigned.
        ContentGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = composeContent {
        ProvideViewModelFactoryProvider(
            viewModelFactoryProvider = viewModelFactoryProvider,
            content = { AppTheme { MarketInfoUiScreen() } },
        )
    }

    companion object
}
