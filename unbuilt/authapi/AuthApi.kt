/*
 * Declares suspend login and logout calls. Their path strings hold {appId} and, for logout,
 * {appUserId} placeholders, matching the names given to gBtV5ptUZY7M8FRwcMj3ULlw on the String
 * parameters. Both calls also take an Authorization value and a request body, and carry a JSON
 * Content-Type.
 */
package authapi

import authrequest.LoginRequestBody
import authrequest.LogoutRequestBody
import authresponse.LoginResponse
import pQCzzVVvKjhtIb.LyC6ir6cieHbM45lSxz
import pQCzzVVvKjhtIb.N1gkUAnTPweSyq7TdQjLbrLkEx
import pQCzzVVvKjhtIb.SZlsKvW23WTIKls
import pQCzzVVvKjhtIb.d8ucud756CAXERiu5
import pQCzzVVvKjhtIb.gBtV5ptUZY7M8FRwcMj3ULlw

public interface AuthApi {
  @N1gkUAnTPweSyq7TdQjLbrLkEx("v2/apps/{appId}/appusers/{appUserId}/logout")
  @SZlsKvW23WTIKls("Content-Type:application/json")
  public suspend fun logout(
    @gBtV5ptUZY7M8FRwcMj3ULlw("appId") appId: String,
    @gBtV5ptUZY7M8FRwcMj3ULlw("appUserId") appUserId: String,
    @LyC6ir6cieHbM45lSxz("Authorization") authorization: String,
    @d8ucud756CAXERiu5 logoutRequestBody: LogoutRequestBody,
  ): Unit

  /**
   * Unlike logout, this path has no appUserId segment, and the call returns a LoginResponse.
   */
  @N1gkUAnTPweSyq7TdQjLbrLkEx("v2/apps/{appId}/login")
  @SZlsKvW23WTIKls("Content-Type:application/json")
  public suspend fun login(
    @gBtV5ptUZY7M8FRwcMj3ULlw("appId") appId: String,
    @LyC6ir6cieHbM45lSxz("Authorization") authorization: String,
    @d8ucud756CAXERiu5 loginRequestBody: LoginRequestBody,
  ): LoginResponse
}
