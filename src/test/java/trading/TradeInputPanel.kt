package trading

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.Currency
import com.lorremex.trading.modules.trading.TradingActivity
import org.robolectric.Shadows.shadowOf
import kotlinx.coroutines.flow.MutableStateFlow
import quadenex.AppComponent

/** The enabled node tagged [tag] (the trade input panel's "InvestmentButton", "ExpirationButton", "HistoryButton") on the trading screen. */
@OptIn(ExperimentalComposeUiApi::class)
internal fun TradingActivity.panelButton(tag: String): SemanticsNode? {
    fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())
    fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::nodes)
    return views(window.decorView).filterIsInstance<ComposeView>().mapNotNull { it.getChildAt(0) as? ViewRootForTest }.flatMap { owner ->
        // Robolectric draws no frames, so the composition's pending layout runs here.
        owner.measureAndLayoutForTest()
        nodes(owner.semanticsOwner.unmergedRootSemanticsNode)
    }.firstOrNull { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == tag && SemanticsProperties.Disabled !in it.config }
}

/** Taps the trade input panel's [tag] button. */
internal fun TradingActivity.tapPanelButton(tag: String) {
    panelButton(tag)!!.config[SemanticsActions.OnClick].action!!()
}

/**
 * The platform config's currency (USD, with its trade limits and preset amounts), which the start loads before the
 * trading screen opens: the trade panel reads the chosen asset's amounts in it.
 */
internal fun withPlatformCurrency() {
    val tool = "standard_trade"
    val usd = Currency(limits = mapOf(tool to Currency.Limits(100, 500_000)), summs = mapOf(tool to listOf(100L, 500L, 1_000L)))
    // The loader sets its config only from the backend or its cache; its flow is where it keeps it.
    val loaded = app.config.StatusUseCase::class.java.getDeclaredField("_configFlow").apply { isAccessible = true }
    @Suppress("UNCHECKED_CAST")
    (loaded.get(AppComponent.getInstance().configLoader) as MutableStateFlow<Config?>).value =
        Config(currencies = Config.Currencies(defaultCurrency = "USD", list = listOf(usd)))
    shadowOf(Looper.getMainLooper()).idle()
}
