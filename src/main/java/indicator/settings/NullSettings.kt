/*
 * Singleton settings value with no properties, so every reference is the same instance.
 */
package indicator.settings

object NullSettings : IndicatorSettings
