/*
 * Supplies the base list of indicator ids that the interactor then filters by availability.
 */
package app.indicators2

interface AvailableIndicatorsProvider {
    fun getAvailableIndicators(): List<IndicatorId>
}
