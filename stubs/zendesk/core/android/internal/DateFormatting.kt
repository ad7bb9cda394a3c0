// Stand-in for an unavailable outside SDK (Zendesk SDK's zendesk.core.android.internal date helper): only the members the files call.
package zendesk.core.android.internal

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun Date.formatTimestamp(pattern: String, locale: Locale): String =
    SimpleDateFormat(pattern, locale).format(this)
