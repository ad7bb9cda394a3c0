/*
 * Hosts a Compose screen for one prediction position's detailed history. Dependencies are injected
 * in onAttach, then onCreateView builds the themed Compose content, reads the identifiers from the
 * fragment arguments and passes them to the screen. newInstance is the intended way to create the
 * fragment with those arguments filled in.
 */
package com.lorremex.trading.modules.predictions.activity.detailedHistory

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.predictions.di.PredictionsProviders
import ComposeViewBuilder.composeContent
import app.fragment.ktx.onFragmentCreate
import IxmeVo.AppTheme
import javax.inject.Inject
import predictions.detailedHistory.DetailedHistoryPredictionUiScreen
import viewmodel.ViewModelConfig

/**
 * Compose host for the detailed history of a prediction position.
 * Expects "position_id", "event_id" and "market_id" arguments; "from" is optional.
 */
class DetailedHistoryPredictionFragment() : Fragment() {
    /**
     * Assigned by the injection in onAttach; reading it before then throws, because it is
     * lateinit.
     */
    @Inject
    lateinit var viewModelFactoryProvider : ViewModelConfig

    private val initialization = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so the factory config is set by the time the composition reads
        // it.
        PredictionsProviders.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContent {
        // Exposes the injected config to the composables below, so their view models are built
        // from it.
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            AppTheme {
                // error() throws IllegalStateException when the argument is absent or arguments is
                // null, failing the composition.
                val positionId = arguments?.getString("position_id") ?: error("Missing arg position_id")
                val eventId = arguments?.getString("event_id") ?: error("Missing arg event_id")
                val marketId = arguments?.getString("market_id") ?: error("Missing arg market_id")
                // A missing "from" is not an error and defaults to "activity_history".
                val from = arguments?.getString("from") ?: "activity_history"

                DetailedHistoryPredictionUiScreen(
                    positionId = positionId,
                    eventId = eventId,
                    marketId = marketId,
                    from = from,
                )
            }
        }
    }

    companion object {

        fun newInstance(
            positionId: String,
            eventId: String,
            marketId: String,
            from: String,
        ): Fragment {
            val fragment = DetailedHistoryPredictionFragment()
            // The keys match those read in onCreateView, and "from" is always set here, so the
            // default applies only to fragments created another way.
            fragment.arguments = bundleOf("position_id" to positionId, "event_id" to eventId, "market_id" to marketId, "from" to from)
            return fragment
        }
    }
}
