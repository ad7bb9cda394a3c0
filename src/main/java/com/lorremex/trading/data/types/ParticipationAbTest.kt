package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * The body of a participation request: the A/B test (as [AbTest.abTestId] names it) that the user
 * takes part in.
 */
data class ParticipationAbTest(
    @field:JsonFieldName("ab_test_id")
    val abTestId: Long,
)
