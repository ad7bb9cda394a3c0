package app.security.prompt

import com.lorremex.trading.R.string as ResourceIds5


/**
 * Each kind carries the string resource id shown as its prompt header.
 */
internal enum class PromptKind(val headerTextResId: Int) {
    IDENTITY(ResourceIds5.identityHeaderText),
    PAYMENT_METHOD(ResourceIds5.paymentMethodHeaderText),
}
