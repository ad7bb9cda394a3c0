package app.profile

import com.lorremex.trading.data.types.PassportProfile
import com.lorremex.trading.data.types.ProfileCountry

fun ProfileEditingVO.toProfileCountry() = ProfileCountry(countryIso, countryName)
/**
 * A blank birth date is stored as null rather than empty text.
 */
fun ProfileEditingVO.toPassportProfile(profile : PassportProfile) = profile.copy(
    firstName = firstName,
    lastName = lastName,
    birthday = birthday.ifBlank { null } )
