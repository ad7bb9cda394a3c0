/*
 * Gson-mapped championship deal counts returned as response data, where either count may be null.
 */
package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response

import com.google.gson.annotations.SerializedName

data class ChampionshipStatistics(
    @field:SerializedName("restDeals") val restDeals: Long?,
    @field:SerializedName("limitDeals") val limitDeals: Long?
): Response.ResponseData
