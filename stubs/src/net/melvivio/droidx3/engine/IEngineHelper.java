// Stand-in for DroidX's IEngineHelper (the DroidX library is not served): a scan engine.
package net.melvivio.droidx3.engine;

public interface IEngineHelper {
}
