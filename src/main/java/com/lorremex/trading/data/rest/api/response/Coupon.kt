/*
 * Open base for coupon models that holds the shared BaseCoupon, with nested objects grouping the
 * string codes for coupon kinds and statuses.
 */
package com.lorremex.trading.data.rest.api.response

import com.lorremex.trading.data.types.BaseCoupon

open class Coupon(val coupon: BaseCoupon) {
    /**
     * Coupon kind codes kept as string constants; the constant names do not always match their
     * values, for example DEPOSIT_RISK_FREE_TRADES_TYPE holds "deposit_free_deals".
     */
    object Type {
        const val BONUS_TYPE = "bonus"
        const val BONUS_DEPOSIT_TYPE = "bonus_deposit"
        const val DEPOSIT_RISK_FREE_TRADES_TYPE = "deposit_free_deals"
        const val RISK_FREE_TRADES_TYPE = "free_deals"
        const val WELCOME_BONUS_DEPOSIT_TYPE = "welcome_bonus_deposit"
    }

    /**
     * Coupon status codes, kept as plain strings in the same way as the kind codes.
     */
    object Status {
        const val RECEIVED_COUPON_STATUS = "received"
        const val DECLINED_COUPON_STATUS = "declined"
        const val ISSUED_COUPON_STATUS = "issued"
        const val USED_COUPON_STATUS = "used"
        const val ACTIVATED_COUPON_STATUS = "activated"
    }
}
