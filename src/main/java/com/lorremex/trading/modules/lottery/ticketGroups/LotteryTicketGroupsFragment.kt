/*
 * Shows a Compose screen inside a Fragment. onAttach asks EventsGraph to inject the Fragment, and
 * Injector.inject is the static setter that assigns viewModelFactoryProvider. onCreateView then
 * wraps LotteryTicketGroupsComposables.fragmentLambda in ProvideViewModelFactoryProvider, so the
 * composable tree receives that provider. The only order the code needs is attach before view
 * creation.
 */
package com.lorremex.trading.modules.lottery.ticketGroups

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
import lottery.ticketgroups2.ComposableSingletons as LotteryTicketGroupsComposables
import viewmodel.ViewModelConfig

class LotteryTicketGroupsFragment : androidx.fragment.app.Fragment() {

    /** The Fragment's view-model-factory provider: */
    lateinit var viewModelFactoryProvider: ViewModelConfig

    /** Runs the Fragment's setup while it is constructed. */
    private val configured: Unit = onFragmentCreate()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // This has to run after super.onAttach and before onCreateView reads the lateinit field.
        // If injection is skipped, that read throws UninitializedPropertyAccessException.
        EventsGraph.get().inject(this)
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The returned view comes from composeContent, and its composable uses the injected provider
        // from onAttach.
        return composeContent {
            ProvideViewModelFactoryProvider(viewModelFactoryProvider, LotteryTicketGroupsComposables.fragmentLambda)
        }
    }
    /**
     * Static injector for the Fragment's dependencies:
     */
    @Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
    class Injector : InstanceInjector<LotteryTicketGroupsFragment> {

        companion object {

            @JvmStatic
            fun inject(instance: LotteryTicketGroupsFragment, viewModelFactoryProvider: ViewModelConfig): Unit = with(instance) {
                // This overwrites whatever provider was set before, so a second injection replaces
                // the first one rather than failing.
                this.viewModelFactoryProvider = viewModelFactoryProvider
            }
        }
    }

    companion object
}
