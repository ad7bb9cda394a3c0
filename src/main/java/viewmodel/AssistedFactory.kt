package viewmodel

/**
 * Marker interface for the assisted factories held by [ViewModelConfig].
 */
interface AssistedFactory
