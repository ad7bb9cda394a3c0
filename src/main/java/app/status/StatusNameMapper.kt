/*
 * Turns a status name string into its drawable resource by first resolving it with
 * Status.Name.fromValue.
 */
package app.status

import com.lorremex.trading.R
import com.lorremex.trading.data.types.status.Status

/**
 * Mapper: Status.Name -> Resource ID
 *
 */
internal object StatusNameMapper {

    /**
     * Convert status name to drawable resource ID
     *
     */
    fun toResId(statusName: String): Int {
        // This when has no else branch, so it compiles only while it covers every Status.Name
        // value. Adding a new name requires a new branch here.
        return when (Status.Name.fromValue(statusName)) {
            Status.Name.FREE -> R.drawable.ic_status_free
            Status.Name.STANDARD -> R.drawable.ic_status_standard
            Status.Name.GOLD -> R.drawable.ic_status_gold
            Status.Name.VIP -> R.drawable.ic_status_vip
            Status.Name.PREMIUM -> R.drawable.ic_status_premium
        }
    }
}
