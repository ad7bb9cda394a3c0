package UpdateUseCases

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * The soft update: the app still works, but a newer version waits in the store. [startUpdate]
 * opens the app's page in the store: in the market app, or on the store's web page when no market
 * app is installed.
 */
class SoftUpdateUseCase(private val context: Context) {

    fun startUpdate() {
        val packageName = context.packageName
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$packageName"))
        val intent = if (market.resolveActivity(context.packageManager) != null) market
        else Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=$packageName"))
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
