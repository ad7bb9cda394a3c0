/*
 * Maps known social-network titles to their drawable icons.
 */
package app.contacts

import androidx.annotation.DrawableRes
import app.imagesprovider.R

enum class SocialPlatform(val title: String, @DrawableRes val iconRes: Int) {
    FACEBOOK("facebook", app.imagesprovider.R.drawable.ic_facebook),
    INSTAGRAM("instagram", R.drawable.ic_instagram),
    TELEGRAM("telegram", R.drawable.ic_telegram),
    TWITTER("twitter", R.drawable.ic_twitter),
    YOUTUBE("youtube", R.drawable.ic_youtube),
    WHATSAPP("whatsapp", R.drawable.ic_whatsapp),
    TIKTOK("tiktok", R.drawable.ic_tiktok);

    companion object {
        fun fromTitle(title: String): SocialPlatform? {
            // The comparison is exact and case-sensitive against the lowercase titles, so callers
            // must lowercase first. A title with no match returns null.
            return entries.find { platform -> platform.title == title }
        }
    }
}
