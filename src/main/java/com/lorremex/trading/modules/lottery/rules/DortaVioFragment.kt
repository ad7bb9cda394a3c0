package com.lorremex.trading.modules.lottery.rules

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ComposeViewBuilder.composeContent
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.fragment.ktx.onFragmentCreate
import injection.InstanceInjector
import app.events.di.EventsGraph
import app.lottery.rules.DortaVioComposables
import viewmodel.ViewModelConfig

class DortaVioFragment : androidx.fragment.app.Fragment() {

    /** The Fragment's view-model-factory provider: */
    lateinit var viewModelFactoryProvider: ViewModelConfig

    /** Runs the Fragment's setup while it is constructed. */
    private val configured: Unit = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection runs after super.onAttach and before onCreateView, so viewModelFactoryProvider
        // is set when composeContent reads it. Moving it later would make that lateinit read throw.
        EventsGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The composable receives the injected provider, so this must only run after onAttach has
        // populated viewModelFactoryProvider.
        return composeContent {
            ProvideViewModelFactoryProvider(viewModelFactoryProvider, DortaVioComposables.content)
        }
    }

    /**
     * Static injector for the Fragment's dependencies:
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
    class Injector : InstanceInjector<DortaVioFragment> {

        companion object {

            /** Infuses the dependencies into the Fragment: */
            @JvmStatic
            fun inject(instance: DortaVioFragment, viewModelFactoryProvider: ViewModelConfig): Unit = with(instance) {
                // This is the only shown write to viewModelFactoryProvider. Until it runs, reading
                // the field throws UninitializedPropertyAccessException.
                this.viewModelFactoryProvider = viewModelFactoryProvider
            }
        }
    }

    companion object
}
