package app.channel

import android.content.Context
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager

/** The application info of [packageName] with its meta-data entries read from the manifest. */
fun getApplicationInfoWithMetaData(context: Context, packageName: String): ApplicationInfo =
    context.packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)
