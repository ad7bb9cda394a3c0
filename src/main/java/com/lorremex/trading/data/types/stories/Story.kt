package com.lorremex.trading.data.types.stories

import com.google.gson.annotations.SerializedName

/**
 * A story opened from its preview: the frames shown one after another.
 */
data class Story(
    @SerializedName("id") val id: Long,
    @SerializedName("title") val title: String,
    @SerializedName("frames") val frames: List<StoryFrame> = emptyList(),
    @SerializedName("seen") val isSeen: Boolean = false,
)

/**
 * One frame of a story: its background picture, title and text, the text's format (a JSON object
 * of strings: "color" white or black, "position" top or bottom) and an optional call-to-action
 * button (empty strings when the frame has none).
 */
data class StoryFrame(
    @SerializedName("id") val id: Long,
    @SerializedName("background_image") val backgroundImage: String,
    @SerializedName("title") val title: String = "",
    @SerializedName("text") val text: String = "",
    @SerializedName("text_format") val textFormat: String = "{}",
    @SerializedName("cta_title") val ctaTitle: String = "",
    @SerializedName("cta_link") val ctaLink: String = "",
)
