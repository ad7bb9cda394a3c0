package app.cfd.asset

import android.graphics.drawable.Drawable

/** A DRT asset's row of the asset list: as a blitz row, with the payment rate ranges of the user's status and of VIP. */
data class DrtAssetItem(
    override val id: String,
    override val ric: String,
    override val name: String,
    override val iconImageRequest: AssetImages.ImageRequest,
    val paymentRate: String,
    val paymentRateForVip: String,
    val paymentRateBackgroundColorRes: Int,
    val paymentRateTextColorRes: Int,
    val backgroundRes: Int,
    val needShowStatusIcon: Boolean,
    val statusIcon: Drawable,
    val statusName: String,
    val itemsAlpha: Float,
    val isClickable: Boolean,
    val isFavorite: Boolean,
    override val tradingStartTimeString: String?,
    override val assetIconAlpha: Float,
    override val isAssetLockIconVisible: Boolean,
    val isPaymentRateForVipVisible: Boolean,
) : AssetItem
