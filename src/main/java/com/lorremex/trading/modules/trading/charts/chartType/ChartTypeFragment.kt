package com.lorremex.trading.modules.trading.charts.chartType

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import chartscreen.ProvideViewModelFactoryProvider
import app.trading.di.TradingGraph
import app.fragment.ktx.bindStringResource
import kotlinx.coroutines.flow.Flow
import app.navigation.TabItem
import com.lorremex.trading.R
import viewmodel.ViewModelConfig
import javax.inject.Inject

class ChartTypeFragment : Fragment(), TabItem {

    private val viewModelDelegate = bindStringResource(R.string.trading_tabs_chart_type_title)
    override fun observeTitle(): Flow<String> = viewModelDelegate.textState

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must run here, before onCreateView reads the lateinit
        // viewModelFactoryProvider; reading it earlier throws
        // UninitializedPropertyAccessException.
        TradingGraph.get(context).inject(this)
    }

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        composeContent {
            // The view model key is the name of the trading screen's asset, read each time the view
            // is created, so it follows the asset current at that moment.
            ProvideViewModelFactoryProvider(
                provider = viewModelFactoryProvider,
                vmKey = TradingGraph.get(requireContext()).assetSelectionManager.currentAsset?.name
            )
        }

    companion object
}
