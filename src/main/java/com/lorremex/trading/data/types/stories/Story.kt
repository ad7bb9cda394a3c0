package com.lorremex.trading.data.types.stories

import com.google.gson.annotations.SerializedName

/**
 * A story opened from its preview: the frames shown one after another.
 */
data class Story(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("frames") val frames: List<Frame> = emptyList(),
    @SerializedName("seen") val isSeen: Boolean = false,
) {
    data class Frame(
        @SerializedName("image") val image: String,
        @SerializedName("title") val title: String? = null,
        @SerializedName("text") val text: String? = null,
        @SerializedName("button_text") val buttonText: String? = null,
        @SerializedName("button_link") val buttonLink: String? = null,
    )
}
