/*
 * Implements property delegates that read and write values as extras on an Intent under a fixed
 * storage key. Booleans and strings map directly onto Intent extras. MessagingScreen values are
 * stored as JSON strings through kotlinx.serialization and decoded on read, falling back to a
 * default when the extra is missing or does not decode.
 */
package ralleTro

import model.MessagingScreen
import android.content.Intent
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty
import kotlinx.serialization.json.Json

/**
 * Delegate used to save/restore certain intent extras.
 */
internal sealed class IntentPreferenceProperty<T>(
    protected val storageKey: String
) : ReadWriteProperty<Intent, T> {
    /**
     * Reading an absent extra returns defaultValue, as getBooleanExtra does.
     */
    class BooleanExtraProperty(
        storageKey : String,
        private val defaultValue: Boolean,
    ) : IntentPreferenceProperty<Boolean>(storageKey) {
        override fun setValue(thisRef: Intent, property: KProperty<*>, value: Boolean) {
            thisRef.putExtra(storageKey, value)
        }
        override fun getValue(thisRef: Intent, property: KProperty<*>): Boolean {
            return thisRef.getBooleanExtra(storageKey, defaultValue)
        }
    }

    class StringExtraProperty(storageKey: String) : IntentPreferenceProperty<String>(storageKey) {
        override fun setValue(thisRef: Intent, property: KProperty<*>, value: String) {
            thisRef.putExtra(storageKey, value)
        }

        override fun getValue(thisRef: Intent, property: KProperty<*>): String {
            // An extra that is absent or not a string reads as an empty string rather than null.
            return thisRef.getStringExtra(storageKey) ?: ""
        }
    }

    class JsonExtraProperty(
        storageKey: String,
        private val defaultValue: MessagingScreen
    ) : IntentPreferenceProperty<MessagingScreen>(storageKey) {

        override fun setValue(
            thisRef: Intent,
            property: KProperty<*>,
            value: MessagingScreen,
        ) {
            val serializedValue = Json.encodeToString(
                MessagingScreen.serializer(),
                value
            )

            thisRef.putExtra(storageKey, serializedValue)
        }

        override fun getValue(thisRef: Intent, property: KProperty<*>): MessagingScreen {
            // The default is encoded on each read, so an absent extra and a stored value both go
            // through the same decode step.
            val serializedDefaultValue = Json.encodeToString(
                MessagingScreen.serializer(),
                defaultValue
            )

            val serializedValue = thisRef.getStringExtra(storageKey) ?: serializedDefaultValue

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
