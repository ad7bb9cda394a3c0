package com.lorremex.trading.data.types

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A "What's new" post as GET v2/posts/{id} and the reaction call answer: its text, optional link
 * and picture, the reaction counts and the user's own reaction ("like", "dislike" or none).
 */
data class WhatsNewPost(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("body") val body: String,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("image") val imageKey: String?,
    @SerializedName("link_url") val linkUrl: String?,
    @SerializedName("link_name") val linkName: String?,
    @SerializedName("likes_count") val likesCount: Int,
    @SerializedName("dislikes_count") val dislikesCount: Int,
    @SerializedName("user_reaction") val userReaction: String?,
)

val WhatsNewPost.isLiked: Boolean
    get() = userReaction == "like"

val WhatsNewPost.isDisliked: Boolean
    get() = userReaction == "dislike"

/** A post in the list of GET v2/posts: its preview text, likes and whether the user has seen it. */
data class WhatsNewPostPreview(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("preview") val previewText: String,
    @SerializedName("created_at") val createdAt: Date,
    @SerializedName("likes_count") val likesCount: Int,
    @SerializedName("is_seen") val isSeen: Boolean,
)
