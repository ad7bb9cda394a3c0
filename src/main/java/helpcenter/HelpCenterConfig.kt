package helpcenter

import app.remoteconfig.RemoteConfig

/**
 * The help center's settings: its address is the remote config's `help_center_config`; while none
 * is published the help center is off. Written because no file holds it: the first commit's
 * transaction factories and help-center use cases take it.
 */
class HelpCenterConfig(private val remoteConfig: RemoteConfig) {
    fun isEnabled(): Boolean = address() != null

    /** The help center's address ("" while it is off). */
    fun assetName(): String = address().orEmpty()

    private fun address(): String? =
        remoteConfig.helpCenterConfig.trim().takeIf { it.startsWith("https://") || it.startsWith("http://") }
}
