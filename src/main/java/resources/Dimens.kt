package resources

import com.lorremex.trading.R

/** The cashier's payment list spacing (cashier.SpacingItemDecoration). Written because no file holds it. */
object Dimens {
    val title_spacing: Int = R.dimen.cashier_title_spacing
    val edge_spacing: Int = R.dimen.EDGE_SPACING
    val item_spacing: Int = R.dimen.ITEM_SPACING

    // The trading signals' description (app.midefen.DorveMexItemDecoration).
    val TEXT_SPACING: Int = R.dimen.TEXT_SPACING
    val EDGE_SPACING: Int = R.dimen.EDGE_SPACING

    // A binary deal's forecast marks (app.chart.forecast).
    val time_band_width: Int = R.dimen.time_band_width
    val forecast_label_translation: Int = R.dimen.forecast_label_translation
}
