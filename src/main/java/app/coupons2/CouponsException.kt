/*
 * Defines an exception that carries no message or cause.
 */
package app.coupons2

class CouponsException : Exception()
