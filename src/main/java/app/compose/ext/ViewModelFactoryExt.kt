/*
 * Supplies a ViewModelConfig through composition and builds view models from the assisted
 * factories it registers. Content that calls assistedViewModel must sit inside
 * LocalViewModelFactoryProvider. The factory is found by its class and then handed to creator
 * inside a ViewModelProvider.Factory.
 */
package app.compose.ext

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.compose.viewModel
import kotlin.reflect.KClass
import viewmodel.AssistedFactory
import viewmodel.ViewModelConfig

/**
 * Because the default throws, reading this value without a provider above it fails at once.
 */
val LocalViewModelConfig = staticCompositionLocalOf<ViewModelConfig> {
    throw IllegalStateException("ViewModelFactoryProvider not provided to CompositionLocal")
}

@Composable
fun LocalViewModelFactoryProvider(
    viewModelFactoryProvider: ViewModelConfig,
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalViewModelConfig provides viewModelFactoryProvider,
        content = content
    )
}

@Composable
fun <AF : AssistedFactory, VM : ViewModel> assistedViewModel(
    factoryClass: KClass<AF>,
    viewModelClass: KClass<VM>,
    key: String?,
    creator: (AF) -> VM
): VM {
    // getValue throws if no factory is registered under factoryClass.
    val providedAssistedViewModelFactory = LocalViewModelConfig.current
        .assistedFactoryMap.getValue(factoryClass)

    // The view model is built by handing the registered assisted factory to the creator
    return viewModel(modelClass = viewModelClass, key = key, factory = object :
        ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T {
            // The cast is unchecked and relies on the map entry for factoryClass being an AF.
            val castedFactory = providedAssistedViewModelFactory as AF
            return creator(castedFactory) as T
        }
    })
}
