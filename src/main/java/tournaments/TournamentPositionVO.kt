package tournaments

/** The user's place in a tournament, as the trading toolbar shows it. */
data class TournamentPositionVO(val position: Int) {
    fun getPositionText(): String = "#$position"
}
