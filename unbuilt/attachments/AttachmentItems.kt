/*
 * Maps stored attachment records to UI attachment items, skipping records with an empty ric and
 * taking each file extension from the name or, failing that, from the MIME type.
 */
package attachments

import attachmentdata.Attachment

import android.webkit.MimeTypeMap

internal fun List<Attachment>.toAttachmentItems(): List<attachmentui.Attachment> {
    return this
        .filter { it.ric.isNotEmpty() }
        .map {
            attachmentui.Attachment(
                id = it.id,
                fileName = it.name,
                fileExtension = getFileExtension(it.name, it.contentType),
                size = it.size ?: 0L,
                ric = it.ric
            )
        }
}

/**
 * Needs a dot that is neither first nor last: "a.pdf" passes, while ".bashrc", "file." and
 * "readme" fail.
 */
internal fun hasFileExtension(fileName: String): Boolean {
    val lastDotIndex = fileName.lastIndexOf('.')
    return lastDotIndex != -1 && lastDotIndex != 0 && lastDotIndex != fileName.length - 1
}

internal fun getFileExtension(fileName: String, contentType: String): String {
    if (hasFileExtension(fileName)) {
        // Only the part after the last dot is kept, so "archive.tar.gz" gives "gz".
        return fileName.substringAfterLast('.', "")
    }
    // Without an extension in the name, fall back to the one registered for the MIME type
    val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(contentType)
    // An unrecognised MIME type leaves the extension empty.
    return ext ?: ""
}
