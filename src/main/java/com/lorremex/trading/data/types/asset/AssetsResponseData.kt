package com.lorremex.trading.data.types.asset

import com.google.gson.annotations.SerializedName
import com.lorremex.trading.data.Response

/**
 * The list of assets returned by the assets endpoint.
 */
data class AssetsResponseData(
    @SerializedName("assets") val assets: List<AssetData>,
) : Response.ResponseData
