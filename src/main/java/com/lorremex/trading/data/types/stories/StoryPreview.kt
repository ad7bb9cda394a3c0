package com.lorremex.trading.data.types.stories

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Превью сторис
 */
data class StoryPreview (
        /*Идентификатор сторис*/
        @SerializedName("id")
        val id: Long,

        /*Заголовок сторис*/
        @SerializedName("title")
        val title: String,

        /*Картинка превью*/
        @SerializedName("preview_image")
        val previewImage: String,

        /*Дата публикации*/
        @SerializedName("published_at")
        val publishedAt: Date,

        /*Флаг, прочитана ли сторис*/
        @SerializedName("seen")
        val isSeen: Boolean
)
