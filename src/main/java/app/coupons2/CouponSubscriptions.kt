/*
 * Routes coupon events from two websocket channels into three shared flows, dropping any coupon
 * type outside freeDealTypes. Each channel handler converts a matching event and hands it to a
 * non-suspending tryEmit on its flow. The observe methods register a handler when called and
 * unregister it when the returned flow completes. listenerObservers counts users per handler, so
 * the websocket listener is added on the first attach and removed only when the count falls back
 * to zero.
 */
package app.coupons2

import phoenix.PhoenixChannels.AccountChannel
import phoenix.PhoenixChannels.UserChannel
import app.flow2.createSharedFlowWithDefaultBuffer
import siGZ7Gr6osPava1xPb34Sm8zk2.ChannelEventHandler
import websockets.WebSockets
import com.lorremex.trading.data.rest.api.response.CommonCoupon
import com.lorremex.trading.data.rest.api.response.DepositCoupon
import com.lorremex.trading.data.rest.api.response.DepositRiskFreeTradesCoupon
import com.lorremex.trading.data.websockets.phoenix.response.CouponPhoenixEvent
import com.lorremex.trading.data.websockets.phoenix.response.UserCouponPhoenixEvent
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onCompletion

class CouponSubscriptions(private val webSocketClient: WebSockets) {

    private val depositCoupons = createSharedFlowWithDefaultBuffer<DepositCoupon>()
    private val depositRiskFreeTradesCoupons = createSharedFlowWithDefaultBuffer<DepositRiskFreeTradesCoupon>()
    private val commonCoupons = createSharedFlowWithDefaultBuffer<CommonCoupon>()

    private val userCouponEvents = object : ChannelEventHandler<UserCouponPhoenixEvent>(
        channelEvent = UserChannel.userCoupon,
    ) {
        override fun handle(data: UserCouponPhoenixEvent) {
            // Only coupon types in freeDealTypes become a DepositCoupon; every other event is
            // ignored.
            if (data.type in freeDealTypes) {
                val depositCoupon = data.toDepositCoupon()
                emitDepositCoupon(depositCoupon)
            }
        }
    }

    private val couponEvents = object : ChannelEventHandler<CouponPhoenixEvent>(
        channelEvent = AccountChannel.coupon,
    ) {
        override fun handle(data: CouponPhoenixEvent) {
            if (data.coupon.type in freeDealTypes) {
                // "deposit_free_deals" goes to the risk-free trades flow, and the other four
                // accepted types go to the common flow.
                if (data.coupon.type == "deposit_free_deals") {
                    val depositRiskFreeTradesCoupon = data.toRiskFreeTradesCoupon()
                    emitDepositRiskFreeTradesCoupon(depositRiskFreeTradesCoupon)
                } else {
                    val commonCoupon = data.toCommonCoupon()
                    emitCommonCoupon(commonCoupon)
                }
            }
        }
    }

    private fun emitCommonCoupon(common: CommonCoupon) {
        commonCoupons.tryEmit(common)
    }

    private fun emitDepositRiskFreeTradesCoupon(coupon: DepositRiskFreeTradesCoupon) {
        depositRiskFreeTradesCoupons.tryEmit(coupon)
    }

    private fun emitDepositCoupon(coupon: DepositCoupon) {
        depositCoupons.tryEmit(coupon)
    }

    /**
     * Holds how many observe calls currently hold each handler; both observe methods that use
     * couponEvents share one entry.
     */
    private val listenerObservers = HashMap<ChannelEventHandler<*>, Int>()

    /**
     * The lock keeps the read, the increment and addListener together, so a concurrent detach from
     * onCompletion cannot interleave with them.
     */
    private fun attach(listener: ChannelEventHandler<*>) = synchronized(this) {
        // For example, two attaches take the count from 0 to 1 (listener added) and then from 1 to
        // 2 (nothing added).
        val observers = listenerObservers.getOrDefault(listener, 0)
        listenerObservers[listener] = observers + 1
        if (observers == 0) webSocketClient.addListener(listener)
    }

    private fun detach(listener: ChannelEventHandler<*>) = synchronized(this) {
        // Continuing the example, detaches go from 2 to 1 (kept) and then to 0 (removed); a
        // handler never attached defaults to 1, so it drops to 0 and removeListener is still
        // called.
        val observers = listenerObservers.getOrDefault(listener, 1) - 1
        listenerObservers[listener] = observers
        if (observers == 0) webSocketClient.removeListener(listener)
    }

    fun observeCommonCoupons(): Flow<CommonCoupon> {
        // The listener is attached when this is called, not when collection starts. onCompletion
        // on a SharedFlow runs only when the collector is cancelled or fails. couponEvents is
        // shared with observeDepositRiskFreeTradesCoupons, so it is detached only when no flow
        // using it remains.
        attach(couponEvents)
        return commonCoupons.onCompletion {
            detach(couponEvents)
        }
    }

    fun observeDepositRiskFreeTradesCoupons(): Flow<DepositRiskFreeTradesCoupon> {
        attach(couponEvents)
        return depositRiskFreeTradesCoupons.onCompletion {
            detach(couponEvents)
        }
    }

    /**
     * userCouponEvents is used only here, so its count follows calls to this method alone.
     */
    fun observeDepositCoupons(): Flow<DepositCoupon> {
        attach(userCouponEvents)
        return depositCoupons.onCompletion {
            detach(userCouponEvents)
        }
    }

    companion object {
        // Coupon types that are passed on to observers
        private val freeDealTypes = setOf(
            "bonus",
            "free_deals",
            "deposit_free_deals",
            "bonus_deposit",
            "welcome_bonus_deposit",
        )
    }
}
