/*
 * Hosts the detailed prediction view as a Compose screen inside a fragment. newInstance stores the
 * event id and origin in the arguments bundle. onAttach fills the injected factory before
 * onCreateView builds the Compose view. The content nests the factory provider, then the app
 * theme, then reads the arguments and shows the screen.
 */
package com.lorremex.trading.modules.predictions.detailed

import CalviRio.DetailedPredictionUiScreen as PredictionScreenContent

import IxmeVo.AppTheme

import androidx.compose.runtime.Composable

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

import app.channel.createComposeView

import app.fragment.ktx.onFragmentCreate

import androidx.core.os.bundleOf

import javax.inject.Inject

import app.predictions.di.PredictionsProviders

import viewmodel.ViewModelConfig

internal class DetailedPredictionFragment : Fragment() {

    companion object {

        fun newInstance(eventId: String, from: String): Fragment {
            return DetailedPredictionFragment().apply {
                // These keys must match the ones argsContent reads back.
                val bundle = bundleOf(
                    "event_id" to eventId,
                    "from" to from,
                )

                arguments = bundle
            }
        }
    }

    @Inject
    internal lateinit var viewModelFactoryProvider: ViewModelConfig

    init {
        onFragmentCreate()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Runs before onCreateView, so the lateinit factory is set by the time themedContent reads
        // it; reading it earlier would throw.
        PredictionsProviders.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return requireContext().createComposeView { themedContent() }
    }

    @Composable
    private fun themedContent() {
        ProvideViewModelFactoryProvider(viewModelFactoryProvider = viewModelFactoryProvider) {
            surfaceContent()
        }
    }

    @Composable
    private fun surfaceContent() {
        AppTheme {
            argsContent()
        }
    }

    @Composable
    private fun argsContent() {
        // Throws IllegalStateException with this message if the fragment was created without an
        // event_id, for example not through newInstance.
        val eventId = checkNotNull(arguments?.getString("event_id")) { "Missing arg event_id" }
        val from = arguments?.getString("from")

        // Falls back to the predictions list as the origin when none was passed
        PredictionScreenContent(eventId = eventId, from = from ?: "predictions")
    }
}
