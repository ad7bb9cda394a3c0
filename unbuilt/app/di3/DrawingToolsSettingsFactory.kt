/*
 * Exposes DrawingToolsRepository to the Metro graph. DrawingToolsRepositoryProvider resolves the
 * data source from its Provider on each invoke, then calls create, which delegates to
 * provideDrawingToolsRepository. Nothing is cached, so every invoke returns a new repository.
 */
package app.di3

import dev.zacsweers.metro.internal.Factory
import dev.zacsweers.metro.Provider as InjectedValue
import com.lorremex.trading.modules.trading.drawing.settings.DrawingToolsDataSource
import com.lorremex.trading.modules.trading.drawing.settings.DrawingToolsRepository

object DrawingToolsSettingsFactory {
    fun provideDrawingToolsRepository(drawingToolsDataSource: DrawingToolsDataSource): DrawingToolsRepository =
        DrawingToolsRepository(drawingToolsDataSource)

    class DrawingToolsRepositoryProvider private constructor(
        private val dataSourceProvider: InjectedValue<DrawingToolsDataSource>
    ) : Factory<DrawingToolsRepository> {
        // The Provider is resolved inside invoke, not at construction, so the data source is
        // fetched only when a repository is requested.
        override fun invoke(): DrawingToolsRepository = create(dataSourceProvider())

        companion object {
            @JvmStatic
            fun createProvider(
                drawingToolsDataSource: InjectedValue<DrawingToolsDataSource>
            ): Factory<DrawingToolsRepository> {
                return DrawingToolsRepositoryProvider(drawingToolsDataSource)
            }

            @JvmStatic
            fun create(drawingToolsDataSource: DrawingToolsDataSource): DrawingToolsRepository {
                return DrawingToolsSettingsFactory.provideDrawingToolsRepository(drawingToolsDataSource)
            }
        }
    }
}
