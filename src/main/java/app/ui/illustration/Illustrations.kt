package app.ui.illustration

import com.lorremex.trading.R

/** The illustrations that placeholders show. */
object Illustrations {
    val loading: Int = R.drawable.ic_loading
}
