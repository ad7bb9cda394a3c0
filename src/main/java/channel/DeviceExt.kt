package channel

import android.content.Context
import android.content.res.Configuration

/** The app's own name as the launcher shows it (its application label). */
fun getBrandName(context: Context): String =
    context.applicationInfo.loadLabel(context.packageManager).toString()

/** True while the screen is in portrait orientation. */
fun Context.isPortrait(): Boolean =
    resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
