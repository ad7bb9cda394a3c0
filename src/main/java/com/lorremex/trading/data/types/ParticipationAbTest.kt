package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * The body of a participation request: the A/B test (as [AbTest.abTestId] names it) that the user
 * takes part in.
 */
data class ParticipationAbTest(
    @field:SerializedName("ab_test_id")
    val abTestId: Long,
)
