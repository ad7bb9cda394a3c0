/*
 * Tradable asset received as Phoenix data, with Gson-mapped fields and defaults for missing ones;
 * update copies a newer snapshot into this instance, and getStandard reaches the standard settings
 * kept private.
 */
package com.lorremex.trading.data.types.v3.asset

import com.lorremex.trading.data.websockets.phoenix.response.PhoenixData
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class AssetNetwork(
    @SerializedName("id")
    var id: Int = 0,
    @SerializedName("name")
    var name: String = "",
    @SerializedName("ric")
    var ric: String = "",
    @SerializedName("type")
    var type: Int = 1,
    @SerializedName("active")
    var active: Boolean = false,
    @SerializedName("icon")
    var icon: Icon? = null,
    @SerializedName("trading_tools_settings")
    private var tradingToolsSettings: TradingToolsSettings = TradingToolsSettings()
) : PhoenixData {

    fun getStandard(): Standard? = tradingToolsSettings.standard

    /**
     * Copies every field except id, so the instance keeps its identity; settings and icon are
     * shared by reference.
     */
    fun update(asset: AssetNetwork) {
        this.name = asset.name
        this.ric = asset.ric
        this.type = asset.type
        this.tradingToolsSettings = asset.tradingToolsSettings
        this.active = asset.active
        this.icon = asset.icon
    }

    class Icon : Serializable {
        var url: String? = null
    }
}
