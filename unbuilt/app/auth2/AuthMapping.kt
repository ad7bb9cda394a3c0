/*
 * Builds a CashierLauncher from an auth response and maps its config subtype to a
 * PredictionScreenState.
 */
package app.auth2

import auth.AuthConfigUseCase
import auth.AuthResponse2

fun AuthResponse2.toSnapshot(): CashierLauncher = CashierLauncher(
    userId = userId(),
    hasUserData = isActive(),
    shouldEnableBuyMode = authConfig().toState(),
)

/**
 * There is no else branch, so every config subtype needs its own arm.
 */
fun AuthConfigUseCase.toState(): PredictionScreenState = when (this) {
    is AuthConfigUseCase.EditorStage -> PredictionScreenState.SessionToken
    is AuthConfigUseCase.Jwt -> PredictionScreenState.Jwt
    is AuthConfigUseCase.Guest -> PredictionScreenState.Unauthenticated
}
