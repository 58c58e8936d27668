/*
 * Collects a four-digit PIN on the shared lock layout's pad, with the fingerprint row hidden. Each
 * pad tap feeds append, which fills entry, redraws the dots and, at the fourth digit, does one of
 * three things: keeps the entry as firstEntry, saves it when the second entry equals it, or clears
 * both after a mismatch. entry and firstEntry are the only state, and together they tell which of
 * the two passes is in progress.
 */
package com.brilalin.bizplay.collabo.lockscreen;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;

/**
 * Sets the lock-screen PIN: four digits typed twice on LockScreenActivity's pad. When both entries
 * match, the PIN is stored encrypted the way LockScreenActivity reads it (AES256Util with the
 * config's encryption key) and the screen ends with RESULT_OK; a mismatch starts over.
 */
public class LockScreenSetActivity extends BaseActivity {

    /**
     * Each tap appends the tapped button's own label text, so the digit comes from the layout, not
     * from the index in this array.
     */
    private static final int[] PAD = {R.id.tv_pad_0, R.id.tv_pad_1, R.id.tv_pad_2, R.id.tv_pad_3, R.id.tv_pad_4,
            R.id.tv_pad_5, R.id.tv_pad_6, R.id.tv_pad_7, R.id.tv_pad_8, R.id.tv_pad_9};
    /**
     * Four dot views; showDots fills the first entry.length() of them and empties the rest.
     */
    private static final int[] DOTS = {R.id.password_1, R.id.password_2, R.id.password_3, R.id.password_4};

    /**
     * Digits typed in the current pass, never more than four; emptied after each complete pass.
     */
    private String entry = "";
    /** The first entry, while the second one is typed to confirm it. */
    private String firstEntry = null;
    private TextView description;
    private TextView hint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lockscreen_activity);
        description = findViewById(R.id.tv_password_description1);
        hint = findViewById(R.id.tv_password_description2);
        description.setText(R.string.signin_lock_set_new);
        hint.setText("");
        findViewById(R.id.rl_fingerprint).setVisibility(View.GONE);

        for (int id : PAD) {
            findViewById(id).setOnClickListener(v -> append(((TextView) v).getText().toString()));
        }
        findViewById(R.id.rl_pad_delete).setOnClickListener(v -> {
            // Delete on an empty entry is ignored, so substring is never called with a negative
            // end.
            if (!entry.isEmpty()) entry = entry.substring(0, entry.length() - 1);
            showDots();
        });
        TextView cancel = findViewById(R.id.tv_pad_cancel);
        cancel.setText(R.string.SETTING_A_067);
        cancel.setOnClickListener(v -> {
            setResult(RESULT_CANCELED);
            finish();
        });
    }

    private void append(String digit) {
        // Taps after the fourth digit are dropped until the pass is reset.
        if (entry.length() >= 4) return;
        entry += digit;
        showDots();
        // Only a complete four-digit entry is judged; shorter ones just update the dots.
        if (entry.length() < 4) return;

        if (firstEntry == null) {
            firstEntry = entry;
            description.setText(R.string.signin_lock_set_confirm);
        } else if (firstEntry.equals(entry)) {
            try {
                BizPref.Config.setPassword(this, AES256Util.encrypt(entry, BizPref.Config.getAesKey()));
                setResult(RESULT_OK);
                finish();
                return;
            } catch (Exception e) {
                ErrorUtils.logException(e);
            }
        } else {
            // A mismatch discards the first entry too: for example, 1234 then 1243 sends the user
            // back to choosing a new PIN, with the mismatch hint shown.
            firstEntry = null;
            description.setText(R.string.signin_lock_set_new);
            hint.setText(R.string.signin_lock_set_mismatch);
        }
        // Reached after a first pass, a mismatch or a failed save; emptying entry makes the next
        // pass start at the first dot.
        entry = "";
        showDots();
    }

    private void showDots() {
        for (int i = 0; i < DOTS.length; i++) {
            findViewById(DOTS[i]).setBackgroundResource(i < entry.length() ? R.drawable.shape_password_check : R.drawable.shape_password_uncheck);
        }
    }
}
