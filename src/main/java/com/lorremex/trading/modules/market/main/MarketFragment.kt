package com.lorremex.trading.modules.market.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import viewmodelcompose.ProvideViewModelFactoryProvider
import fragments.injectFragment
import composeview.createView
import di.UiComponent
import javax.inject.Inject
import viewmodel.ViewModelConfig
import marketscreen.MarketViewModelFactories

class MarketFragment : Fragment() {
    /**
     * As a lateinit property, accessing it before onAttach throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val fragmentSetup = injectFragment()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injecting after super.onAttach and before onCreateView guarantees
        // viewModelFactoryProvider is assigned when createView builds the screen.
        UiComponent.get().injectMarketFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createView {
        ProvideViewModelFactoryProvider(
            viewModelFactoryProvider = viewModelFactoryProvider,
            composableToFactoryMapping = MarketViewModelFactories.MarketFragmentComposables.fragmentPreview,
        )
    }

    companion object
}
