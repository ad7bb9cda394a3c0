// Stand-in for the LINE SDK's core (com.linecorp.linesdk:linesdk), which no registry here serves: the types of
// a log-in's answer that the app's LINE sign-in (app.auth.social.SocialAuthHandler) reads.
package com.linecorp.linesdk

enum class LineApiResponseCode { SUCCESS, CANCEL, INTERNAL_ERROR }

enum class Scope { PROFILE, OPENID_CONNECT }

class LineAccessToken(val tokenString: String)

class LineCredential(val accessToken: LineAccessToken)

class LineIdToken(val rawString: String)

class LineApiError(val message: String?)
