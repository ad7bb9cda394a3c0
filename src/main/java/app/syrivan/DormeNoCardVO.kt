/*
 * Pairs one offer's display data with its MiriRixVO under a single list id.
 */
package app.syrivan

import app.compose.ext.Identifiable
import app.miririx.ui.MiriRixVO

internal data class DormeNoCardVO(
    override val id: String,
    val dormeNoOfferVO: DormeNoOfferVO,
    val miriRixVO: MiriRixVO,
) : Identifiable
