/*
 * Immutable text and styling values, where null colors or style mean unset. Both factories leave
 * text empty and set the same text style resource. They differ only in how the divider and text
 * colors are derived.
 */
package galnelia

import android.content.Context
import androidx.core.content.ContextCompat
import colors.withAlpha
import app.res.ResourceIds2
import landeRix.ThemeResources

data class GalneLiaState(
    val text: String = "",
    val dividerColor: Int? = null,
    val textColor: Int? = null,
    val textStyle: Int? = null,
) {
    companion object {
        /**
         * The divider color is resolved from a theme resource through the context. The given text
         * color is passed through withAlpha with 0.65 rather than used as is.
         */
        fun fromContext(
            context: Context,
            textColor: Int,
        ): GalneLiaState {
            return GalneLiaState(
                dividerColor =
                ContextCompat.getColor(
                    context,
                    ThemeResources.dividerColorRes,
                ),
                textColor = textColor.withAlpha(0.65f),
                textStyle = ResourceIds2.`textStyleRes`,
            )
        }

        /**
         * One color serves as both divider and text color, unmodified, so no Context is needed.
         */
        fun fromDividerColor(dividerColor: Int) =
            GalneLiaState(
                dividerColor = dividerColor,
                textColor = dividerColor,
                textStyle = ResourceIds2.`textStyleRes`,
            )
    }
}
