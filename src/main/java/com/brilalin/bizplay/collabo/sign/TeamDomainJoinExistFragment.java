/*
 * Offers a choice, inside SelectSignTypeActivity, between continuing with an existing account and
 * creating a new one. ButterKnife binds the views in onCreateView. onViewCreated reads the launch
 * arguments to pick the texts and shows the stored user id. Clicks on the two choices call back
 * into the host activity. When the IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG argument is true, the
 * create-new option is hidden and three texts are replaced.
 */
package com.brilalin.bizplay.collabo.sign;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;

public class TeamDomainJoinExistFragment extends Fragment implements View.OnClickListener {

    public static final String TAG = "TeamDomainJoinExistFragment";

    /**
     *
     * Root View
     */
    private View rootView;
    /**
     * Activity
     */
    private Activity activity;
    /**
     * 기 계정이 있는 경우 id 적용 영역
     */
    @BindView(R.id.ll_StartExistId)
    LinearLayout ll_StartExistId;
    /**
     * 기 계정이 있는 경우 id textview
     */
    @BindView(R.id.tv_ExistId)
    TextView tv_ExistId;
    /**
     * ID 를 생성하는 부분
     */
    @BindView(R.id.tv_MakeAccount)
    TextView tv_MakeAccount;
    /**
     * ID 를 생성하는 부분 설명 TextView
     */
    @BindView(R.id.tv_MakeAccountComment)
    TextView tv_MakeAccountComment;
    /**
     * 새로운 ID 를 생성하는 TextView
     */
    @BindView(R.id.tv_CreateNewAccount)
    TextView tv_CreateNewAccount;
    /**
     * ID 생성시 정책사항
     */
    @BindView(R.id.tv_MakeAccountNotice)
    TextView tv_MakeAccountNotice;

    /**
     * Read from the fragment arguments in onViewCreated; it stays false when the key is absent.
     */
    private boolean existAccountByConfig = false;
    /**
     * The host must be a SelectSignTypeActivity, because any other host makes the cast throw
     * ClassCastException. activity is assigned in onViewCreated, which runs before the views can
     * be clicked.
     */
    @Override
    @OnClick({R.id.ll_StartExistId, R.id.tv_CreateNewAccount})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_StartExistId:
            {
                ((SelectSignTypeActivity) activity).showTeamDomainJoinWithConfig();
            }
            break;

            case R.id.tv_CreateNewAccount:
            {
                ((SelectSignTypeActivity) activity).showTeamSignUpWithoutDomain();
            }
            break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        rootView =  inflater.inflate(R.layout.team_domain_join_exist_fragment, container, false);
        // Binding has to happen here, because onViewCreated already uses the bound TextViews.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            this.activity = getActivity();

            // If no arguments were set, getArguments returns null and the next line throws. The
            // catch below only logs it, so the user id is never filled in.
            Bundle bundle = getArguments();
            existAccountByConfig = bundle.getBoolean("IS_TEAM_JOIN_EXIST_ACCOUNT_BY_CONFIG", false);
            if (existAccountByConfig) {
                tv_CreateNewAccount.setVisibility(View.GONE);

                tv_MakeAccount.setText(R.string.CONNECT_A_003);
                tv_MakeAccountComment.setText(R.string.CONNECT_A_004);
                tv_MakeAccountNotice.setText(R.string.CONNECT_A_005);
            }

            // Shown in both modes, with the id taken from the stored BizPref configuration for the
            // host activity.
            tv_ExistId.setText(BizPref.Config.getUserId(activity));
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }
}
