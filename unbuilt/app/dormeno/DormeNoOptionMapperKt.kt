package app.dormeno

import BDnV6AKX4ajWQTYur7X6oCUPA.ResourceIds5
import app.text.TextSource
import app.text.fromResource

/**
 * A null option maps to its own label, so an unchosen option still shows text.
 */
public fun YesNo?.toTextSource(): TextSource = when (this) {
   null -> fromResource(ResourceIds5.NONE_LABEL)
   YesNo.YES -> fromResource(ResourceIds5.YES_LABEL)
   YesNo.NO -> fromResource(ResourceIds5.NO_LABEL)
}
