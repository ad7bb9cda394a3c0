// Stand-in for an unavailable outside SDK (Zendesk SDK's zendesk.core.ui.android.internal.local.LocaleProvider): only the members the files call.
package zendesk.core.ui.android.internal.local

import android.content.Context
import java.util.Locale

/** The locale the UI is shown in: the first locale of the context's configuration. */
class LocaleProvider(private val context: Context) {
    fun getLocale(): Locale = context.resources.configuration.locales[0]
}
