/*
 * Uniform view of a failure: status code, HTTP-error flag and message.
 */
package app.callback;

public interface ErrorInfo {

    int getStatus();

    boolean isHttpError();

    String getMessage();

}
