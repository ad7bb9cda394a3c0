/*
 * Holds the status card's place with a loading spinner.
 */
package cardstatus

import android.content.Context
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ProgressBar

/** The status card while the status loads. */
class CardStatusPlaceholderView(context: Context) : FrameLayout(context) {
    init {
        // The spinner keeps its own size and sits centred in the card.
        addView(ProgressBar(context), LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }
}
