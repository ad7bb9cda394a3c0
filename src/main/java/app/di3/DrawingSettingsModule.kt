/*
 * Builds the drawing-tools settings objects: a settings mapper, and a data source that combines a
 * coroutine scope, that mapper and prefs made from an Android context. The module functions do the
 * actual construction. The nested provider types wrap them so a dependency graph can ask for
 * values later through invoke. DrawingToolsDataSourceProvider resolves its three upstream
 * providers on each invoke and passes the results through provideDrawingSettings to
 * createDrawingSettings. Nothing here caches a result, so every invoke in this code builds a new
 * object.
 */
package app.di3

import android.content.Context
import com.lorremex.trading.modules.trading.drawing.settings.DrawingSettingsMapper
import com.lorremex.trading.modules.trading.drawing.settings.DrawingToolsDataSource
import com.lorremex.trading.modules.trading.drawing.settings.DrawingToolsPrefs
import dev.zacsweers.metro.Provider
import kotlinx.coroutines.CoroutineScope
import com.lorremex.trading.modules.trading.drawing.settings.AccountState

object DrawingSettingsModule {

    fun createDrawingToolsMapper(): DrawingSettingsMapper = DrawingSettingsMapper()

    /**
     * A stateless singleton, so create returns the object itself instead of allocating a provider,
     * yet each invoke still yields a new mapper.
     */
    object DrawingToolsMapperProvider : Provider<DrawingSettingsMapper> {
        @JvmStatic
        fun provideDrawingToolsMapper(): DrawingSettingsMapper {
            return DrawingSettingsModule.createDrawingToolsMapper()
        }

        @JvmStatic
        fun create(): Provider<DrawingSettingsMapper> {
            return this
        }

        override fun invoke(): DrawingSettingsMapper {
            return provideDrawingToolsMapper()
        }
    }

    /**
     * Returns an AccountState given the scope and mapper, plus a new DrawingToolsPrefs built from
     * the context on every call.
     */
    fun createDrawingSettings(
        scope: CoroutineScope,
        context: Context,
        drawingToolsMapper: DrawingSettingsMapper
    ): DrawingToolsDataSource = AccountState(
        scope,
        drawingToolsMapper,
        DrawingToolsPrefs.create(context)
    )

    /**
     * The private constructor forces outside code through the companion create. The three
     * providers are stored unresolved and only called inside invoke.
     */
    class DrawingToolsDataSourceProvider private constructor(
        private val scope: Provider<CoroutineScope>,
        private val context: Provider<Context>,
        private val drawingToolsMapper: Provider<DrawingSettingsMapper>
    ) : Provider<DrawingToolsDataSource> {
        // Calls the scope, context and mapper providers in that order on every invoke, so upstream
        // factories run again each time a data source is requested.
        override fun invoke(): DrawingToolsDataSource {
            return provideDrawingSettings(
                scope = scope.invoke(),
                context = context.invoke(),
                drawingToolsMapper = drawingToolsMapper.invoke()
            )
        }

        companion object {
            @JvmStatic
            fun provideDrawingSettings(
                scope: CoroutineScope,
                context: Context,
                drawingToolsMapper: DrawingSettingsMapper
            ): DrawingToolsDataSource {
                return DrawingSettingsModule.createDrawingSettings(scope, context, drawingToolsMapper)
            }

            @JvmStatic
            fun create(
                scope: Provider<CoroutineScope>,
                context: Provider<Context>,
                drawingToolsMapper: Provider<DrawingSettingsMapper>
            ): Provider<DrawingToolsDataSource> {
                return DrawingToolsDataSourceProvider(
                    scope = scope,
                    context = context,
                    drawingToolsMapper = drawingToolsMapper
                )
            }
        }
    }
}
