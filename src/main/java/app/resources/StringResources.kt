package app.resources

import com.lorremex.trading.R

/** String resources of the in-app update card, read by name. */
object StringResources {
    val installDescription: Int = R.string.in_app_update_install_description
    val downloadingDescription: Int = R.string.in_app_update_downloading_description
    val availableDownloadDescription: Int = R.string.in_app_update_available_download_description
}
