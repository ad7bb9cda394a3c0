/*
 * Lists the selectable moving-average types, each tied to a string resource id for its short
 * display name.
 */
package indicators.movingaverage

import android.content.Context
import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5

enum class MovingAverageType(val shortName: Int) {
    SMA(ResourceIds5.SMA_NAME),
    EMA(ResourceIds5.EMA_NAME),
    TMA(ResourceIds5.TMA_NAME),
    WMA(ResourceIds5.WMA_NAME),
    VIDYA(ResourceIds5.VIDYA_NAME),
    WWMA(ResourceIds5.WWMA_NAME),
    HMA(ResourceIds5.HMA_NAME),
    DEMA(ResourceIds5.DEMA_NAME),
    TEMA(ResourceIds5.TEMA_NAME),
    SMMA(ResourceIds5.SMMA_NAME);

    companion object {
        /**
         * Returns the localized names in declaration order, so list index i matches values()[i]
         * and that constant's ordinal.
         */
        fun shortNames(context: Context) = MovingAverageType.values()
                .map { context.getString(it.shortName) }

    }
}
