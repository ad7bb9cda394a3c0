/*
 * Maps a user name and CFD eligibility into a SplashScreenVO, taking build info from
 * BuildInfoMapper and formatting the welcome text from a string resource.
 */
package app.splash2

import android.content.Context
import app.channel.lazyString
import com.lorremex.trading.R

class StatusUseCase(
    context: Context,
    private val buildInfoMapper: BuildInfoMapper,
) {
    private val formatTemplate by context.lazyString(R.string.buildInfoFormat)

    private fun String?.formatWelcomeText(): String {
        // Null, empty or whitespace-only names such as "  " give an empty welcome text.
        return if (isNullOrBlank()) "" else formatTemplate.format(this)
    }

    fun createSplashScreenVO(
        userName: String?,
        isCfdEnabled: Boolean,
    ): SplashScreenVO {
        return SplashScreenVO(
            buildInfo = buildInfoMapper.buildInfo(),
            isLicenseVisible = isCfdEnabled,
            welcomeText = userName.formatWelcomeText(),
        )
    }
}
