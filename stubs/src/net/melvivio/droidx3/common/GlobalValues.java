// Stand-in for DroidX's GlobalValues (the DroidX library is not served): the engine's shared state; its scans find nothing.
package net.melvivio.droidx3.common;

import net.melvivio.droidx3.engine.ScanResult;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class GlobalValues {
    /** Run mode 4 blocks the app; the stand-in runs in mode 0. */
    private static int runMode = 0;
    private static int timeout = 5000;
    private static boolean engineReady;
    private static final Map<Integer, Map<String, ScanResult>> RESULTS = new HashMap<>();

    private GlobalValues() {
    }

    /** The findings of one kind (2: apps, 4: files), by path; empty as the scans find nothing. */
    public static synchronized Map<String, ScanResult> getResults(int kind) {
        return RESULTS.computeIfAbsent(kind, k -> new LinkedHashMap<>());
    }

    public static int getRunMode() {
        return runMode;
    }

    public static int getTimeout() {
        return timeout;
    }

    public static void setTimeout(int millis) {
        timeout = millis;
    }

    public static String getServiceInfo() {
        return engineReady ? "No threats found." : "The scan engine is not started.";
    }

    public static void initEngine() {
        engineReady = true;
    }
}
