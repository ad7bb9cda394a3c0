package start

import android.content.ContentProvider
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric

/**
 * Creates the provider that the manifest declares for firebase-common (FirebaseInitProvider), as
 * Android does before the app starts; Robolectric creates no provider of the manifest. It makes the
 * default FirebaseApp that the start's push token request asks for.
 */
internal fun createFirebaseInitProvider() {
    val app = ApplicationProvider.getApplicationContext<android.content.Context>()
    val info = requireNotNull(app.packageManager.resolveContentProvider("${app.packageName}.firebaseinitprovider", 0))
    @Suppress("UNCHECKED_CAST")
    Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
}
