/*
 * A deal is expired once its expireAt time is at or before currentTime, so expireAt 1000 with
 * currentTime 1000 is expired.
 */
package fVCNzay7EAd5je6VWDrInCTEH6

import com.lorremex.trading.data.websockets.phoenix.response.PrivoDorDealData

fun PrivoDorDealData.isExpired(currentTime: Long) = expireAt.time <= currentTime
