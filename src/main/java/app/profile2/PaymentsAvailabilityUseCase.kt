/*
 * Registers or signs in through the auth repository, then hands the returned token to the profile
 * layer and reports the result to analytics and click-stream metrics.
 */
package app.profile2

import app.usersession.UserSessionUseCase
import com.lorremex.trading.common.analitycs.LoginAnalytics
import com.lorremex.trading.data.types.SignInBody
import com.lorremex.trading.modules.clickstream.metric.ClickStreamEvent2
import com.lorremex.trading.modules.clickstream.metric.ClickStreamMetricUseCase

class PaymentsAvailabilityUseCase(
    private val authLoader: AuthRepository,
    private val profileInteractor: ProfileSync,
    private val userSessionAnalyticsUseCase: LoginAnalytics,
    private val userSessionUseCase: UserSessionUseCase,
    private val clickStreamMetricUseCase: ClickStreamMetricUseCase,
) {
    /**
     * If register throws, no follow-up step runs; otherwise they run in order, and comeInType goes
     * only to sign-up analytics.
     */
    suspend fun registerUser(data: Map<String, Any?>, comeInType: String){
        authLoader.register(data).also { authData ->
            userSessionUseCase.markSignedIn()
            profileInteractor.login(authData.authtoken)
            userSessionAnalyticsUseCase.trackSignUp(authData.id, comeInType)
            clickStreamMetricUseCase.trackEvent(ClickStreamEvent2.REGISTRATION)
        }
    }

    /**
     * Unlike registerUser, this deactivates the session use case and always reports the method as
     * "email".
     */
    suspend fun logIn(data: SignInBody){
        authLoader.signIn(data).also { authData ->
            userSessionUseCase.deactivate()
            profileInteractor.login(authData.authtoken)
            userSessionAnalyticsUseCase.trackLogIn(authData.id, "email")
            clickStreamMetricUseCase.trackEvent(ClickStreamEvent2.LOGIN)
        }
    }

}
