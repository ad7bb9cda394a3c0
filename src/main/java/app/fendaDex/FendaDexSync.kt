/*
 * Loads FendaDex through the cookie provider only when the remote-config switch is on, and
 * otherwise does nothing.
 */
package app.fendaDex

class FendaDexSync(
    private val fendaDexUseCase: FendaDexCookieProvider,
    private val fendaDexAvailabilityConfig: FendaDexAvailabilityConfig,
) {
    suspend fun sync() {
        if (fendaDexAvailabilityConfig.isFendaDexEnabled) {
            fendaDexUseCase.loadFendaDex()
        }
    }
}
