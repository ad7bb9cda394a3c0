package app.profile

/**
 * Written because no file holds it: the profile editing form's values, as [ProfileMapper] builds
 * them from the passport and monolith profiles.
 */
data class ProfileEditingVO(
    val id: String,
    val firstName: String,
    val lastName: String,
    val birthday: String,
    val email: String,
    val countryIso: String,
    val countryName: String,
    val isEmailVerified: Boolean,
    val isEmailVerificationAvailable: Boolean,
    val isPersonalDataLocked: Boolean,
)
