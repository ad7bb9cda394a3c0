/*
 * Shows a CyraZoBannerAdapterItem as Compose content inside a list row. The holder wraps a new
 * ComposeView, and each bind installs a disposal strategy, turns the banner type into a tag, and
 * makes the delegate's ViewModelConfig available to the composition. It then draws either the full
 * or the mini banner inside AppTheme, with shimmer off in both cases.
 */
package cashier.cyrazo.banner

import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.compose.ext.LocalViewModelFactoryProvider as ProvideViewModelFactoryProvider
import app.delegate.DelegateViewHolder
import androidx.compose.ui.Modifier
import viewmodel.ViewModelConfig
import IxmeVo.AppTheme
import IxmeVo.AppThemeAccessors as AppThemeValues
import cyrazo.banner.ui.miniBanner
import cyrazo.banner.ui.showBanner

internal class CyraZoBannerViewHolder(
    parent: ViewGroup,
    private val viewModelFactoryProvider: ViewModelConfig,
) : DelegateViewHolder<CyraZoBannerAdapterItem>(ComposeView(parent.context)) {
    /**
     * The composition is disposed when the view tree's lifecycle owner is destroyed, not when the
     * row detaches. Each bind calls setContent again, so a reused holder shows only the latest
     * item.
     */
    override fun onBind(item: CyraZoBannerAdapterItem) {
        (itemView as ComposeView).setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed,
        )

        (itemView as ComposeView).setContent {
            // For example, MINI gives "payment". This when is exhaustive, so a new enum value must
            // be handled here and again below.
            val bannerTag = when (item.cyraZoBannerType) {
                CyraZoBannerType.STANDARD -> "cashier_banner"
                CyraZoBannerType.MINI -> "payment"
            }

            // Wraps the theme and the banners so that their composables can read the delegate's
            // ViewModelConfig.
            ProvideViewModelFactoryProvider(viewModelFactoryProvider) {
                AppTheme {
                    when (item.cyraZoBannerType) {
                        CyraZoBannerType.STANDARD -> {
                            showBanner(
                                action = item.actionType,
                                tag = bannerTag,
                                useShimmer = false,
                                // top padding only; the other sides keep their defaults
                                modifier = Modifier.fillMaxWidth().padding(top = AppThemeValues.paddings.paddingValue),
                            )
                        }

                        // Takes the full width but gets no top padding, unlike STANDARD.
                        CyraZoBannerType.MINI -> {
                            miniBanner(
                                action = item.actionType,
                                tag = bannerTag,
                                useShimmer = false,
                                modifier = Modifier.fillMaxWidth(),
                            )
                        }
                    }
                }
            }
        }
    }
}
