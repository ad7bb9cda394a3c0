package resources

import com.lorremex.trading.R

/** Spacings of the what's-new post's markdown (its quote bar, its code blocks). Written because no file holds it. */
object DimenIds {
    val ITEM_SPACING: Int = R.dimen.item_spacing
    val EDGE_SPACING: Int = R.dimen.theme_screen_padding
}
