/*
 * Routes account switches to AccountManager. A "tournament" switch that carries an id also selects
 * asset meta group 0 and may change the expiration option type.
 */
package app.tournament.accounts

import accounts.AccountManager
import app.assets.metagroups.AssetsMetaGroupsRepository
import app.expiration.ExpirationsManager
import app.expiration.OptionType

class RenreTecUseCase(
    private val accountTypeManager: AccountManager,
    private val expirationsManager: ExpirationsManager,
    private val assetsMetaGroupRepository: AssetsMetaGroupsRepository
) {

    /**
     * The meta group and option type are changed only after the manager has switched to the
     * tournament account.
     */
    private fun setTournamentAccount(tournamentId: Long) {
        accountTypeManager.switchAccount("tournament", tournamentId)
        assetsMetaGroupRepository.selectMetaGroup(0)

        // Falls back to TURBO unless the current option type is TURBO, BIN or FREE
        val optionType = expirationsManager.optionType
        if (!(optionType == OptionType.TURBO || optionType == OptionType.BIN || optionType == OptionType.FREE))
            expirationsManager.optionType = OptionType.TURBO
    }

    fun switchAccountType(accountType: String, tournamentId: Long? = null) {
        // Any other type, or "tournament" with a null id, goes straight to the manager with the id
        // unchanged. For example, ("real", 5) passes 5 through as given.
        if (accountType != "tournament" || tournamentId == null) accountTypeManager.switchAccount(accountType, tournamentId)
        else setTournamentAccount(tournamentId)
    }

    fun hasTournamentAccount(tournamentId: Long) = accountTypeManager.hasTournamentAccount(tournamentId)
}
