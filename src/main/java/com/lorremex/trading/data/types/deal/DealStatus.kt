/*
 * Lists the deal states. Gson reads and writes each one as its lowercase annotation string, so
 * "won" maps to WON.
 */
package com.lorremex.trading.data.types.deal

import com.google.gson.annotations.SerializedName

/**
 * Describes state of deal.
 */
public enum class DealStatus {
  @SerializedName("open")
  OPEN,

  @SerializedName("lost")
  LOST,

  @SerializedName("won")
  WON,

  @SerializedName("tie")
  TIE,

  @SerializedName("closed")
  CLOSED
}
