/*
 * Shows the signed-in user's registered devices and lets them sign other devices out. onCreate
 * binds the views, sends the FLOW_DEVICE_ACCESS_R001 list request and opens a Socket.IO
 * connection. The list reply fills the current-device card for the record whose id matches this
 * device, and adds one inflated row per other record to deviceContainer. A row's delete button
 * asks for confirmation and sends FLOW_DEVICE_ACCESS_D001. When that reply arrives, a LOGOUT0001
 * message goes out on the shared socket and the row is removed. onDestroy closes the socket.
 */
package com.brilalin.bizplay.collabo.config;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.retrofit.common.HttpsUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DEVICE_ACCESS_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DEVICE_ACCESS_R001_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DEVICE_ACCESS_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_DEVICE_ACCESS_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import io.socket.client.IO;
import io.socket.client.Socket;

import java.net.URISyntaxException;

import okhttp3.OkHttpClient;

import org.json.JSONObject;

public class ConfigRegistedDeviceSetting extends BaseActivity {
    @BindView(R.id.bottomHorizontalDivider) View bottomHorizontalDivider;
    @BindView(R.id.anotherDeviceContainer) LinearLayout anotherDeviceContainer;
    @BindView(R.id.deviceContainer) LinearLayout deviceContainer;
    @BindView(R.id.currentDeviceContainer) LinearLayout currentDeviceContainer;
    @BindView(team.flow.ktflow.R.id.toolbar) Toolbar toolbar;
    @BindView(R.id.tvToolbarTitle) TextView tvToolbarTitle;
    @BindView(R.id.tvDevice) TextView tvDevice;
    @BindView(R.id.tvLastDate) TextView tvLastDate;
    @BindView(R.id.tvRegistedDate) TextView tvRegistedDate;
    @BindView(R.id.tvDelete) TextView tvDelete;
    @BindString(R.string.SETTING_A_082) String textLastAccessDate;
    @BindString(R.string.SETTING_A_083) String textRegistedDate;
    /**
     * Set by connectSocket and cleared to null by disconnectSocket; the logout reply handler emits
     * on it, so it is read long after onCreate.
     */
    private Socket socket;

    /**
     * Carries what a delete action needs: the row view to remove, the name shown in the confirm
     * dialog and the duid sent to the server. It is stored as a view tag.
     */
    private class DeviceAccess {
        DeviceAccess(View view, String deviceName, String duid) {
            this.view = view;
            this.deviceName = deviceName;
            this.duid = duid;
        }
        View view;
        String deviceName;
        String duid;
    }

    /**
     * 소켓 연결.
     */
    private void connectSocket() {
        try {
            // The shared OkHttpClient serves both as the WebSocket factory and as the HTTP call
            // factory, so socket traffic uses the same client settings as the app's HTTPS
            // requests.
            OkHttpClient okHttpClient = HttpsUtils.getInstance().getOkHttpClient();
            IO.Options options = new IO.Options();

            options.webSocketFactory = okHttpClient;
            options.callFactory = okHttpClient;
            socket = IO.socket(BizPref.Config.getChattingSocketUrl(this), options);
            socket.connect();
        } catch (URISyntaxException e)  {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 디바이스의 이름을 "_" 로 나눠서 "첫 항목 (마지막 항목)" 형태로 변경해서 리턴해주는 함수.
     * @param deviceName.
     * @return 변경된 디바이스명.
     */
    private String formatDeviceName(String deviceName) {
        // The underscore is escaped in the regex, so the name is split on literal underscores, and
        // the first and last parts are kept. For example "Galaxy_S10_SM-G973" gives "Galaxy
        // (SM-G973)". A name with no underscore repeats itself, so "Pixel" gives "Pixel (Pixel)".
        String[] split = deviceName.split("\\_");
        deviceName = split[0] + " (" + split[split.length-1] + ")";
        return deviceName;
    }

    /**
     * 소켓 해제.
     */
    private void disconnectSocket() {
        try {
            PrintLog.printSingleLog("jsh", "Socket OFF");
            // The null check plus the reset to null make a second call, or a call after a failed
            // connect, do nothing.
            if(socket != null){
                socket.disconnect();
                socket = null;
            }
        }catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 초기 데이터 설정.
     */
    private void initData() {
        // The list request is asynchronous, so the socket is usually opening while the reply is
        // pending; the socket is used only later, from the logout reply.
        requestDeviceList();
        connectSocket();
    }

    private void setupToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionbar = getSupportActionBar();
        if(actionbar != null) {
            actionbar.setDisplayShowTitleEnabled(false);
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        String theme = BizPref.Config.getTheme(this);
        UIUtils.applyToolbarTheme(this, toolbar, theme);
        UIUtils.setToolbarTitle(tvToolbarTitle, R.string.SETTING_A_077, theme);
        // This hides the delete button and divider of the current-device card in the layout,
        // because that device cannot be signed out from here.
        tvDelete.setVisibility(View.GONE);
        bottomHorizontalDivider.setVisibility(View.GONE);
    }

    /**
     * 다른 기기 로그아웃 요청 함수.
     */
    private void logoutDevice(final DeviceAccess deviceAccess) {
        // Runs only after the server answers the D001 request. It then tells the target device
        // over the socket to sign out, and removes its row.
        BizInterfaceAdapter anAdapter = new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trNo, Object recvData) {
                super.msgTrRecv(trNo, recvData);
                try {
                    JSONObject data = new JSONObject();
                    data.put("CHAT_CODE", "LOGOUT0001");
                    // The room key is the user's own id, and DUID picks which of that user's
                    // devices acts on the logout message.
                    data.put("ROOM_SRNO", BizPref.Config.getUserId(ConfigRegistedDeviceSetting.this));
                    data.put("DUID", deviceAccess.duid );
                    socket.emit("sendMessage", data);
                    deviceContainer.removeView(deviceAccess.view);
                    // Hides the whole other-devices section once its last row is removed.
                    anotherDeviceContainer.setVisibility(deviceContainer.getChildCount() > 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        };
        try {
            TX_FLOW_DEVICE_ACCESS_D001_REQ theReq = new TX_FLOW_DEVICE_ACCESS_D001_REQ(this, "FLOW_DEVICE_ACCESS_D001");
            theReq.setUserId(BizPref.Config.getUserId(this));
            theReq.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            theReq.setSrchUserId(BizPref.Config.getUserId(this));
            // Unlike the list request, this carries the duid of the device being signed out, not
            // this device's id.
            theReq.setDuid(deviceAccess.duid);

            new ComTran(this, anAdapter).requestWithCommonUrl("FLOW_DEVICE_ACCESS_D001", theReq.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * 등록된 기기 목록 조회 요청 함수.
     */
    private void requestDeviceList() {
        BizInterfaceAdapter anAdapter = new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trNo, Object recvData) {
                super.msgTrRecv(trNo, recvData);
                try {
                    // The record acts as a cursor over the reply rows: isEOR ends the loop, and
                    // moveNext advances to the next row.
                    TX_FLOW_DEVICE_ACCESS_R001_REC rec = new TX_FLOW_DEVICE_ACCESS_R001_RES(ConfigRegistedDeviceSetting.this, recvData, trNo).getRec();

                    while (!rec.isEOR()) {
                        String deviceName = formatDeviceName(rec.getDeviceName());
                        String lastAccessDate = String.format(textLastAccessDate, FormatUtil.formatDate(rec.getLastAccessDttm()));
                        String registedDate = String.format(textRegistedDate, FormatUtil.formatDate(rec.getRegistedDttm()));

                        // The record whose duid equals this device's stored id fills the fixed
                        // card. Every other record becomes a removable row.
                        if(rec.getDuid().equals(BizPref.Device.getDeviceId(ConfigRegistedDeviceSetting.this))) {
                            showCurrentDevice(deviceName, lastAccessDate, registedDate);
                        }else {
                            addAnotherDeviceView(deviceName, lastAccessDate, registedDate, rec.getDuid());
                        }

                        rec.moveNext();
                    }
                    // 현재기기 제외 등록된 기기가 있을 경우 아래 영역 보여주기.
                    int dataCount = rec.getLength();
                    // This assumes one record is the current device. For example, 3 records give 2
                    // other devices and the section shows; 1 record shows only the current card.
                    anotherDeviceContainer.setVisibility(dataCount > 1 ? View.VISIBLE : View.GONE);
                    currentDeviceContainer.setVisibility(dataCount > 0 ? View.VISIBLE : View.GONE);
                } catch (Exception e) {
                    PrintLog.printException(getClass().getCanonicalName(), e);
                }
            }
        };
        try {
            TX_FLOW_DEVICE_ACCESS_R001_REQ theReq = new TX_FLOW_DEVICE_ACCESS_R001_REQ(this, "FLOW_DEVICE_ACCESS_R001");
            theReq.setUserId(BizPref.Config.getUserId(this));
            theReq.setRgsnDttm(BizPref.Config.getRgsnDttm(this));
            theReq.setSrchUserId(BizPref.Config.getUserId(this));
            // The list request sends this device's own id, which is the same id later used to pick
            // out the current-device record.
            theReq.setDuid(BizPref.Device.getDeviceId(this));

            new ComTran(this, anAdapter).requestWithCommonUrl("FLOW_DEVICE_ACCESS_R001", theReq.getSendMessage(), true);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    private void addAnotherDeviceView(String deviceName, String lastAccessDate, String registedDate, String duid) {
        // Inflated with no parent and attached by addView at the end, so each record gets its own
        // independent copy of the row layout.
        View registedDeviceView = View.inflate(this, R.layout.registed_device_view, null);
        TextView tvDevice = registedDeviceView.findViewById(R.id.tvDevice);
        TextView tvLastDate = registedDeviceView.findViewById(R.id.tvLastDate);
        TextView tvRegistedDate = registedDeviceView.findViewById(R.id.tvRegistedDate);
        TextView tvDelete = registedDeviceView.findViewById(R.id.tvDelete);
        tvDevice.setText(deviceName);
        tvLastDate.setText(lastAccessDate);
        tvRegistedDate.setText(registedDate);
        tvDelete.setVisibility(View.VISIBLE);
        // view 에 duid 를 넣기 위해 데이터 클래스 생성.
        DeviceAccess deviceAccess = new DeviceAccess(registedDeviceView, deviceName, duid);
        // The same DeviceAccess goes on both the row and its delete button; the click handler
        // reads it from the button, and logout removes the row through its view field.
        registedDeviceView.setTag(deviceAccess);
        tvDelete.setTag(deviceAccess);
        tvDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is read back from the clicked view rather than the enclosing variable,
                // so the dialog always acts on the row that was tapped.
                DeviceAccess deviceAccess = (DeviceAccess)v.getTag();
                new MaterialDialog.Builder(ConfigRegistedDeviceSetting.this)
                        // 내용.
                        .content(deviceAccess.deviceName + getString(R.string.SETTING_A_081))
                        .positiveText(R.string.ANOT_A_001)
                        .onPositive(new MaterialDialog.SingleButtonCallback() {
                            @Override
                            public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                // Only the positive button starts the logout; the negative button
                                // just closes the dialog.
                                logoutDevice(deviceAccess);
                            }
                        })
                        .negativeText(R.string.ANOT_A_002)
                        .show();
            }
        });
        deviceContainer.addView(registedDeviceView);
    }

    private void showCurrentDevice(String deviceName, String lastAccessDate, String registedDate) {
        tvDevice.setText(deviceName);
        tvLastDate.setText(lastAccessDate);
        tvRegistedDate.setText(registedDate);
        // INVISIBLE rather than GONE keeps the button's space, so the current card keeps the same
        // layout as the rows below it.
        tvDelete.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.config_registed_device);
        // Binding must come before initData and setupToolbar, because both use the bound views and
        // the list reply writes to them.
        ButterKnife.bind(this);
        initData();
        setupToolbar();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onDestroy() {
        // The socket is closed before the superclass teardown, so no connection outlives the
        // activity.
        disconnectSocket();
        super.onDestroy();
    }
}
