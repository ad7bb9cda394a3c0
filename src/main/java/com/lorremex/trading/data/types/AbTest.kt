package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName

data class AbTest(
    @field:JsonFieldName("ab_test_id")
    val abTestId: Long,
    @field:JsonFieldName("status")
    val status: String,
    @field:JsonFieldName("group_id")
    val groupId: Long?,
) {
    /**
     * Values expected in status, which is held as a plain String rather than an enum.
     */
    object Status {
        const val UNDEFINED = "undefined"
        const val MISSED = "missed"
        const val PARTICIPATED = "participated"
        const val ERROR = "error"
    }
}
