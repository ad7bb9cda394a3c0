package com.lorremex.trading.models.deals.limit

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import demo.deals.limit.DemoAlriLixComposables
import fragmentcompose.compose
import javax.inject.Inject
import quadenex.PanelStateCache
import viewmodel.ViewModelConfig
import viewmodelprovider.ProvideViewModelFactoryProvider

class DemoAlriLixInfoFragment : Fragment() {
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    /**
     * Injection runs here, before onCreateView reads viewModelFactoryProvider; reading the
     * lateinit field earlier would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        PanelStateCache.requireValue().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = compose {
        ProvideViewModelFactoryProvider(
            viewModelFactoryProvider,
            DemoAlriLixComposables.demoAlriLixPreview
        )
    }

    companion object
}
