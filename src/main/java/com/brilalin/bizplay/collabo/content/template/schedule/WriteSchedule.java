/*
 * Starts the schedule editor with one fragment in containerSchedule, then acts as a relay. Results
 * of the screens opened with the request codes below, and place picks, go to whichever Callback
 * setCallback registered last. Until a Callback is registered, those results and picks are
 * dropped, and Back with an empty back stack just finishes the activity. Back always pops a
 * fragment back stack entry first, so the Callback only gets Back when no entry is left.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.google.android.libraries.places.compat.Place;

import java.util.ArrayList;

/**
 * Writes or edits a schedule: hosts WriteScheduleFragment in containerSchedule, after the
 * AboutCalendarFragment tutorial for a new schedule until the user ticks never-show. The screens
 * the fragment starts answer here; their results go to the fragment through Callback.
 */
public class WriteSchedule extends BaseActivity {

    /** What the host hands to the writing fragment. */
    public interface Callback {
        void onBackPressed();

        /**
         * setPlace hands place and placeName over exactly as it got them, one beside the other.
         */
        void onPlaceSelected(Place place, String placeName);

        void setAttendees(ArrayList<Participant> list);

        /**
         * From onActivityResult, guests is always a new empty list.
         */
        void addAttendeeLists(ArrayList<Participant> list, ArrayList<Participant> guests);

        /**
         * From onActivityResult none of the three is null: a missing extra arrives as an empty
         * string.
         */
        void setRecurrence(String type, String eType, String date);

        void setSalesFromIntent(Intent data);

        void setVideoInfo(String title, String videoConfSrno);
    }

    /** The request codes WriteScheduleFragment starts its screens with. */
    private static final int REPEAT_REQUEST_CODE = 2000;
    private static final int VIDEO_REQUEST_CODE = 200;
    private static final int MODIFY_REQUEST_CODE = 201;
    private static final int ATTENDEE_REQUEST_CODE = 203;

    /**
     * Null until setCallback runs. Each use below checks for null, so with no callback the event
     * is silently dropped.
     */
    private Callback callback;

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.write_schedule);
        // After recreation the FragmentManager restores the fragment that was already in the
        // container. Adding another here would stack a second one on top.
        if (savedInstanceState != null) return;
        // An edit arrives with a PostViewItem extra keyed by that class's simple name; without it
        // the schedule is new.
        boolean isNew = !getIntent().hasExtra(PostViewItem.class.getSimpleName());
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // The tutorial shows only for a new schedule, and only while the stored flag is not
        // exactly "Y"; a null flag counts as not set. Example: new schedule with flag null gives
        // AboutCalendarFragment; editing a post gives WriteScheduleFragment whatever the flag.
        if (isNew && !"Y".equals(BizPref.Tutorial.getNextDonotShowWriteSchedule(this))) {
            // Tag lookups must use AboutCalendarFragment.TAG here and the literal
            // "WriteScheduleFragment" below.
            transaction.add(R.id.containerSchedule, new AboutCalendarFragment(), AboutCalendarFragment.TAG);
        } else {
            transaction.add(R.id.containerSchedule, new WriteScheduleFragment(), "WriteScheduleFragment");
        }
        // commit() only schedules the transaction, so the fragment is not attached yet when
        // onCreate returns.
        transaction.commit();
    }

    /** Called once a save request has gone out: the keyboard is put away. */
    public void onScheduleSave(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /** From PlaceSearchFragment (which then closes itself): hands the place, or the typed name, over. */
    public void setPlace(Place place, String placeName) {
        if (callback != null) callback.onPlaceSelected(place, placeName);
    }

    @Override
    public void onBackPressed() {
        // Any fragment entry on the back stack is popped before the Callback gets Back.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else if (callback != null) {
            // With a Callback, this activity does not finish itself; closing is left to the
            // Callback.
            callback.onBackPressed();
        } else {
            finish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first and hands results of requests a fragment started itself to that
        // fragment. Such results carry a shifted request code that matches no case below.
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result, or no Callback, changes nothing. For example, backing out
        // of the repeat screen keeps the current recurrence.
        if (resultCode != RESULT_OK || data == null || callback == null) return;
        // A request code not listed here is ignored.
        switch (requestCode) {
            case REPEAT_REQUEST_CODE:
                callback.setRecurrence(value(data, "RECURRENCE_TYPE"), value(data, "RECURRENCE_ENDTYPE"), value(data, "RECURRENCE_ENDDATE"));
                break;
            case ATTENDEE_REQUEST_CODE: {
                // Either list may be missing, and each is passed on only when present. The
                // selection, keyed by TaskChargerSelectActivity's simple name, goes before the
                // inserted list.
                ArrayList<Participant> selected = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());
                if (selected != null) callback.setAttendees(selected);
                ArrayList<Participant> inserted = data.getParcelableArrayListExtra("INSERT_LIST");
                if (inserted != null) callback.addAttendeeLists(inserted, new ArrayList<>());
                break;
            }
            case MODIFY_REQUEST_CODE:
                callback.setSalesFromIntent(data);
                break;
            case VIDEO_REQUEST_CODE:
                callback.setVideoInfo(value(data, "VC_TTL"), value(data, "VC_SRNO"));
                break;
        }
    }

    /**
     * Turns a missing string extra into "", so callbacks never get null from here. Example: a
     * repeat result without RECURRENCE_ENDDATE calls setRecurrence(type, endType, "").
     */
    private static String value(Intent data, String key) {
        String v = data.getStringExtra(key);
        return v == null ? "" : v;
    }
}
