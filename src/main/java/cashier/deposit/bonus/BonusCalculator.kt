/*
 * Picks a coupon for a deposit amount and turns its bonus into a percentage payout. Both lookups
 * sort the coupons largest amount first and take the first one the money amount reaches, so the
 * highest reached threshold wins.
 */
package cashier.deposit.bonus

import com.lorremex.trading.data.types.GeneralCouponData

class BonusCalculator {

    companion object

    private fun findMatchingCoupon(coupons: List<GeneralCouponData>, moneyAmount: Long): GeneralCouponData? {
        // Null when the list is empty or no threshold is reached, and matchingCouponBonus maps
        // that to 0.
        return coupons.sortedWith(CouponAmountComparator()).firstOrNull { moneyAmount >= it.amount }
    }

    // Falls back to the coupon with the smallest amount when the money amount reaches none of them.
    private fun findBestCoupon(coupons: List<GeneralCouponData>, moneyAmount: Long): GeneralCouponData {
        val sorted = coupons.sortedWith(BonusAmountComparator())
        // An empty list makes last() throw NoSuchElementException.
        return sorted.firstOrNull { moneyAmount >= it.amount } ?: sorted.last()
    }

    fun findBestCouponAmount(moneyAmount: Long, coupons: List<GeneralCouponData>): Long {
        return findBestCoupon(coupons, moneyAmount).amount
    }

    fun calculatePercentBonus(moneyAmount: Long, coupons: List<GeneralCouponData>): Long {
        // The bonus is a percent: for 250 against thresholds 100 (bonus 10) and 200 (bonus 20),
        // 200 wins, and 250 * 20 / 100.0 gives 50, truncated by toLong.
        return (moneyAmount * matchingCouponBonus(moneyAmount, coupons) / 100.0).toLong()
    }

    fun matchingCouponBonus(moneyAmount: Long, coupons: List<GeneralCouponData>): Long {
        return findMatchingCoupon(coupons, moneyAmount)?.bonus ?: 0L
    }

    // Orders coupons by amount, largest first.
    class CouponAmountComparator : Comparator<GeneralCouponData> {
        override fun compare(o1: GeneralCouponData, o2: GeneralCouponData): Int = compareValues(o2.amount, o1.amount)
    }

    // Orders coupons by amount, largest first.
    class BonusAmountComparator : Comparator<GeneralCouponData> {

        override fun compare(x: GeneralCouponData, y: GeneralCouponData): Int {
            return compareValues(y.amount, x.amount)
        }
    }

}
