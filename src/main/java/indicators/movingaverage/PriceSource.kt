/*
 * Lists which price of an OHLC quote can feed a calculation, each with a string resource id for
 * its full display name.
 */
package indicators.movingaverage

import android.content.Context
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5

enum class PriceSource(val fullName: Int) {
    CLOSE(ResourceIds5.CLOSE_NAME),
    OPEN(ResourceIds5.OPEN_NAME),
    HIGH(ResourceIds5.HIGH_NAME),
    LOW(ResourceIds5.LOW_NAME),
    MEDIAN(ResourceIds5.MEDIAN_NAME),
    HLC_3(ResourceIds5.HLC_3_NAME);

    companion object {
        /**
         * Names come back in declaration order, matching positions in values().
         */
        fun fullNames(context: Context) = values().map { context.getString(it.fullName) }
    }
}
