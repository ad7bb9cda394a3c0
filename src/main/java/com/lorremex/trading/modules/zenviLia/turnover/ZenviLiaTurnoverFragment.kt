/*
 * Fragment whose view is entirely Compose content. It injects a ViewModelConfig when attached, and
 * on view creation passes that config and the turnover composable from TurnoverComposables to the
 * view-model factory provider.
 */
package com.lorremex.trading.modules.zenviLia.turnover

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import ComposeViewBuilder.composeContent
import app.events.di.EventsGraph
import javax.inject.Inject
import app.gardetra.TurnoverComposables
import viewmodel.ViewModelConfig

class ZenviLiaTurnoverFragment : Fragment() {

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to happen here, before onCreateView reads the lateinit field; reading it
        // earlier throws UninitializedPropertyAccessException.
        EventsGraph.get().inject(this)
    }

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return composeContent {
            ProvideViewModelFactoryProvider(
                viewModelFactoryProvider,
                TurnoverComposables.renderTurnover,
            )
        }
    }

    companion object
}
