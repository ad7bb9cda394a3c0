/*
 * Gathers Context extensions for clipboard access, orientation and window-size queries, resource
 * lookups, permission and settings checks, and launching activities by URI. Most URI and share
 * helpers end in startActivitySafely, which catches a missing handler or a blocked launch, shows a
 * toast and sends a report. openUriInApp first looks for an activity inside this app and falls
 * back to viewUri, which lets any app handle the URI. Clipboard reads go through
 * readPrimaryClipText, which checks a caller's predicate against the clip description before it
 * reads any text. The lazy helpers put off resource lookups until first access, and no mutable
 * state is shared between the functions.
 */
package app.channel

import com.lorremex.trading.R

import errors.BlockedIntentException
import errors.UnhandledIntentException

import IxmeVo.AppTheme

import android.Manifest
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipDescription
import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.content.res.Configuration.ORIENTATION_PORTRAIT
import android.graphics.Insets
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.WindowInsets
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast

import androidx.activity.ComponentActivity
import androidx.annotation.AnimRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.net.toUri

import deeplink.DeepLink
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.os.ConfigurationCompat
import reporting.ErrorReporter
import share.ShareIntents
import tinting.withTint

import java.util.Locale

// Extensions that depend on Android SDK classes.

val Context.brandName: String get() = getString(R.string.brandName)
val Context.appName: String get() = getString(R.string.appName)

/**
 * Copy text to clipboard
 */
fun Context.copyText(text: String) = copyToClipboard(text, text)

/**
 * Copy text to clipboard
 */
fun Context.copyToClipboard(label: String, text: String) {
    // If the clipboard service comes back null, the safe call below makes the copy do nothing,
    // with no error. copyText passes the text itself as the clip label.
    val service = ContextCompat.getSystemService(this, ClipboardManager::class.java)
    val clipData = ClipData.newPlainText(label, text)
    service?.setPrimaryClip(clipData)
}

/**
 * Orientation can also be ORIENTATION_UNDEFINED, so both isLandscape and isPortrait can be false
 * at the same time.
 */
inline val Context.isLandscape get() = resources.configuration.orientation == ORIENTATION_LANDSCAPE
inline val Context.isPortrait get() = resources.configuration.orientation == ORIENTATION_PORTRAIT

/**
 * Calls neither lambda when there is no clipboard service, no primary clip, or the predicate
 * rejects the description.
 */
fun Context.readPrimaryClipText(
        isClipDataValid: (ClipDescription) -> Boolean,
        onValidPrimaryClipText: (String) -> Unit,
)
{
    val clipboard = ContextCompat.getSystemService(this, ClipboardManager::class.java)
    val description = clipboard?.primaryClipDescription ?: return
    // The predicate sees only the clip's metadata; the clip content is read only after it passes.
    if (!isClipDataValid(description)) return
    // Only the first item is read. An item with null text, such as a URI-only clip, means the
    // callback is not called.
    clipboard.primaryClip?.getItemAt(0)?.text?.toString()?.let(onValidPrimaryClipText)
}

/**
 * For example, with validDurationMs 60000 a clip copied 30 seconds ago is passed on, and one
 * copied 90 seconds ago is ignored.
 */
fun Context.onValidClipText(validDurationMs: Long, onValidPrimaryClipText: (String) -> Unit) {
    readPrimaryClipText({ it.isClipRecent(validDurationMs) }, onValidPrimaryClipText)
}

/**
 * The difference is in milliseconds: now 1000000 and timestamp 970000 give 30000, which is recent
 * for a 60000 window. The comparison is strict, so a difference exactly equal to the window fails.
 */
private fun ClipDescription.isClipRecent(validDurationMs: Long) =
    System.currentTimeMillis() - timestamp < validDurationMs

/**
 * Both caught failures show the same toast, but the reports differ: the unhandled case carries
 * only the intent action, while the blocked case carries the whole intent. Any other exception
 * reaches the caller.
 */
fun Context.startActivitySafely(intent: Intent) {
    // ActivityNotFoundException occurs when there is no activity to handle the intent.
    // SecurityException occurs when launching the intent is not permitted.
    try {
        startActivity(intent)
    } catch (exception: ActivityNotFoundException) {
        Toast.makeText(this, R.string.noActivityFound, Toast.LENGTH_SHORT).show()
        ErrorReporter.report(UnhandledIntentException(intent.action))
    } catch (securityException: SecurityException) {
        Toast.makeText(this, R.string.noActivityFound, Toast.LENGTH_SHORT).show()
        ErrorReporter.report(BlockedIntentException(intent))
    }
}

/**
 * Share text
 */
fun Context.shareText(text: String) = startActivitySafely(ShareIntents.createTextIntent(text))

/**
 * Reads a text file from the assets as UTF-8.
 */
fun Context.readAssetText(fileName: String): String =
    assets.open(fileName).bufferedReader().use { it.readText() }

fun Context.createComposeView(
    viewCompositionStrategy: ViewCompositionStrategy = ViewCompositionStrategy.Default,
    content: @Composable () -> Unit,
): ComposeView = ComposeView(this).apply {
    // The strategy decides when the composition is disposed relative to the view's lifecycle.
    setViewCompositionStrategy(viewCompositionStrategy)
    // Content is always wrapped in AppTheme, so callers pass bare composables.
    setContent { AppTheme(content) }
}





fun Context.isAutoRotationEnabled(): Boolean {
    // A missing setting defaults to 0, which counts as disabled; only the exact value 1 counts as
    // enabled.
    return Settings.System.getInt(contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1
}

/**
 * The quantity only selects the plural form. To print the number it must also appear in
 * formatArgs, for example formatQuantityString(id, 3, 3).
 */
fun Context.formatQuantityString(@PluralsRes resId: Int, quantity: Int, vararg formatArgs: Any): String =
        resources.getQuantityString(resId, quantity, *formatArgs)

inline val Context.areNotificationsEnabled get() = NotificationManagerCompat.from(this).areNotificationsEnabled()

// ANDROID 33
inline val Context.isNotificationPermissionDenied: Boolean get() = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) !NotificationManagerCompat.from(this).areNotificationsEnabled() else {
    // Before API 33 there is no runtime notification permission, so the app's notification toggle
    // stands in for it. From API 33 on, only the permission is checked, not the toggle.
    ContextCompat.checkSelfPermission(this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED
}

inline fun Context.setComponentEnabled(isEnabled: Boolean, cls: String) {
    // cls names a component of this app. DONT_KILL_APP keeps the app process running after the change.
    packageManager.setComponentEnabledSetting(
        ComponentName(packageName, cls),
        if (isEnabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED else PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
        PackageManager.DONT_KILL_APP
    )
}

/**
 * Find the Activity in this Context.
 *
 * @return the ComponentActivity if one is found, or null if the receiver is not an Activity
 */
fun Context.findComponentActivity(): ComponentActivity?
{
    var context = this

    while (context is ContextWrapper)
    {
        // The check runs before unwrapping, so a receiver that is itself a ComponentActivity is
        // returned at once.
        if (context is ComponentActivity) return context
        // The loop ends at the first context that is not a ContextWrapper. For example, an
        // application context ends in null.
        context = context.baseContext // Unwrap the Context by its base until found.
    }

    return null
}

inline val Context.windowHeight: Int @Suppress("DEPRECATION") get()
{
    val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    {
        val insets: Insets = manager.currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        // Bars are subtracted even when hidden. For example, bounds of 2400 with a top inset of 80
        // and a bottom inset of 48 give 2272. The pre-R branch below reads display metrics
        // instead, so the two branches can disagree.
        return manager.currentWindowMetrics.bounds.height() - insets.bottom - insets.top
    }

    val displayMetrics = DisplayMetrics()
    manager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.heightPixels
}

@Suppress("DEPRECATION")
inline val Context.windowWidth: Int get()
{
    val manager = getSystemService(Context.WINDOW_SERVICE) as WindowManager

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
    {
        val insets: Insets = manager.currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
        // Same as windowHeight but horizontal: for example, a width of 1080 with side insets of 0
        // stays 1080.
        return manager.currentWindowMetrics.bounds.width() - insets.right - insets.left
    }

    val displayMetrics = DisplayMetrics()
    manager.defaultDisplay.getMetrics(displayMetrics)
    return displayMetrics.widthPixels
}

/**
 * FLAG_DEBUGGABLE reflects the manifest's debuggable attribute, so this is true for debuggable
 * builds.
 */
val Context.isDebuggable: Boolean get() = (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
val Context.isNotDebuggable: Boolean get() = !isDebuggable

@Throws(PackageManager.NameNotFoundException::class)
fun Context.getApplicationInfo(packageName: String): ApplicationInfo = when
{
    Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ->
    {
        // API 33 added the ApplicationInfoFlags overload. GET_META_DATA fills
        // ApplicationInfo.metaData in both branches, and NameNotFoundException is thrown when the
        // package is not found.
        val flags = PackageManager.ApplicationInfoFlags.of(PackageManager.GET_META_DATA.toLong())
        packageManager.getApplicationInfo(packageName, flags)
    }
    else ->
    {
        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
    }
}

/**
 * Returns the tinted drawable associated with the passed resource id.
 * @param tintColorRes *(Optional)* the color resource to tint the drawable with
 * @param id the drawable resource id
 */
@SuppressLint("ResourceAsColor")
@JvmOverloads
fun Context.getTintedDrawable(@DrawableRes id: Int, @ColorRes tintColorRes: Int? = null): Drawable
{
    val drawable = AppCompatResources.getDrawable(this, id)
    // A bad id fails here with an IllegalStateException that names the id.
    checkNotNull(drawable) { "Invalid drawable id: $id" }
    // Without a tint, the drawable is returned as loaded, without mutate().
    tintColorRes ?: return drawable
    // mutate() gives this drawable its own state, so the tint does not reach other drawables
    // loaded from the same resource.
    return drawable.mutate().withTint(getColorCompat(tintColorRes))
}

@Suppress("NOTHING_TO_INLINE")
inline fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

@Suppress("NOTHING_TO_INLINE")
inline fun Context.getDimension(@DimenRes id: Int): Float = resources.getDimension(id)

@Suppress("NOTHING_TO_INLINE")
inline fun Context.getDimensionPixelSize(@DimenRes id: Int): Int = resources.getDimensionPixelSize(id)

@Suppress("NOTHING_TO_INLINE")
inline fun Context.getDimensionPixelOffset(@DimenRes id: Int): Int = resources.getDimensionPixelOffset(id)

fun Context.isWriteCalendarPermissionGranted(): Boolean
{
    return ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALENDAR) ==
            PackageManager.PERMISSION_GRANTED
}

@Suppress("NOTHING_TO_INLINE")
inline fun Context.layoutInflater(): LayoutInflater = LayoutInflater.from(this)
inline val Context.layoutInflater: LayoutInflater get() = LayoutInflater.from(this)

fun Context.viewUri(uri: Uri)
{
    val intent = Intent(Intent.ACTION_VIEW, uri)
    // FLAG_ACTIVITY_NEW_TASK lets a non-activity context, such as the application context, start
    // the activity.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    startActivitySafely(intent)
}

fun Context.viewUrl(url: String) = viewUri(url.toUri())

fun Context.openUrlInApp(url: String)
{
    openUriInApp(url.toUri())
}

fun Context.openUriInApp(uri: Uri)
{
    val intent = Intent(Intent.ACTION_VIEW, uri).apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // setPackage limits resolution to activities declared by this app.
        setPackage(packageName)
    }

    // Resolving first sends an unhandled URI to the fallback instead of to the failure toast in
    // startActivitySafely.
    if (packageManager.resolveActivity(intent, 0) != null)
    {
        startActivitySafely(intent)
    }
    else viewUri(uri) // no activity of this app handles it; let any app open it
}

fun Context.openUrl(url: String) = openUri(url.toUri())

/**
 * openUri and viewUri do the same thing, so openUrl and viewUrl behave the same.
 */
fun Context.openUri(uri: Uri): Unit = viewUri(uri)

/**
 * The deep link's link string goes through the in-app path, so it opens outside the app only when
 * no activity here resolves it.
 */
fun Context.openDeeplink(deeplinkScheme: DeepLink) = openUrlInApp(deeplinkScheme.link)

fun Context.openPdf(contentUri: Uri)
{
    // The fixed MIME type matches only PDF viewers, and FLAG_GRANT_READ_URI_PERMISSION gives the
    // chosen viewer temporary read access to the content URI.
    val intent = Intent(Intent.ACTION_VIEW)
        .setDataAndType(contentUri, "application/pdf")
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    startActivitySafely(intent)
}

fun Context.openUrlDirectly(url: String)
{
    openUriDirectly(url.toUri())
}

fun Context.openUriDirectly(url: Uri)
{
    val intent = Intent(Intent.ACTION_VIEW, url)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Unlike viewUri, no toast is shown and no report is sent; callers must catch
    // ActivityNotFoundException or SecurityException themselves.
    startActivity(intent) // Launch failures are not caught here.
}


fun Context.loadAnimation(
    @AnimRes animationResId: Int
): Animation = requireNotNull(AnimationUtils.loadAnimation(this, animationResId))

@Suppress("NOTHING_TO_INLINE")
inline fun Context.lazyColor(@ColorRes id: Int) = lazy { getColorCompat(id) }

inline fun Context.lazyString(@StringRes idRes: Int): Lazy<String> = lazy { getString(idRes) }

fun Context.lazyDrawable(@DrawableRes id: Int, @ColorRes tintColorRes: Int? = null): Lazy<Drawable> =
    lazy { getTintedDrawable(id, tintColorRes) }
