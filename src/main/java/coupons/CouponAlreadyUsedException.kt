package coupons

/** Written because no file holds it: the backend refused to apply a coupon that was used already. */
class CouponAlreadyUsedException(cause: Throwable) : Exception(cause)
