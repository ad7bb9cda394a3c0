/*
 * Maps raw asset data into the app's asset models, one per trading tool: option (BinAsset), DRT
 * (TradingAsset) and CFD (CfdAsset). Each mapper picks the rates for the user's status to set the
 * active flag and turns the icon path into an https URL on the given host. It keeps only the
 * account types its tool allows and copies the schedule. The option mapper also attaches a
 * personal rate and builds the per-account rate maps that BinAsset reads by key.
 */
package app.trading.assets

import com.lorremex.trading.data.types.Config
import com.lorremex.trading.data.types.asset.AssetData
import com.lorremex.trading.data.types.asset.UserStatusFttPaymentRates
import com.lorremex.trading.data.types.asset.getFttPaymentRatesForStatus
import com.lorremex.trading.data.types.asset.getPersonalPaymentRate
import com.lorremex.trading.data.types.asset.getRoPaymentRatesForStatus
import com.lorremex.trading.data.types.asset.takeIfNotExpired
import com.lorremex.trading.data.types.Status
import app.logo.isAccountTypeAllowed
import okhttp3.HttpUrl

/**
 * Returns null when the icon has no url; otherwise the url is used as an already-encoded path
 * under an https scheme on the host.
 */
private fun AssetData.Icon.iconUrl(host: String): String? = this.url?.let { senderIcon ->
    HttpUrl.Builder().scheme("https").host(host).encodedPath(senderIcon).build().toString()
}

/**
 * The personal rate is looked up for currentTimeMs and passed through takeIfNotExpired with the
 * same time before it is stored, so the stored value may be null.
 */
fun AssetData.toBinFttAsset(host: String, status: Status, currentTimeMs: Long): BinAsset {
    val paymentRate = getFttPaymentRatesForStatus(status)
    val personalRate = getPersonalPaymentRate(currentTimeMs)
    return BinAsset(
        id,
        name,
        ric,
        paymentRate.isActive,
        type,
        Asset.Icon(icon?.iconUrl(host)),
        tradingToolsSettings.ftt.schedule,
        tradingToolsSettings.ftt.enabledAccountTypes.filter { Config.TradingTool.OPTION.isAccountTypeAllowed(it) }.toSet(),
        status,
        tradingToolsSettings.ftt.enabledTradingTypes.toSet(),
        paymentRate.paymentRateBlitz,
        personalRate?.takeIfNotExpired(currentTimeMs),
        turboPaymentRates(paymentRate),
        standardPaymentRates(paymentRate),
    )
}

/**
 * The status-selected rate is read only for its active flag, and the whole per-status rate table
 * from the ro settings is passed on.
 */
fun AssetData.toBinRoAsset(host: String, status: Status): TradingAsset {
    val rate = getRoPaymentRatesForStatus(status)
    return TradingAsset(
        id,
        name,
        ric,
        rate.isActive,
        type,
        Asset.Icon(icon?.iconUrl(host)),
        tradingToolsSettings.ro.schedule,
        tradingToolsSettings.ro.enabledAccountTypes.filter { Config.TradingTool.DRT.isAccountTypeAllowed(it) }.toSet(),
        status,
        tradingToolsSettings.ro.enabledTradingTypes.toSet(),
        tradingToolsSettings.ro.userStatusesPaymentRates,
    )
}

/**
 * Takes its schedule and active flag from the ftt settings but filters account types by the CFD
 * tool.
 */
fun AssetData.toBinCfdAsset(host: String, status: Status): CfdAsset {
    val rate = getFttPaymentRatesForStatus(status)
    return CfdAsset(
        id,
        name,
        ric,
        rate.isActive,
        type,
        Asset.Icon(icon?.iconUrl(host)),
        tradingToolsSettings.ftt.schedule,
        tradingToolsSettings.ftt.enabledAccountTypes.filter { Config.TradingTool.CFD.isAccountTypeAllowed(it) }.toSet(),
        status,
    )
}

/**
 * Keys must match what BinAsset reads with getValue. For example, a status rate of 80 and a base
 * rate of 75 give demo 80, real 80 and tournament 75.
 */
private fun AssetData.turboPaymentRates(userStatusFttPaymentRates: UserStatusFttPaymentRates) = mapOf(
    "demo" to userStatusFttPaymentRates.paymentRateTurbo,
    "real" to userStatusFttPaymentRates.paymentRateTurbo,
    "tournament" to tradingToolsSettings.ftt.basePaymentRateTurbo,
)

private fun AssetData.standardPaymentRates(userStatusFttPaymentRates: UserStatusFttPaymentRates) = mapOf(
    "demo" to userStatusFttPaymentRates.paymentRateStandard,
    "real" to userStatusFttPaymentRates.paymentRateStandard,
    "tournament" to tradingToolsSettings.ftt.basePaymentRateStandard,
)
