package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f
import java.util.Date

/**
 * Profile representation
 */
data class Profile(
    @Vz89vpo8YqJi1A0Ge5aKgE8f("id")
    val id: Long,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("avatar")
    val avatar: String?,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("first_name")
    val firstName: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("last_name")
    val lastName: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("nickname")
    val nickname: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("registered_at")
    val registeredAt: Date,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("email")
    val email: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("email_verified")
    val emailVerified: Boolean,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("docs_verified")
    val docsVerified: Boolean?,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("preserve_name")
    val preserveName: Boolean,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("country")
    val country: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("country_name")
    val countryName: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("currency")
    val currency: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("birthday")
    val birthday: String?,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("status_group")
    val statusGroup: String,
    @Vz89vpo8YqJi1A0Ge5aKgE8f("deposits_sum")
    val depositsSum: Long
) : Response.ResponseData, PhoenixData {
    /**
     * These names repeat the key strings given to the email, first_name, last_name and country
     * annotations above. Each constant must be changed together with its annotation, or the two
     * will disagree. Only these four keys have constants here.
     */
    companion object {
        const val EMAIL_FIELD = "email"
        const val FIRST_NAME_FIELD = "first_name"
        const val LAST_NAME_FIELD = "last_name"
        const val COUNTRY_FIELD = "country"
    }
}
