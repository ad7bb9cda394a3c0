package com.lorremex.trading.data.types.deal

import com.google.gson.annotations.SerializedName as JsonFieldName

/**
 * Describes state of deal.
 */
public enum class DealStatus {
  /**
   * Parsing depends on these wire strings, not on the constant names.
   */
  @JsonFieldName("open")
  OPEN,

  @JsonFieldName("lost")
  LOST,

  @JsonFieldName("won")
  WON,

  @JsonFieldName("tie")
  TIE,

  @JsonFieldName("closed")
  CLOSED
}
