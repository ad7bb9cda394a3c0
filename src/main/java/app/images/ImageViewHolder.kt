/*
 * Inflates the image item layout and, on each bind, copies the item's drawable, scale type and
 * aspect ratio onto its image view.
 */
package app.images

import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import app.channel.layoutInflater
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.AdapterItemImageBinding

class ImageViewHolder(
    parent: ViewGroup,
    private val binding: AdapterItemImageBinding = ViewBindingInflater(AdapterItemImageBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false),
) : DelegateViewHolder<ImageAdapterItem>(binding.root) {

    override fun onBind(item: ImageAdapterItem) {
        binding.image.setImageResource(item.drawableRes)
        binding.image.scaleType = item.scaleType
        // A ratio string such as "16:9" is set on ConstraintLayout params, so the image must sit
        // inside a ConstraintLayout.
        binding.image.updateLayoutParams<ConstraintLayout.LayoutParams> {
            dimensionRatio = item.dimensionRatio
        }
    }
}
