package app.trace;

import android.os.Trace;

/**
 * Thin wrapper around the sections of {@link android.os.Trace}.
 */
public final class TraceSections {

    /** Starts trace for the given section. */
    public static void beginTrace(String label) {
        // Each call must be matched by one endTrace on the same thread.
        Trace.beginSection(label);
    }

    /** Tells trace to end the current active section. */
    public static void endTrace() {
        // Ends the most recently begun section on the calling thread, so calls must nest with
        // beginTrace.
        Trace.endSection();
    }
}
