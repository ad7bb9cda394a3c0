/*
 * Keeps the chart's deal labels keyed by deal id in insertion order and treats the most recently
 * added one as the latest deal. Adding a label first demotes the previous latest one to the
 * zoom-based form, then creates the new label full-size. Zoom changes restyle every label and then
 * promote the latest one again.
 */
package app.privodor

import com.scichart.charting.visuals.SciChartSurface
import deals.PaymentsAvailabilityUseCase

class LabelManager {

    private val formFactory: LabelFormFactory = LabelFormFactory()

    /**
     * LinkedHashMap keeps insertion order, so lastOrNull returns the newest label.
     */
    private val labels: MutableMap<String, SocialDealLabel> = LinkedHashMap()

    private fun updateLast(zoomOutRate: Float, isFullLabelForm: Boolean) {
        labels.values.lastOrNull()?.updateForm(formFactory.create(zoomOutRate, isFullLabelForm))
    }

    fun removeLabel(surface: SciChartSurface, uuid: String) {
        labels.remove(uuid)?.remove(surface)
    }

    /**
     * Removes the annotations at once, without the fade-out that removeLabel can play.
     */
    fun clear(surface: SciChartSurface) {
        labels.forEach { it.value.removeFromSurface(surface) }
        labels.clear()
    }

    fun updateAll(zoomOutRate: Float) {
        val socialDealLabelFormVO: SocialDealLabelFormVO = formFactory.create(zoomOutRate, false)
        labels.forEach { it.value.updateForm(socialDealLabelFormVO) }

        updateLast(zoomOutRate, true)
    }

    fun addLabel(surface: SciChartSurface, zoomOutRate: Float, vo: PaymentsAvailabilityUseCase) {
        updateLast(zoomOutRate, false)

        val lastSocialDealLabelFormVO = formFactory.create(zoomOutRate, true)

        labels[vo.uuid()] = SocialDealLabel(
            surface,
            lastSocialDealLabelFormVO,
            vo.openedAt(),
            vo.dealRate(),
            vo.trend(),
            vo.amount()
        )
    }
}
