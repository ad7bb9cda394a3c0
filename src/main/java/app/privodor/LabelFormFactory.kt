/*
 * Picks a label form and scale from the zoom-out rate; the last deal always stays a full-size
 * label.
 */
package app.privodor

class LabelFormFactory {

    fun create(zoomOutRate: Float, isLastDeal: Boolean): SocialDealLabelFormVO {
        return if (isLastDeal) {
            SocialDealLabelFormVO(TimerFormatter.LABEL, 1.0f)
        } else {
            when {
                // From 0.5 up, labels become points, for example rate 1.1 gives 1 - 0.6 / 1.5 =
                // 0.6.
                zoomOutRate >= 0.5f -> SocialDealLabelFormVO(TimerFormatter.SMALL_POINT, 1 - (zoomOutRate - 0.5F) / 1.5f)
                else -> SocialDealLabelFormVO(TimerFormatter.LABEL, 1 - zoomOutRate / 2)
            }
        }
    }

    companion object
}
