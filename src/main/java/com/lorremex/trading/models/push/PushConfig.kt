/*
 * Holds the colour, channel id, icon and sound for a notification.
 */
package com.lorremex.trading.models.push

import android.net.Uri

data class PushConfig(
    val color: Int,
    val channelId: String,
    val icon: Int,
    val sound: Uri
)
