/*
 * Converts a server notification into popup data. buildItem passes on the notification's
 * background value and the notification itself. It also looks up a tinted icon by the
 * notification's asset name and records whether the ric field is set. The icon lookup uses two
 * companion maps keyed by the same asset-name strings: one gives the drawable id and the other
 * gives the tint id. An unmapped name is not an error, because both lookups fall back to default
 * ids.
 */
package app.verification.notify

import android.content.Context
import android.graphics.drawable.Drawable
import app.channel.getTintedDrawable
import app.common2.CustomNotificationPopupData
import app.common2.PopupData
import BDnV6AKX4ajWQTYur7X6oCUPA.ResIdsGroupE
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4
import notifications.NotificationData

/**
 * Maps server notification data to PopupData.
 * Provides icon resource lookups and link detection.
 */
class NotificationItemMapper(private val context: Context) {

    /**
     * Checks if notification has a link.
     */
    private fun hasLink(notificationData: NotificationData): Boolean =
        notificationData.ric != null

    /**
     * Gets tinted drawable for icon asset.
     */
    private fun getIconDrawable(
        iconId: String,
    ): Drawable {
        // The fallback is the same drawable id mapped to "ic_chat", so an unknown asset name shows
        // that icon instead of failing.
        val resId = iconResIds[iconId] ?: ResourceIds4.resId2131165519
        // The fallback tint matches the tint of every key except "ic_check_mark_circle". For
        // example, an unknown name is drawn as resId2131165519 with tint resId2131165525.
        val colorId = iconTintIds[iconId] ?: ResIdsGroupE.resId2131165525
        // The two ids are looked up independently, so a name present in only one map would pair
        // its mapped value with the other map's default.
        return context.getTintedDrawable(resId, colorId)
    }

    /**
     * Builds PopupData for a server notification.
     */
    fun buildItem(notificationData: NotificationData): PopupData {
        // Only whether ric is non-null decides hasLink. The whole notification is also passed
        // along, so the popup can read its other fields.
        return CustomNotificationPopupData(
            request = notificationData.backgroundRes,
            iconDrawable = getIconDrawable(notificationData.assetName),
            hasLink = hasLink(notificationData),
            notificationData = notificationData,
        )
    }

    /**
     * Both maps are shared by all instances. They should keep identical key sets so that each
     * known asset name gets its own drawable and its own tint.
     */
    companion object {

        /**
         * Keys are compared with exact, case-sensitive String equality against
         * NotificationData.assetName.
         */
        private val iconResIds = mapOf(
            "ic_check_mark_circle" to ResourceIds4.resId2131165523,
            "ic_banknotes" to ResourceIds4.resId2131165857,
            "ic_coin_stack" to ResourceIds4.resId2131165550,
            "ic_plus_circle" to ResourceIds4.resId2131165936,
            "ic_chat" to ResourceIds4.resId2131165519,
            "ic_candle" to ResourceIds4.resId2131165507,
            "ic_question" to ResourceIds4.resId2131165941,
            "ic_withdraw" to ResourceIds4.resId2131166006,
            "ic_like" to ResourceIds4.resId2131165871,
            "ic_connect" to ResourceIds4.resId2131165554,
            "ic_bonus" to ResourceIds4.resId2131165494,
            "ic_verification" to ResourceIds4.resId2131165528,
            "ic_attention" to ResourceIds4.resId2131165480,
            "ic_line" to ResourceIds4.resId2131165872,
            "ic_coupon" to ResourceIds4.resId2131165559
        )

        /**
         * Only "ic_check_mark_circle" has a distinct tint. Every other entry equals the fallback
         * tint, so each explicit entry only matters if the fallback changes.
         */
        private val iconTintIds = mapOf(
            "ic_check_mark_circle" to ResIdsGroupE.resId2131165524,
            "ic_banknotes" to ResIdsGroupE.resId2131165525,
            "ic_coin_stack" to ResIdsGroupE.resId2131165525,
            "ic_plus_circle" to ResIdsGroupE.resId2131165525,
            "ic_chat" to ResIdsGroupE.resId2131165525,
            "ic_candle" to ResIdsGroupE.resId2131165525,
            "ic_question" to ResIdsGroupE.resId2131165525,
            "ic_withdraw" to ResIdsGroupE.resId2131165525,
            "ic_like" to ResIdsGroupE.resId2131165525,
            "ic_connect" to ResIdsGroupE.resId2131165525,
            "ic_bonus" to ResIdsGroupE.resId2131165525,
            "ic_verification" to ResIdsGroupE.resId2131165525,
            "ic_attention" to ResIdsGroupE.resId2131165525,
            "ic_line" to ResIdsGroupE.resId2131165525,
            "ic_coupon" to ResIdsGroupE.resId2131165525
        )
    }
}
