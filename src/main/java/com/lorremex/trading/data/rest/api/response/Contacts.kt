package com.lorremex.trading.data.rest.api.response

import com.google.gson.annotations.SerializedName as Vz89vpo8YqJi1A0Ge5aKgE8f

/**
 * Only email is required; channels and socials may be null, not merely empty.
 */
data class Contacts(
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("email")
    val email: String,
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("channels")
    val channels: List<Channel>?,
    @field:Vz89vpo8YqJi1A0Ge5aKgE8f("socials")
    val socials: List<Social>?,
) {
    /**
     * Every Channel field is nullable, so callers must handle partial entries.
     */
    data class Channel(
        @field:Vz89vpo8YqJi1A0Ge5aKgE8f("title")
        val title: String?,
        @field:Vz89vpo8YqJi1A0Ge5aKgE8f("link")
        val link: String?,
        @field:Vz89vpo8YqJi1A0Ge5aKgE8f("description")
        val description: String?,
    )

    /**
     * Unlike Channel, Social requires both title and link.
     */
    data class Social(
        @field:Vz89vpo8YqJi1A0Ge5aKgE8f("title")
        val title: String,
        @field:Vz89vpo8YqJi1A0Ge5aKgE8f("link")
        val link: String,
    )
}
