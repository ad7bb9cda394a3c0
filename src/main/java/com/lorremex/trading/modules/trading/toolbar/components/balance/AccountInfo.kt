package com.lorremex.trading.modules.trading.toolbar.components.balance

import android.graphics.drawable.Drawable

/**
 * The current account as the toolbar shows it: [name] before its [subtitle] (the account's kind),
 * its balance in [currency], and its status icon, animation and level.
 */
data class AccountInfo(
    val id: Long?,
    val accountType: String,
    val balance: Long,
    val currency: String?,
    val name: String?,
    val subtitle: String,
    val status: Drawable?,
    val level: Int?,
    val mode: AccountStatus.Level?,
)
