package app.profile2

import android.content.Context
import android.content.Intent
import android.net.Uri

class AppLauncher(private val context: Context) {

    /**
     * Launches the application with the specified settings for clearing the task stack.
     *
     * @param isClearTask True if you need to clear all previous activities from the task, false otherwise.
     * @param isClearTop True if the activities on top of the launched one should be closed.
     * @param url (optional) Deeplink (optional).
     */
    fun launch(
        isClearTask: Boolean = true,
        isClearTop: Boolean = true,
        url: Uri? = null
    ) = launch(context, isClearTask, isClearTop, url)

    companion object {
        /**
         * Launches the application with the specified settings for clearing the task stack.
         *
         * @param context The context used to launch the application and start the activity.
         * @param isClearTask True if you need to clear all previous activities from the task, false otherwise.
         * @param isClearTop True if the activities on top of the launched one should be closed.
         * @param url (optional) Deeplink (optional).
         */
        fun launch(
            context: Context,
            isClearTask: Boolean,
            isClearTop: Boolean,
            url: Uri? = null
        ) {

            // Throws IllegalArgumentException when the package has no launcher activity, instead
            // of silently doing nothing.
            val intent = context.run {
                requireNotNull(
                    packageManager.getLaunchIntentForPackage(packageName)
                ) { "Launch Intent not found" }
            }.apply {
                // Assignment replaces any flags the launch intent already had; NEW_TASK is needed
                // when context is not an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
                // CLEAR_TASK only takes effect together with NEW_TASK, which is always set above.
                if (isClearTask) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                if (isClearTop) addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                // A null url keeps the launch intent's own data.
                if (url != null) data = url
            }

            context.startActivity(intent)
        }
    }
}
