package com.lorremex.trading.data.rest.api.response.jsonapi

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * The link fields default to null, so posts without a link still load. createAt is read from
 * "created_at".
 */
data class WhatsNewPostAttributes(
    @JsonFieldName("created_at")
    val createAt: Date,

    @JsonFieldName("title")
    val title: String,

    @JsonFieldName("body")
    val body: String,

    @JsonFieldName("preview")
    val preview: String,

    @JsonFieldName("link_url")
    val linkUrl: String? = null,

    @JsonFieldName("link_name")
    val linkName: String? = null
)
