package com.lorremex.trading.modules.trading.charts.chartType

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import chartscreen.ProvideViewModelFactoryProvider
import app.chart.ohlc.setComposeContent
import quadenex.AppComponent
import app.fragment.ktx.bindStringResource
import observable.ObservableValue
import app.navigation.TabItem
import uiresources.R
import usecases.StatusUseCase
import viewmodel.ViewModelConfig
import javax.inject.Inject

class ChartTypeFragment : Fragment(), TabItem {

    private val viewModelDelegate = bindStringResource(this, R.string.trading_tabs_chart_type_title)
    override val title: ObservableValue<String> = viewModelDelegate.asObservable()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run here, before onCreateView reads the lateinit
        // viewModelFactoryProvider; reading it earlier throws
        // UninitializedPropertyAccessException.
        AppComponent.instance().inject(this)
    }

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        setComposeContent(this) {
            // The view model key is read from StatusUseCase.assetName() each time the view is
            // created, so it follows the asset current at that moment.
            ProvideViewModelFactoryProvider(
                provider = viewModelFactoryProvider,
                vmKey = StatusUseCase.assetName()
            )
        }

    companion object
}
