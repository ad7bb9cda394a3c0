/*
 * Carries the display-ready values for one asset row: strings, resource ids, alpha levels, a
 * status drawable and visibility flags. All values are fixed at construction. Equals, hashCode and
 * toString are written out by hand over every one of the 19 properties, so two instances built
 * from the same values are equal, hash alike and print alike. Equality returns on the first field
 * that differs.
 */
package app.cfd.asset

import app.delegate.DelegateItem

import android.graphics.drawable.Drawable

/**
 * Only tradingStartTimeString may be null; the Int colour and background values and the alpha
 * floats are stored as given, with no range checks.
 */
class BlitzAssetVO(
        override val id: String,
        override val ric: String, // asset ric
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
        val isPaymentRateForVipVisible: Boolean
) : AssetItem {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The class is final, so this is-check accepts exactly BlitzAssetVO and also rejects null.
        if (other !is BlitzAssetVO) return false

        if (id != other.id) return false
        if (ric != other.ric) return false
        if (name != other.name) return false
        if (iconImageRequest != other.iconImageRequest) return false
        if (paymentRate != other.paymentRate) return false
        if (paymentRateForVip != other.paymentRateForVip) return false
        if (paymentRateBackgroundColorRes != other.paymentRateBackgroundColorRes) return false
        if (paymentRateTextColorRes != other.paymentRateTextColorRes) return false
        if (backgroundRes != other.backgroundRes) return false
        if (needShowStatusIcon != other.needShowStatusIcon) return false
        if (statusIcon != other.statusIcon) return false
        if (statusName != other.statusName) return false
        // Float.compare counts NaN as equal to NaN and tells 0.0f from -0.0f, which matches the
        // bit-based Float hash used in hashCode; plain == would break that pairing for such
        // values.
        if (java.lang.Float.compare(itemsAlpha, other.itemsAlpha) != 0) return false
        if (isClickable != other.isClickable) return false
        if (isFavorite != other.isFavorite) return false
        if (tradingStartTimeString != other.tradingStartTimeString) return false
        if (java.lang.Float.compare(assetIconAlpha, other.assetIconAlpha) != 0) return false
        if (isAssetLockIconVisible != other.isAssetLockIconVisible) return false
        if (isPaymentRateForVipVisible != other.isPaymentRateForVipVisible) return false

        return true
    }

    /**
     * Folds each field in the same order as equals with multiplier 31, and overflow wraps
     * silently. Example: an id hash of 1 and a ric hash of 2 give 31*1+2 = 33 before name is
     * added. A property added to equals must be added here too.
     */
    override fun hashCode(): Int {
        var result = id.hashCode()
        result = 31 * result + ric.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + iconImageRequest.hashCode()
        result = 31 * result + paymentRate.hashCode()
        result = 31 * result + paymentRateForVip.hashCode()
        result = 31 * result + paymentRateBackgroundColorRes.hashCode()
        result = 31 * result + paymentRateTextColorRes.hashCode()
        result = 31 * result + backgroundRes.hashCode()
        result = 31 * result + needShowStatusIcon.hashCode()
        result = 31 * result + statusIcon.hashCode()
        result = 31 * result + statusName.hashCode()
        result = 31 * result + itemsAlpha.hashCode()
        result = 31 * result + isClickable.hashCode()
        result = 31 * result + isFavorite.hashCode()
        // A null start time adds 0; equals still tells null apart from a string whose hash is 0.
        result = 31 * result + (tradingStartTimeString?.hashCode() ?: 0)
        result = 31 * result + assetIconAlpha.hashCode()
        result = 31 * result + isAssetLockIconVisible.hashCode()
        result = 31 * result + isPaymentRateForVipVisible.hashCode()
        return result
    }

    override fun toString(): String {
        return "BlitzAssetVO(id=$id, ric=$ric, name=$name, iconImageRequest=$iconImageRequest, paymentRate=$paymentRate, paymentRateForVip=$paymentRateForVip, paymentRateBackgroundColorRes=$paymentRateBackgroundColorRes, paymentRateTextColorRes=$paymentRateTextColorRes, backgroundRes=$backgroundRes, needShowStatusIcon=$needShowStatusIcon, statusIcon=$statusIcon, statusName=$statusName, itemsAlpha=$itemsAlpha, isClickable=$isClickable, isFavorite=$isFavorite, tradingStartTimeString=$tradingStartTimeString, assetIconAlpha=$assetIconAlpha, isAssetLockIconVisible=$isAssetLockIconVisible, isPaymentRateForVipVisible=$isPaymentRateForVipVisible)"
    }
}
