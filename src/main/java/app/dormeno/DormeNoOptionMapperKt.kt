package app.dormeno

import com.lorremex.trading.R.string as ResourceIds5
import app.text.TextSource
import text.TextSources.fromResource

/**
 * A null option maps to its own label, so an unchosen option still shows text.
 */
public fun YesNo?.toTextSource(): TextSource = when (this) {
   null -> fromResource(ResourceIds5.NONE_LABEL)
   YesNo.YES -> fromResource(ResourceIds5.YES_LABEL)
   YesNo.NO -> fromResource(ResourceIds5.NO_LABEL)
}
