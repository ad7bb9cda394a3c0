package device

import android.content.Context

/** A device whose smallest side is at least 600dp. */
fun Context.isTablet(): Boolean = resources.configuration.smallestScreenWidthDp >= 600
