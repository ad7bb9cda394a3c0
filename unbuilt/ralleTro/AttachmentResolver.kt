/*
 * Builds an AttachmentFile from a content URI by querying its display name and size, and derives
 * the MIME type from the URI itself.
 */
package ralleTro

import JWvlFe6a0uY8avpiz.AttachmentFile

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns

import zendesk.core.android.internal.getMimeType

internal class AttachmentResolver(private val context: Context) {

    fun resolve(uri: Uri): AttachmentFile {
        val cursor = context.contentResolver.query(uri, null, null, null, null)
        cursor?.moveToFirst()
        // A null cursor yields an empty name and a size of 0.
        val fileName = cursor?.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)).orEmpty()
        val fileSize = cursor?.getLong(cursor.getColumnIndex(OpenableColumns.SIZE)) ?: 0L
        cursor?.close()
        val mime = uri.getMimeType()
        return AttachmentFile(uri.toString(), fileName, fileSize, mime)
    }
}
