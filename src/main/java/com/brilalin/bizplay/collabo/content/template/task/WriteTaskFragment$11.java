/*
 * TimerTask that, when the timer fires, hands one query token to the fragment on the UI thread. It
 * does so by posting a runnable that calls processQueryToken with that token.
 */
package com.brilalin.bizplay.collabo.content.template.task;

import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.TimerTask;

class WriteTaskFragment$11 extends TimerTask {
    final WriteTaskFragment fragment;
    final QueryToken token;

    WriteTaskFragment$11(WriteTaskFragment fragment, QueryToken token) {
        this.fragment = fragment;
        this.token = token;
    }

    @Override
    public void run() {
        try {
            // If the fragment has no activity any more, getActivity returns null and this call
            // throws. The token is then dropped, leaving only a log entry.
            this.fragment.getActivity().runOnUiThread(new WriteTaskFragment$11$1(this));
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }

    }
}
