/*
 * Exposes the leaderboard screen, wrapped in AppTheme, as one stored composable lambda that the
 * getter returns unchanged.
 */
package app.marathon.viewmodel

import IxmeVo.AppTheme
import com.lorremex.trading.modules.marathon.leaderboard.MarathonLeaderboardScreen

import androidx.compose.runtime.Composable

/**
 * Composable components related to Leaderboard screen.
 */
object MarathonComposables {

    private val leaderboardLambda: @Composable () -> Unit = @Composable {
        MarathonLeaderboardScreen()
    }

    private val leaderboardPreviewLambda: @Composable () -> Unit = @Composable {
        // The stored screen lambda becomes AppTheme's content, so the theme surrounds the whole
        // screen.
        AppTheme(leaderboardLambda)
    }

    fun getLeaderboardPreviewLambda(): @Composable () -> Unit = leaderboardPreviewLambda
}
