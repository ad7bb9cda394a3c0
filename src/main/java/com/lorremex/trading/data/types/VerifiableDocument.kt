package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * A document the user verifies (GET v2/documents): its kind ("identity", "liveness", "bankCard",
 * "eWallet", "cryptoWallet", "wireTransfer"), its verification status id (3 pending, 5 and 6
 * rejected, 7 verified) and, for cards and wallets, its number.
 */
data class VerifiableDocument(
    @SerializedName("id") val id: Long,
    @SerializedName("document_type") val documentType: String,
    @SerializedName("status_id") val statusId: Int,
    @SerializedName("number") val number: String?,
    /** The web verification flow that handles this document; the verification page takes it as a query parameter. */
    @SerializedName("flowname") val flowname: String? = null,
)
