package app.channel

import android.content.Context
import com.lorremex.trading.R

/** The handler that a transaction the system made shows: the app's own name. */
fun Context.getDefaultHandlerName(): String = getString(R.string.app_name)
