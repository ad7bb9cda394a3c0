package app.hostconfig

import app.config.StatusUseCase as ConfigLoader
import app.mtls.Target
import app.mtls.MtlsSocketCredentialsProvider

/**
 * Provides websocket and API urls
 */
public open class ApiEndpoints(
  private val apiHostConfig: HostConfigInitializer,
  private val configRepository: ConfigLoader,
  private val mtlsCredentialsRepository: MtlsSocketCredentialsProvider,
) {
  /**
   * Retrieves configured and ready to use web socket url
   */
  public open fun getWebSocketUrl(): String {
    return "wss://${configRepository.requireConfig.wsEndpoint}"
  }

  /**
   * Retrieves configured and ready to use web socket url
   */
  public open fun getAsWebSocketUrl(): String {
    return "wss://${configRepository.requireConfig.asEndpoint}"
  }

  /**
   * Retrieves the API url
   */
  public open fun getApiUrl(): String {
    return "https://api.${getApiHost()}/"
  }

  /**
   * Suspends until a non-empty host is loaded, and returns at once if one already is.
   */
  public suspend fun refresh() {
    apiHostConfig.refresh()
  }

  public open fun getWebSocketTarget(): Target {
    return Target(
      url = getApiUrl(),
      credentials = mtlsCredentialsRepository.mtlsSocketCredentials,
    )
  }

  /**
   * Unlike the web socket target, url here is the bare host, with no scheme or trailing slash.
   */
  public open fun getApiTarget(): Target {
    return Target(
      url = getApiHost(),
      credentials = mtlsCredentialsRepository.mtlsSocketCredentials,
    )
  }

  /**
   * This stays empty until the first remote config has been applied.
   */
  public open fun getApiHost(): String {
    return apiHostConfig.getApiHost()
  }

}
