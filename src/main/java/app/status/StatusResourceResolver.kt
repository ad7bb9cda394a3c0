/*
 * Turns a status name string into the display text for one of five Status.Name values. The
 * instance method resolves the text through the held Context, and the companion returns an
 * unresolved TextSource for callers without a Context. Resource-id lookup for a name is left to
 * StatusNameMapper.
 */
package app.status

import android.content.Context
import app.text.TextSource
import app.text.fromRes
import com.lorremex.trading.R
import com.lorremex.trading.data.types.status.Status

class StatusResourceResolver(private val context: Context) {

    fun getStatusLabel(statusName: String): String {
        // The when has no else branch, so a new Status.Name entry must be given a label here and
        // in getStatusTitle.
        val resId = when (Status.Name.fromValue(statusName)) {
            Status.Name.FREE -> R.string.freeLabel
            Status.Name.STANDARD -> R.string.standardLabel
            Status.Name.GOLD -> R.string.goldLabel
            Status.Name.VIP -> R.string.vipLabel
            Status.Name.PREMIUM -> R.string.premiumLabel
        }
        return context.getString(resId)
    }

    fun getStatusResId(statusName: String): Int {
        return app.status.StatusNameMapper.toResId(statusName)
    }

    companion object {
        /**
         * Works without a Context: it picks the same label as getStatusLabel but leaves resolving
         * it to whoever reads the TextSource.
         */
        fun getStatusTitle(statusName: String): TextSource {
            val resId = when (Status.Name.fromValue(statusName)) {
                Status.Name.FREE -> R.string.freeLabel
                Status.Name.STANDARD -> R.string.standardLabel
                Status.Name.GOLD -> R.string.goldLabel
                Status.Name.VIP -> R.string.vipLabel
                Status.Name.PREMIUM -> R.string.premiumLabel
            }
            return resId.fromRes()
        }
    }
}
