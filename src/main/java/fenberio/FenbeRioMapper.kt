/*
 * Turns promo eligibility and a profile into popup data, or null when the popup should not show.
 * Expiry comes from the registration time plus one day.
 */
package fenberio

import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.modules.cyraZo.CyraZoManager
import app.resources.DrawableIds
import app.resources.StringIds

class FenbeRioMapper {

    /**
     * Validity counts from registration, not from display: registeredAt.time 1_000 plus
     * ONE_DAY_MILLIS gives validToMs 1_000 + ONE_DAY_MILLIS.
     */
    fun map(isCyraZoPromoAvailable: Boolean, profile: PassportProfile?): FenbeRioVO? {
        // A profile that reaches this branch must have registeredAt set, because the !! throws
        // otherwise.
        return if (isCyraZoPromoAvailable && profile != null) {
            FenbeRioVO(
                id = "increased_profit_popup",
                validToMs = profile.registeredAt!!.time + CyraZoManager.ONE_DAY_MILLIS,
                textRes = StringIds.increased_profit_popup_text,
                iconRes = DrawableIds.increased_profit_popup_icon
            )
        } else null
    }

    companion object

}
