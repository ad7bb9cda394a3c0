package app.hallOfFame.data

/** Fetches the hall of fame of the current period into [HallOfFameRepository], ahead of its screens and its modal. */
class HallOfFamePreloader(
    private val hallOfFameRepository: HallOfFameRepository,
) {
    suspend fun preload() {
        hallOfFameRepository.fetchHallOfFame()
    }
}
