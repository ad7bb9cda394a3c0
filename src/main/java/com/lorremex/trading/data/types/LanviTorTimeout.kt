/*
 * Gson-mapped response that carries a single timeout value as a Long.
 */
package com.lorremex.trading.data.types

import com.lorremex.trading.data.Response

import com.google.gson.annotations.SerializedName

data class LanviTorTimeout(@SerializedName("timeout") val timeout: Long) : Response.ResponseData
