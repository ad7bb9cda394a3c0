/*
 * Hosts FendaDexScreen inside a fragment. onAttach fills the injected ViewModelConfig from
 * EventsGraph. onCreateView then passes that config down to the composable tree through
 * ProvideViewModelFactoryProvider.
 */
package com.lorremex.trading.modules.fendaDex.webview

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ComposeViewBuilder.composeContent
import app.events.di.EventsGraph
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.fragment.ktx.onFragmentCreate
import javax.inject.Inject
import viewmodel.ViewModelConfig

class FendaDexFragment : Fragment() {

    init {
        onFragmentCreate()
    }

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection has to run here because Fragment calls onAttach before onCreateView. Reading
        // the lateinit field before it is set throws UninitializedPropertyAccessException.
        val injectableFragment = EventsGraph.get()
        injectableFragment.inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return composeContent {
            // Everything inside FendaDexScreen reads this config from the composition rather than
            // from the fragment.
            ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
                FendaDexScreen()
            }
        }
    }

    companion object
}
