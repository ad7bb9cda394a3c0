/*
 * Builds the sign-up screen's labels from string and color resources read through the given
 * Context. Each resource is read lazily on first use and then kept, so the Context must still be
 * usable when a label is first built.
 */
package O8rSjIRJ7W1LyeOANC6UIFhFD

import android.content.Context
import android.text.SpannableStringBuilder
import extensions.getColor
import spans.colorText
import resources.R

internal class SignUpStringProvider(context: Context) {

    companion object

    private val promptText by lazy { readPromptText(context) }

    private val linkText by lazy { readLinkText(context) }

    private val termsText by lazy { readTermsText(context) }

    private val linkSuffix by lazy { readLinkSuffix(context) }

    private val iconColor by lazy { readIconColor(context) }

    private fun readLinkSuffix(context: Context) = context.getString(R.string.secondary_link_right)

    private fun readTermsText(context: Context) = context.getString(R.string.terms_label)

    private fun readIconColor(context: Context) = getColor(context, R.color.blueL)

    private fun readPromptText(context: Context) = context.getString(R.string.sign_up_prompt)

    private fun readLinkText(context: Context) = context.getString(R.string.sign_up_link)

    fun buildTermsLabel(): CharSequence {
        val suffix = colorText(
            text = linkSuffix,
            colorRes = iconColor
        )

        // The trailing space separates the terms text from the colored suffix: terms "Terms" and
        // suffix "here" give "Terms here", with only "here" colored.
        val plain = "$termsText "

        return SpannableStringBuilder(plain).append(suffix)
    }

    fun buildSocialLabel(isSocialBlockVisible: Boolean): String {
        // With the social block visible, the prompt and the link are joined by one space;
        // otherwise only the link text is returned.
        return if (isSocialBlockVisible) {
            "$promptText $linkText"
        } else {
            linkText
        }
    }
}
