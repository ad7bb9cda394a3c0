package app.security.prompt

import com.lorremex.trading.R
import android.content.Context
import channel.packageNameOf
import mail.MailLauncher
import app.profile2.StatusUseCase
import app.remoteconfig.RemoteConfig

/**
 * Builds a support e-mail and launches it.
 *
 * The receiver comes from remote config; the title and the body come from
 * string resources, the body also carrying the current user id. The result
 * is handed to [MailLauncher].
 */
internal class PromptBuilder(
    private val context: Context,
    private val remoteConfigLoader: RemoteConfig,
    private val profileRepository: StatusUseCase,
) {
    private fun getTitle(): String =
        context.getString(R.string.mailTitle)

    private fun buildMessage(): String {
        // Read once so the head and the signature name the same package.
        val packageName = packageNameOf(context)

        val head = context.getString(
            R.string.mailHead,
            packageName
        )
        val user = context.getString(
            R.string.mailUser,
            profileRepository.userId.toString()
        )
        val thanks = context.getString(R.string.mailThanks)
        val signature = context.getString(
            R.string.mailSignature,
            packageName
        )
        // Sections are always joined by one blank line, in the order head, user, thanks,
        // signature.
        return "$head\n\n$user\n\n$thanks\n\n$signature"
    }

    /**
     * Title, body and receiver are built anew on every call, so the current user id and remote
     * config value are used each time.
     */
    fun show() {
        MailLauncher.launch(
            context = context,
            receiver = remoteConfigLoader.verificationSupportEmail,
            title = getTitle(),
            message = buildMessage()
        )
    }
}
