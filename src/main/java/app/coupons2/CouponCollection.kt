/*
 * Keeps an in-memory list of coupons of one type and republishes the whole list on a shared flow
 * whenever it changes. A coroutine started at construction reads incoming coupon events of that
 * type and adds, replaces or removes entries according to each coupon's status. Callers can also
 * drop expired coupons or overwrite the list from a snapshot. Every change goes through publish,
 * which updates the cached list behind currentCoupons before emitting.
 */
package app.coupons2

import app.flow2.createSharedFlowWithDefaultBuffer
import com.lorremex.trading.data.rest.api.response.Coupon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch

class CouponCollection<T: Coupon> (
    scope: CoroutineScope,
    private val type: String,
    couponFlow: Flow<T>
) {
    companion object {
        // coupons with these statuses are dropped from the collection
        private val removedStatuses = setOf("used", "declined")
    }

    private val mutableCoupons = createSharedFlowWithDefaultBuffer<List<T>>()

    val coupons: Flow<List<T>> = mutableCoupons

    private var latestCoupons: List<T> = emptyList()

    val currentCoupons get() = latestCoupons

    init {
        scope.launch {
            couponFlow
                .filter {
                    it.coupon.type == type
                }.collect {
                    collectCoupon(it)
                }
        }
    }

    /**
     * The cache is set before emitting, so currentCoupons already matches the list that collectors
     * receive.
     */
    private fun publish(coupons: List<T>) {
        latestCoupons = coupons
        mutableCoupons.tryEmit(coupons)
    }

    private fun replaceCoupon(coupon: T) {
        val oldCoupon = latestCoupons.firstOrNull { it.coupon.id == coupon.coupon.id }
        val newCoupons = if(oldCoupon != null) {
            // The replacement goes to the end of the list rather than the old position; with no
            // match the coupon is simply appended.
            latestCoupons - oldCoupon + coupon
        } else {
            latestCoupons + coupon
        }
        publish(newCoupons)
    }

    private fun addCoupon(coupon: T) {
        // Appends without checking the id, so a second "issued" event for the same id adds a
        // second entry.
        val newCoupons = latestCoupons + coupon
        publish(newCoupons)
    }

    private fun removeCoupon(couponId: String) {
        val couponToRemove = latestCoupons.firstOrNull { it.coupon.id == couponId }
        if(couponToRemove != null) {
            val newCoupons = latestCoupons - couponToRemove
            publish(newCoupons)
        }
    }

    fun removeExpired(currentTime: Long) {
        // Only coupons whose validTo time is strictly below currentTime are removed; nothing is
        // published when none match.
        val toRemove = latestCoupons.asSequence().filter { it.coupon.validTo.time < currentTime }
        if(toRemove.count() != 0) {
            val newCoupons = latestCoupons - toRemove

            publish(newCoupons)
        }
    }

    fun replaceMatchingCoupons(coupons: List<Coupon>) {
        val newCoupons = coupons.asSequence().filter {
            it.coupon.type == type &&
            !removedStatuses.contains(it.coupon.status)
        }.map { it as T }.toList()

        publish(newCoupons)
    }

    private fun collectCoupon(it: T) {
        // Any status other than these four leaves the list unchanged.
        when(it.coupon.status) {
            "issued" -> {
                addCoupon(it)
            }
            "received" -> {
                replaceCoupon(it)
            }
            in removedStatuses -> {
                removeCoupon(it.coupon.id)
            }
            else -> {}
        }
    }
}
