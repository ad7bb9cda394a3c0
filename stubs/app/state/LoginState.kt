// Stand-in for the Zendesk messaging SDK's login state (not served; see app/auth2/ZendeskMessaging.kt).
package app.state

sealed class LoginState {
    class Success(val data: User) : LoginState()
    class Error(val error: Throwable) : LoginState()

    class User(val id: String)
}
