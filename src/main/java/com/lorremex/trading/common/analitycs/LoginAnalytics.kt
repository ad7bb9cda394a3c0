package com.lorremex.trading.common.analitycs


/**
 * Аналитика сервиса авторизации пользователя.
 */
class LoginAnalytics(
    private val appAnalytics: AppAnalytics
) {
    /**
     * Сообщает аналитике о регистрации пользователя.
     *
     * @param    userId  Id пользователя
     * @param    comeInType  Тип авторизации
     */
    fun trackSignUp(userId: String?, comeInType: String) {
        // The user id is set before the event so sign-up is attributed to it. A null id is passed
        // on as is.
        AnalyticsRegistry.setUserId(userId)
        appAnalytics.trackSignUp(comeInType)
    }

    /**
     * Сообщает аналитике о входе пользователя.
     *
     * @param    userId  Id пользователя
     * @param    comeInType  Тип авторизации
     */
    fun trackLogIn(userId: String?, comeInType: String) {
        // Same order as trackSignUp: set the id first, then log the login.
        AnalyticsRegistry.setUserId(userId)
        appAnalytics.trackSignIn(comeInType)
    }

    /**
     * Разлогинивает пользователя в аналитике
     */
    fun reset() {
        AnalyticsRegistry.setUserId(null)
    }
}
