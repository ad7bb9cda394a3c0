package com.lorremex.trading.modules.trading.toolbar.components.balance

/** The account's status, as its toolbar icon marks it. */
object AccountStatus {
    enum class Level { PREMIUM, VIP }
}
