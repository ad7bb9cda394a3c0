// Stand-in for an unavailable outside SDK (SciChart, com.scichart): only the members this app calls, plain behaviour, no drawing engine.
package com.scichart.core.cpp;

/** The real SDK validates a runtime licence natively. The stand-in has no licence store: a key is never accepted. */
public final class NativeCredentials {
    private NativeCredentials() {}
    public static boolean checkLicenseValid() { return false; }
    public static String getLicenseErrors() { return "No SciChart licence: the SDK stand-in accepts no runtime licence key."; }
}
