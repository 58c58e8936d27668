/*
 * Shows the team-choice step of sign-up as a fragment that only inflates its layout.
 */
package com.brilalin.bizplay.collabo.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.databinding.BoraworkForTeamFragmentBinding;

/** The BORAWORK build's team choice: a new team (host's OnCreateCompanyAccount) or an existing one (OnJoinExistCompany). */
public class BoraworkForTeamFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through data binding and returns the root. The fragment sets no variables or
        // listeners on the binding and keeps no reference to it after this call.
        BoraworkForTeamFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.borawork_for_team_fragment, container, false);
        return binding.getRoot();
    }
}
