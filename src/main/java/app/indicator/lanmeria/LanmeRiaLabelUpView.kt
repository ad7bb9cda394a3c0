/*
 * Builds a chart label view from an inflated layout that shows the given text. As an annotation
 * anchor, it asks to be pinned at its top edge and moved vertically by the scalpLabelOffset
 * dimension.
 */
package app.indicator.lanmeria

import android.annotation.SuppressLint
import android.content.Context
import android.widget.FrameLayout
import extensions.dimension
import app.channel.layoutInflater
import app.res.Dimens.scalpLabelOffset
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewLanmeRiaLabelUpBinding
import com.scichart.charting.visuals.annotations.VerticalAnchorPoint

@SuppressLint("ViewConstructor")
class LanmeRiaLabelUpView(context: Context, label: String) : FrameLayout(context), AnnotationAnchor {

    override val verticalAnchorPoint: VerticalAnchorPoint = VerticalAnchorPoint.Top

    override val annotationTranslationY: Float = context.dimension(scalpLabelOffset)

    init {
        val binding = ViewBindingInflater(ViewLanmeRiaLabelUpBinding::class.java)
            .inflate(getContext().layoutInflater, this, true)
        binding.label.text = label
    }
}
