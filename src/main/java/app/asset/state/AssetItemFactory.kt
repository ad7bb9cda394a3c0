/*
 * Builds the row view objects of an asset list (CFD, option, blitz and DRT) from trading assets.
 * Each builder gathers id, ric, name and an icon request, formats payout text and works out
 * drawable resources, alpha values and lock flags, then passes them positionally to the
 * view-object constructor. An asset counts as available only when AssetAvailabilityChecker says it
 * is both available for the account and tradable. Selection comes from AssetSelectionManager's
 * current asset, and locking comes from comparing the user's status with the asset's. The factory
 * keeps no state beyond its injected collaborators, so the builders can be called in any order.
 */
package app.asset.state

import android.content.Context
import android.graphics.drawable.Drawable
import app.expiration.OptionType
import app.assets.AssetSelectionManager
import app.assets.usecase.AssetAvailabilityChecker
import app.channel.getTintedDrawable
import app.cfd.asset.AssetImages.ImageLoader
import app.cfd.asset.AssetImages.ImageRequest
import com.lorremex.trading.data.types.status.Status as StatusNames
import app.cfd.asset.BlitzAssetVO
import app.cfd.asset.DrtAssetItem
import app.cfd.asset.CfdAssetVO
import app.cfd.asset.OptionAssetVO
import app.res.AssetBackgrounds
import app.res.AssetIcons
import app.status.StatusNameMapper
import app.status.StatusResourceResolver
import app.trading.assets.Asset
import app.trading.assets.BinAsset
import app.trading.assets.CfdAsset
import app.trading.assets.TradingAsset
import com.lorremex.trading.data.types.Status
import com.lorremex.trading.data.types.status.UserStatus
import com.lorremex.trading.data.types.status.compareTo

/**
 * Holds only injected collaborators; context is used solely to resolve tinted status icons.
 */
class AssetItemFactory(
    private val context: Context,
    private val tabManager: AssetSelectionManager,
    private val imageLoader: ImageLoader,
    private val assetsEnabledUseCase: AssetAvailabilityChecker,
    private val statusMapper: StatusResourceResolver,
) {
    /**
     * CFD rows always count as the selected option type, so the check mark and dimming depend only
     * on whether the asset is current and available; the lock icon and the VIP rate are fixed off.
     */
    fun buildCfdItem(
        asset: CfdAsset,
        account: String,
        isFavorite: Boolean,
        tradingStartTimeString: String?,
    ): CfdAssetVO {
        val tabIndex = resolveTabIndex(asset, true)
        val dimFactor = resolveDimFactor(account, asset, true)
        val restricted = isRestricted(account, asset, true)
        // backgroundRes receives the check-mark resource from resolveTabIndex, and isClickable
        // receives isRestricted's result, which is true when the asset is available and not the
        // current selection.
        return CfdAssetVO(
            id = asset.id.toString(),
            ric = asset.ric,
            name = asset.name,
            iconImageRequest = assetIcon(asset.icon.url),
            backgroundRes = tabIndex,
            itemsAlpha = dimFactor,
            isClickable = restricted,
            isFavorite = isFavorite,
            tradingStartTimeString = tradingStartTimeString,
            assetIconAlpha = dimFactor,
            isAssetLockIconVisible = false,
            isPaymentRateForVipVisible = false,
        )
    }

    /**
     * The payout text for the user's asset and for its VIP counterpart is computed with the same
     * normalized option type, so the two figures use the same rate rule.
     */
    fun buildOptionItem(
        asset: BinAsset,
        vipAsset: BinAsset,
        optionType: OptionType,
        userStatus: UserStatus,
        account: String,
        isFavorite: Boolean,
        tradingStartTimeString: String?,
        isPaymentRateForVipVisible: Boolean,
    ): OptionAssetVO {
        // Option rows only support TURBO, BIN and FREE; anything else is shown as TURBO.
        val paymentOptionType = if (optionType == OptionType.TURBO ||
            optionType == OptionType.BIN ||
            optionType == OptionType.FREE
        ) {
            optionType
        } else {
            OptionType.TURBO
        }
        val id = asset.id.toString()
        val ric = asset.ric
        val name = asset.name
        val imageRequest = assetIcon(asset.icon.url)
        // The normalization above matters because getPaymentText throws for RANGE; for example, a
        // RANGE optionType becomes TURBO here and gets the turbo-or-standard rate.
        val payment = getPaymentText(asset, account, paymentOptionType)
        val paymentForVip = getPaymentText(vipAsset, account, paymentOptionType)
        val backgroundRes = resolveBinStatus(account, asset, paymentOptionType)
        val difficultyLevelRes = resolveBinPaymentKind(account, asset, paymentOptionType)
        // This tests the raw optionType, not the normalized one, so for BLITZ or RANGE the row
        // counts as not selected: no check mark, no availability dimming, and isRestricted reduces
        // to plain availability.
        val tabIndex = resolveTabIndex(asset, optionType == OptionType.TURBO || optionType == OptionType.BIN || optionType == OptionType.FREE)
        // Uses the imported compareTo between UserStatus and Status; true means the user's status
        // ranks below the asset's.
        val statusLocked = userStatus < asset.status
        val assetStatusIcon = loadStatusIcon(asset.status)
        val statusLabel = statusLabelFor(asset, userStatus)
        val dimFactor = resolveDimFactor(account, asset, optionType == OptionType.TURBO || optionType == OptionType.BIN || optionType == OptionType.FREE)
        val restricted = isRestricted(account, asset, optionType == OptionType.TURBO || optionType == OptionType.BIN || optionType == OptionType.FREE)
        val assetImageAlpha = resolveAlpha(account, userStatus, asset, optionType == OptionType.TURBO || optionType == OptionType.BIN || optionType == OptionType.FREE)
        val isStatusLocked = userStatus < asset.status
        return OptionAssetVO(
            id, ric, name, imageRequest, payment, paymentForVip, difficultyLevelRes,
            backgroundRes, tabIndex, statusLocked, assetStatusIcon, statusLabel,
            dimFactor, restricted, isFavorite, tradingStartTimeString,
            assetImageAlpha, isStatusLocked, isPaymentRateForVipVisible,
        )
    }

    /**
     * Blitz rows always price with the blitz rate and use a fixed white background, and their
     * status badge is green or orange by availability; they count as selected only when the
     * caller's optionType is BLITZ.
     */
    fun buildBlitzItem(
        asset: BinAsset,
        vipAsset: BinAsset,
        optionType: OptionType,
        userStatus: UserStatus,
        account: String,
        isFavorite: Boolean,
        tradingStartTimeString: String?,
        isPaymentRateForVipVisible: Boolean,
    ): BlitzAssetVO {
        val id = asset.id.toString()
        val ric = asset.ric
        val name = asset.name
        val imageRequest = assetIcon(asset.icon.url)
        val payment = getPaymentText(asset, account, OptionType.BLITZ)
        val paymentForVip = getPaymentText(vipAsset, account, OptionType.BLITZ)
        val backgroundRes = AssetBackgrounds.white_8dp_bg
        val assetStatusRes = resolveAssetStatus(account, asset)
        val tabIndex = resolveTabIndex(asset, optionType == OptionType.BLITZ)
        val locked = userStatus < asset.status
        val assetStatusIcon = loadStatusIcon(asset.status)
        val statusLabel = statusLabelFor(asset, userStatus)
        val dimFactor = resolveDimFactor(account, asset, optionType == OptionType.BLITZ)
        val restricted = isRestricted(account, asset, optionType == OptionType.BLITZ)
        val assetImageAlpha = resolveAlpha(account, userStatus, asset, optionType == OptionType.BLITZ)
        val isStatusLocked = userStatus < asset.status
        return BlitzAssetVO(
            id, ric, name, imageRequest, payment, paymentForVip, backgroundRes,
            assetStatusRes, tabIndex, locked, assetStatusIcon, statusLabel,
            dimFactor, restricted, isFavorite, tradingStartTimeString,
            assetImageAlpha, isStatusLocked, isPaymentRateForVipVisible,
        )
    }

    /**
     * DRT rows take their payout from the asset's rate range for the user's status name and for
     * the vip name, not from getPaymentText, and always count as the selected option type.
     */
    fun buildDrtItem(
        asset: TradingAsset,
        userStatus: UserStatus,
        account: String,
        isFavorite: Boolean,
        tradingStartTimeString: String?,
        isPaymentRateForVipVisible: Boolean,
    ): DrtAssetItem {
        val id = asset.id.toString()
        val ric = asset.ric
        val name = asset.name
        val imageRequest = assetIcon(asset.icon.url)
        val payment = formatPayment(asset.getPaymentRateRange(userStatus.name))
        val paymentForVip = formatPayment(asset.getPaymentRateRange(StatusNames.Name.vip))
        val backgroundRes = AssetBackgrounds.white_8dp_bg
        val assetStatusIcon = resolveAssetStatus(account, asset)
        val tabIndex = resolveTabIndex(asset, true)
        val locked = userStatus < asset.status
        val statusIcon = loadStatusIcon(asset.status)
        val statusLabel = statusLabelFor(asset, userStatus)
        val dimFactor = resolveDimFactor(account, asset, true)
        val restricted = isRestricted(account, asset, true)
        val assetImageAlpha = resolveAlpha(account, userStatus, asset, true)
        val isStatusLocked = userStatus < asset.status
        return DrtAssetItem(
            id, ric, name, imageRequest, payment, paymentForVip, backgroundRes,
            assetStatusIcon, tabIndex, locked, statusIcon, statusLabel,
            dimFactor, restricted, isFavorite, tradingStartTimeString,
            assetImageAlpha, isStatusLocked, isPaymentRateForVipVisible,
        )
    }

    /**
     * The url may be null; it is handed to the image loader together with the default asset image
     * resource.
     */
    fun assetIcon(url: String?): ImageRequest {
        return imageLoader.load(url, AssetIcons.default_asset_image)
    }

    /**
     * Gives full opacity unless the row is for the selected option type and the asset is
     * unavailable; for example, an unavailable asset gives 0.3 with isSelectedOptionType true and
     * 1.0 with false.
     */
    private fun resolveDimFactor(
        account: String,
        asset: Asset,
        isSelectedOptionType: Boolean,
    ): Float {
        return if (isAssetAvailable(account, asset) || !isSelectedOptionType) 1.0f else DIM_FACTOR
    }

    /**
     * Positive rates become a percent string, so 85 gives "85%"; zero or negative rates give an em
     * dash.
     */
    fun formatPayment(payment: Int): String {
        return if (payment > 0) "%d%s".format(payment, "%") else "—"
    }

    /**
     * Uses the no-argument rate range, unlike buildDrtItem, which passes a status name.
     */
    fun formatDrtPayment(drtAsset: TradingAsset): String {
        return formatPayment(drtAsset.getPaymentRateRange())
    }

    /**
     * TURBO and FREE prefer the turbo rate, BIN prefers the standard rate, BLITZ reads the blitz
     * rate directly, and RANGE throws IllegalStateException via error(). The when is an expression
     * with no else branch, so every OptionType value must be handled here.
     */
    fun getPaymentText(
        binAsset: BinAsset,
        account: String,
        optionType: OptionType,
    ): String {
        val paymentRate = when (optionType) {
            OptionType.TURBO,
            OptionType.FREE,
            -> turboOrStandardRate(binAsset, account)
            OptionType.BLITZ -> binAsset.paymentRateBlitz
            OptionType.BIN -> binPaymentFor(binAsset, account)
            OptionType.RANGE -> error("Unsupported optionType: $optionType")
        }
        return formatPayment(paymentRate)
    }

    /**
     * Green background when the asset is available for the account and tradable, orange otherwise.
     */
    private fun resolveAssetStatus(
        account: String,
        asset: Asset,
    ): Int {
        val isAvailable = isAssetAvailable(account, asset)
        return if (isAvailable) {
            AssetBackgrounds.green_8dp_bg
        } else {
            AssetBackgrounds.orange_8dp_bg
        }
    }

    /**
     * Unavailable gives orange_8dp_bg, and an available asset with a personal TURBO or BIN rate on
     * the "real" account gives orange_4dp_bg. Any other available case gives green_8dp_bg; for
     * example, an available TURBO asset with a personal rate gives orange_4dp_bg on "real" and
     * green on any other account.
     */
    fun resolveBinStatus(
        account: String,
        binAsset: BinAsset,
        optionType: OptionType,
    ): Int {
        return if (isAssetAvailable(account, binAsset)) {
            if (isTurboOptionEnabled(account, binAsset, optionType) ||
                isBinOptionEnabled(account, binAsset, optionType)
            ) {
                AssetBackgrounds.orange_4dp_bg
            } else {
                AssetBackgrounds.green_8dp_bg
            }
        } else {
            AssetBackgrounds.orange_8dp_bg
        }
    }

    /**
     * Unlike resolveBinStatus, this ignores availability, so an unavailable asset with a personal
     * rate on "real" still gets orange_16.
     */
    fun resolveBinPaymentKind(
        account: String,
        binAsset: BinAsset,
        optionType: OptionType,
    ): Int {
        val isTurboPaymentAvailable = isTurboOptionEnabled(account, binAsset, optionType)
        val isBinPaymentAvailable = isBinOptionEnabled(account, binAsset, optionType)
        return if (!isTurboPaymentAvailable && !isBinPaymentAvailable) {
            AssetBackgrounds.white_8dp_bg
        } else {
            AssetBackgrounds.orange_16
        }
    }

    /**
     * Returns a drawable resource id: the check mark only when the asset is the selection
     * manager's current asset and the option type counts as selected.
     */
    private fun resolveTabIndex(
        asset: Asset,
        isSelectedOptionType: Boolean,
    ): Int {
        return if (isOptionSelected(asset, isSelectedOptionType)) {
            AssetIcons.checked_24
        } else {
            AssetIcons.transparent_24dp_bg
        }
    }

    /**
     * Maps the status name to a resource id, then resolves it as a tinted drawable through the
     * context.
     */
    private fun loadStatusIcon(status: Status): Drawable {
        val iconRes = StatusNameMapper.toResId(status.name)
        return context.getTintedDrawable(iconRes)
    }

    /**
     * Empty when the asset's status is free or the user's status already reaches it, so a label
     * appears only on locked rows; otherwise the resolver supplies it by status name.
     */
    private fun statusLabelFor(
        asset: Asset,
        userStatus: UserStatus,
    ): String {
        return if (asset.status.name == StatusNames.Name.free || userStatus >= asset.status) {
            ""
        } else {
            statusMapper.getStatusLabel(asset.status.name)
        }
    }

    /**
     * Zero means no rate: the turbo rate is used unless it is zero, then the standard rate; if
     * both are zero the result is 0, which formatPayment shows as a dash.
     */
    private fun turboOrStandardRate(binAsset: BinAsset, account: String) =
        if (binAsset.turboRateFor(account) != 0) {
            binAsset.turboRateFor(account)
        } else {
            binAsset.standardRateFor(account)
        }

    /**
     * Mirrors turboOrStandardRate with the standard rate preferred; for example, standard 0 and
     * turbo 80 gives 80.
     */
    private fun binPaymentFor(binAsset: BinAsset, account: String) =
        if (binAsset.standardRateFor(account) != 0) {
            binAsset.standardRateFor(account)
        } else {
            binAsset.turboRateFor(account)
        }

    /**
     * Dims when the asset of the selected option type is unavailable or when the user's status is
     * below the asset's; unlike resolveDimFactor, status locking alone is enough, so an available
     * asset above the user's status still gets 0.3.
     */
    private fun resolveAlpha(
        account: String,
        userStatus: UserStatus,
        asset: Asset,
        isSelectedOptionType: Boolean,
    ): Float {
        val isEnabled = !isAssetAvailable(account, asset) && isSelectedOptionType
        val needStatAccess = userStatus < asset.status
        return if (isEnabled || needStatAccess) DIM_FACTOR else 1f
    }

    /**
     * Both checks must pass; the tradable check does not take the account.
     */
    private fun isAssetAvailable(account: String, asset: Asset) =
        assetsEnabledUseCase.isAvailable(asset, account) &&
            assetsEnabledUseCase.isTradable(asset)

    /**
     * Personal rates count only on the account string "real" and only for TURBO.
     */
    private fun isTurboOptionEnabled(
        account: String,
        binAsset: BinAsset,
        optionType: OptionType,
    ): Boolean {
        return optionType == OptionType.TURBO &&
            binAsset.hasPersonalRate() &&
            account == "real"
    }

    /**
     * Same test as isTurboOptionEnabled but for BIN, so at most one of the two is true for a given
     * optionType.
     */
    private fun isBinOptionEnabled(
        account: String,
        binAsset: BinAsset,
        optionType: OptionType,
    ): Boolean {
        return optionType == OptionType.BIN &&
            binAsset.hasPersonalRate() &&
            account == "real"
    }

    private fun isOptionSelected(
        asset: Asset,
        isSelectedOptionType: Boolean,
    ): Boolean {
        return tabManager.isCurrentAsset(asset) && isSelectedOptionType
    }

    /**
     * True when the asset is available and not the current selection; the builders pass this into
     * their clickable or restricted field.
     */
    private fun isRestricted(
        account: String,
        asset: Asset,
        isSelectedOptionType: Boolean,
    ): Boolean {
        return isAssetAvailable(account, asset) &&
            !isOptionSelected(asset, isSelectedOptionType)
    }

    companion object {
        /**
         * Alpha applied to dimmed rows and icons.
         */
        private const val DIM_FACTOR = 0.3f
    }
}
