package auth.keystore

import android.content.Context
import android.content.SharedPreferences

/**
 * Keeps the session token of the signed-in user across restarts, in the app's private
 * preferences. The token is read once and then served from memory.
 */
class AuthTokenStore(private val preferences: SharedPreferences) {

    constructor(context: Context) : this(context.getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE))

    @Volatile
    private var token: String? = preferences.getString(KEY_TOKEN, null)

    fun hasToken(): Boolean = !token.isNullOrEmpty()

    fun currentToken(): String? = token

    fun saveToken(newToken: String) {
        token = newToken
        preferences.edit().putString(KEY_TOKEN, newToken).apply()
    }

    /** Reads the saved token again from the preferences, in place of what memory holds. */
    fun restore() {
        token = preferences.getString(KEY_TOKEN, null)
    }

    fun clear() {
        token = null
        preferences.edit().remove(KEY_TOKEN).apply()
    }

    private companion object {
        const val FILE_NAME = "auth_token_store"
        const val KEY_TOKEN = "auth_token"
    }
}
