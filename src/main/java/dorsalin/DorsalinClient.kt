package dorsalin

import android.content.Context
import android.content.Intent
import app.intent.dispatch.IntentProcessor
import com.dorsalin.sdk.Dorsalin

/** Hands each intent that opens the app to the Dorsalin SDK, which tracks the marketing campaign that a link names. */
class DorsalinClient(private val context: Context) : IntentProcessor {

    override suspend fun process(intent: Intent) {
        Dorsalin.handleCampaignIntent(intent, context)
    }
}
