/*
 * Supplies the message log's parts: a TimestampFormatter from the locale provider and the device's
 * 24-hour setting, a StringResourceProvider over the activity, and a MessageLogFormatter that
 * combines the two. The first two must exist before the formatter can be built.
 */
package app.provider

import android.content.Context
import android.text.format.DateFormat
import androidx.appcompat.app.AppCompatActivity
import conversation.repository.MessageLogFormatter
import conversation.repository.StringResourceProvider
import conversation.repository.TimestampFormatter
import zendesk.core.ui.android.internal.local.LocaleProvider

/**
 * The module that provides the [StringResourceProvider], [TimestampFormatter] and
 * [MessageLogFormatter].
 */
internal class MessageLogModule {

    fun createTimestampFormatter(
        context: Context,
        localeProvider: LocaleProvider,
    ): TimestampFormatter {
        // The 24-hour choice is passed as a boolean read once here, so this formatter does not see
        // later changes to the device setting.
        return TimestampFormatter(
            localeProvider,
            DateFormat.is24HourFormat(context),
        )
    }

    fun createLabelProvider(activity: AppCompatActivity): StringResourceProvider {
        return StringResourceProvider(activity)
    }

    fun createMessageLogFormatter(
        messageLogLabelProvider: StringResourceProvider,
        messageLogTimestampFormatter: TimestampFormatter,
    ): MessageLogFormatter {
        return MessageLogFormatter(messageLogLabelProvider, messageLogTimestampFormatter)
    }
}
