/*
 * Hosts the marathon leaderboard Compose screen inside a Fragment, handing it an injected
 * view-model configuration through a composition local. Injection happens in onAttach, which runs
 * before onCreateView reads that configuration.
 */
package com.lorremex.trading.modules.marathon.leaderboard

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import viewmodel.ViewModelConfig
import app.events.di.EventsGraph
import app.fragment.ktx.onFragmentCreate
import javax.inject.Inject
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

internal class MarathonLeaderboardFragment : Fragment() {
    private val fragmentSetup = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Must fill viewModelFactoryProvider before onCreateView, since reading an unset lateinit
        // throws UninitializedPropertyAccessException.
        EventsGraph.get().inject(this)
    }

    @Inject
    internal lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeContent {
            // Wrapping the screen here lets any view model it resolves use this configuration.
            ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
                MarathonLeaderboardScreen()
            }
        }
    }

    companion object
}
