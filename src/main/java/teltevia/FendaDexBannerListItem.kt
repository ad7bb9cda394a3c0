/*
 * A list item whose id defaults to a fixed string, so default-built instances are equal.
 */
package teltevia

import app.compose.ext.Identifiable

data class FendaDexBannerListItem(override val id: String = "FendaDexBanner") :
    Identifiable
