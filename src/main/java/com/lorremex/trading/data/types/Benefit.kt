package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

import java.util.Date

/**
 * Базовый класс бонуса юзверя.
 *
 * @param type тип бонуса, например [TOURNAMENT_CERTIFICATE_TYPE]
 * @param expireAt дата окончания акции
 */
data class Benefit(
        @SerializedName("type") val type: String,
        @SerializedName("expire_at") val expireAt: Date?,
) {
    /**
     * type is a free-form String, and this constant is the only value named for comparing against
     * it.
     */
    companion object {
        /** [type] поля */
        const val TOURNAMENT_CERTIFICATE_TYPE = "tournament_certificate"
    }
}
