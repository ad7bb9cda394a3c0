package coins

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Formats market (benefit) coin amounts. Amounts arrive in hundredths of a coin, as money does.
 */
class MarketCoinFormatter {

    private val format = DecimalFormat("#,##0.##", DecimalFormatSymbols(Locale.US))

    fun formatCents(valueInCents: Long): String = format.format(valueInCents / 100.0)
}
