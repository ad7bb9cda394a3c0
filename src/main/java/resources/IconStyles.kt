package resources

import com.lorremex.trading.R

/** Text sizes of the icons drawn from text (the deposit field's currency sign). Written because no file holds it. */
object IconStyles {
    val currencyIcon: Int = R.dimen.deposit_currency_icon_text_size
}
