/*
 * Fills one asset list row from any of four view-object types and forwards taps on the row and its
 * favorite toggle to callbacks given at construction. The row layout is inflated once per holder.
 * Each bind method writes every view it uses, since RecyclerView reuses the holder across rows and
 * across bind methods. Three bind methods show the full row with rate, VIP rate, status and
 * favorite, while the placeholder bind hides those parts. All four end by loading the icon,
 * setting root clickability and dimming text through shared private helpers.
 */
package app.cfd.asset

import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import app.stories.args.ViewBindingInflater
import app.channel.getColorCompat
import app.channel.isLandscape
import app.channel.layoutInflater
import app.cfd.asset.AssetImages.ImageRequest
import tournament.adapters.into
import app.ui.recycler.context
import app.ui.textview.setBackgroundTintColor
import com.lorremex.trading.databinding.AdapterItemAssetBinding

/**
 * The binding defaults to a fresh inflation against parent without attaching to it, as
 * RecyclerView attaches item views itself; a caller may pass a ready binding instead.
 */
internal class AssetViewHolder(
    parent: ViewGroup,
    onItemClick: (Int) -> Unit,
    onFavoriteClick: (Int, Boolean) -> Unit,
    private val binding: AdapterItemAssetBinding = ViewBindingInflater(AdapterItemAssetBinding::class.java)
        .inflate(parent.context.layoutInflater, parent, false),
) : RecyclerView.ViewHolder(binding.root) {

    init {
        // Listeners are set once here rather than on each bind. They read bindingAdapterPosition
        // at click time, so they report the row's current position, which is NO_POSITION (-1) when
        // the holder has no adapter position.
        binding.root.setOnClickListener { onItemClick(bindingAdapterPosition) }
        binding.assetFavorite.setOnClickListener {
            // The second argument is the toggle's checked state as read when the click listener
            // runs.
            onFavoriteClick(bindingAdapterPosition, binding.assetFavorite.isChecked)
        }
    }

    /**
     * Both rate labels take the same background tint and text color from the view object. The
     * trailing Unit keeps this expression body's return type Unit.
     */
    fun bind(vo: OptionAssetVO) = with(binding) {
        assetName.text = vo.name
        assetIcon.alpha = vo.assetIconAlpha
        assetLockIcon.visibility = if (vo.isAssetLockIconVisible) View.VISIBLE else View.GONE

        assetRate.setBackgroundTintColor(context.getColorCompat(vo.paymentRateBackgroundColorRes))
        assetRate.setTextColor(context.getColorCompat(vo.paymentRateTextColorRes))
        assetRate.text = vo.paymentRate
        // Forced visible because the reused view may have been hidden by bindPlaceholder.
        assetRate.visibility = View.VISIBLE

        assetRateVip.setBackgroundTintColor(context.getColorCompat(vo.paymentRateBackgroundColorRes))
        assetRateVip.setTextColor(context.getColorCompat(vo.paymentRateTextColorRes))
        assetRateVip.text = vo.paymentRateForVip
        // INVISIBLE keeps the label's space in the layout, so the row does not shift when there is
        // no VIP rate.
        assetRateVip.visibility = if (vo.isPaymentRateForVipVisible) View.VISIBLE else View.INVISIBLE

        statusIcon.visibility = if (vo.needShowStatusIcon) View.VISIBLE else View.INVISIBLE
        statusIcon.setImageDrawable(vo.statusIcon)
        // The status name is shown only in landscape, whatever the view object holds; the icon
        // above follows needShowStatusIcon instead.
        statusName.isVisible = context.isLandscape
        statusName.text = vo.statusName

        assetFavorite.isChecked = vo.isFavorite
        // Made visible again since bindPlaceholder leaves it invisible.
        assetFavorite.visibility = View.VISIBLE


        assetRoot.setBackgroundResource(vo.backgroundRes)

        loadIcon(vo.iconImageRequest)
        setInteractive(vo.isClickable)
        setContentAlpha(vo.itemsAlpha)
        Unit
    }

    /**
     * Same steps as bind, field by field, for a BlitzAssetVO. A change to one full-row bind
     * usually needs the same change in the other two.
     */
    fun bindAsset(vo: BlitzAssetVO) = with(binding) {
        assetName.text = vo.name
        assetIcon.alpha = vo.assetIconAlpha
        assetLockIcon.visibility = if (vo.isAssetLockIconVisible) View.VISIBLE else View.GONE

        assetRate.setBackgroundTintColor(context.getColorCompat(vo.paymentRateBackgroundColorRes))
        assetRate.setTextColor(context.getColorCompat(vo.paymentRateTextColorRes))
        assetRate.text = vo.paymentRate
        assetRate.visibility = View.VISIBLE

        assetRateVip.setBackgroundTintColor(context.getColorCompat(vo.paymentRateBackgroundColorRes))
        assetRateVip.setTextColor(context.getColorCompat(vo.paymentRateTextColorRes))
        assetRateVip.text = vo.paymentRateForVip
        assetRateVip.visibility = if (vo.isPaymentRateForVipVisible) View.VISIBLE else View.INVISIBLE

        statusIcon.visibility = if (vo.needShowStatusIcon) View.VISIBLE else View.INVISIBLE
        statusIcon.setImageDrawable(vo.statusIcon)
        statusName.isVisible = context.isLandscape
        statusName.text = vo.statusName

        assetFavorite.isChecked = vo.isFavorite
        assetFavorite.visibility = View.VISIBLE

        assetRoot.setBackgroundResource(vo.backgroundRes)

        loadIcon(vo.iconImageRequest)
        setInteractive(vo.isClickable)
        setContentAlpha(vo.itemsAlpha)
        Unit
    }

    /**
     * Placeholder rows keep name, icon, lock and background but hide the rate labels, status icon
     * and favorite; isInvisible keeps their space, while statusName is made gone.
     */
    fun bindPlaceholder(vo: CfdAssetVO) = with(binding) {
        assetName.text = vo.name
        assetIcon.alpha = vo.assetIconAlpha
        assetLockIcon.isVisible = vo.isAssetLockIconVisible
        assetRate.isInvisible = true
        assetRateVip.isInvisible = true
        statusIcon.isInvisible = true
        statusName.isGone = true
        assetFavorite.isInvisible = true

        assetRoot.setBackgroundResource(vo.backgroundRes)

        loadIcon(vo.iconImageRequest)
        setInteractive(vo.isClickable)
        setContentAlpha(vo.itemsAlpha)
        Unit
    }

    /**
     * Same field-by-field steps as bind, for a DrtAssetItem.
     */
    fun bindItem(vo: DrtAssetItem) = with(binding) {
        assetName.text = vo.name
        assetIcon.alpha = vo.assetIconAlpha
        assetLockIcon.visibility = if (vo.isAssetLockIconVisible) View.VISIBLE else View.GONE

        assetRate.setBackgroundTintColor(context.getColorCompat(vo.paymentRateBackgroundColorRes))
        assetRate.setTextColor(context.getColorCompat(vo.paymentRateTextColorRes))
        assetRate.text = vo.paymentRate
        assetRate.visibility = View.VISIBLE

        assetRateVip.setBackgroundTintColor(context.getColorCompat(vo.paymentRateBackgroundColorRes))
        assetRateVip.setTextColor(context.getColorCompat(vo.paymentRateTextColorRes))
        assetRateVip.text = vo.paymentRateForVip
        assetRateVip.visibility = if (vo.isPaymentRateForVipVisible) View.VISIBLE else View.INVISIBLE

        statusIcon.visibility = if (vo.needShowStatusIcon) View.VISIBLE else View.INVISIBLE
        statusIcon.setImageDrawable(vo.statusIcon)
        statusName.isVisible = context.isLandscape
        statusName.text = vo.statusName

        assetFavorite.isChecked = vo.isFavorite
        assetFavorite.visibility = View.VISIBLE

        assetRoot.setBackgroundResource(vo.backgroundRes)

        loadIcon(vo.iconImageRequest)
        setInteractive(vo.isClickable)
        setContentAlpha(vo.itemsAlpha)
        Unit
    }

    /**
     * Applies one alpha to the name and status views only. The icon alpha is set apart from
     * assetIconAlpha, and the rate labels and favorite are not changed here.
     */
    private fun setContentAlpha(alpha: Float) = with(binding) {
        assetName.alpha = alpha
        statusIcon.alpha = alpha
        statusName.alpha = alpha
        Unit
    }

    /**
     * Every bind calls this, so a reused holder gets the new row's icon through ImageRequest.into.
     */
    private fun loadIcon(imageRequest: ImageRequest) {
        val assetIcon = binding.assetIcon
        imageRequest.into(assetIcon)
    }

    /**
     * Clickability and focusability of the root change together, so a non-clickable row can be
     * neither tapped nor focused; the favorite toggle's own listener is not affected.
     */
    private fun setInteractive(isClickable: Boolean) {
        binding.root.isClickable = isClickable
        binding.root.isFocusable = isClickable
    }
}
