package trading

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.lorremex.trading.modules.lanterel.main.LanterelFragment
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.trading.charts.ChartFragment

private fun fragments(manager: FragmentManager): List<Fragment> =
    manager.fragments.flatMap { listOf(it) + if (it.isAdded) fragments(it.childFragmentManager) else emptyList() }

/** The trade room's page (the first commit's LanterelFragment, which the trade room's tab shows in the pager), once its view is made. */
internal fun TradingActivity.tradeRoom(): LanterelFragment? =
    fragments(supportFragmentManager).filterIsInstance<LanterelFragment>().firstOrNull { it.view != null }

/** The chart that the trade room shows (its chart screen's chart fragment), once its view is made. */
internal fun TradingActivity.roomChart(): ChartFragment<*, *>? =
    tradeRoom()?.let { fragments(it.childFragmentManager) }?.filterIsInstance<ChartFragment<*, *>>()?.firstOrNull { it.view != null }

/** The trade room's Compose nodes (its header, toolbar, chart tools, trade input and trade buttons), laid out as they stand. */
@OptIn(ExperimentalComposeUiApi::class)
internal fun TradingActivity.roomNodes(): List<SemanticsNode> {
    val owner = (tradeRoom()?.view as? ComposeView)?.getChildAt(0) as? ViewRootForTest ?: return emptyList()
    // Robolectric draws no frames, so the composition's pending layout runs here.
    owner.measureAndLayoutForTest()
    fun withChildren(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap(::withChildren)
    return withChildren(owner.semanticsOwner.unmergedRootSemanticsNode)
}
