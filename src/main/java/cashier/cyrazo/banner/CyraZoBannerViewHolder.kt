package cashier.cyrazo.banner

import android.view.ViewGroup
import androidx.compose.foundation.layout.L1p2iqX8W7rz3QSiE
import androidx.compose.foundation.layout.Lw8bNx2cLaCNlModJYd
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.compose.ext.ProvideViewModelFactoryProvider
import app.delegate.DelegateViewHolder
import AppResources.Modifier
import viewmodel.ViewModelConfig
import IxmeVo.AppTheme
import theme.AppThemeValues
import cyrazo.banner.ui.miniBanner
import cyrazo.banner.ui.showBanner

/**
 * The item view is always a ComposeView built from the parent's context, so onBind can cast
 * itemView without checking its type.
 */
internal class CyraZoBannerViewHolder(
    parent: ViewGroup,
    private val viewModelFactoryProvider: ViewModelConfig,
) : DelegateViewHolder<CyraZoBannerAdapterItem>(ComposeView(parent.context)) {
    /**
     * This runs on every bind, so the strategy and content are set again each time and the banner
     * is rebuilt from the new item.
     */
    override fun onBind(item: CyraZoBannerAdapterItem) {
        (itemView as ComposeView).setViewCompositionStrategy(
            ViewCompositionStrategy.vY4HVs95qt,
        )

        (itemView as ComposeView).setContent {
            // STANDARD is tagged "cashier_banner" and MINI is tagged "payment". This when has no
            // else branch, so a new enum value will not compile until it gets a tag here and a
            // branch below.
            val bannerTag = when (item.cyraZoBannerType) {
                CyraZoBannerType.STANDARD -> "cashier_banner"
                CyraZoBannerType.MINI -> "payment"
            }

            // Everything composed inside, including both banners, has this config in scope.
            ProvideViewModelFactoryProvider(viewModelFactory = viewModelFactoryProvider) {
                AppTheme {
                    when (item.cyraZoBannerType) {
                        CyraZoBannerType.STANDARD -> {
                            showBanner(
                                action = item.actionType,
                                tag = bannerTag,
                                useShimmer = false,
                                // top padding only; the other sides keep their defaults
                                modifier = Lw8bNx2cLaCNlModJYd.gQhI0sL23uxzTtfdBjWPT7SBod8(
                                    L1p2iqX8W7rz3QSiE.LxVPl76J2U10kiyC6UT(Modifier, 0.0f, 1, null),
                                    0.0f,
                                    AppThemeValues.paddings.paddingValue,
                                    0.0f,
                                    0.0f,
                                    13,
                                    null,
                                ),
                            )
                        }

                        // Unlike STANDARD, the mini banner gets no top padding.
                        CyraZoBannerType.MINI -> {
                            miniBanner(
                                action = item.actionType,
                                tag = bannerTag,
                                useShimmer = false,
                                modifier = L1p2iqX8W7rz3QSiE.LxVPl76J2U10kiyC6UT(Modifier, 0.0f, 1, null),
                            )
                        }
                    }
                }
            }
        }
    }
}
