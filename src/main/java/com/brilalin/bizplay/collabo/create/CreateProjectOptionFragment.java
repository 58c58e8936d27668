/*
 * Shows five switches for the project's rules, set from the activity's current CreateProjectItem.
 * On any change it reports all five states to the activity. The values reach the activity through
 * updateOptionSummary as the user toggles, not on done, which only pops the fragment. The host
 * must be a CreateProjectActivity.
 */
package com.brilalin.bizplay.collabo.create;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.Switch;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.create.data.CreateProjectItem;

/**
 * The project's basic rules: notices to all, who may write posts and replies, who may read posts,
 * who may change the project. Every change goes to CreateProjectActivity.updateOptionSummary.
 */
public class CreateProjectOptionFragment extends Fragment {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.create_project_option_fragment, container, false);
        CreateProjectActivity activity = (CreateProjectActivity) requireActivity();
        CreateProjectItem item = activity.getProjectItem();

        Switch allowNoti = view.findViewById(R.id.sw_Setting1);
        Switch useOrg = view.findViewById(R.id.sw_Setting2);
        Switch useWrCm = view.findViewById(R.id.sw_Setting3);
        Switch useWrAuth = view.findViewById(R.id.sw_Setting4);
        Switch useAuth = view.findViewById(R.id.sw_Setting5);
        // The notice switch is on only when NOTICE_TYPE is "1"; any other value, including "",
        // leaves it off.
        allowNoti.setChecked("1".equals(item.getNOTICE_TYPE()));
        // The other four switches are inverted against their fields: "Y" turns the switch off, and
        // anything else, including the default "", turns it on.
        useOrg.setChecked(!"Y".equals(item.getMNGR_WR_YN()));
        useWrCm.setChecked(!"Y".equals(item.getMNGR_WR_CM_YN()));
        useWrAuth.setChecked(!"Y".equals(item.getREAD_AUTH_YN()));
        useAuth.setChecked(!"Y".equals(item.getPRJ_AUTH()));

        // Each call sends all five states, not just the changed one, so the activity always gets a
        // full set.
        CompoundButton.OnCheckedChangeListener changed = (button, checked) -> activity.updateOptionSummary(
                allowNoti.isChecked(), useOrg.isChecked(), useWrCm.isChecked(), useWrAuth.isChecked(), useAuth.isChecked());
        // Listeners are attached after the initial setChecked calls, so loading the saved values
        // does not call updateOptionSummary.
        for (Switch s : new Switch[]{allowNoti, useOrg, useWrCm, useWrAuth, useAuth}) s.setOnCheckedChangeListener(changed);
        view.findViewById(R.id.tv_Done).setOnClickListener(v -> getParentFragmentManager().popBackStack());
        return view;
    }
}
