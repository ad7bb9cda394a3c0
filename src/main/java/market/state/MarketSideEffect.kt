package market.state

import CalveVik.BenefitCatalog
import android.net.Uri

/** What the market screen is told once: a benefit bought, a strategy's file ready to open or not to be had. */
sealed interface MarketSideEffect {

    data class PurchaseCompleted(val kind: BenefitCatalog.BenefitKind) : MarketSideEffect

    data class OpenUri(val uri: Uri) : MarketSideEffect

    data object UriUnavailable : MarketSideEffect
}
