/*
 * Keeps policy state in a private SharedPreferences file. The constructor starts a PolicyInitTask,
 * which calls back into applyDefaults to seed default values once. Every accessor first calls
 * ensurePrefsReady, which opens the file lazily. The two blocking checks combine stored flags, the
 * run mode and a state queried from the registered service callback; that state is kept in the
 * result field between calls.
 */
package net.melvivio.droidx3.sharedpreferences;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;

import net.melvivio.d3o.co.PolicyInitTask;
import net.melvivio.droidx3.common.DroidXState;
import net.melvivio.droidx3.common.GlobalValues;
import net.melvivio.droidx3.engine.RootingResult;
import net.melvivio.droidx3.moduleinterface.ServiceCallbackController;

public class PolicySP {

	private static final String prefsName = RootingResult.decode("");
	private static final String keyPrefix = DroidXState.decode("");
	private static final String stateKey = RootingResult.decode("");
	private static final String flagKey = DroidXState.decode("");
	private static final String markerKey = RootingResult.decode("");
	private static final String defaultKey = DroidXState.decode("");
	private SharedPreferences prefs = null;
	private SharedPreferences.Editor editor = null;
	private Context context;
	/**
	 * Holds the last answer from the service callback and is fed back to it as the prior value. It
	 * starts false, so while no callback is registered both blocking checks return true.
	 */
	private boolean result = false;

	public PolicySP(Context context) {
		this.context = context;
		// Defaults are written by the task, not here, so a read made right after construction may
		// not see them yet.
		new PolicyInitTask(this).execute(new Void[0]);
	}

	private String getStoredValue() {
		ensurePrefsReady();
		return prefs.getString(DroidXState.decode(""),
				RootingResult.decode(""));
	}

	/**
	 * Seeds defaults only when ensurePrefsReady reports a writable directory and the stored string
	 * equals the decoded reference value. The int 0, the string and the boolean true go out in one
	 * commit, so a failed commit leaves none of them.
	 */
	private void writeDefaults() {
		if (ensurePrefsReady()) {
			String existing = getStoredValue();
			if (RootingResult.decode("").equals(existing)) {
				editor = prefs.edit();
				editor.putInt(DroidXState.decode(""), 0);
				editor.putString(RootingResult.decode(""),
						DroidXState.decode(""));
				editor.putBoolean(RootingResult.decode(""), true);
				editor.commit();
			}
		}
	}

	// Entry point for the background initialisation task.
	public static void applyDefaults(PolicySP sp) {
		sp.writeDefaults();
	}

	/**
	 * Synchronized so that the init task and other callers never open the file twice. The return
	 * value only says whether a named directory under getFilesDir() is writable, not whether the
	 * preferences opened. Any Throwable counts as false. Only writeDefaults uses the result.
	 */
	private synchronized boolean ensurePrefsReady() {
		if (prefs == null)
			prefs = context.getSharedPreferences(RootingResult.decode(""),
					Context.MODE_PRIVATE);
		try {
			File d = new File(context.getFilesDir(),
					DroidXState.decode(""));
			return d.canWrite();
		} catch (Throwable e) {
			return false;
		}
	}

	public boolean getStoredFlag() {
		ensurePrefsReady();
		return prefs.getBoolean(DroidXState.decode(""), false);
	}

	/**
	 * Refreshes result through the callback, then reports blocked when the run mode equals 4 or
	 * result is false. Example: run mode 3 and the callback answers true give false.
	 */
	public boolean isBlocked() {
		ensurePrefsReady();
		if (ServiceCallbackController.getCallback() != null) {
			result = ServiceCallbackController.getCallback().queryState(context, result);
		}
		boolean blocked = GlobalValues.getRunMode() == 4;
		if (blocked || !result)
			return true;
		return false;
	}

	/**
	 * Reads the per-key flag, a boolean stored under a decoded prefix joined with key, which
	 * defaults to false. The key is blocked when that flag is set or when result is false.
	 */
	public boolean isKeyBlocked(String key) {
		ensurePrefsReady();
		if (ServiceCallbackController.getCallback() != null) {
			result = ServiceCallbackController.getCallback().queryState(context, result);
		}
		boolean disabled = prefs.getBoolean(
				DroidXState.decode("") + key, false);
		if (disabled || !result)
			return true;
		return false;
	}

	// Stores the value with the type selected by kind.
	public void putTypedValue(String kind, String key, String value) {
		ensurePrefsReady();
		if (editor != null) {
			editor = null;
		}
		// Each call takes a fresh editor, and the first kind that matches picks the type. A kind
		// that matches nothing still commits an empty edit.
		editor = prefs.edit();
		if (kind.equals(RootingResult.decode(""))) {
			editor.putString(key, value);
		} else if (kind.equals(DroidXState.decode(""))) {
			// A non-numeric value makes Integer.parseInt throw before commit, so nothing is
			// written.
			editor.putInt(key, Integer.parseInt(value));
		} else if (kind.equals(RootingResult.decode(""))) {
			// Boolean.parseBoolean gives true only for "true" in any letter case; every other
			// value, null included, stores false.
			editor.putBoolean(key, Boolean.parseBoolean(value));
		} else if (kind.equals(DroidXState.decode(""))) {
			editor.putBoolean(RootingResult.decode("") + key,
					Boolean.parseBoolean(value));
		}
		editor.commit();
	}
}
