package account.appearance

import app.appearance.AppearanceMapper
import app.appearance.AppearanceState
import app.icon.AppIcon
import com.lorremex.trading.data.types.status.UserStatus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** The appearance screen offers the VIP app icon to VIP users only and asks the others to upgrade. */
class AppearanceMapperTest {

    private val mapper = AppearanceMapper()

    @Test
    fun vipIconIsLockedBelowVip() {
        val ui = mapper.map(AppearanceState(UserStatus("gold"), AppIcon.entries, AppIcon.DEFAULT))

        assertTrue(ui.isUpgradeToVipVisible)
        assertEquals(listOf(AppIcon.DEFAULT, AppIcon.VIP), ui.appIconVOs.map { it.appIcon })
        assertEquals(listOf(true, false), ui.appIconVOs.map { it.isEnabled })
        assertEquals(listOf(true, false), ui.appIconVOs.map { it.isSelected })
    }

    @Test
    fun vipUserCanPickTheVipIcon() {
        val ui = mapper.map(AppearanceState(UserStatus("vip"), AppIcon.entries, AppIcon.VIP))

        assertFalse(ui.isUpgradeToVipVisible)
        assertEquals(listOf(true, true), ui.appIconVOs.map { it.isEnabled })
        assertEquals(listOf(false, true), ui.appIconVOs.map { it.isSelected })
    }
}
