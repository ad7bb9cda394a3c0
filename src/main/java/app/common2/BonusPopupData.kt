package app.common2

import app.coupons.CouponPopupVO

/**
 * A coupon's popup: it stays until the coupon's own end (the holder counts down to validTo).
 */
internal data class BonusPopupData(
    val coupon: CouponPopupVO,
) : PopupData(
    popupType = NotificationType.COUPON,
    priority = PopupData.Priority.HIGH,
    uniqueId = coupon.id,
)
