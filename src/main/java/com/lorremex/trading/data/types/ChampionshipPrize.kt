/*
 * Gson-mapped championship prize record returned as response data, holding a name and two
 * whole-number prize amounts.
 */
package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response

import com.google.gson.annotations.SerializedName

data class ChampionshipPrize(
    @field:SerializedName("name") val name: String,
    @field:SerializedName("prize") val prize: Long,
    @field:SerializedName("rtf_prize") val rtfPrize: Long
): Response.ResponseData {
    /**
     * Known values for the name field, which is a plain String, so Gson still accepts a name
     * outside this list.
     */
    object Name {
        const val DAILY = "50daily"
        const val DAILY_FINAL = "50dailyFinal"
        const val SPRINT_1 = "sprint1"
        const val SPRINT_2 = "sprint2"
        const val SPRINT_3 = "sprint3"
        const val SPRINTS_FINAL = "sprintsFinal"
        const val WTC = "wtc"
    }
}
