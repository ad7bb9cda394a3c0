/*
 * Gson wrapper for the list under the ab_tests key.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class AbTests(
    @field:SerializedName("ab_tests")
    val abTests: List<AbTest>,
)
