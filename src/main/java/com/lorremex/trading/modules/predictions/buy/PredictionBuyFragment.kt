/*
 * Hosts the prediction-buy Compose screen in a fragment that also serves as a tab item.
 * createFragment packs the event id, market id, optional option name and source key into
 * arguments, and BuyContent reads them back during composition to build PredictionBuyUiScreen.
 * onAttach injects the view-model config before onCreateView wraps the screen in that provider and
 * the app theme. The tab title comes from a text store filled in onCreate.
 */
package com.lorremex.trading.modules.predictions.buy

import kotlinx.coroutines.flow.Flow
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.compose.runtime.Composable
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.lorremex.trading.data.types.ObmeRa
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import javax.inject.Inject
import androidx.core.os.bundleOf
import ComposeViewBuilder.composeContent
import app.navigation.EditableText
import app.fragment.ktx.setHorizontalTransitions
import app.predictions.di.PredictionsProviders
import app.navigation.TabItem
import predictions.buy.ui.PredictionBuyUiScreen
import com.lorremex.trading.R
import IxmeVo.AppTheme
import viewmodel.ViewModelConfig

class PredictionBuyFragment : Fragment(), TabItem {
  @Inject
  internal lateinit var viewModelFactoryProvider: ViewModelConfig

  /**
   * Starts empty and receives the localized title in onCreate; observeTitle exposes its text
   * state.
   */
  private val titleStore = EditableText("")
  private val titleFlow = titleStore.textState

  /**
   * Dialog soft input mode captured in onStart; null means nothing was captured, so onStop leaves
   * the window alone.
   */
  private var savedSoftInputMode: Int? = null

  @Composable
  private fun buildContent(viewModelFactoryProvider: ViewModelConfig) {
    // Makes the injected config available to the composables below through the provider.
    ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
      buildInnerContent()
    }
  }

  @Composable
  private fun buildInnerContent() {
    AppTheme {
      BuyContent()
    }
  }

  @Composable
  private fun BuyContent() {
    val arguments = arguments
    // Event id, market id and source are required; if any is missing, error throws
    // IllegalStateException during composition.
    val eventId = arguments?.getString(FragmentArgs.EVENT_ID)
      ?: error("Missing arg ${FragmentArgs.EVENT_ID}")
    val marketId = arguments.getString(FragmentArgs.MARKET_ID)
      ?: error("Missing arg ${FragmentArgs.MARKET_ID}")
    val initialAction = arguments.getString(FragmentArgs.INITIAL_OPTION)
      ?.let { raw ->
        ObmeRa.PredictionPosition.Option.entries.firstOrNull { option -> option.name == raw }
      } as ObmeRa.PredictionPosition.Option
    val sourceKey = arguments.getString(FragmentArgs.FROM)
      ?: error("Missing arg ${FragmentArgs.FROM}")

    PredictionBuyUiScreen(
      eventId = eventId,
      marketId = marketId,
      initialOption = initialAction,
      from = sourceKey,
    )
  }

  init {
    // Runs in the constructor, so every instance gets the transitions before it is added.
    setHorizontalTransitions()
  }

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Must run before onCreateView, which reads viewModelFactoryProvider.
    PredictionsProviders.get().inject(this)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    titleStore.text = getString(R.string.prediction_buy_title)
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return composeContent {
      buildContent(viewModelFactoryProvider)
    }
  }

  // Let the hosting dialog resize for the keyboard while this screen is shown; the old mode is restored in onStop.
  override fun onStart() {
    super.onStart()
    // Returns early unless the parent is a DialogFragment with a dialog and window, leaving
    // savedSoftInputMode null.
    val dialog = (parentFragment as? DialogFragment)?.dialog ?: return
    val window = dialog.window ?: return

    savedSoftInputMode = window.attributes.softInputMode
    window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
  }

  override fun onStop() {
    val restored = savedSoftInputMode
    if (restored != null) {
      val window = (parentFragment as? DialogFragment)?.dialog?.window
      // The window is looked up again; if the dialog or window is gone, the safe calls skip the
      // restore.
      window?.setSoftInputMode(restored)
    }
    // Cleared so a later stop without a matching start does not reapply an old mode.
    savedSoftInputMode = null
    super.onStop()
  }

  override fun observeTitle(): Flow<String> {
    return titleFlow
  }

  companion object {
    fun createFragment(
      eventId: String,
      marketId: String,
      initialOption: ObmeRa.PredictionPosition.Option?,
      from: String,
    ): Fragment {
      return PredictionBuyFragment().apply {
        // The option is stored by its enum name, or null, and BuyContent matches it back against
        // the entries by name.
        arguments = bundleOf(
          FragmentArgs.EVENT_ID to eventId,
          FragmentArgs.MARKET_ID to marketId,
          FragmentArgs.INITIAL_OPTION to initialOption?.name,
          FragmentArgs.FROM to from,
        )
      }
    }

    /**
     * Keys shared by createFragment and BuyContent; both sides must use the same strings for
     * lookups to succeed.
     */
    private object FragmentArgs {
      const val EVENT_ID = "event_id"
      const val MARKET_ID = "market_id"
      const val INITIAL_OPTION = "initial_option"
      const val FROM = "from"
    }
  }
}
