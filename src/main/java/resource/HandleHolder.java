/*
 * get() reads a volatile field initialised to one shared EmptyHandle, built with null.
 */
package resource;

public final class HandleHolder {

    private static final Handle emptyImpl = new EmptyHandle( null );

    private static volatile Handle current = emptyImpl;

    public static Handle get() {
        return current;
    }
}
