package app.status

import android.content.Context
import app.text.TextSource
import app.text.fromRes as fromResId
import com.lorremex.trading.R.string as ResourceIds5
import com.lorremex.trading.data.types.status.Status

class StatusResourceResolver(private val context: Context) {

    fun getStatusLabel(statusName: String): String {
        // The when has no else branch, so it must cover every Status.Name. A new name fails to
        // compile here until it gets a label.
        val resId = when (Status.Name.fromValue(statusName)) {
            Status.Name.FREE -> ResourceIds5.freeLabel
            Status.Name.STANDARD -> ResourceIds5.standardLabel
            Status.Name.GOLD -> ResourceIds5.goldLabel
            Status.Name.VIP -> ResourceIds5.vipLabel
            Status.Name.PREMIUM -> ResourceIds5.premiumLabel
        }
        return context.getString(resId)
    }

    fun getStatusResId(statusName: String): Int {
        return app.status.StatusNameMapper.toResId(statusName)
    }

    companion object {
        /**
         * Needs no Context because it wraps the resource id as a TextSource. Keep this mapping in
         * step with getStatusLabel.
         */
        fun getStatusTitle(statusName: String): TextSource {
            val resId = when (Status.Name.fromValue(statusName)) {
                Status.Name.FREE -> ResourceIds5.freeLabel
                Status.Name.STANDARD -> ResourceIds5.standardLabel
                Status.Name.GOLD -> ResourceIds5.goldLabel
                Status.Name.VIP -> ResourceIds5.vipLabel
                Status.Name.PREMIUM -> ResourceIds5.premiumLabel
            }
            return resId.fromResId()
        }
    }
}
