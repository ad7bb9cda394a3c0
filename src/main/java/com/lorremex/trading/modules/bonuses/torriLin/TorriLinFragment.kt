/*
 * Hosts the TorriLin Compose screen as a tab: newInstance stores the bonus id in the arguments,
 * onAttach injects the factory config, and onCreateView reads the id back and renders the screen
 * inside the factory provider and the app theme.
 */
package com.lorremex.trading.modules.bonuses.torriLin

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import torrilin.ui.TorriLinUiScreen
import app.events.di.EventsGraph
import javax.inject.Inject
import app.navigation.TabItem
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import com.lorremex.trading.R
import app.fragment.ktx.bindStringResource
import IxmeVo.AppTheme
import ComposeViewBuilder.composeContent
import viewmodel.ViewModelConfig

class TorriLinFragment : Fragment(), TabItem {
    private val viewModelDelegate = bindStringResource(R.string.torriLinTitle)

    private val title = viewModelDelegate.textState

    override fun observeTitle() = title

    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must happen before onCreateView, which reads viewModelFactoryProvider; reading
        // it earlier throws UninitializedPropertyAccessException.
        EventsGraph.get().inject(this)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = composeContent {
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            AppTheme {
                val bundle = arguments
                // The key check tells an absent id apart from a stored 0, since getLong returns 0
                // for a missing key; with no arguments or no key, checkNotNull throws
                // IllegalStateException during composition.
                val bonusId = if (bundle != null && bundle.containsKey("bonus_id")) {
                    bundle.getLong("bonus_id")
                } else {
                    null
                }
                checkNotNull(bonusId) { "Missing arg bonus_id" }
                TorriLinUiScreen(bonusId = bonusId)
            }
        }
    }

    companion object {
        fun newInstance(bonusId: Long) = TorriLinFragment().apply {
            arguments = bundleOf("bonus_id" to bonusId)
        }
    }
}
