/*
 * Carries the display values the mapper builds for one registration view.
 */
package tournament.registration

import app.cfd.asset.AssetImages.ImageRequest

data class TournamentRegistrationVO(
    val icon: ImageRequest,
    val header: CharSequence,
    val description: String,
    val isDescriptionVisible: Boolean,
    val buttonText: String
)
