/*
 * Unchecked exception that carries only a message, never a cause.
 */
package resource;

public final class AppException extends RuntimeException {

    public AppException(String message) {
        super( message );
    }
}
