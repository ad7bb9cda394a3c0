/*
 * Provides a delegate that stores a MessagingScreen in a SavedStateHandle as a JSON string under a
 * fixed key. Reads decode that string and return the default when nothing is stored or decoding
 * fails.
 */
package ralleTro

import model.MessagingScreen
import androidx.lifecycle.SavedStateHandle
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.json.Json

internal sealed class StoredPreferenceProperty<T>(
    protected val storageKey: String
) : ReadWriteProperty<SavedStateHandle, T> {

    class ObjectProperty(
        storageKey: String,
        private val defaultValue: MessagingScreen
    ) : StoredPreferenceProperty<MessagingScreen>(storageKey) {

        override fun setValue(
            thisRef: SavedStateHandle,
            property: KProperty<*>,
            value: MessagingScreen,
        ) {
            val serializedValue = Json.encodeToString(
                MessagingScreen.serializer(),
                value
            )

            thisRef.set(key = storageKey, value = serializedValue)
        }

        override fun getValue(thisRef: SavedStateHandle, property: KProperty<*>): MessagingScreen {
            val serializedDefaultValue = Json.encodeToString(
                MessagingScreen.serializer(),
                defaultValue
            )

            // Reads the current value of the key's LiveData. A key with nothing stored yields
            // null, which falls back to the encoded default.
            val serializedValue = thisRef.getLiveData<String>(key = storageKey)
                .value ?: serializedDefaultValue

            return try {
                Json.decodeFromString(
                    MessagingScreen.serializer(),
                    serializedValue
                )
            } catch (e: Exception) {
                defaultValue
            }
        }
    }

}
