package app.privodor

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ViewSocialDealLabelDownBinding
import com.lorremex.trading.databinding.ViewSocialDealLabelUpBinding
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint

/**
 * A CALL deal's label (SocialDealLabel's view for Trend.CALL): the amount over an up arrow, its
 * point at the deal's rate, so the label stands above its anchor.
 */
class CashierLauncher(context: Context) : FrameLayout(context), DealLabelView {

    private val binding = ViewSocialDealLabelUpBinding.inflate(LayoutInflater.from(context), this, true)

    override val verticalAnchorPoint: VerticalAnchorPoint = VerticalAnchorPoint.Bottom
    override val annotationTranslationY: Float = 0f
    override val dealAmountLabel: TextView = binding.dealAmountLabel
    override val disappearAnimationRes: Int = R.anim.social_deal_label_disappear
    override val appearAnimationRes: Int = R.anim.social_deal_label_appear
    override val scaleLayout: View = binding.scaleLayout

    override fun setForm(socialDealLabelForm: TimerFormatter) =
        showForm(socialDealLabelForm, binding.smallView, binding.dealAmountLabel, binding.arrowView, binding.pointView)

    override fun refreshLayout() = requestLayout()
}

/**
 * A PUT deal's label: its point at the deal's rate over a down arrow and the amount, so the label
 * hangs below its anchor.
 */
class PutLabelView(context: Context) : FrameLayout(context), DealLabelView {

    private val binding = ViewSocialDealLabelDownBinding.inflate(LayoutInflater.from(context), this, true)

    override val verticalAnchorPoint: VerticalAnchorPoint = VerticalAnchorPoint.Top
    override val annotationTranslationY: Float = 0f
    override val dealAmountLabel: TextView = binding.dealAmountLabel
    override val disappearAnimationRes: Int = R.anim.social_deal_label_disappear
    override val appearAnimationRes: Int = R.anim.social_deal_label_appear
    override val scaleLayout: View = binding.scaleLayout

    override fun setForm(socialDealLabelForm: TimerFormatter) =
        showForm(socialDealLabelForm, binding.smallView, binding.dealAmountLabel, binding.arrowView, binding.pointView)

    override fun refreshLayout() = requestLayout()
}

/**
 * The full label shows the amount, arrow and point; the small form only the small point.
 */
private fun showForm(form: TimerFormatter, smallView: View, vararg labelViews: View) {
    val isLabel = form == TimerFormatter.LABEL
    labelViews.forEach { it.visibility = if (isLabel) View.VISIBLE else View.GONE }
    smallView.visibility = if (isLabel) View.GONE else View.VISIBLE
}
