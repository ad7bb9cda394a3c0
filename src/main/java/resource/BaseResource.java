/*
 * Closeable base whose close() does nothing and declares no IOException.
 */
package resource;

import java.io.Closeable;

class BaseResource implements Closeable {

    @Override public void close() {
    }
}
