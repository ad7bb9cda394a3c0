/*
 * Turns a server-issued nonce into an AccountState carrying a token.
 */
package app.integrity

interface IntegrityAttestor {

    suspend fun attest(nonce: String): AccountState
}
