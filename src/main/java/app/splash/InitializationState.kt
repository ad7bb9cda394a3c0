package app.splash

/** Where the app's start stands; the splash screen shows or routes by it. */
enum class InitializationState {
    LOADING,
    RECONNECTING,
    NEED_RECONNECTION,
    TRADING,
    AUTHORIZATION,
    NON_AUTH,
    NEED_UPDATE,
    TRADING_HALT,
    FORCE_UPDATE,
    BRAND_WARM_UP,
    NEED_GOOGLE_PLAY_SERVICES_INSTALL,
}
