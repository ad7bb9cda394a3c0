/*
 * Hosts Compose content in a fragment. onAttach fills the injected ViewModelConfig from
 * EventsGraph, and onCreateView passes it to ProvideViewModelFactoryProvider with
 * PredictionScreenState.wrapperLambda, which is imported here as FlowLambdas.
 */
package com.lorremex.trading.modules.lottery.main

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import ComposeViewBuilder.composeContent
import app.flow.PredictionScreenState as FlowLambdas
import app.fragment.ktx.onFragmentCreate
import app.events.di.EventsGraph
import viewmodel.ViewModelConfig
import javax.inject.Inject

class LotteryFragment : Fragment() {

    companion object {}

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    // Runs when the fragment is constructed.
    private val fragmentInit: Unit = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreateView in the fragment lifecycle, so the lateinit field is
        // set by the time the composable content reads it.
        EventsGraph.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        composeContent {
            ProvideViewModelFactoryProvider(
                viewModelFactoryProvider,
                FlowLambdas.wrapperLambda
            )
        }
}
