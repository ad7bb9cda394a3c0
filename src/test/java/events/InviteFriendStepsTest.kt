/*
 * Builds InviteFriendListMapper on the application context and feeds createListState an
 * InviteFriendStatus and an InviteFriendReferralStat. It then checks the resulting adapter items'
 * actions, icons, ids and clickability, and the list's text resource.
 */
package events

import androidx.test.core.app.ApplicationProvider
import app.resources.DrawableIds
import app.resources.StringIds
import com.lorremex.trading.data.types.invitefriend.InviteFriendReferralStat
import com.lorremex.trading.data.types.invitefriend.InviteFriendStatus
import invitefriend.ui2.InviteFriendListMapper
import listitem.ListItem.ItemAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The invited user's steps: the security check fails only after the turnover, and an ended offer shows one item. */
@RunWith(RobolectricTestRunner::class)
class InviteFriendStepsTest {
    private val mapper = InviteFriendListMapper(ApplicationProvider.getApplicationContext())
    /**
     * Every flag is true; the second test copies it with isReferralStatShown off.
     */
    private val referral = InviteFriendStatus(isAvailable = true, isReferral = true, isReferralStatShown = true, isInviteAllowed = true)

    @Test
    fun fraudFailsTheSecurityCheckOnlyOnceTheTurnoverIsReached() {
        // The stats differ from the waiting case below only in their second argument, which turns
        // the third item from SECURITY_CHECK_ERROR with an alert icon into SECURITY_CHECK_INFO
        // with a details icon.
        val failed = mapper.createListState(referral, InviteFriendReferralStat(true, true, true, false)).adapterItems
        assertEquals(listOf(ItemAction.NONE, ItemAction.NONE, ItemAction.SECURITY_CHECK_ERROR), failed.map { it.action })
        assertEquals(
            listOf(DrawableIds.ic_confirm_glyph_24, DrawableIds.ic_confirm_glyph_24, DrawableIds.ic_info_alert_general_state),
            failed.map { it.iconResId },
        )

        val waiting = mapper.createListState(referral, InviteFriendReferralStat(true, false, true, false)).adapterItems
        assertEquals(ItemAction.SECURITY_CHECK_INFO, waiting[2].action)
        assertEquals(DrawableIds.ic_details_24, waiting[2].iconResId)
    }

    @Test
    fun anEndedOfferShowsOnlyTheExpiredItemAndAShownListNeedsTheStats() {
        // With the stats not shown, null stats are accepted and give a single, non-clickable
        // EXPIRED_ERROR item.
        val ended = mapper.createListState(referral.copy(isReferralStatShown = false), null)
        assertEquals(StringIds.string_invite_friend_with_link_expired_key, ended.textRes)
        assertEquals(listOf("EXPIRED_ERROR" to false), ended.adapterItems.map { it.id to it.clickable })

        // With the stats shown, null stats make createListState throw IllegalStateException.
        assertThrows(IllegalStateException::class.java) { mapper.createListState(referral, null) }
    }
}
