package trading

import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import com.lorremex.trading.modules.trading.TradingActivity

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
