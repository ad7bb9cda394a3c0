/*
 * Immutable display state for one asset entry: it adds background, alpha, clickability, favorite
 * and VIP payment-rate visibility to the AssetItem fields.
 */
package app.cfd.asset

import androidx.annotation.DrawableRes

/**
 * As a data class, equality compares every constructor field, so two items that differ in any
 * single flag are not equal.
 */
data class CfdAssetVO(
    override val id: String,
    override val ric: String,
    override val name: String,
    override val iconImageRequest: AssetImages.ImageRequest,
    @DrawableRes val backgroundRes: Int,
    val itemsAlpha: Float,
    val isClickable: Boolean,
    val isFavorite: Boolean,
    override val tradingStartTimeString: String?,
    override val assetIconAlpha: Float,
    override val isAssetLockIconVisible: Boolean,
    val isPaymentRateForVipVisible: Boolean
) : AssetItem
