/*
 * Binds one story frame to a recycled row view and puts its texts, colours, shadow, button and
 * picture on the inflated layout. The touch and button listeners are set once per holder, while
 * every bind rewrites the views from the new item. System bar insets are read from the shared flow
 * at bind time and turned into spacer margins.
 */
package app.stories.model

import PredictionMarketAssets
import android.annotation.SuppressLint
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import app.delegate.DelegateViewHolder
import app.stories.args.ViewBindingInflater
import com.bumptech.glide.Glide
import com.lorremex.trading.databinding.AdapterItemStoryFrameBinding
import extensions.layoutInflater
import kotlinx.coroutines.flow.StateFlow

/**
 * One frame of a story: its picture, title and text (at the top or the bottom, in the frame's
 * colour), the shadow under the text and the call-to-action button. Touches on the frame go to
 * [onTouch] (the story view pauses and switches frames); the button goes to [onActionButtonClick].
 */
@SuppressLint("ClickableViewAccessibility")
class StoryFrameAdapterViewHolder(
    parent: ViewGroup,
    onTouch: (view: View, event: MotionEvent) -> Boolean,
    private val insetsFlow: StateFlow<WindowInsetsCompat?>,
    onActionButtonClick: (StoryFrameAdapterItem) -> Unit,
    private val binding: AdapterItemStoryFrameBinding = ViewBindingInflater(AdapterItemStoryFrameBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false),
) : DelegateViewHolder<StoryFrameAdapterItem>(binding.root) {

    init {
        binding.touchArea.setOnTouchListener(onTouch)
        // The lambda reads adapterItem when the button is clicked, not when the holder is created,
        // so it always passes the item bound at that moment.
        binding.actionButton.setOnClickListener { onActionButtonClick(adapterItem) }
    }

    /**
     * Every view property is set again on each bind, because a recycled holder would otherwise
     * keep the previous frame's values.
     */
    override fun onBind(item: StoryFrameAdapterItem) {
        binding.title.text = item.title
        binding.text.text = item.text
        binding.title.setTextColor(item.textColor)
        binding.text.setTextColor(item.textColor)
        // Only TOP maps to top gravity; every other value puts the text at the bottom.
        val gravity = if (item.textGravity == StoryFrameAdapterItem.TextGravity.TOP) Gravity.TOP else Gravity.BOTTOM
        binding.title.gravity = gravity
        binding.text.gravity = gravity
        binding.shadowView.isVisible = item.isShadowVisible
        binding.actionButton.isVisible = item.buttonText != null
        // A null buttonText hides the button and also clears its old text.
        binding.actionButton.text = item.buttonText
        loadImage(item.imageData)
        // The insets are read only once per bind; if the flow holds null, the spacers keep the
        // margins they already had.
        insetsFlow.value?.let { insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The margins equal the system bar sizes, for example a 63 px status bar gives
            // topMargin 63, which keeps the text clear of the bars.
            binding.topSpace.updateLayoutParams<ViewGroup.MarginLayoutParams> { topMargin = bars.top }
            binding.bottomSpace.updateLayoutParams<ViewGroup.MarginLayoutParams> { bottomMargin = bars.bottom }
        }
    }

    private fun loadImage(imageData: PredictionMarketAssets.ImageData) {
        // An EmptyImage shows a local resource right away; an AssetImageData is loaded from its
        // URL by Glide, tied to the image view.
        when (imageData) {
            is PredictionMarketAssets.EmptyImage -> binding.image.setImageResource(imageData.resId)
            is PredictionMarketAssets.AssetImageData -> Glide.with(binding.image).load(imageData.iconUrl).into(binding.image)
        }
    }
}
