package trading

import ui.sheetFragment
import Zz2IGZDLsGu1w6EkHd7iDRYS.FragmentScreen
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.test.core.app.ApplicationProvider
import app.trading.di.TradingGraph
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.trading.TradingActivity
import com.lorremex.trading.modules.trading.charts.chartType.info.HeikinAshiInfoFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The Heikin Ashi info sheet of the chart types: it opens over the trading screen with its title,
 * and its confirm button closes it.
 */
@RunWith(RobolectricTestRunner::class)
class HeikinAshiInfoTest {

    private class HeikinAshiInfoScreen : FragmentScreen() {
        override fun createFragment() = HeikinAshiInfoFragment()
    }

    @Test
    fun infoSheetShowsItsTitleAndConfirmClosesIt() {
        val graph = TradingGraph.get(ApplicationProvider.getApplicationContext<MainApplication>())
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()

        val screen = HeikinAshiInfoScreen()
        graph.sheetController.replaceScreen(screen)
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.sheetFragment(screen.tag) as HeikinAshiInfoFragment
        assertEquals("Heikin Ashi", runBlocking { fragment.observeTitle().first() })

        val composeView = fragment.requireView() as ComposeView
        val root = (composeView.getChildAt(0) as ViewRootForTest).semanticsOwner.unmergedRootSemanticsNode
        val confirm = assertNotNull(findClickable(root))
        confirm!!.config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(null, activity.sheetFragment(screen.tag))
    }

    private fun assertNotNull(node: SemanticsNode?): SemanticsNode? = node.also { org.junit.Assert.assertNotNull(it) }

    private fun findClickable(node: SemanticsNode): SemanticsNode? {
        if (SemanticsActions.OnClick in node.config) return node
        return node.children.firstNotNullOfOrNull(::findClickable)
    }
}
