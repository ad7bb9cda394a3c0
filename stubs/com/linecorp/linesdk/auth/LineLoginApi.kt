// Stand-in for the LINE SDK's log-in (com.linecorp.linesdk:linesdk), which no registry here serves. LINE's log-in
// screen is not rebuilt: the log-in intent already holds its answer, the tokens of this device's LINE user (one
// for the process, so a user who logs in again is the same LINE user), and the screen's result intent is read
// back for them.
package com.linecorp.linesdk.auth

import android.content.Context
import android.content.Intent
import com.linecorp.linesdk.LineAccessToken
import com.linecorp.linesdk.LineApiError
import com.linecorp.linesdk.LineApiResponseCode
import com.linecorp.linesdk.LineCredential
import com.linecorp.linesdk.LineIdToken
import com.linecorp.linesdk.Scope
import java.util.UUID

class LineAuthenticationParams private constructor(val scopes: List<Scope>) {
    class Builder {
        private var scopes: List<Scope> = emptyList()
        fun scopes(scopes: List<Scope>) = apply { this.scopes = scopes }
        fun build() = LineAuthenticationParams(scopes)
    }
}

class LineLoginResult(
    val responseCode: LineApiResponseCode,
    val lineCredential: LineCredential? = null,
    val lineIdToken: LineIdToken? = null,
    val errorData: LineApiError = LineApiError(null),
)

object LineLoginApi {
    private const val ACTION_LOGIN = "com.linecorp.linesdk.auth.LOGIN"
    private const val CHANNEL_ID = "channel_id"
    private const val ACCESS_TOKEN = "access_token"
    private const val ID_TOKEN = "id_token"
    private val deviceUserAccessToken = UUID.randomUUID().toString()
    private val deviceUserIdToken = UUID.randomUUID().toString()

    @JvmStatic
    fun getLoginIntent(context: Context, channelId: String, params: LineAuthenticationParams): Intent =
        Intent(ACTION_LOGIN).setPackage(context.packageName)
            .putExtra(CHANNEL_ID, channelId)
            .putExtra(ACCESS_TOKEN, deviceUserAccessToken)
            .putExtra(ID_TOKEN, deviceUserIdToken)

    @JvmStatic
    fun getLoginResultFromIntent(intent: Intent?): LineLoginResult {
        val accessToken = intent?.getStringExtra(ACCESS_TOKEN)
            ?: return LineLoginResult(LineApiResponseCode.INTERNAL_ERROR, errorData = LineApiError("Callback intent is null"))
        return LineLoginResult(
            LineApiResponseCode.SUCCESS,
            LineCredential(LineAccessToken(accessToken)),
            intent.getStringExtra(ID_TOKEN)?.let(::LineIdToken),
        )
    }
}
