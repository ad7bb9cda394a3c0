package platformblockingmodel

import androidx.annotation.ColorRes
import java.io.Serializable

/**
 * What the platform blocking screen shows: why the platform is blocked, whether the user may
 * close the screen, the support line and the screen's background color.
 */
data class PlatformBlockingScreenVO(
    val reason: String,
    val isCloseAllowed: Boolean,
    val supportText: String,
    @ColorRes val backgroundColor: Int,
) : Serializable
