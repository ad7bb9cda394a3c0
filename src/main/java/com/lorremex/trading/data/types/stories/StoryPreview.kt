package com.lorremex.trading.data.types.stories

import com.google.gson.annotations.SerializedName as JsonFieldName
import java.util.Date

/**
 * Превью сторис
 */
data class StoryPreview (
        /*Идентификатор сторис*/
        @JsonFieldName("id")
        val id: Long,

        /*Заголовок сторис*/
        @JsonFieldName("title")
        val title: String,

        /*Картинка превью*/
        @JsonFieldName("preview_image")
        val previewImage: String,

        /*Дата публикации*/
        @JsonFieldName("published_at")
        val publishedAt: Date,

        /*Флаг, прочитана ли сторис*/
        @JsonFieldName("seen")
        val isSeen: Boolean
)
