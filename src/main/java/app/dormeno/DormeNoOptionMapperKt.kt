/*
 * Maps each YesNo value to its label resource, with null giving the none label.
 */
package app.dormeno

import com.lorremex.trading.R
import app.text.TextSource
import text.TextSources.fromResource

public fun YesNo?.toTextSource(): TextSource = when (this) {
   null -> fromResource(R.string.NONE_LABEL)
   YesNo.YES -> fromResource(R.string.YES_LABEL)
   YesNo.NO -> fromResource(R.string.NO_LABEL)
}
