/*
 * Shows the cashback Compose UI inside a Fragment. Dependencies are injected in onAttach, the
 * factory provider is supplied to the composition in onCreateView, and the "opened_from" argument
 * that newInstance stores is read during composition and passed to the screen.
 */
package com.lorremex.trading.modules.cashback.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import cashback.ui.CashbackUiScreen
import ComposeViewBuilder.composeContent
import app.events.di.EventsGraph
import app.fragment.ktx.onFragmentCreate
import javax.inject.Inject
import IxmeVo.AppTheme
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

class CashbackFragment() : Fragment() {

    init {
        onFragmentCreate()
    }

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The lateinit field is filled here, before onCreateView reads it, because onAttach runs
        // first in the Fragment lifecycle.
        EventsGraph.get().inject(
            this
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent {
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            AppTheme {
                // A missing key or a null value both fail composition with an error, so every
                // instance needs this argument, as newInstance sets it.
                val from = arguments?.takeIf { it.containsKey("opened_from") }?.getString("opened_from")
                    ?: error("Missing arg opened_from")
                CashbackUiScreen(from)
            }
        }
    }

    companion object {
        fun newInstance(from: String): Fragment {
            return CashbackFragment().apply {
                arguments = bundleOf("opened_from" to from)
            }
        }
    }
}
