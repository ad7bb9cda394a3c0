/*
 * Pairs a lower and an upper response time as Long values.
 */
package app.waittime

data class ResponseTime(val lower: Long, val upper: Long)
