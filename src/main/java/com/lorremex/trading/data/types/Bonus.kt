package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData

/**
 * Базовый класс бонусов юзверя.
 *
 * @param id [Long] идентификатор бонуса
 * @param status статус бонуса, например [ACTIVE_STATUS]
 * @param amount размер бонуса
 */
data class Bonus (
    @SerializedName("id") val id: Long,
    @SerializedName("amount") val amount: Long?,
    @SerializedName("bets") val bets: Long?,
    @SerializedName("leverage") val leverage: Long?,
    @SerializedName("status") val status: String?,
    @SerializedName("wager") val wager: Long?,
    @SerializedName("K") val bonusCoefficient: Double?,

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
