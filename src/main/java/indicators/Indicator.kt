/*
 * Streaming indicator contract: add appends, replaceLast revises the newest input, value may be
 * null.
 */
package indicators

interface Indicator {
  val value: Double?
  fun add(value: Number)
  fun replaceLast(value: Number)
}
