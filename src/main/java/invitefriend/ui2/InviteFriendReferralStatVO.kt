/*
 * Pairs a string resource ID with the list items shown under it.
 */
package invitefriend.ui2

import androidx.annotation.StringRes
import listitem.ListItem

data class InviteFriendReferralStatVO(
    @StringRes val textRes: Int,
    val adapterItems: List<ListItem>
)
