/*
 * Option kind as named in JSON: binary or turbo.
 */
package com.lorremex.trading.data.types.deal.bin

import com.google.gson.annotations.SerializedName

enum class OptionType {
    @SerializedName("binary")
    BIN,

    @SerializedName("turbo")
    TURBO,
}
