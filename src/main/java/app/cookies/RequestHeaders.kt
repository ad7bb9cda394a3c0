/*
 * Extension functions on OkHttp's request builder that set the app's request headers. Each returns
 * the builder, so calls chain. header() replaces any earlier value under the same name, so the
 * last call wins.
 */
package app.cookies

import okhttp3.Request

internal fun Request.Builder.addDeviceId(deviceId: String) =
    header("Device-Id", deviceId)

internal fun Request.Builder.addDeviceType() =
    header("Device-Type", "android")

internal fun Request.Builder.addAuthorizationVersion() =
    header("Authorization-Version", "2")

/**
 * User-Agent and App-Version carry the same fixed string.
 */
internal fun Request.Builder.addUserAgent() =
    header("User-Agent", "8020000")

fun Request.Builder.addAuthorizationToken(token: String) =
    header("Authorization-Token", token)

internal fun Request.Builder.addAppVersion() =
    header("App-Version", "8020000")

/**
 * Writes the same Authorization-Token header as addAuthorizationToken.
 */
internal fun Request.Builder.addAuthToken(authToken: String) =
    addAuthorizationToken(authToken)

/**
 * The device type and app version headers that every app request carries.
 */
internal fun Request.Builder.addAppHeaders() =
    addDeviceType().addAppVersion()
