/*
 * Declares what a registration UI must do: show content, progress and errors, and supply its
 * tournament.
 */
package tournament.registration

import com.lorremex.trading.data.types.Tournament

interface TournamentRegistrationView {
    fun showRegistration(vo: TournamentRegistrationVO)
    fun showProgress()
    fun hideProgress()
    fun showError(message: String)
    fun getTournament(): Tournament
}
