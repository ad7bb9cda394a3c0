package platform

import account.ComposeScreen
import androidx.test.core.app.ApplicationProvider
import app.navigation.TabItem
import com.lorremex.trading.MainApplication
import com.lorremex.trading.modules.marathon.lootboxes.info.MarathonLootboxInfoFragment
import com.lorremex.trading.modules.marathon.lootboxes.main.MarathonLootboxesFragment
import com.lorremex.trading.modules.marathon.main.MarathonFragment
import events.MarathonScreenTest
import events.idleUntil
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ui.sheetFragment

/**
 * A lootbox's prize list opens as a sheet from its box on the marathon's lootboxes screen (the marathon tab's lootbox
 * banner), with its view model from the events graph, and lists each of the box's prizes as a bullet.
 */
@RunWith(RobolectricTestRunner::class)
class MarathonLootboxInfoTest {
    private val marathon = MarathonScreenTest()

    @Before
    fun setUp() = marathon.setUp()

    @After
    fun tearDown() = marathon.tearDown()

    @Test
    fun aBoxsInfoListsItsPrizes() {
        val activity = marathon.openMarathonTab(ApplicationProvider.getApplicationContext<MainApplication>())
        ComposeScreen(activity, MarathonFragment::class.java).click("Prizes for your deals")
        val boxes = ComposeScreen(activity, MarathonLootboxesFragment::class.java)
        idleUntil { runCatching { "Lootbox prizes" in boxes.texts() }.getOrDefault(false) }
        boxes.click("Lootbox prizes")

        idleUntil { activity.sheetFragment("marathon_lootbox_info_fragment")?.view != null }
        val fragment = activity.sheetFragment("marathon_lootbox_info_fragment")!!
        assertEquals("Lootbox prizes", runBlocking { (fragment as TabItem).observeTitle().first() })
        assertEquals(listOf("•", "20 benefit coins"), ComposeScreen(activity, MarathonLootboxInfoFragment::class.java).texts())
    }
}
