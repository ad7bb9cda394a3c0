/*
 * A card-style button that inflates its layout into itself and is driven entirely by bindState
 * with a view-state object. bindState first cancels any pending remote image load and then applies
 * the drawable, label, style and enabled state. It shows the sub-label and inner button only when
 * their text is present, and starts an SVG load when a URL is given. Click listeners are routed to
 * three inner views (the card root, the inner button and the sub-label) rather than to this
 * FrameLayout.
 */
package com.lorremex.trading.views.components.buttons.card

import android.content.Context
import android.graphics.drawable.PictureDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lorremex.trading.R
import com.lorremex.trading.databinding.ViewCardButtonBinding
import extensions.layoutInflater
import extensions.resolveColor
import extensions.resolveDimenPixels
import com.bumptech.glide.Glide
import app.stories.args.ViewBindingInflater

class CardButtonView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * Inflating with attach set to true makes the layout's root a child of this FrameLayout.
     */
    private val binding = ViewBindingInflater(ViewCardButtonBinding::class.java).inflate(layoutInflater(context), this, true)

    private fun setActiveState(isActive: Boolean) {
        // A disabled card dims only the image and label, to 30% opacity; the background and stroke
        // keep full strength.
        val alpha = if (isActive) 1f else 0.3f
        binding.image.alpha = alpha
        binding.label.alpha = alpha
    }

    /**
     * NORMAL gives a white card, no stroke, main100 text and at least three label lines; OUTLINED
     * gives a transparent card, an outline-width stroke, main20 text and at least four lines.
     */
    private fun setStyle(style: CardButtonStyle.StyledButton) {
        val cardBg = when (style) {
            CardButtonStyle.StyledButton.NORMAL -> R.color.white
            CardButtonStyle.StyledButton.OUTLINED -> R.color.transparent
        }
        binding.cardButtonRoot.setCardBackgroundColor(resolveColor(context, cardBg))
        val strokeWidth = when (style) {
            CardButtonStyle.StyledButton.NORMAL -> 0
            CardButtonStyle.StyledButton.OUTLINED -> resolveDimenPixels(context, R.dimen.outline_width)
        }
        binding.cardButtonRoot.strokeWidth = strokeWidth
        val textColor = when (style) {
            CardButtonStyle.StyledButton.NORMAL -> R.color.main100
            CardButtonStyle.StyledButton.OUTLINED -> R.color.main20
        }

        val minLines = when (style) {
            CardButtonStyle.StyledButton.NORMAL -> 3
            CardButtonStyle.StyledButton.OUTLINED -> 4
        }

        binding.label.apply {
            setTextColor(resolveColor(this@CardButtonView.context, textColor))
            setMinLines(minLines)
        }
    }

    /**
     * The URL is decoded as SVG into a PictureDrawable (the app's Glide module registers the SVG
     * decoder), so only SVG sources fit this loader.
     */
    private fun loadImage(imageUrl: String) {
        Glide
                .with(this)
                .`as`(PictureDrawable::class.java)
                .load(imageUrl)
                .into(binding.image)
    }

    fun bindState(vo: CardButtonStyle.ViewState) {
        // Clearing cancels a load left over from an earlier bind, so a late result cannot replace
        // the drawable set on the next line.
        Glide.with(this).clear(binding.image)
        binding.image.setImageDrawable(vo.image)
        binding.label.text = vo.label
        setStyle(vo.style)
        binding.root.isEnabled = vo.enabled
        setActiveState(vo.enabled)
        binding.subLabel.visibility = if (vo.subLabel != null) VISIBLE else GONE
        // Setting the text even when it is null clears text left over from a previous state.
        binding.subLabel.text = vo.subLabel
        binding.button.visibility = if (vo.buttonText != null) VISIBLE else GONE
        binding.button.text = vo.buttonText
        // When a URL is present, vo.image is shown until the SVG finishes loading and replaces it.
        vo.imageUrl?.let { loadImage(it) }
    }

    fun setOnButtonClickListener(clickListener: View.OnClickListener?) {
        binding.button.setOnClickListener(clickListener)
    }

    /**
     * Clicks are registered on the inner card root, not on this FrameLayout itself.
     */
    override fun setOnClickListener(clickListener: View.OnClickListener?) {
        binding.cardButtonRoot.setOnClickListener(clickListener)
    }

    fun setOnSubLabelClickListener(clickListener: View.OnClickListener?) {
        binding.subLabel.setOnClickListener(clickListener)
    }

    companion object
}
