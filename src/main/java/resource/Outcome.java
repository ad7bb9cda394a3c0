package resource;

import java.io.Closeable;

public final class Outcome implements Closeable {

    /**
     * One shared instance; its close does nothing, so callers closing it affect no one.
     */
    private static final Outcome emptyOutcome = new Outcome(false, null);

    /**
     * Stores neither argument, so instances carry no state.
     */
    private Outcome(boolean value, ManagedResource resource) {
    }

    // Always hands out the shared empty outcome; the arguments are ignored.
    public static Outcome of(boolean value, Placeholder resource) {
        return emptyOutcome;
    }

    @Override public final void close() {
    }
}
