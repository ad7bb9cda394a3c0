package app.chart.drawing

/**
 * Predefined dash pattern values.
 */
internal object DashPatterns {
  /**
   * Read-only list of three values, valid indices 0 to 2.
   */
  val patterns = listOf(1f, 2f, 3f)
}
