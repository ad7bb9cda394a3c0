package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

/**
 * The identity of the user kept by the passport service: names, email, birthday and what has been
 * verified, and whether news go to the e-mail.
 */
data class PassportProfile(
    @SerializedName("id") val id: Long,
    @SerializedName("email") val email: String,
    @SerializedName("first_name") val firstName: String? = null,
    @SerializedName("last_name") val lastName: String? = null,
    @SerializedName("birthday") val birthday: String? = null,
    @SerializedName("email_verified") val isEmailVerified: Boolean = false,
    @SerializedName("docs_verified") val isDocsVerified: Boolean = false,
    @SerializedName("personal_data_locked") val isPersonalDataLocked: Boolean = false,
    @SerializedName("email_notifications") val isEmailNotificationsEnabled: Boolean = false,
    /** When the user registered (the increased-profit offer is for the first day). */
    @SerializedName("registered_at") val registeredAt: java.util.Date? = null,
    /** The profile's mode: 1 for a store reviewer's account (see [ProfileModeType]). */
    @SerializedName("mode") val mode: Int = 0,
    /** The phone number on the profile, if the user gave one (the personal callback calls it). */
    @SerializedName("phone") val phone: String? = null,
    /** The country the user registered from (the marathon's events are the ones run there). */
    @SerializedName("registration_country_iso") val registrationCountryIso: String = "",
) : Response.ResponseData

fun PassportProfile.getModeType(): ProfileModeType = ProfileModeType.valueOfMode(mode)
