/*
 * Shows the account-type selection screen through data binding. When the view is created, two
 * static Conf flags adjust its free-trial label, title and description.
 */
package com.brilalin.bizplay.collabo.sign;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.databinding.SelectAccountTypeFragmentBinding;

public class SelectAccountTypeFragment extends BaseFragment {
    public static final String TAG = "SelectAccountTypeFragment";

    /**
     * Select Account Type Fragment Binding.
     */
    private SelectAccountTypeFragmentBinding binding;

    /**
     * attachToRoot is false because the fragment system adds the returned root to the container
     * itself.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        this.binding = DataBindingUtil.inflate(inflater, R.layout.select_account_type_fragment,
                container, false);

        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // When the trial is hidden, the free-trial label is removed and the title and description
        // switch to other strings.
        if (Conf.IS_TRIAL_HIDDEN) {
            binding.tvFreeTrial.setVisibility(View.GONE);
            binding.tvTitle.setText(R.string.JOINB_A_066);
            binding.tvDescription.setText(R.string.JOINB_A_067);
        }

        // This is checked independently of IS_TRIAL_HIDDEN: if both flags are true, the label text
        // is set but the label stays GONE.
        if (Conf.IS_FREE_TRIAL) {
            binding.tvFreeTrial.setText("Free Trial");
        }
    }
}
