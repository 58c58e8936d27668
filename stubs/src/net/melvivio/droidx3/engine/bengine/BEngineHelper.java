// Stand-in for DroidX's BEngineHelper (the DroidX library is not served): the B scan engine, which finds nothing here.
package net.melvivio.droidx3.engine.bengine;

import net.melvivio.droidx3.engine.IEngineHelper;

public class BEngineHelper implements IEngineHelper {
}
