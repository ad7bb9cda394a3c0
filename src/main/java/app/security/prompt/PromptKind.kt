/*
 * Prompt kinds, each paired with a header text string resource.
 */
package app.security.prompt

import com.lorremex.trading.R


internal enum class PromptKind(val headerTextResId: Int) {
    IDENTITY(R.string.identityHeaderText),
    PAYMENT_METHOD(R.string.paymentMethodHeaderText),
}
