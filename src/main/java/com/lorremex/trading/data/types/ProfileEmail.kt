/*
 * Carries a profile's email address, serialized under the JSON key "email".
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class ProfileEmail(@SerializedName("email") val email: String)
