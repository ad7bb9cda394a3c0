package app.channel

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import app.logo.CantOpenUrlError

/** Opens [url] in the app that views it; [CantOpenUrlError] when no app does. */
fun ActivityResultLauncher<Intent>.openUrl(url: String) {
    try {
        launch(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    } catch (e: ActivityNotFoundException) {
        throw CantOpenUrlError(url)
    }
}
