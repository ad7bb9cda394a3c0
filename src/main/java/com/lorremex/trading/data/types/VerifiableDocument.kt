package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * A document the user verifies (identity, liveness, bank card, e-wallet...). The status ids the
 * callers read: 3 pending, 4 waiting, 5 and 6 rejected, 7 verified.
 */
data class VerifiableDocument(
    @SerializedName("id") val id: Long,
    @SerializedName("type") val documentType: String,
    @SerializedName("status_id") val statusId: Int,
    @SerializedName("number") val number: String? = null,
)
