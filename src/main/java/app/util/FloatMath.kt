/*
 * Integer and float linear interpolation, plus a fast approximate cube root for floats.
 */
package app.util

fun lerpInt(
  start: Int,
  stop: Int,
  fraction: Float
): Int {
  // Rounds the scaled span: start 10, stop 20 and fraction 0.25 give 2.5, which rounds to 3, so
  // the result is 13.
  return start + Math.round((stop - start).toDouble() * fraction).toInt()
}

fun lerp(
  start: Float,
  stop: Float,
  fraction: Float
): Float {
  return (1 - fraction) * start + fraction * stop
}

// Fast cube root: bit-level initial estimate refined by two Newton iterations.
fun cubeRoot(x: Float): Float {
  var y = java.lang.Float.intBitsToFloat(
    ((java.lang.Float.floatToRawIntBits(x).toLong() and 0x1ffffffffL) / 3).toInt() + 709952852)
  y = y - (y - x / (y * y)) * 0.33333334f
  y = y - (y - x / (y * y)) * 0.33333334f
  return y
}
