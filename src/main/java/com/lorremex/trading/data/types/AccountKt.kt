/*
 * Extension properties that derive an account key and a tournament flag from an Account.
 */
@file:JvmName("AccountKt")

package com.lorremex.trading.data.types

val Account.accountId: String
    get() =
        when {
            // E.g. relation id 7 gives tournament7; a null relation throws.
            isTournament -> accountType + requireNotNull(relation).id
            else -> accountType
        }

val Account.isTournament: Boolean
    get() = accountType == Account.Type.TOURNAMENT
