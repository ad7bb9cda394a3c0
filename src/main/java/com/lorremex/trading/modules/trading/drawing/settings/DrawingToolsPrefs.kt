package com.lorremex.trading.modules.trading.drawing.settings

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.DataStore
import androidx.datastore.core.DataStoreFactory
import androidx.datastore.core.Serializer
import androidx.datastore.dataStoreFile
import com.google.protobuf.InvalidProtocolBufferException
import java.io.InputStream
import java.io.OutputStream
import java.util.concurrent.ConcurrentHashMap

/** The file store of the drawing tools settings, kept as the DrawingToolsSettings message. */
object DrawingToolsPrefs {

    private const val FILE_NAME = "drawing_tools_settings.pb"

    private val stores = ConcurrentHashMap<String, DataStore<DrawingToolsSettings>>()

    /**
     * DataStore allows one active store per file in the process, so each file's store is built
     * once and every later call gets the same one.
     */
    fun create(context: Context): DataStore<DrawingToolsSettings> {
        val file = context.applicationContext.dataStoreFile(FILE_NAME)
        return stores.computeIfAbsent(file.absolutePath) {
            DataStoreFactory.create(serializer = DrawingToolsSettingsSerializer) { file }
        }
    }

    private object DrawingToolsSettingsSerializer : Serializer<DrawingToolsSettings> {
        override val defaultValue: DrawingToolsSettings = DrawingToolsSettings.getDefaultInstance()

        override suspend fun readFrom(input: InputStream): DrawingToolsSettings =
            try {
                DrawingToolsSettings.parseFrom(input)
            } catch (e: InvalidProtocolBufferException) {
                throw CorruptionException("Cannot read the drawing tools settings.", e)
            }

        override suspend fun writeTo(t: DrawingToolsSettings, output: OutputStream) = t.writeTo(output)
    }
}
