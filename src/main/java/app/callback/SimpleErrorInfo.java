/*
 * Carries only a caller-supplied message. The status is always -1 and it never reports an HTTP
 * error, like an ErrorResult built from a throwable.
 */
package app.callback;

public class SimpleErrorInfo implements ErrorInfo {

    private final String message;

    public SimpleErrorInfo(String message) {
        this.message = message;
    }

    @Override
    public int getStatus() {
        return -1;
    }

    @Override
    public boolean isHttpError() {
        return false;
    }

    @Override
    public String getMessage() {
        return message;
    }

}
