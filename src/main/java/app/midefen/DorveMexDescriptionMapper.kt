/*
 * Turns VIP availability and whether the signal rules are confirmed into the description screen
 * model. Every case gets the same item list from DorveMexItems; only the button visibility, text
 * and action differ.
 */
package app.midefen

import android.content.Context
import app.resources.Strings

class DorveMexDescriptionMapper(
    private val context: Context
) {
    fun map(isAvailableForVip : Boolean, isSignalsRulesConfirmed : Boolean): DorveMexDescriptionScreenVO {
        val items = DorveMexItems.buildItems(context)

        // This is checked first, so a confirmed user who is not VIP still gets a hidden button and
        // NO_ACTION.
        if (isSignalsRulesConfirmed) {
            return DorveMexDescriptionScreenVO(
                isButtonVisible = false,
                actionType = DescriptionAction.NO_ACTION,
                adapterItems = items
            )
        }

        if (isAvailableForVip.not()) {
            return DorveMexDescriptionScreenVO(
                buttonTextRes = Strings.UPGRADE_BUTTON_TEXT,
                actionType = DescriptionAction.START_CASHIER,
                adapterItems = items
            )
        }

        return DorveMexDescriptionScreenVO(
            buttonTextRes = Strings.OPEN_SIGNALS_BUTTON_TEXT,
            actionType = DescriptionAction.START_SIGNALS_SCREEN,
            adapterItems = items
        )
    }
}
