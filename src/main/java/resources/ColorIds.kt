package resources

import com.lorremex.trading.R

/** Colours of the what's-new post's markdown (its quote bar, its headings). Written because no file holds it. */
object ColorIds {
    val LINK_COLOR: Int = R.color.primaryColor
    val TEXT_COLOR: Int = R.color.text_color
}
