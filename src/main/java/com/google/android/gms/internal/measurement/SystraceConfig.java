/*
 * Holds a tracing tag, set once in the constructor and read by subclasses through getTag.
 */
package com.google.android.gms.internal.measurement;

public class SystraceConfig {
    private final String tag;

    protected SystraceConfig(String name) {
        this.tag = "tiktok_systrace";
    }

    protected final String getTag() {
        return this.tag;
    }
}
