/*
 * Hosts a Compose screen as a tab item, with a title that comes from a text holder. onAttach
 * injects the view-model config, onCreate writes the title string into the holder, and
 * onCreateView wraps the screen in a provider built from the injected config, so injection must
 * finish before the view is created.
 */
package com.lorremex.trading.modules.cyraZo.bottomsheet

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import app.channel.createComposeView
import app.events.di.EventsGraph
import app.fragment.ktx.createTextHolder
import cyraZo.ui.CyraZoUiScreen
import javax.inject.Inject
import app.navigation.EditableText
import app.navigation.TabItem
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import com.lorremex.trading.R
import kotlinx.coroutines.flow.Flow
import viewmodel.ViewModelConfig

class CyraZoFragment : Fragment(), TabItem {

    /**
     * Set by the injection call in onAttach; reading it earlier throws because it is lateinit.
     */
    @Inject
    lateinit var viewModelFactoryProvider: ViewModelConfig

    private val viewModel: EditableText = createTextHolder()
    /**
     * observeTitle returns this flow of the holder's textState, which onCreate fills through the
     * holder's text.
     */
    private val title: Flow<String> = viewModel.textState

    override fun observeTitle(): Flow<String> = title

    override fun getCurrentView(): View? = super.getCurrentView()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        EventsGraph.get().inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after onAttach and before onCreateView, so the title is written before the screen
        // is built.
        viewModel.text = getString(R.string.increased_profit_title)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = requireContext().createComposeView {
        // Makes the injected config available to the composable content below it.
        ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
            CyraZoUiScreen(from = "lanterel_bottomsheet")
        }
    }

    companion object
}
