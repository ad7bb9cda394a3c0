package app.verification.notify

import android.content.Context
import app.channel.lazyString
import app.common2.InfoPopupData
import app.common2.PopupData
import app.common2.TimeoutConfig
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds4

/**
 * Notification popup that prompts users to make their first deposit.
 *
 * @param context Android context for accessing resources
 */
class FirstDepositNotification(context: Context) {

    private val title by context.lazyString(ResourceIds4.resId2131165730)

    /**
     * Builds a new popup on each call, with no data payload and the shared medium display time.
     */
    fun create(): PopupData = InfoPopupData(
        id = "first_deposit",
        liveTime = TimeoutConfig.mediumTimeout,
        isIconVisible = false,
        icon = null,
        text = title,
    )

    companion object
}
