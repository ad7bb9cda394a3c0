package com.lorremex.trading.modules.market.info

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import marketinfo.ViewModelFactoryCatalog
import viewmodelcompose.ProvideViewModelFactoryProvider
import fragments.injectFragment
import composeview.createView
import di.UiComponent
import javax.inject.Inject
import viewmodel.ViewModelConfig

class MarketInfoFragment : Fragment() {
    /**
     * Reading this lateinit property before onAttach throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val fragmentSetup = injectFragment()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection happens here because Android calls onAttach before onCreateView, so
        // viewModelFactoryProvider is set by the time the composable reads it.
        UiComponent.get().injectMarketInfoFragment(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = createView {
        ProvideViewModelFactoryProvider(
            viewModelFactoryProvider = viewModelFactoryProvider,
            composableToFactoryMapping = ViewModelFactoryCatalog.PredictionScreenState.fragmentPreview,
        )
    }

    companion object
}
