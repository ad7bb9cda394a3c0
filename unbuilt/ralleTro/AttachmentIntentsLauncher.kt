/*
 * Starts camera capture and document picking through registered activity result launchers, then
 * turns the returned URIs into AttachmentFile objects for the caller's callbacks. Both launchers
 * are registered in onCreate, so launching before the owner reaches that lifecycle state fails on
 * the lateinit fields. Each launch first checks that some activity can handle the intent. Selected
 * URIs are handed to onSaveListOfUris before any callback runs. When no callback or pending URI is
 * available, onRestoreUrisToUploadFiles is called instead.
 */
package ralleTro

import FenlaVio.ActivityResultLauncher
import FenlaVio.ActivityResultRegistry
import contracts.GetContentContract
import contracts.TakePictureContract
import JWvlFe6a0uY8avpiz.AttachmentFile

import android.app.Activity
import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.net.Uri

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import zendesk.logger.Logger

/**
 * The uuid is part of both registry keys, so separate instances register under distinct keys.
 */
internal class AttachmentIntentsLauncher(
    private val registry: ActivityResultRegistry,
    private val fileResolver: FileResolver,
    private val onSaveListOfUris: (List<Uri>) -> Unit,
    private val onRestoreUrisToUploadFiles: () -> Unit,
    private val context: Context,
    private val uuid: String
) : DefaultLifecycleObserver {

    /**
     * This callback is cleared after one photo result, while the document callback stays set and
     * serves later picks too.
     */
    private var onPhotoCapturedCallback: ((AttachmentFile) -> Unit)? = null
    private var onDocumentSelectedCallback: ((List<AttachmentFile>) -> Unit)? = null
    private lateinit var galleryLauncher: ActivityResultLauncher<Intent>
    private lateinit var cameraLauncher: ActivityResultLauncher<Uri>
    /**
     * Held only in memory between the camera launch and its result.
     */
    private var pendingPhotoUri: Uri? = null

    fun launchPhotoCapture(
        intent: Intent,
        onPhotoCapturedResult: (AttachmentFile) -> Unit
    ) {
        launchIfResolvable(intent) {
            // If no photo URI can be created, nothing is saved or launched and the callback stays
            // unchanged.
            fileResolver.createPhotoUri(context)?.let { photoUri ->
                pendingPhotoUri = photoUri
                onSaveListOfUris(listOf(photoUri))
                cameraLauncher.launch(photoUri)
                onPhotoCapturedCallback = onPhotoCapturedResult
            }
        }
    }

    fun launchDocumentPicker(
        intent: Intent,
        onDocumentSelectedResult: (List<AttachmentFile>) -> Unit
    ) {
        launchIfResolvable(intent) {
            galleryLauncher.launch(intent)
            onDocumentSelectedCallback = onDocumentSelectedResult
        }
    }

    @Suppress("ReturnCount")
    private fun registerGalleryLauncher(lifecycleOwner: LifecycleOwner) {
        // A non-OK result is ignored. A single data URI takes priority over clip data, and with
        // neither present nothing is dispatched.
        galleryLauncher = registry.register(
            "DOCUMENT_PICKER_KEY_$uuid",
            lifecycleOwner,
            GetContentContract()
        ) { result ->
            if (result.resultCode != Activity.RESULT_OK) return@register
            val singleUri = result.data?.data
            val clipData = result.data?.clipData
            if (singleUri != null) {
                handleSingleUri(singleUri)
                return@register
            }
            if (clipData != null) {
                handleClipData(clipData)
            }
        }
    }

    private fun registerCameraLauncher(lifecycleOwner: LifecycleOwner) {
        // A failed or cancelled capture does nothing. A success with no pending URI calls
        // onRestoreUrisToUploadFiles instead of the photo callback.
        cameraLauncher = registry.register(
            "TAKE_PICTURE_KEY_$uuid",
            lifecycleOwner,
            TakePictureContract()
        ) { success ->
            if (success) {
                val capturedUri = pendingPhotoUri
                if (capturedUri != null) {
                    val attachment = fileResolver.resolve(context, capturedUri)
                    onPhotoCapturedCallback?.invoke(attachment)
                    onPhotoCapturedCallback = null
                } else {
                    onRestoreUrisToUploadFiles()
                }
            }
        }
    }

    private fun handleSingleUri(uri: Uri) {
        val attachment = fileResolver.resolve(context, uri)
        dispatchFilesSelected(listOf(uri), listOf(attachment))
    }

    private fun handleClipData(clipData: ClipData) {
        val attachments = readClipDataFiles(clipData)
        // The URIs are rebuilt by parsing each resolved attachment's url, rather than read again
        // from the clip data.
        val uris = attachments.map { Uri.parse(it.url) }
        dispatchFilesSelected(uris, attachments)
    }

    // Without a pending selection callback, the saved URIs are restored instead.
    private fun dispatchFilesSelected(uris: List<Uri>, attachments: List<AttachmentFile>) {
        onSaveListOfUris(uris)
        onDocumentSelectedCallback?.invoke(attachments) ?: onRestoreUrisToUploadFiles()
    }

    private fun launchIfResolvable(intent: Intent, action: () -> Unit) {
        // An intent with no matching activity is only logged, and no callback runs.
        if (intent.resolveActivity(context.packageManager) != null) {
            action()
        } else {
            Logger.d(TAG, "Unable to find activity to launch the ${intent.action}")
        }
    }

    private fun readClipDataFiles(clipData: ClipData): List<AttachmentFile> {
        val clipDataItemsSize = clipData.itemCount
        // Zero items give an empty list, which is still dispatched. Each URI gets a persistable
        // permission before it is resolved.
        return (0 until clipDataItemsSize).map { index ->
            val uri = clipData.getItemAt(index).uri
            fileResolver.takePersistableUriPermission(context, uri)
            fileResolver.resolve(context, uri)
        }
    }

    /**
     * Registration happens here, so both launchers exist before any launch call made after
     * creation.
     */
    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
        registerCameraLauncher(owner)
        registerGalleryLauncher(owner)
    }

    private companion object {
        const val TAG = "AttachmentIntentsLauncher"
    }
}
