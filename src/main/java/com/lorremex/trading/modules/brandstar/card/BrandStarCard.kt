/*
 * A card view that inflates its layout into itself and fills the badge, header, description and
 * button text from XML attributes. The button is hidden when it has no text, and the background
 * image is set later through either of two loading paths.
 */
package com.lorremex.trading.modules.brandstar.card

import app.stories.args.ViewBindingInflater

import extensions.ContextExtensions

import imageloader.ImageLoader

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import com.lorremex.trading.databinding.ViewBrandStarCardBinding

import com.lorremex.trading.R

import app.cfd.asset.AssetImages.ImageRequest

class BrandStarCard @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    /**
     * This is declared before init, so the binding already exists when the attribute texts are
     * written into it.
     */
    private val binding = ViewBindingInflater(ViewBrandStarCardBinding::class.java).inflate(
        ContextExtensions.inflaterFrom(context), this, true,
    )

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.BrandStarCard, 0, 0)
        binding.badge.text = a.getText(0)
        binding.header.text = a.getText(3)
        binding.description.text = a.getText(2)
        val buttonText = a.getText(1)
        binding.button.text = buttonText
        // A null text gives GONE, so the button takes no space, but an empty non-null text still
        // shows it.
        binding.button.visibility = if (buttonText != null) VISIBLE else GONE
        a.recycle()
    }

    fun setImageData(imageData: ImageRequest) {
        ImageLoader.load(binding.backgroundImage, imageData)
    }

    fun setBackgroundImage(imageRequest: ImageRequest) {
        imageRequest.configure(true).into(binding.backgroundImage)
    }

    fun setOnButtonClickListener(listener: View.OnClickListener?) {
        binding.button.setOnClickListener(listener)
    }
}
