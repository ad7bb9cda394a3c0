/*
 * Wraps either a Retrofit response or a thrown exception, one per factory method, and derives the
 * status, HTTP-error flag and message from whichever is set.
 */
package app.callback;

import app.stringhelper.PaymentsAvailabilityUseCase;
import retrofit2.Response;

public class ErrorResult implements ErrorInfo {

    private Throwable throwable;
    private Response response;

    private ErrorResult(Throwable throwable) {
        this.throwable = throwable;
    }

    private ErrorResult(Response response) {
        this.response = response;
    }

    public static ErrorResult fromResponse(Response response) {
        return new ErrorResult(response);
    }

    public static ErrorResult fromThrowable(Throwable throwable) {
        return new ErrorResult(throwable);
    }

    @Override
    public int getStatus() {
        // An exception carries no HTTP status, so -1 stands for "none".
        if (response != null)
            return response.code();
        else
            return -1;
    }

    @Override
    public boolean isHttpError() {
        return throwable == null && response != null && !response.isSuccessful();
    }

    @Override
    public String getMessage() {
        // A throwable takes precedence, and its message may be null.
        if (throwable != null)
            return throwable.getMessage();

        StringBuilder message = new StringBuilder();

        if (response != null) {
            // If PaymentsAvailabilityUseCase.isPresent rejects the reason phrase, the numeric code
            // is used instead, e.g. code 404 yields "404".
            if (PaymentsAvailabilityUseCase.isPresent(response.message()))
                message.append(response.message());
            else
                message.append(response.code());
        }

        // If both fields are null, the result is an empty string.
        return message.toString();
    }
}
