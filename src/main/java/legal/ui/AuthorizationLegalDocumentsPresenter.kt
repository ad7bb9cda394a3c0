package legal.ui

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import app.logo.parseLinks
import com.lorremex.trading.R
import com.lorremex.trading.common.analitycs.AuthScreenAnalytics

/**
 * Written because no file holds it: the sign-up form's line that links the client agreement and
 * the privacy policy. A tap on either is logged and handed to the form's own action, which opens
 * the document.
 */
class AuthorizationLegalDocumentsPresenter(
    private val context: Context,
    private val authorizationAnalytics: AuthScreenAnalytics,
) {
    fun ric(onAgreementClick: () -> Unit, onPrivacyClick: () -> Unit): Spannable {
        val html = context.getString(
            R.string.legal_documents_links,
            "<a href=\"$AGREEMENT\">${context.getString(R.string.legal_documents_agreement)}</a>",
            "<a href=\"$PRIVACY\">${context.getString(R.string.legal_documents_privacy)}</a>",
        )
        return SpannableString(html.parseLinks({ link ->
            authorizationAnalytics.logWelcomeLegalDocumentClick(link)
            if (link == AGREEMENT) onAgreementClick() else onPrivacyClick()
        }))
    }

    private companion object {
        const val AGREEMENT = "agreement"
        const val PRIVACY = "privacy"
    }
}
