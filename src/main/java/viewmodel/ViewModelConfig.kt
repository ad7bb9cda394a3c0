/*
 * Bundles the view model factory with assisted factories keyed by class.
 */
package viewmodel

import kotlin.reflect.KClass

class ViewModelConfig(
    val viewModelFactory: MapViewModelFactory,
    val assistedFactoryMap: Map<KClass<out AssistedFactory>, AssistedFactory>,
)
