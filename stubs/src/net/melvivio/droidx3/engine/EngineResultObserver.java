// Stand-in for DroidX's EngineResultObserver (the DroidX library is not served): what a scan engine reports to.
package net.melvivio.droidx3.engine;

import java.util.List;

public interface EngineResultObserver {
    void onScanResult(ScanResult result);

    void onScanStarted(int engine);

    void onProgressChanged(int progress, int total);

    void onScanFinished(int warningLevel);

    void onScanResults(List<ScanResult> resultList);

    void onScanProgress(int progress, String message, int[] counts);

    void onRootingCheckStarted(int credibility);

    void onRootingResults(List<RootingResult> resultList);

    void onStatusChanged(int status, int category, String detail);

    void onRootingCheckFinished(List<RootingResult> resultList);

    String getObserverPackageName();
}
