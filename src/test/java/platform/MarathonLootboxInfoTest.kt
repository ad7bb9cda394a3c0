package platform

import ui.sheetFragment
import android.os.Looper
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.test.core.app.ApplicationProvider
import app.events.di.EventsGraph
import app.navigation.TabItem
import app.text.fromRes
import app.text.fromString
import com.lorremex.trading.MainApplication
import com.lorremex.trading.R
import com.lorremex.trading.modules.marathon.lootboxes.info.MarathonLootboxInfoScreen
import com.lorremex.trading.modules.trading.TradingActivity
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The marathon lootbox's prize list opens as a sheet on the main screen, the way the lootboxes
 * screen opens it, with its view model from the events graph that the app's start installs, and
 * lists each prize as a bullet in the given order.
 */
@RunWith(RobolectricTestRunner::class)
class MarathonLootboxInfoTest {

    @Test
    fun lootboxSheetListsItsPrizes() {
        ApplicationProvider.getApplicationContext<MainApplication>()
        val activity = Robolectric.buildActivity(TradingActivity::class.java).setup().get()
        val screen = MarathonLootboxInfoScreen(listOf("50 points".fromString(), R.string.lootbox_info_title.fromRes()))

        EventsGraph.get().sheetController.replaceScreen(screen)
        shadowOf(Looper.getMainLooper()).idle()

        val fragment = activity.sheetFragment("marathon_lootbox_info_fragment")!!
        assertEquals("Lootbox prizes", runBlocking { (fragment as TabItem).observeTitle().first() })
        val root = ((fragment.requireView() as ComposeView).getChildAt(0) as ViewRootForTest)
            .semanticsOwner.unmergedRootSemanticsNode
        assertEquals(listOf("•", "50 points", "•", "Lootbox prizes"), texts(root))
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { it.text } + node.children.flatMap(::texts)
}
