/*
 * Provides every IndicatorId entry except SCALP_PRO, in declaration order, computed once per
 * instance.
 */
package app.indicators2

class DefaultIndicatorsProvider : AvailableIndicatorsProvider {

    private val indicators = IndicatorId.entries.toList() - IndicatorId.SCALP_PRO

    override fun getAvailableIndicators(): List<IndicatorId> {
        return indicators
    }
}
