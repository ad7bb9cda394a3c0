package com.lorremex.trading.data.types

import serialization.JsonFieldName

/**
 * Блокировка аккаунта.
 *
 * @param password пользовательский пароль
 */
class BlockProfile(
    // пароль <--- обязательно
    @JsonFieldName("password") val password: String,
)
