/*
 * Wraps one fixed value, which may be null, as a no-argument function returning it.
 */
package app.lottery.tickets

private class CapturedValueSupplier(
  private val value: Any?,
) : () -> Any? {
  override fun invoke(): Any? = value
}
