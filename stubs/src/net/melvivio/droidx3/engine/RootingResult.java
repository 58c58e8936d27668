// Stand-in for DroidX's RootingResult (the DroidX library is not served): one finding of the rooting check.
package net.melvivio.droidx3.engine;

public class RootingResult {
    /** The library's hidden strings stay as given: nothing is decoded. */
    public static String decode(String hidden) {
        return hidden;
    }
}
