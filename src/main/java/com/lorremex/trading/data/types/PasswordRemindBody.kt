/*
 * The body of a password reminder request, carrying only the account's email.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class PasswordRemindBody(@SerializedName("email") val email: String)
