/*
 * Identifies the pro-mode banner item by a fixed default id.
 */
package app.promode

import app.compose.ext.Identifiable

internal data class ProModeBannerVO(
    override val id: String = "ProModeBanner"
) : Identifiable
