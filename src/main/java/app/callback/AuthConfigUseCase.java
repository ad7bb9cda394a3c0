/*
 * Callback contract: one method receives the success value, the other an ErrorInfo describing the
 * failure.
 */
package app.callback;

public abstract class AuthConfigUseCase<T> {

    public abstract void onSuccess(T t);

    public abstract void onError(ErrorInfo errorResult);

}
