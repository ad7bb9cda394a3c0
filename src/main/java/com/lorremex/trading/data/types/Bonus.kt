package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName

import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

/**
 * Базовый класс бонусов юзверя.
 *
 * @param id [Long] идентификатор бонуса
 * @param status статус бонуса, например [ACTIVE_STATUS]
 * @param amount размер бонуса
 */
data class Bonus (
    @JsonFieldName("id") val id: Long,
    @JsonFieldName("amount") val amount: Long?,
    @JsonFieldName("bets") val bets: Long?,
    @JsonFieldName("leverage") val leverage: Long?,
    @JsonFieldName("status") val status: String?,
    @JsonFieldName("wager") val wager: Long?,
    @JsonFieldName("K") val bonusCoefficient: Double?,

    ) : PhoenixData {
    /**
     * Every field except id is nullable, so a null status never equals ACTIVE_STATUS. The
     * coefficient is read from the single-letter key "K".
     */
    companion object {
        /** [Bonus] значение поля [status] */
        const val ACTIVE_STATUS = "active"
    }
}
