package predictions.sell.ui

import androidx.compose.ui.text.input.TextFieldValue
import app.logo.formatDouble
import androidx.compose.ui.text.TextRange

/**
 * Number truncation logic for the prediction sell amount input.
 *
 * Rules applied to raw user input:
 * - First decimal point starts the fractional part; extraneous dots are stripped.
 * - Fractional part capped at three digits.
 * - Leading "0" is added when the input starts with ".".
 * - Leading zeros before a non-zero digit stripped (e.g. "007" -> "7").
 * - Zeros before decimal point collapsed (e.g. "000.9" -> "0.9").
 * - If the resulting value exceeds confirmedQty, the raw text is replaced
 *   with the formatted confirmedQty.
 */
object AmountTruncator {

    private val leadingZerosPattern = Regex("^0+(?=[1-9])")
    private val zerosBeforeDotPattern = Regex("^0{2,}(?=\\.)")
    private val decimalPattern = Regex("^\\d+(\\.\\d{0,3})?")

    fun truncate(
        raw: TextFieldValue,
        confirmedQty: Double,
    ): TextFieldValue {
        val text = raw.text
        val firstDotIndex = text.indexOf('.')

        // Only the dot at the first dot's index in the original text survives, so "1.2.3" becomes
        // "1.23". Non-digit characters are dropped.
        val filtered = text.filterIndexed { index, char ->
            char.isDigit() || (char == '.' && index == firstDotIndex)
        }

        val withLeadingZero = if (filtered.startsWith(".")) "0$filtered" else filtered
        val withoutLeadingZeros = withLeadingZero.replace(leadingZerosPattern, "")
        val collapsedZeros = withoutLeadingZeros.replace(zerosBeforeDotPattern, "0")
        // Keeps at most three fractional digits, so "1.23456" becomes "1.234". Input with no
        // digits yields an empty string.
        val regex = decimalPattern.find(collapsedZeros)

        val basicFormatted = regex?.value ?: ""
        val rawDoubleValue = basicFormatted.toDoubleOrNull()

        val finalFormatted = if (rawDoubleValue != null) {
            // A value above confirmedQty is replaced by confirmedQty. If formatting returns null,
            // the typed text is kept.
            val safeValue = rawDoubleValue.takeIf { it > confirmedQty }
            if (safeValue != null) {
                confirmedQty.formatDouble() ?: basicFormatted
            } else {
                basicFormatted
            }
        } else {
            basicFormatted
        }

        // The text can shrink, so the selection is clamped to its new length.
        return raw.copy(
            text = finalFormatted,
            selection = TextRange(
                start = raw.selection.start.coerceAtMost(finalFormatted.length),
                end = raw.selection.end.coerceAtMost(finalFormatted.length),
            ),
        )
    }
}
