/*
 * An Error type built from either a cause or a message.
 */
package app.mtls

public class MtlsException : Error {
  public constructor(cause: Throwable) : super(cause)
  public constructor(message: String) : super(message)
}
