// Stand-in for DroidX's ScanResult (the DroidX library is not served): one malicious app or file the scan found.
package net.melvivio.droidx3.engine;

public class ScanResult {
    private final String packageName;

    public ScanResult(String packageName) {
        this.packageName = packageName;
    }

    public String getPackageName() {
        return packageName;
    }
}
