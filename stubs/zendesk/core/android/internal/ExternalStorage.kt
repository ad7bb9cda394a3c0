// Stand-in for an unavailable outside SDK (Zendesk SDK's zendesk.core.android.internal storage helper): only the members the files call.
package zendesk.core.android.internal

import android.content.Context
import java.io.File

/** The file named [fileName] in the app's external files directory of [dirType], or null when it is not there. */
fun findInSDKExternalStorage(fileName: String, context: Context, dirType: String): File? =
    context.getExternalFilesDir(dirType)
        ?.let { File(it, fileName) }
        ?.takeIf { it.exists() }
