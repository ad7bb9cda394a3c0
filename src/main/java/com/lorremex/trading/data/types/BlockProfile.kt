package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

/**
 * Блокировка аккаунта.
 *
 * @param password пользовательский пароль
 */
class BlockProfile(
    // пароль <--- обязательно
    @SerializedName("password") val password: String,
)
