/*
 * Builds the drawing-tool feature's object graph: each annotated function takes its collaborators
 * as parameters and passes them by name to one constructor, and the object keeps no state of its
 * own. The graph starts from leaves such as the no-argument DrawingToolEditorStore and
 * LineTypeCatalog and the Context-based style, mapper and factory objects. It runs through use
 * cases up to CrosshairViewModel, DrawingToolsController and DrawingToolAnnotationsController.
 * DrawingToolEditorStore and DrawingToolsRepository appear as parameters of many providers. No
 * provider here calls another, so build order follows only from which parameters each one needs.
 */
package app.di3

import kotlinx.coroutines.CoroutineScope as bIkbfHAouqI2
import android.content.Context
import app.assets.AssetSelectionManager
import app.chart.annotations2.AnnotationStyleFactory
import app.chart.annotations2.CrosshairViewModel
import app.chart.drawing.LineTypeCatalog
import app.drawing.ClosingDrawingToolEditorUseCase
import app.drawing.CreationDrawingToolUseCase
import app.drawing.DefaultDrawingToolFactory
import app.drawing.DrawingStyleCycler
import app.drawing.DrawingToolEditorEnabledUseCase
import app.drawing.DrawingToolEditorStore
import app.drawing.EditingDrawingToolUseCase
import app.drawing.annotations.CurrentAssetDrawingToolsRepository
import app.drawing.annotations.DrawingToolAnnotationsController
import app.drawing.annotations.DrawingToolAnnotationsFactory
import app.drawing.tools.DrawingToolsSelector
import app.drawing.tools2.DrawingToolsController
import app.drawing.tools2.DrawingToolsLimitUseCase
import app.drawing.tools2.DrawingToolsMapper
import app.sheet.SheetController
import com.lorremex.trading.common.analitycs.DrawingToolAnalytics
import com.lorremex.trading.modules.trading.drawing.settings.DrawingToolsRepository

/**
 * Every provider constructs a fresh instance on each call and nothing here caches results, so any
 * sharing of instances depends on what the caller passes in.
 */
object DrawingToolsModule {
    /**
     * The named arguments must match the constructor's parameter names, which is why an
     * AnnotationStyleFactory travels as crosshairModifierMapper. Through the creation use case
     * this view model also depends on DefaultDrawingToolFactory and DrawingStyleCycler.
     */
    @DependenciesProvider
    fun provideCrosshairModifier(
        drawingToolEditorController: DrawingToolEditorStore,
        // mappers
        crosshairModifierMapper: AnnotationStyleFactory,
        // use cases
        creationDrawingToolUseCase: CreationDrawingToolUseCase,
    ): CrosshairViewModel = CrosshairViewModel(
        drawingToolEditorController = drawingToolEditorController,
        // mapper
        crosshairModifierMapper = crosshairModifierMapper,
        // use case
        creationDrawingToolUseCase = creationDrawingToolUseCase,
    )

    /**
     * The scope is a CoroutineScope imported under an alias. This controller sits at the top of
     * the graph: its annotations factory needs the editing and closing use cases, so building it
     * pulls in most other providers.
     */
    @DependenciesProvider
    fun provideAnnotationsController(
        scope: bIkbfHAouqI2,
        // factories
        drawingToolAnnotationsFactory: DrawingToolAnnotationsFactory,
        // controllers
        drawingToolEditorController: DrawingToolEditorStore,
        // repositories
        currentAssetDrawingToolsRepository: CurrentAssetDrawingToolsRepository,
        drawingToolsRepository: DrawingToolsRepository,
    ): DrawingToolAnnotationsController = DrawingToolAnnotationsController(
        scope = scope,
        // factories
        drawingToolAnnotationsFactory = drawingToolAnnotationsFactory,
        // controllers
        drawingToolEditorController = drawingToolEditorController,
        // repositories
        currentAssetDrawingToolsRepository = currentAssetDrawingToolsRepository,
        drawingToolsRepository = drawingToolsRepository
    )

    /**
     * The style cycler needs only Context, yet both the editing use case and
     * DefaultDrawingToolFactory take it, so they share styling state only if handed the same
     * instance.
     */
    @DependenciesProvider
    fun provideDrawingToolStyle(context: Context): DrawingStyleCycler = DrawingStyleCycler(
        context = context
    )

    /**
     * Wraps only the repository; its one consumer in this object is DrawingToolsController.
     */
    @DependenciesProvider
    fun provideDrawingToolsLimitUseCase(
        drawingToolsRepository: DrawingToolsRepository,
    ): DrawingToolsLimitUseCase = DrawingToolsLimitUseCase(drawingToolsRepository)

    /**
     * Context is the mapper's sole input, so it can be built before any drawing-tool state exists.
     */
    @DependenciesProvider
    fun provideDrawingToolsMapper(
        context: Context,
    ): DrawingToolsMapper = DrawingToolsMapper(context)

    /**
     * The result is what the crosshair provider receives under the name crosshairModifierMapper.
     */
    @DependenciesProvider
    fun provideAnnotationStyleFactory(
        context: Context,
    ): AnnotationStyleFactory = AnnotationStyleFactory(context)

    /**
     * The DrawingToolsSelector arrives as drawingToolsDeletionUseCase and is forwarded to a
     * constructor parameter of that same name, so renaming either side breaks this call at compile
     * time.
     */
    @DependenciesProvider
    fun provideDrawingToolsController(
        // view controllers
        sheetController: SheetController,
        // mappers
        drawingToolsMapper: DrawingToolsMapper,
        drawingToolTypesProvider: LineTypeCatalog,
        // use cases
        creationDrawingToolUseCase: CreationDrawingToolUseCase,
        drawingToolsLimitUseCase: DrawingToolsLimitUseCase,
        drawingToolsDeletionUseCase: DrawingToolsSelector,
    ): DrawingToolsController = DrawingToolsController(
        // view controllers
        sheetController = sheetController,
        // mappers
        drawingToolsMapper = drawingToolsMapper,
        drawingToolTypesProvider = drawingToolTypesProvider,
        // use cases
        creationDrawingToolUseCase = creationDrawingToolUseCase,
        drawingToolsLimitUseCase = drawingToolsLimitUseCase,
        drawingToolsDeletionUseCase = drawingToolsDeletionUseCase,
    )

    /**
     * Built from the repository alone and consumed only by the DrawingToolsController provider.
     */
    @DependenciesProvider
    fun provideDrawingToolsSelector(
        drawingToolsRepository: DrawingToolsRepository,
    ): DrawingToolsSelector = DrawingToolsSelector(drawingToolsRepository)

    /**
     * The editing use case combines asset selection, editor store, style cycler, repository and
     * analytics, and its one consumer here is the annotations factory.
     */
    @DependenciesProvider
    fun provideEditingDrawingToolUseCase(
        scope: bIkbfHAouqI2,
        // controllers
        tabManager: AssetSelectionManager,
        drawingToolEditorController: DrawingToolEditorStore,
        // providers
        drawingToolStyleProvider: DrawingStyleCycler,
        // repository
        drawingToolsRepository: DrawingToolsRepository,
        // analytics
        drawingToolsAnalytics: DrawingToolAnalytics,
    ): EditingDrawingToolUseCase = EditingDrawingToolUseCase(
        scope = scope,
        // controllers
        tabManager = tabManager,
        drawingToolEditorController = drawingToolEditorController,
        // providers
        drawingToolStyleProvider = drawingToolStyleProvider,
        // repository
        drawingToolsRepository = drawingToolsRepository,
        // analytics
        drawingToolsAnalytics = drawingToolsAnalytics,
    )

    /**
     * Its only input is the style cycler, and it feeds CreationDrawingToolUseCase.
     */
    @DependenciesProvider
    fun provideDefaultDrawingToolFactory(
        // providers
        drawingToolStyleProvider: DrawingStyleCycler,
    ): DefaultDrawingToolFactory = DefaultDrawingToolFactory(
        // providers
        drawingToolStyleProvider = drawingToolStyleProvider,
    )

    /**
     * Both CrosshairViewModel and DrawingToolsController take this use case, so they create tools
     * through the same logic.
     */
    @DependenciesProvider
    fun provideCreationDrawingToolUseCase(
        drawingToolEditorController: DrawingToolEditorStore,
        // factories
        defaultDrawingToolFactory: DefaultDrawingToolFactory,
        // repository
        drawingToolsRepository: DrawingToolsRepository,
        // analytics
        drawingToolsAnalytics: DrawingToolAnalytics,
    ): CreationDrawingToolUseCase = CreationDrawingToolUseCase(
        drawingToolEditorController = drawingToolEditorController,
        // factories
        defaultDrawingToolFactory = defaultDrawingToolFactory,
        // repository
        drawingToolsRepository = drawingToolsRepository,
        // analytics
        drawingToolsAnalytics = drawingToolsAnalytics,
    )

    /**
     * No other provider in this object takes the resulting use case as a parameter.
     */
    @DependenciesProvider
    fun provideDrawingToolEditorHandler(
        drawingToolEditorController: DrawingToolEditorStore,
    ): DrawingToolEditorEnabledUseCase = DrawingToolEditorEnabledUseCase(
        drawingToolEditorController = drawingToolEditorController,
    )

    /**
     * It takes no arguments, so each call yields a new, independent store. Editor-related objects
     * see the same editor state only when they receive one shared instance.
     */
    @DependenciesProvider
    fun provideDrawingToolEditorController(
    ): DrawingToolEditorStore = DrawingToolEditorStore()

    /**
     * Needs the editing and closing use cases, so it can only be built after those and their
     * store, repository and style dependencies exist.
     */
    @DependenciesProvider
    fun provideDrawingToolAnnotationsFactory(
        // context
        context: Context,
        // use cases
        editingDrawingToolUseCase: EditingDrawingToolUseCase,
        closingDrawingToolEditorUseCase: ClosingDrawingToolEditorUseCase,
    ): DrawingToolAnnotationsFactory = DrawingToolAnnotationsFactory(
        // context
        context = context,
        // use cases
        editingDrawingToolUseCase = editingDrawingToolUseCase,
        closingDrawingToolEditorUseCase = closingDrawingToolEditorUseCase,
    )

    /**
     * It takes no arguments, and the DrawingToolsController provider receives it under the name
     * drawingToolTypesProvider.
     */
    @DependenciesProvider
    fun provideDrawingToolTypesProvider(
    ): LineTypeCatalog = LineTypeCatalog()

    /**
     * Pairs the asset selection manager with the shared repository; the annotations controller is
     * its only consumer in this object.
     */
    @DependenciesProvider
    fun provideCurrentAssetDrawingToolsRepository(
        tabManager: AssetSelectionManager,
        drawingToolsRepository: DrawingToolsRepository,
    ): CurrentAssetDrawingToolsRepository = CurrentAssetDrawingToolsRepository(
        tabManager = tabManager,
        drawingToolsRepository = drawingToolsRepository
    )

    /**
     * Takes the same store and repository types as the editing use case and feeds only the
     * annotations factory.
     */
    @DependenciesProvider
    fun provideClosingDrawingToolEditorUseCase(
        drawingToolEditorController: DrawingToolEditorStore,
        // repository
        drawingToolsRepository: DrawingToolsRepository,
    ): ClosingDrawingToolEditorUseCase = ClosingDrawingToolEditorUseCase(
        drawingToolEditorController = drawingToolEditorController,
        // repository
        drawingToolsRepository = drawingToolsRepository,
    )
}
