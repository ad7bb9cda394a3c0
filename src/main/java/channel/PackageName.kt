package channel

import android.content.Context

/** The application's package name, which support messages quote. */
fun packageNameOf(context: Context): String = context.packageName
