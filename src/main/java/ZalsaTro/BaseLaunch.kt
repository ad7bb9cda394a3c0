package ZalsaTro

import android.content.Context
import android.content.Intent
import android.net.Uri
import app.channel.startActivitySafely
import com.lorremex.trading.data.types.BundleData
import app.logo.DeviceInfo
import diagnostics.Diagnostics

/**
 * Implements common launch flow and policy checks.
 */
abstract class BaseLaunch(
    private val context: Context,
    private val bundle: BundleData
) : LaunchStrategy {

    private val outdated: Boolean
    private val restricted: Boolean
    private val unsupportedSdk: Boolean

    /**
     * Flags are computed once at construction, so later device changes are not seen.
     * unsupportedSdk implies restricted, and restricted implies outdated.
     */
    init {
        // Example: minimum WebView version 100, build 120, minBuild 90, not defective, SDK met:
        // outdated is true, restricted is false.
        outdated = DeviceInfo.minWebViewVersion < bundle.build ||
                DeviceInfo.minWebViewVersion < bundle.minBuild ||
                bundle.defectiveBuild.contains(DeviceInfo.minWebViewVersion) ||
                DeviceInfo.sdkVersion < bundle.minSdk
        restricted = DeviceInfo.minWebViewVersion < bundle.minBuild ||
                bundle.defectiveBuild.contains(DeviceInfo.minWebViewVersion) ||
                DeviceInfo.sdkVersion < bundle.minSdk
        unsupportedSdk = DeviceInfo.sdkVersion < bundle.minSdk
    }

    /**
     * Resolves an intent for this launch strategy.
     */
    protected abstract fun resolveIntent(): Intent?

    override fun isOutdated(): Boolean = outdated

    override fun isRestricted(): Boolean = restricted

    /**
     * Builds a common view intent used by concrete strategies.
     */
    protected fun buildViewIntent(url: String): Intent {
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        // NEW_TASK lets the activity start from a non-Activity context.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

        return intent
    }

    /**
     * Starts launch or reports an error if intent resolution fails.
     */
    override fun start() {
        // A null intent reports UpdateFailedError and starts nothing.
        resolveIntent()?.apply {
            context.startActivitySafely(this)
        } ?: Diagnostics.report(UpdateFailedError())
    }

    /**
     * Exposes current bundle to concrete launch strategy implementation.
     */
    protected fun getBundle(): BundleData = bundle

    override fun isUnsupportedSdk(): Boolean = unsupportedSdk

    /**
     * Error reported when no intent could be resolved.
     */
    private class UpdateFailedError : Error("Update failed: Intent must not be null.")
}
