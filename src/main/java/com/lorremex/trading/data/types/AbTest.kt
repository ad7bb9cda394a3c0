/*
 * Gson-mapped A/B test entry with an id, a status string and a nullable group id.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class AbTest(
    @field:SerializedName("ab_test_id")
    val abTestId: Long,
    @field:SerializedName("status")
    val status: String,
    @field:SerializedName("group_id")
    val groupId: Long?,
) {
    /**
     * Known status values; status is a plain String, so other values still parse.
     */
    object Status {
        const val UNDEFINED = "undefined"
        const val MISSED = "missed"
        const val PARTICIPATED = "participated"
        const val ERROR = "error"
    }
}
