/*
 * Hosts the PredictionSellUiScreen Compose content in a fragment that also acts as a tab item
 * whose title is exposed as a flow. createFragment packs four string arguments under fixed keys,
 * and onCreateView reads them back by the same keys, failing if any is absent. Dependencies are
 * injected in onAttach, before onCreate sets the title text and before the view is built. While
 * started inside a dialog fragment, the fragment changes the dialog window's soft input mode and
 * puts the saved mode back on stop.
 */
package com.lorremex.trading.modules.predictions.sell

import kotlinx.coroutines.flow.Flow
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.core.os.bundleOf
import ComposeViewBuilder.composeContent
import app.navigation.EditableText
import app.fragment.ktx.setHorizontalTransitions
import javax.inject.Inject
import app.predictions.di.PredictionsProviders
import app.navigation.TabItem
import predictions.sell.ui.PredictionSellUiScreen
import IxmeVo.AppTheme
import com.lorremex.trading.R
import viewmodel.ViewModelConfig
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider

internal class PredictionSellFragment : Fragment(), TabItem {
  private val screenTitleController = EditableText("")
  private val titleState = screenTitleController.textState
  /**
   * Filled by PredictionsProviders in onAttach; it must be set before onCreateView reads it, or
   * the lateinit access throws.
   */
  @Inject lateinit var viewModelFactoryProvider: ViewModelConfig

  /**
   * Null means there is nothing to restore; it is set only when onStart found a parent dialog
   * window.
   */
  private var savedSoftInputMode: Int? = null

  init {
    setHorizontalTransitions()
  }

  override fun observeTitle(): Flow<String> = titleState

  override fun onAttach(context: Context) {
    super.onAttach(context)
    PredictionsProviders.get().inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Needs an attached context for getString, which onAttach has already provided by this point.
    screenTitleController.text = getString(R.string.prediction_sell_title)
  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View =
    composeContent {
      ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
        AppTheme {
          // Each argument is required: checkNotNull throws IllegalStateException with the given
          // message when the arguments bundle or the key's string value is null.
          PredictionSellUiScreen(
            positionId = checkNotNull(arguments?.getString("position_id")) { "Missing arg position_id" },
            eventId = checkNotNull(arguments?.getString("event_id")) { "Missing arg event_id" },
            marketId = checkNotNull(arguments?.getString("market_id")) { "Missing arg market_id" },
            from =
              checkNotNull(arguments?.getString("from")) {
                "Missing arg from"
              },
          )
        }
      }
    }

  override fun onStart() {
    super.onStart()
    // Let the hosting dialog resize for the keyboard; the previous mode is restored in onStop.
    (parentFragment as? DialogFragment)?.dialog?.window?.let { window ->
      savedSoftInputMode = window.attributes.softInputMode
      window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
    }
  }

  override fun onStop() {
    savedSoftInputMode?.let { softInputMode ->
      (parentFragment as? DialogFragment)?.dialog?.window?.setSoftInputMode(softInputMode)
    }
    // Cleared so a later onStop, when onStart found no dialog window, does not reapply a stale
    // mode.
    savedSoftInputMode = null
    super.onStop()
  }

  companion object {
    fun createFragment(
      positionId: String,
      eventId: String,
      marketId: String,
      from: String,
    ): Fragment =
      PredictionSellFragment().apply {
        // These keys must match the ones onCreateView reads exactly, or building the view fails.
        arguments =
          bundleOf(
            "position_id" to positionId,
            "event_id" to eventId,
            "market_id" to marketId,
            "from" to from,
          )
      }
  }
}
