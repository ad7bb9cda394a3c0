/*
 * A list entry for the banner, with a fixed default id.
 */
package cyrazo.banner

import app.compose.ext.Identifiable

data class CyraZoBannerListItem(override val id: String = "CyraZoBanner") : Identifiable
