package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response

import com.google.gson.annotations.SerializedName as JsonName

/**
 * These JSON keys are camelCase, unlike the snake_case keys of sibling types. Both counts may be
 * absent.
 */
data class ChampionshipStatistics(
    @field:JsonName("restDeals") val restDeals: Long?,
    @field:JsonName("limitDeals") val limitDeals: Long?
): Response.ResponseData
