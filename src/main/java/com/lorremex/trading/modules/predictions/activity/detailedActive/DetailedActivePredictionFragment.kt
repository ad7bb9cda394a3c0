/*
 * Shows the detailed view of one active prediction as a Compose screen inside a Fragment. Callers
 * create it with newInstance, which stores four values in the arguments bundle. onAttach injects
 * the view model factory config, and Android runs onAttach before onCreateView builds the
 * composition. The composable chain adds that config as a provider and applies the app theme, then
 * reads the arguments and passes them to the screen.
 */
package com.lorremex.trading.modules.predictions.activity.detailedActive

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import dev.zacsweers.metro.Inject
import app.fragment.ktx.onFragmentCreate
import app.predictions.di.PredictionsProviders
import app.navigation.BackHandler
import app.predictions.ui.DetailedActivePredictionUiScreen
import IxmeVo.AppTheme
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

class DetailedActivePredictionFragment : Fragment(), BackHandler {

    companion object {
        /**
         * The bundle keys used here must match the ones Screen reads back.
         */
        fun newInstance(eventId: String, marketId: String, isFromDetails: Boolean, from: String): Fragment {
            return DetailedActivePredictionFragment().apply {
                arguments = bundleOf(
                    "event_id" to eventId,
                    "market_id" to marketId,
                    "is_from_details" to isFromDetails,
                    "from" to from
                )
            }
        }
    }

    // Runs the shared fragment setup when the fragment is constructed.
    private val fragmentInit: Unit = onFragmentCreate()

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onBackPressed(): Boolean {
        return false
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This must fill viewModelFactoryProvider before RootContent reads it, or the lateinit
        // access throws.
        PredictionsProviders.get().inject(this)
    }

    @Composable
    private fun RootContent() {
        // Makes the injected config available to every composable below this one.
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            Content()
        }
    }

    @Composable
    private fun Content() {
        AppTheme {
            Screen()
        }
    }

    @Composable
    private fun Screen() {
        // The event and market ids are required, so a missing one throws when the screen is
        // composed.
        val eventId = arguments?.getString("event_id") ?: throw IllegalStateException("Missing arg event_id")
        val marketId = arguments?.getString("market_id") ?: throw IllegalStateException("Missing arg market_id")
        // getBoolean already returns false for an absent key, so the fallback only applies when
        // there are no arguments.
        val isFromDetails = arguments?.getBoolean("is_from_details") ?: false
        val from = arguments?.getString("from") ?: "activity_active_predictions"
        DetailedActivePredictionUiScreen(eventId, marketId, isFromDetails, from)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeContent {
            RootContent()
        }
    }
}
