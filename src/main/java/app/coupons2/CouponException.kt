/*
 * Declares an exception type that has no message or cause of its own.
 */
package app.coupons2

class CouponException : Exception()
