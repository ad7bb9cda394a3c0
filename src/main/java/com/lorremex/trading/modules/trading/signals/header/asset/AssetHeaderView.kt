/*
 * Displays an asset's icon and name from a value object; the layout is inflated once at
 * construction, and bind may be called repeatedly.
 */
package com.lorremex.trading.modules.trading.signals.header.asset

import app.cfd.asset.AssetImages.ImageRequest
import tournament.adapters.into
import app.asset.header.AssetHeaderVO
import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import app.channel.layoutInflater
import app.stories.args.ViewBindingInflater
import com.lorremex.trading.databinding.ViewAssetHeaderBinding

class AssetHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /**
     * The layout is attached to this view at construction, so its child views exist before bind
     * runs.
     */
    private val binding = ViewBindingInflater(ViewAssetHeaderBinding::class.java).inflate(context.layoutInflater, this, true)

    /**
     * Each call overwrites both the icon and the name.
     */
    fun bind(vo: AssetHeaderVO) {
        val iconRequest: ImageRequest = vo.assetIconImageRequest
        iconRequest.into(binding.assetIcon)
        binding.assetName.text = vo.assetName
    }
}
