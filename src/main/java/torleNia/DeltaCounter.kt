/*
 * Mutable counter whose addDelta adds the given signed amount to count.
 */
package torleNia

data class DeltaCounter(var count: Int = 0) {
  fun addDelta(that: Int) {
    this.count += that
  }
}
