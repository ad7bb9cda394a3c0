/*
 * Carries one email, which Gson writes under the "email" key.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class NonceRequestBody(@SerializedName("email") val email: String)
