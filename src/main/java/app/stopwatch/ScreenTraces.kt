/*
 * Hands out stopwatches for fixed screen names, plus any caller-given name through getTrace, all
 * obtained from the injected CompositeStopwatchFactory.
 */
package app.stopwatch

class ScreenTraces(private val profiler: CompositeStopwatchFactory) {
    fun getMenuDealsTrace(): Stopwatch {
        return profiler.getOrCreateStopwatch(SCREEN_MENU_DEALS)
    }

    fun getMenuDealsNextPageTrace(): Stopwatch {
        return profiler.getOrCreateStopwatch(SCREEN_MENU_DEALS_NEXT_PAGE)
    }

    fun getCashierPaymentTrace(): Stopwatch {
        // Unlike the other getters, this calls newStopwatch instead of getOrCreateStopwatch.
        return profiler.newStopwatch(SCREEN_CASHIER_PAYMENT)
    }

    fun getUnauthorizedSplashTrace(): Stopwatch {
        return profiler.getOrCreateStopwatch(SCREEN_UNAUTHORIZED_SPLASH_SCREEN)
    }

    /**
     * Passes the name through unchanged, so a matching value sends the factory the same string a
     * named getter would.
     */
    fun getTrace(type: String): Stopwatch {
        return profiler.getOrCreateStopwatch(type)
    }

    companion object {
        private const val SCREEN_CASHIER_PAYMENT = "cashier_payment"
        private const val SCREEN_MENU_DEALS = "menu_deals"
        private const val SCREEN_MENU_DEALS_NEXT_PAGE = "menu_deals_next_page"
        private const val SCREEN_UNAUTHORIZED_SPLASH_SCREEN = "screen_unauthorized_splashscreen"
    }
}
