/*
 * Builds view models by looking up the provider registered for the requested class and returning
 * its result, cast to that type.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import kotlin.reflect.KClass

/**
 * Creates view models from providers registered per view model class.
 */
class MapViewModelFactory(
    providers: Map<KClass<out ViewModel>, Function0<out ViewModel>>,
) : ViewModelProvider.Factory {
    private val providers: Map<KClass<out ViewModel>, Function0<ViewModel>> = providers as Map<KClass<out ViewModel>, Function0<ViewModel>>

    @Suppress(
        "UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // `getValue` throws `NoSuchElementException` for an unregistered class; matching is on the
        // exact class.
        val normalizedVMProvider = providers.getValue(modelClass.kotlin)
        return normalizedVMProvider()
            as T
    }
}
