/*
 * Shows the Ducky brand-star modal as a Compose host rendering Show with an injected view-model
 * factory and a newly created LootboxesViewModel. It is set up like the Diwali fragment except
 * that injection goes through injectDucky.
 */
package com.lorremex.trading.modules.brandstar.ducky.modal

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import brandstarmodal.Show
import composehost.composeHost
import di.BrandStarComponents
import com.lorremex.trading.modules.marathon.lootboxes.main.LootboxesViewModel
import javax.inject.Inject
import transitions.install
import transitions.setAxisZClosableTransitions

class DuckyBrandStarModalFragment : Fragment() {
    /**
     * Being lateinit, it throws if read before onAttach has injected it.
     */
    @Inject
    lateinit var viewModelProviderFactory: ViewModelProvider.Factory

    // Registers the closable Z-axis transitions for this fragment.
    private val transitions = install(this, this::setAxisZClosableTransitions)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs before onCreateView, so Show always receives an initialized factory.
        BrandStarComponents.from().injectDucky(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflater, container and saved state go unused.
        return composeHost {
            Show(
                viewModelProviderFactory = viewModelProviderFactory,
                viewModel = LootboxesViewModel.create()
            )
        }
    }

    companion object
}
