/*
 * Response payload holding the asset list found under the assets key.
 */
package com.lorremex.trading.data.types.v3.asset

import com.lorremex.trading.data.Response
import com.google.gson.annotations.SerializedName

class AssetsNetwork(
    @SerializedName("assets")
    val assets: List<AssetNetwork>,
) : Response.ResponseData
