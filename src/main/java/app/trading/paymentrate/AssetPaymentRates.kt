/*
 * Converts personal payment rate events into asset rate windows and finds when a window next
 * switches relative to a given time.
 */
package app.trading.paymentrate

import com.lorremex.trading.data.types.asset.AssetData
import com.lorremex.trading.data.types.asset.PersonalPaymentRateEventData
import com.lorremex.trading.data.types.asset.contains

fun PersonalPaymentRateEventData.PersonalPaymentRate.toAssetPaymentRate(): AssetData.PersonalPaymentRate {
    return AssetData.PersonalPaymentRate(
        paymentRateTurbo = paymentRateTurbo,
        paymentRateStandard = paymentRateStandard,
        startTime = startTime,
        endTime = endTime
    )
}

fun AssetData.PersonalPaymentRate.nextSwitchTimeMs(currentTimeMs: Long): Long {
    val inside = this.contains(currentTimeMs)
    // If contains reports the time inside the window, the end comes next; otherwise a time up to
    // the end gives the start, and a later time gives the end.
    return when {
        inside -> endTime.time
        currentTimeMs <= endTime.time -> startTime.time
        else -> endTime.time
    }
}
