/*
 * Describes a chart deal label view: its anchor and vertical offset, the amount text, the appear
 * and disappear animation resources, and the layout that is scaled as a whole.
 */
package app.privodor

import android.view.View
import android.widget.TextView
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint

interface DealLabelView {
    val verticalAnchorPoint: VerticalAnchorPoint
    val annotationTranslationY: Float
    val dealAmountLabel: TextView
    val disappearAnimationRes: Int
    val appearAnimationRes: Int
    val scaleLayout: View

    fun setForm(socialDealLabelForm: TimerFormatter)

    fun refreshLayout()

    /**
     * Relayouts after the text changes so the label fits the new amount.
     */
    fun setDealAmount(dealAmount: String) {
        dealAmountLabel.text = dealAmount
        refreshLayout()
    }

    fun setScale(scale: Float) {
        scaleLayout.scaleX = scale
        scaleLayout.scaleY = scale
    }
}
