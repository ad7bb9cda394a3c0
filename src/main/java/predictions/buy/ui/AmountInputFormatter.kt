package predictions.buy.ui

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.input.VisualTransformation

/**
 * The buy screen's amount field: the user types whole units of money (the view model scales them
 * by 100 to cents), and the field shows them as a formatted amount.
 */
object AmountInputFormatter {

    /** Keeps the digits alone. */
    fun mapTextFieldValue(value: TextFieldValue): TextFieldValue {
        val digits = value.text.filter(Char::isDigit)
        return if (digits == value.text) value else value.copy(text = digits)
    }

    /** Shows the typed units through [mapAmount] (given cents), with the cursor kept at the end. */
    fun createVisualTransformation(mapAmount: (Long) -> String): VisualTransformation = VisualTransformation { text ->
        val units = text.text.toLongOrNull()
        val shown = if (units == null) "" else mapAmount(units * 100L)
        TransformedText(
            AnnotatedString(shown),
            object : OffsetMapping {
                override fun originalToTransformed(offset: Int) = shown.length
                override fun transformedToOriginal(offset: Int) = text.text.length
            },
        )
    }
}
