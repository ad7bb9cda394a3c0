package app.cashback

/** Written because no file holds it: what the cashback preloader loads as the app comes to the foreground. */
fun interface CashbackPercentagesLoader {
    suspend fun load()
}
