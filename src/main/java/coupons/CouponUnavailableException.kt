package coupons

/** Written because no file holds it: the backend refused to apply a coupon that is gone or expired. */
class CouponUnavailableException(cause: Throwable) : Exception(cause)
