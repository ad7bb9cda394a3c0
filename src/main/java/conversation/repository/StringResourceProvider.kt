/*
 * Turns string resources into display text through the given Context: participant counts,
 * last-seen dates, delivery failure, typing notices and labels for image, file, carousel, form and
 * unsupported messages. Each method is one getString lookup, so the text follows that context's
 * current locale and configuration.
 */
package conversation.repository

import com.lorremex.trading.R

import android.content.Context

class StringResourceProvider(
    private val context: Context,
) {

    /**
     * Fills the resource's format argument with size. Because getString picks no quantity form,
     * one text pattern serves every count.
     */
    fun formatCount(size: Int): String = context.getString(R.string.MessagingSdk_ParticipantNamesLabelPlural, size)

    /**
     * The timestamp comes in already formatted and is only placed into the resource's pattern.
     */
    fun formatTimestamp(timestamp: String): String = context.getString(R.string.MessagingSdk_ListLabelDateLastSeen, timestamp)

    fun getSendingFailedText(): String = context.getString(R.string.MessagingSdk_ListLabelDeliveryFailed)

    fun getTypingText(): String = context.getString(R.string.MessagingSdk_SupportUserIsTyping)

    fun getSenderYouText(): String = context.getString(R.string.MessagingSdk_ListLabelSenderYou)

    fun getImageText(): String = context.getString(R.string.MessagingSdk_ListLabelImage)

    fun getFileText(): String = context.getString(R.string.MessagingSdk_ListLabelFile)

    fun getCarouselText(): String = context.getString(R.string.MessagingSdk_ListLabelCarousel)

    fun getFormText(): String = context.getString(R.string.MessagingSdk_ListLabelForm)

    fun getUnsupportedText(): String = context.getString(R.string.MessagingSdk_ListLabelUnsupported)
}
