/*
 * Holds the display values for the sign-up screen, including the social buttons and link texts.
 */
package O8rSjIRJ7W1LyeOANC6UIFhFD

import app.auth.social.SocialButtonsVO

data class SignUpVO(
  val currencyLabelText: String,
  val socialButtonsVO: SocialButtonsVO,
  val logInButtonText: CharSequence,
  val legalDocumentsLinkText: CharSequence,
  val isWorkingRulesVisible: Boolean
)
