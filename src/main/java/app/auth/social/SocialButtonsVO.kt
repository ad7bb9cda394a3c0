/*
 * Holds visibility flags for the social sign-in block and each provider button.
 */
package app.auth.social

data class SocialButtonsVO(
    val isSocialBlockVisible: Boolean,
    val isGoogleButtonVisible: Boolean,
    val isFacebookButtonVisible: Boolean,
    val isLineMeButtonVisible: Boolean
)
