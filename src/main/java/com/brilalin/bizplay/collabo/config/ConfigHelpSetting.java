/*
 * Shows a help screen with rows for support, privacy policy, service terms and open-source
 * licences. onCreate binds the views, then sets up the toolbar and decides from Conf flags which
 * rows are visible. Every tap goes to onViewClick. The support row sends a FLOW_ONE_PROJ request
 * and, when the reply arrives, opens DetailView with the returned data as the colabo serial
 * number. The privacy and terms rows open a browser on URLs from Conf, and the open-source row
 * starts OpenSourceLicenseActivity.
 */
package com.brilalin.bizplay.collabo.config;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_ONE_PROJ_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_ONE_PROJ_RES;
import com.brilalin.sws.comm.debug.PrintLog;

public class ConfigHelpSetting extends BaseActivity {

    @BindView(team.flow.ktflow.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;
    @BindView(R.id.llSupport) LinearLayout llSupport;
    @BindView(R.id.llPrivacy) LinearLayout llPrivacy;
    @BindView(R.id.llServiceTerm) LinearLayout llServiceTerm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_help_setting);
        // Binding has to follow setContentView so the layout's views exist, and it has to come
        // before setupToolbarAndVisibility, which uses the bound toolbar and rows.
        ButterKnife.bind(this);

        initParams();
        setupToolbarAndVisibility();
    }

    /**
     * The privacy row is hidden when hideTerms, dev mode or stage mode is set, while the terms row
     * depends only on hideTerms. In stage mode with hideTerms false, the terms row shows and the
     * privacy row does not. The support row follows supportEnabled alone.
     */
    private void setupToolbarAndVisibility() {
        // 툴바 설정
        setSupportActionBar(toolbar);
        // There is no null check on the action bar here, so this relies on setSupportActionBar
        // having just installed the toolbar.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.SETTING_A_117);

        // 테마 적용 및 툴바 설정
        String theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);

        // Support 부분 visibility
        llSupport.setVisibility(Conf.supportEnabled ? View.VISIBLE  : View.GONE);

        // 개인정보 이용방침
        llPrivacy.setVisibility(((Conf.hideTerms || Conf.isDevMode || Conf.isStageMode) ? View.GONE  : View.VISIBLE));

        // 서비스약관
        llServiceTerm.setVisibility(Conf.hideTerms ? View.GONE  : View.VISIBLE);
    }

    private void initParams() {
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * llOpenSource has no bound field in this class, but its clicks still arrive here through the
     * same listener as the three bound rows.
     */
    @OnClick ({R.id.llSupport, R.id.llPrivacy, R.id.llServiceTerm, R.id.llOpenSource})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.llSupport: {
                try {
                    // The same transaction number builds the request and is passed to
                    // requestWithCommonUrl to identify it.
                    String strTXNo		= "FLOW_ONE_PROJ";
                    TX_FLOW_ONE_PROJ_REQ req = new TX_FLOW_ONE_PROJ_REQ(this, strTXNo);
                    req.setDbfiWifiOn(BizPref.Config.getDbfiWifiOn(this));
                    req.setAppFirstStart(BizPref.Config.getAppFirstStart(this));

                    // The reply is handled later in msgTrRecv. A failure while parsing it or
                    // starting DetailView is only logged there, and the outer catch only covers
                    // building and sending the request.
                    new ComTran(this, new BizInterfaceAdapter() {
                        @Override
                        public void msgTrRecv( String arg0, Object arg1 ) { // 서버 응답 수신
                            super.msgTrRecv(arg0, arg1) ;

                            try {
                                TX_FLOW_ONE_PROJ_RES res = new TX_FLOW_ONE_PROJ_RES(ConfigHelpSetting.this, arg1, arg0);;
                                Extra_DetailView param = new Extra_DetailView(ConfigHelpSetting.this);
                                // The server's data value goes to DetailView as the colabo serial
                                // number through the intent extras built from param.
                                param.params.setColaboSrno(res.getData());

                                Intent intent = new Intent(ConfigHelpSetting.this, DetailView.class);
                                intent.putExtras(param.getBundle());
                                ConfigHelpSetting.this.startActivity(intent);

                            } catch( Exception e ) { // Handling Exception
                                PrintLog.printException( getClass().getCanonicalName(), e);
                            }
                        }
                    }).requestWithCommonUrl( strTXNo, req.getSendMessage(), false );

                } catch( Exception e ) { // Handling Exception

                    PrintLog.printException( getClass().getCanonicalName(), e );
                }
            }
                break;
            case R.id.llPrivacy: {
                // Both browser rows take their URL from Conf at tap time.
                CommonUtil.openBrowser(this, Conf.getPrivacyUrl());
            }
                break;
            case R.id.llServiceTerm: {
                CommonUtil.openBrowser(this, Conf.getServiceTermUrl());
            }
                break;
            case R.id.llOpenSource: {
                Intent intent = new Intent(ConfigHelpSetting.this, OpenSourceLicenseActivity.class);
                startActivity(intent);
            }
                break;
        }
    }

}
