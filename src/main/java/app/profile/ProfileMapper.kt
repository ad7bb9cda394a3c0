/*
 * Merges a passport profile and a monolith profile into one editing view object. Identity, names,
 * birthday and email come from the passport profile, and country fields come from the monolith
 * profile. Null names and birthday become empty strings.
 */
package app.profile

import com.lorremex.trading.data.types.MonolithProfile
import com.lorremex.trading.data.types.PassportProfile

class ProfileMapper {

    fun map(
        profile: PassportProfile,
        monolithProfile: MonolithProfile,
        isEmailConfirmationAvailable: Boolean
    ): ProfileEditingVO {
        // Verification is offered only when the email is unverified and the caller reports
        // confirmation as available. Personal data is locked when its own flag is set or
        // isDocsVerified is exactly true, so a null docs flag alone does not lock it.
        return ProfileEditingVO(
            id = profile.id.toString(),
            firstName = profile.firstName.orEmpty(),
            lastName = profile.lastName.orEmpty(),
            birthday = profile.birthday.orEmpty(),
            email = profile.email,
            countryIso = monolithProfile.countryIso,
            countryName = monolithProfile.countryName,
            isEmailVerified = profile.isEmailVerified,
            isEmailVerificationAvailable = profile.isEmailVerified.not() && isEmailConfirmationAvailable,
            isPersonalDataLocked = profile.isPersonalDataLocked || profile.isDocsVerified == true
        )
    }
}
