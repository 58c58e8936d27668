// Stand-in for DroidX's DroidXState (the DroidX anti-malware library is not served): holds the library's hidden-string decoder.
package net.melvivio.droidx3.common;

public final class DroidXState {
    private DroidXState() {
    }

    /** The library's hidden strings stay as given: nothing is decoded. */
    public static String decode(String hidden) {
        return hidden;
    }
}
