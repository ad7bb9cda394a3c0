/*
 * A FrameLayout that shows a single label string from the down-label layout. It reports itself as
 * anchored at its bottom edge, shifted by the label_offset dimension.
 */
package app.indicator.lanmeria

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import extensions.dimension
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ViewLanmeRiaLabelDownBinding
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint

/**
 * The suppression is needed because there is no (Context, AttributeSet) constructor, so the view
 * can be created only in code.
 */
@SuppressLint("ViewConstructor")
internal class ScalpLabelView(
    context: Context,
    label: String
) : FrameLayout(context), AnnotationAnchor {

    override val annotationTranslationY: Float = context.dimension(R.dimen.label_offset)
    override val verticalAnchorPoint = VerticalAnchorPoint.Bottom

    init {
        // Passing true adds the inflated layout as this view's child. this.label is the binding's
        // view, not the constructor parameter.
        ViewBindingInflater(ViewLanmeRiaLabelDownBinding::class.java).inflate(context.layoutInflater, this, true).apply {
            this.label.text = label
        }
    }
}
