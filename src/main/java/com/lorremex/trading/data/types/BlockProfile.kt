package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Блокировка аккаунта.
 *
 * @param password пользовательский пароль
 */
class BlockProfile(
    // пароль <--- обязательно
    @JsonFieldName("password") val password: String,
)
