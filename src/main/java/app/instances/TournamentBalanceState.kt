package app.instances

/**
 * Where a tournament account's balance stands for trading: [FirstInstance] below the tournament's
 * minimum, [ThirdInstance] below it with no deal left that could bring it back and a rebuy open,
 * [SecondInstance] otherwise (the trade panel is enabled only then).
 */
sealed interface TournamentBalanceState {
    data object FirstInstance : TournamentBalanceState
    data object SecondInstance : TournamentBalanceState
    data object ThirdInstance : TournamentBalanceState
}
