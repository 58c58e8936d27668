/*
 * Shows the first sign-up choice as a fragment that only inflates its layout.
 */
package com.brilalin.bizplay.collabo.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.databinding.BoraworkSignTypeFragmentBinding;

/** The BORAWORK build's first sign-up choice; its buttons call the host's OnCreateForTeam and OnCreateGuestAccount. */
public class BoraworkSignTypeFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates through data binding and returns the root. No variables or click listeners are
        // set here, and the binding is not kept once the view is returned.
        BoraworkSignTypeFragmentBinding binding = DataBindingUtil.inflate(inflater, R.layout.borawork_sign_type_fragment, container, false);
        return binding.getRoot();
    }
}
