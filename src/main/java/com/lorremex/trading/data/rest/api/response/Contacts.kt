/*
 * Gson model for contact details, made of a required email and optional lists of channels and
 * socials, with each list item held in a nested data class.
 */
package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName

data class Contacts(
    @field:SerializedName("email")
    val email: String,
    @field:SerializedName("channels")
    val channels: List<Channel>?,
    @field:SerializedName("socials")
    val socials: List<Social>?,
) {
    /**
     * Every Channel field is nullable, so an entry may lack any of its title, link or description.
     */
    data class Channel(
        @field:SerializedName("title")
        val title: String?,
        @field:SerializedName("link")
        val link: String?,
        @field:SerializedName("description")
        val description: String?,
    )

    data class Social(
        @field:SerializedName("title")
        val title: String,
        @field:SerializedName("link")
        val link: String,
    )
}
