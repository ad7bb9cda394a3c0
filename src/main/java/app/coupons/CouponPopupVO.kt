/*
 * Carries one coupon's popup data as a PopupMarker; couponName holds a string resource id, not
 * text.
 */
package app.coupons

import app.popup2.PopupMarker
import bonuses.available.CouponSourceType

data class CouponPopupVO(
    val id: String,
    val couponName: Int,
    val sourceType: CouponSourceType,
    val createAt: Long,
    val validTo: Long,
) : PopupMarker
