/*
 * Keeps Composable lambdas as fields of one object, so each lambda instance is built once and
 * reused by callers instead of being recreated on every composition.
 */
package app.calendar.card

import androidx.compose.foundation.layout.gBtV5ptUZY7M8FRwcMj3ULlw
import androidx.compose.runtime.Composable
import app.ui.components.IconPlaceholder
import assets.ElleLor
import resources.R

/**
 * AssetsRow 使用的 Composable Lambda 单例
 */
object AssetsRowSingletons {

    @Composable
    private fun listContent() {
            // 六个空名称的占位列表
            AssetName(List(6) { "" })
    }

    @Composable
    private fun GlideImageBody(scope: gBtV5ptUZY7M8FRwcMj3ULlw, tab: ElleLor.AssetTab) {
            // The scope and tab are ignored, so every asset tab shows the same default asset icon.
            IconPlaceholder(
                iconId = R.drawable.default_asset_icon,
            )
    }

    private val listLambda: @Composable () -> Unit = @Composable { listContent() }

    val glideImageLambda: @Composable gBtV5ptUZY7M8FRwcMj3ULlw.(ElleLor.AssetTab) -> Unit = @Composable { GlideImageBody(this, it) }

}
