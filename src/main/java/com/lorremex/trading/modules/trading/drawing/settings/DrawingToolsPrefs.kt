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

/** The file store of the drawing tools settings, kept as the DrawingToolsSettings message. */
object DrawingToolsPrefs {

    private const val FILE_NAME = "drawing_tools_settings.pb"

    /** One store per file may be active in the process: build it once and share it. */
    fun create(context: Context): DataStore<DrawingToolsSettings> =
        DataStoreFactory.create(serializer = DrawingToolsSettingsSerializer) {
            context.applicationContext.dataStoreFile(FILE_NAME)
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
