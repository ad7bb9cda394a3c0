package app.channel

import android.content.Context
import android.content.pm.PackageManager
import diagnostics.Diagnostics

object ChannelNameProvider {

    fun hasChannel(context: Context): Boolean = getChannel(context).isNotEmpty()

    // Reads the "CHANNEL" meta-data entry of the app; empty when it is missing or unreadable.
    fun getChannel(context: Context): String = try {
        val applicationInfo = getApplicationInfoWithMetaData(context, context.packageName)
        val channel = applicationInfo.metaData.getString("CHANNEL")
        if (channel != null) channel else ""
    } catch (e: PackageManager.NameNotFoundException) {
        Diagnostics.log(e)
        ""
    } catch (e: NullPointerException) {
        // metaData is null when the app declares no meta-data; that NullPointerException lands
        // here.
        Diagnostics.log(e)
        ""
    }

    /** The app's package name, as the store knows it. */
    fun bundleId(context: Context): String = context.packageName

    fun getAppId(context: Context): String {
        val channelName = getChannel(context)
        // With channel beta the id is com.example.app-beta; with no channel it is the bare base.
        if (channelName.isEmpty()) {
            return "com.example.app"
        } else {
            val result = "com.example.app"
            return "$result-$channelName"
        }
    }

}
