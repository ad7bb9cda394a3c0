package resources

import com.lorremex.trading.R

/** The trading signals' description title's text appearance (app.midefen.DorveMexItems). Written because no file holds it. */
object Styles {
    val TEXT_APPEARANCE: Int = R.style.TextAppearance_Signals_Title
}
