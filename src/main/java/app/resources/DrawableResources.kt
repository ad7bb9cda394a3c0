package app.resources

import com.lorremex.trading.R

/** Drawable resources of the in-app update card, read by name. */
object DrawableResources {
    val endDrawable: Int = R.drawable.in_app_update_install_icon
    val downloadEndIcon: Int = R.drawable.in_app_update_download_icon
}
