/*
 * Wraps the play_integrity JSON object as a PlayIntegrity value.
 */
package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName

data class Protection(@SerializedName("play_integrity") val playIntegrity: PlayIntegrity)
