/*
 * Builds the cashback popup from a localized label filled with the cashback percentage.
 */
package cashback

import android.content.Context
import com.lorremex.trading.R

class CashbackUseCases(private val context: Context) {

    companion object

    fun createPopup(cashbackValue: Int): CashbackPopupVO {
        // A percent sign is appended before formatting, so 5 is passed as "5%".
        val text = context.getString(
            R.string.cashback_popup_label,
            "$cashbackValue%"
        )

        return CashbackPopupVO(
            id = "cashback_popup",
            text = text
        )
    }

}
