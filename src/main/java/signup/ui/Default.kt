package signup.ui

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import com.lorremex.trading.R
import IxmeVo.AppThemeAccessors as AppTheme

/** Written because no file holds it: the sign-up block screen's icon (its compiled lambda). */
internal object Default {
    val color: @Composable () -> Unit = {
        Icon(painterResource(R.drawable.ic_info), contentDescription = null, tint = AppTheme.colors.iconTint)
    }
}
