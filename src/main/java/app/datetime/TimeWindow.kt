/*
 * Plain holder of four mutable millisecond values, each starting at zero.
 */
package app.datetime

class TimeWindow() {
    var startMillis = 0L
    var endMillis = 0L
    var minMillis = 0L
    var maxMillis = 0L
}
