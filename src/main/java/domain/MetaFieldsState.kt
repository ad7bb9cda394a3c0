package domain

/**
 * The chatbot's meta fields: those the opening screen hands over, then, once loaded, the user's
 * fields with the backend's chat token ([isLoaded]).
 */
data class MetaFieldsState(
    val metaFields: Map<String, String> = emptyMap(),
    val isLoaded: Boolean = false,
)
