/*
 * Builds the expiration screen state from expirations grouped by option type and the current
 * expiration. Each turbo and bin expiration becomes a selector item labelled with its time and
 * marked selected when it equals the current one, while the current expiration's type decides
 * whether the blitz or the other section is shown.
 */
package app.expiration

import android.content.Context
import app.datetime.DateUtils2
import app.expiration.Expiration
import app.expiration.OptionType
import com.lorremex.trading.R
import expiration.ExpirationScreenVO as ExpirationScreenVo
import java.util.Date
import ui.selector.SelectorAdapterItem

internal class ExpirationMapper(private val context: Context) {
    fun toScreenState(
        expirations: Map<OptionType, List<Expiration>>,
        currentExpiration: Expiration,
    ): ExpirationScreenVo {
        val toItem: (Expiration) -> SelectorAdapterItem<Expiration> =
            { exp: Expiration -> toItem(exp, exp == currentExpiration) }
        return ExpirationScreenVo(
            isBlitzExpirationVisible = currentExpiration.type == OptionType.BLITZ,
            isFttExpirationVisible = currentExpiration.type.let {
                it == OptionType.TURBO || it == OptionType.BIN || it == OptionType.FREE
            },
            blitzButtonText = formatDaysLabel(),
            turboExpirationSelectorItems = expirations.getValue(OptionType.TURBO).map(toItem),
            binExpirationSelectorItems = expirations.getValue(OptionType.BIN).map(toItem),
        )
    }

    private fun toItem(expiration: Expiration, isSelected: Boolean): SelectorAdapterItem<Expiration> =
        SelectorAdapterItem(
            id = expiration.expireAt.time.toString(),
            image = null,
            text = expiration.expireAt.formatDate(),
            isSelected = isSelected,
            isWrapContent = true,
            isRemoveButtonVisible = false,
            data = expiration,
        )

    private fun formatDaysLabel(): String {
        val days = 5
        // The days value is fixed at 5, so the label reads "5 " followed by the localized string,
        // with the number formatted in the default locale.
        return "%d %s".format(days, context.getString(R.string.label_days_capitalized))
    }

    private fun Date.formatDate(): String =
        DateUtils2.getTimeFormat().format(this)

    companion object
}
