/*
 * Shows a schedule-writing tutorial screen whose continue button slides a WriteScheduleFragment
 * into the schedule container and stores the never-show checkbox as a "Y" or "N" preference.
 * onCreateView inflates the layout into the inherited rootView, and onViewCreated then finds the
 * checkbox and button with findRootViewById and wires the click. An exception thrown while wiring
 * is reported through ErrorUtils rather than crashing the screen.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;

public class AboutCalendarFragment extends BaseFragment {

    public static final String TAG = "AboutCalendarFragment";

    @Override
    public @Nullable View onCreateView(LayoutInflater inflater, ViewGroup container,
                                       Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.content_write_schedule_tutorial_fragment, container, false);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        try {

            // The listener captures this checkbox and reads it at click time, so the saved
            // preference reflects its state when the button is tapped.
            CheckBox checkBox = (CheckBox)findRootViewById(R.id.chk_NeverShow);

            findRootViewById(R.id.ll_NextContinue).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
                    FragmentTransaction transaction = fragmentManager.beginTransaction();
                    // The four animations are used for enter, exit, pop-enter and pop-exit, in
                    // that order.
                    transaction.setCustomAnimations(R.anim.slide_up_show, R.anim.slide_down_hide, R.anim.slide_bottom_up, R.anim.slide_down_hide);
                    // add keeps the tutorial view underneath the new fragment, and the tag lets
                    // the fragment be looked up by name later.
                    transaction.add(R.id.containerSchedule, new WriteScheduleFragment(), "WriteScheduleFragment");
                    transaction.commit();
                    // A checked box stores "Y" and an unchecked one stores "N".
                    BizPref.Tutorial.setNextDonotShowWriteSchedule(getActivity(), checkBox.isChecked() ? "Y" : "N");
                }
            });

        } catch (Exception e) {
            // Only errors raised during setup reach this catch; an exception inside onClick
            // happens later, outside this try.
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }
}
