package app.assets

/**
 * The popups' preferences, as the DI builds them (`SignInFactory`, a new one on each request) and hands them to the
 * document-verification and coupon popups. Written: no file holds it, and no line reads a member of it yet.
 */
class PopupPreferences
