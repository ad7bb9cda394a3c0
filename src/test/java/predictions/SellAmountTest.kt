package predictions

import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.TextFieldValue
import org.junit.Assert.assertEquals
import org.junit.Test
import predictions.sell.ui.AmountTruncator

/** Selling a position: the typed quantity is cleaned and never exceeds what the position holds. */
class SellAmountTest {

    @Test
    fun typedQuantityKeepsOneDotAndThreeDecimals() {
        val out = AmountTruncator.truncate(TextFieldValue("001.2.3456", TextRange(10)), confirmedQty = 50.0)
        assertEquals("1.234", out.text)
        assertEquals(TextRange(5), out.selection)
    }

    @Test
    fun quantityAboveThePositionIsCappedAtIt() {
        val out = AmountTruncator.truncate(TextFieldValue("80", TextRange(2)), confirmedQty = 12.5)
        assertEquals(12.5, out.text.toDouble(), 0.0)
    }
}
