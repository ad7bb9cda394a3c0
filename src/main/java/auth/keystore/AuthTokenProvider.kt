/*
 * Delegates restoring, saving and reading the token to TokenRepository; hasToken only checks that
 * the in-memory token is non-null.
 */
package auth.keystore

class AuthTokenProvider(internal val keyStoreRepository: TokenRepository) {

    suspend fun restore() {
        keyStoreRepository.restoreToken()
    }

    fun saveToken(token: String) {
        keyStoreRepository.saveToken(token)
    }

    fun hasToken(): Boolean {
        return currentToken() != null
    }

    fun currentToken(): String? {
        return keyStoreRepository.token
    }
}
