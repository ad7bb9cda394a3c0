/*
 * Holds one what's-new post read from JSON by Gson: creation time, title, body, preview and an
 * optional link.
 */
package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName
import java.util.Date

data class WhatsNewPostAttributes(
    @SerializedName("created_at")
    val createAt: Date,

    @SerializedName("title")
    val title: String,

    @SerializedName("body")
    val body: String,

    @SerializedName("preview")
    val preview: String,

    @SerializedName("link_url")
    val linkUrl: String? = null,

    @SerializedName("link_name")
    val linkName: String? = null
)
