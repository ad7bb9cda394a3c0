package tournament.items

/** A row of the tournaments list, told apart from the other rows by its tournament's id. */
interface TournamentItem {
    val id: Long
}
