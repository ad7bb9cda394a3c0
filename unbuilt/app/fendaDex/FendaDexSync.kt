package app.fendaDex

class FendaDexSync(
    private val fendaDexUseCase: FendaDexUseCase,
    private val fendaDexAvailabilityConfig: FendaDexAvailabilityConfig,
) {
    /**
     * Does nothing while the remote flag is off.
     */
    suspend fun sync() {
        if (fendaDexAvailabilityConfig.isFendaDexEnabled) {
            fendaDexUseCase.syncCookies()
        }
    }
}
