package resources

import com.lorremex.trading.R

/** Written because no file holds it: the in-app update menu row's icon (InAppUpdateUiStateMapper), a placeholder. */
object BgIcons {
    val order: Int = R.drawable.in_app_update_download_icon
}
