package galvovik

import androidx.compose.runtime.Composable
import IxmeVo.AppTheme
import com.lorremex.trading.modules.profile.status.main.ui.ProfileStatusUiScreen

/** The account tab's content in the app's theme, as its fragment shows it. */
object GalvoVik {
    private val screen: @Composable () -> Unit = { AppTheme { ProfileStatusUiScreen() } }

    fun provideFactory(): @Composable () -> Unit = screen
}
