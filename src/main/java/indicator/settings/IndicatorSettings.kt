/*
 * Common type of every settings value; being sealed, a when over it can be exhaustive.
 */
package indicator.settings

sealed interface IndicatorSettings
