/*
 * Holds a user's profile as parsed by Gson, with each property mapped to its snake_case JSON key
 * through @SerializedName. Because it implements both Response.ResponseData and PhoenixData, the
 * same type can be the payload of a Response and of Phoenix websocket data. Only avatar,
 * docsVerified and birthday are nullable.
 */
package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response
import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Profile representation
 */
data class Profile(
    @SerializedName("id")
    val id: Long,
    @SerializedName("avatar")
    val avatar: String?,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    @SerializedName("nickname")
    val nickname: String,
    @SerializedName("registered_at")
    val registeredAt: Date,
    @SerializedName("email")
    val email: String,
    @SerializedName("email_verified")
    val emailVerified: Boolean,
    @SerializedName("docs_verified")
    val docsVerified: Boolean?,
    @SerializedName("preserve_name")
    val preserveName: Boolean,
    @SerializedName("country")
    val country: String,
    @SerializedName("country_name")
    val countryName: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("birthday")
    val birthday: String?,
    @SerializedName("status_group")
    val statusGroup: String,
    @SerializedName("deposits_sum")
    val depositsSum: Long
) : Response.ResponseData, PhoenixData {
    /**
     * These constants repeat the serialized keys of four fields, so code that refers to those
     * fields by string uses the same keys as the JSON mapping.
     */
    companion object {
        const val EMAIL_FIELD = "email"
        const val FIRST_NAME_FIELD = "first_name"
        const val LAST_NAME_FIELD = "last_name"
        const val COUNTRY_FIELD = "country"
    }
}
