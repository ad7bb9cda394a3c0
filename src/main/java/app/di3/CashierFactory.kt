/*
 * Supplies ChartPreferences through a Factory singleton. Provider.invoke and Provider.create both
 * end in createChartPreferences, so each call builds a new ChartPreferences, while createProvider
 * hands back the same Provider object.
 */
package app.di3

import dev.zacsweers.metro.internal.Factory
import app.trading.ChartPreferences

internal object CashierFactory {
  // Generated factory entry point; hidden from direct use by Kotlin callers
  @Deprecated(level = DeprecationLevel.HIDDEN, message = "This synthesized declaration should not be used directly")
  internal object Provider : Factory<ChartPreferences> {
    override fun invoke(): ChartPreferences = create()

    @JvmStatic
    fun create(): ChartPreferences = CashierFactory.createChartPreferences()

    @JvmStatic
    fun createProvider(): Factory<ChartPreferences> = this
  }
  
  /**
   * Uses the no-argument constructor and caches nothing, so callers never share an instance
   * through this path.
   */
  fun createChartPreferences(): ChartPreferences {
    return ChartPreferences()
  }
}
