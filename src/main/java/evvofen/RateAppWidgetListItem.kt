/*
 * List entry for the rate-app widget, with an id that defaults to a fixed string.
 */
package evvofen

import app.compose.ext.Identifiable

data class RateAppWidgetListItem(
        override val id: String = "RateAppWidget"
    ) : Identifiable
