// Stand-in for DroidX's PolicyInitTask (the DroidX library is not served): writes the policy preferences' defaults off the main thread.
package net.melvivio.d3o.co;

import android.os.AsyncTask;

import net.melvivio.droidx3.sharedpreferences.PolicySP;

public class PolicyInitTask extends AsyncTask<Void, Void, Void> {
    private final PolicySP preferences;

    public PolicyInitTask(PolicySP preferences) {
        this.preferences = preferences;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        PolicySP.applyDefaults(preferences);
        return null;
    }
}
