package res

import com.lorremex.trading.R

/** Dimension ids of the tournament screens and the text switcher. */
object Dimens {
    val bannerCornerRadiusRes: Int = R.dimen.tournament_banner_corner_radius

    /** The text switcher's text size. */
    val textSize: Int = R.dimen.body_medium_text_size
}
