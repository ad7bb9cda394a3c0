/*
 * Shows the marathon lootbox Compose screen inside a fragment. newInstance packs the event id,
 * stage id and score into the argument bundle, and onCreateView reads them back during
 * composition, throwing if any key is absent. Injection in onAttach must run before onCreateView,
 * since the content reads the injected view-model factory and wraps the screen in it and the app
 * theme.
 */
package com.lorremex.trading.modules.marathon.lootboxes.main

import viewmodel.ViewModelConfig
import app.events.di.EventsGraph
import app.lootbox.score.MarathonLootboxesUiScreen
import IxmeVo.AppTheme
import ComposeViewBuilder.composeContent
import androidx.core.os.bundleOf
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.fragment.ktx.onFragmentCreate

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment

import dev.zacsweers.metro.Inject

class MarathonLootboxesFragment : Fragment() {

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val injected = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Fills the lateinit factory field; onCreateView reads it, so skipping this would throw on
        // first composition.
        EventsGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = composeContent {
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            AppTheme {
                val eventId = arguments
                    ?.takeIf { it.containsKey("event_id") }
                    ?.getString("event_id")
                    ?: error("Missing arg event_id")
                val stageId = arguments
                    ?.takeIf { it.containsKey("stage_id") }
                    ?.getString("stage_id")
                    ?: error("Missing arg stage_id")
                // getLong alone returns 0 for a missing key, so the containsKey guard is what
                // turns an absent score into an error instead of a silent 0.
                val score = arguments
                    ?.takeIf { it.containsKey("score") }
                    ?.getLong("score")
                    ?: error("Missing arg score")

                MarathonLootboxesUiScreen(
                    eventId = eventId,
                    stageId = stageId,
                    score = score
                )
            }
        }
    }

    companion object {
        fun newInstance(eventId: String, stageId: String, score: Long): Fragment = MarathonLootboxesFragment().apply {
            arguments = bundleOf(
                "event_id" to eventId,
                "stage_id" to stageId,
                "score" to score,
            )
        }
    }
}
