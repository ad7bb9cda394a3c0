package com.lorremex.trading.data.types.deal.bin

import com.google.gson.annotations.SerializedName as JsonName

/**
 * The wire value "binary" maps to BIN and "turbo" maps to TURBO.
 */
enum class OptionType {
    @JsonName("binary")
    BIN,

    @JsonName("turbo")
    TURBO,
}
