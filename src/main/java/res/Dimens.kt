package res

import com.lorremex.trading.R

/** Dimension ids of the tournament screens. */
object Dimens {
    val bannerCornerRadiusRes: Int = R.dimen.tournament_banner_corner_radius
}
