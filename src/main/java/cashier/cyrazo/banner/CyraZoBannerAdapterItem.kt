package cashier.cyrazo.banner

import app.delegate.DelegateItem
import com.lorremex.trading.modules.cyraZo.info.CyraZoInfoScreen.ActionType as CyraZoInfoActionType

/**
 * Adapter item for the increased profit banner.
 */
data class CyraZoBannerAdapterItem(
    override val id: String,
    val actionType: CyraZoInfoActionType,
    val cyraZoBannerType: CyraZoBannerType,
) : DelegateItem
