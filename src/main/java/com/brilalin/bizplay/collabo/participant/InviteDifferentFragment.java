/*
 * Drives the participant invite screen: it lists invite channels, asks the server for invite links
 * and passes them to messenger, mail or share apps, and opens picker screens whose selections go
 * back to the host activity. onViewCreated wires the views, creates comTran, detailView, one
 * shared inviteDialog and buyingInfo, then requests the existing invite list. A channel click
 * stores inviteType and sends COLABO2_INVT_C001; msgTrRecv routes the returned link by inviteType
 * and then re-requests COLABO2_INVT_R002 to refresh the used-invite count. The employee entry
 * fetches COLABO2_BUY_R001 first and opens its screen only when that answer arrives.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_BuyingInformation;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.ui.restriction.RestrictionActivity;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.create.dialog.CreateProjectInviteDialog;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.invite.InviteData;
import com.brilalin.bizplay.collabo.participant.invite.InviteListActivity;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_R002_RES_INVT_REC;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * 초대 Fragment
 *
 */
public class InviteDifferentFragment  extends BaseFragment implements BizInterface, View.OnClickListener{
    public static final String FRAGMENT_TAG = "invite_different_fragment";

    /**
     * Activity Request Code(플로우 선택 화면 호출용)
     */
    private final int REQUEST_FLOW_SELECT = 1000;
    /**
     * Activity Request Code(초대 내역 조회 화면 호출용)
     */
    private final int REQUEST_INVITE_LIST = 2000;
    /**
     * Activity Request Code(전체조직도 선택 화면 호출용)
     */
    private final int REQUEST_EMPL_SELECT = 3000;
    /**
     * Activity Request Code(연락처 선택 화면 호출용)
     */
    private final int REQUEST_CONTACT_SELECT = 4000;
    /**
     * 초대유형 - 카카오톡
     */
    private String KAKAO_TYPE = "KI";
    /**
     * 초대유형 - 라인
     */
    private String LINE_TYPE = "LI";
    /**
     * 초대유형 - 밴드
     */
    private String BAND_TYPE = "BI";
    /**
     * 초대유형 - 이메일
     */
    private String EMAIL_TYPE = "EI";
    /**
     * 초대유형 - 링크
     */
    private String CONTACT_TYPE = "CI";

    /**
     * 카카오톡 패키지 명
     */
    private final String KAKAO_PACKAGE = "com.kakao.talk";
    /**
     * 밴드 패키지 명
     */
    private final String BAND_PACKAGE = "com.nhn.android.band";
    /**
     * 라인 패키지 명
     */
    private final String LINE_PACKAGE = "jp.naver.line.android";
    /**
     * GMAIL 패키지 명
     */
    private final String GMAIL_PACKAGE = "com.google.android.gm";
    /**
     * GMAIL ACTIVITY 명
     */
    private final String GMAIL_COMPOSE_ACTIVITY = "com.google.android.gm.ComposeActivityGmail";

    /**
     * ButterKnife fills these five view fields during ButterKnife.bind in onViewCreated; they are
     * null before that call, so nothing may touch them earlier.
     */
    @BindView(R.id.ll_inviteLayout)
    LinearLayout ll_inviteLayout;
    @BindView(R.id.scrollLayout)
    ScrollView scrollLayout;
    @BindView(R.id.rlProject)
    RelativeLayout rlProject;
    @BindView(R.id.rlEmployee)
    RelativeLayout rlEmployee;
    @BindView(R.id.tvInviteTitle)
    TextView tvInviteTitle;

    /**
     * ROOT VIEW
     */
    private View rootView3;
    /**
     * 거래영역
     */
    private ComTran comTran;
    /**
     * 초대유형
     */
    private String inviteType;
    /**
     * 상세화면 클래스
     */
    private Extra_DetailView detailView;
    /**
     * 초대내역 화면에서 불러온 초대목록
     */
    private ArrayList<InviteData> inviteDataList;
    /**
     * 사용할 초대내역 레이아웃
     */
    private LinearLayout useInviteLayout;
    /**
     * 사용할 초대내역 개수 표시 뷰
     */
    private TextView useInviteCountView;
    /**
     * 이메일 공유 재시도용 boolean 변수
     */
    private boolean retryAllowed = true;

    /**
     * 초대 공유를 위한 다이얼로그
     */
    private CreateProjectInviteDialog inviteDialog = null;
    /**
     * 전체조직도 이용 여부 확인
     */
    private Extra_BuyingInformation buyingInfo = null;


    /**
     * 설치된 패키지 목록에서 패키지를 찾는 함수
     * @param packageName 패키지 명
     * @return 설치되어 있으면 true
     */
    private boolean isPackageInstalled(Context context, String packageName)
    {
        // Walks every installed package and compares names exactly, so a package whose name merely
        // contains packageName does not count as a match. If the lookup throws, the inner catch
        // logs and shows an error dialog, then control falls through to the final return false;
        // the outer Throwable catch silently swallows anything the error reporting itself throws,
        // so the method returns a boolean on every path.
        try {
            try{
                // GET_ACTIVITIES asks for activity details per package, but only packageName is
                // read below.
                List<PackageInfo> packageInformation = context.getPackageManager().getInstalledPackages(PackageManager.GET_ACTIVITIES);

                for(int i = 0; i < packageInformation.size(); i++)
                {
                    PackageInfo packageInformationInstance = packageInformation.get(i);
                    // Null entries or null names are skipped rather than allowed to fail the
                    // equals comparison.
                    if(packageInformationInstance != null && packageInformation.get(i).packageName != null)
                    {
                        if(packageInformation.get(i).packageName.equals(packageName))
                        {
                            return true;
                        }
                    }
                }
                return false;
            }
            catch (Exception e)
            {
                PrintLog.printException(getClass().getCanonicalName(), e);
                ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
            }
        }
        catch (Throwable e)
        {
        }

        return false;
    }

    /**
     * 전달받은 패키지 명에 해당하는 패키지(application)을 실행하는 함수
     * @param packageName 패키지 명
     * @param messageTitle 예외처리 메시지
     */
    private void launchApp(String packageName,String messageTitle)
    {
        // getLaunchIntentForPackage yields null when the package has no launchable entry, for
        // example when it is not installed; then an alert titled messageTitle is shown whose
        // single neutral button only closes it. Any exception is logged and reported through
        // ErrorUtils instead of propagating to the dialog click that called this.
        try{
            Intent mIntent = getActivity().getPackageManager().getLaunchIntentForPackage(packageName);
            if (mIntent != null)
            {
                startActivity(mIntent);
            }
            else
            {
                AlertDialog dialog =
                        new AlertDialog.Builder(getActivity())
                                .setTitle(messageTitle)
                                .setNeutralButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.cancel();
                                    }
                                })
                                .show();
            }
        }
        catch (Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }

    }

    /**
     * SMS 보내기를 수행하는 함수
     */
    private void sendSms(String text)
    {
        // Builds an ACTION_VIEW intent with the text in the sms_body extra and the SMS/MMS
        // directory MIME type, leaving the choice of messaging app to the system; if no activity
        // handles it, startActivity throws and the catch reports the error.
        try{
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.putExtra("sms_body", text);
            intent.setType("vnd.android-dir/mms-sms");

            startActivity(intent);
        }
        catch (Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * 범용 공유하기 Activity를 띄워주는 함수
     * @param intent
     * @param subject
     * @param text
     */
    private void showShareChooser(Intent intent, String subject, String text) {
        // Fills subject and text into the caller's intent and wraps it in a system chooser titled
        // by PRJDETAIL_A_028; shareViaEmail uses it as the fallback when no mail-like handler is
        // found. There is no catch here, so failures reach the caller's handler.
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        startActivity(Intent.createChooser(intent, getString(R.string.PRJDETAIL_A_028) ));
    }

    /**
     * Narrows the share sheet to mail apps. It asks the package manager for every activity
     * handling the given intent, keeps those whose package equals one of two fixed names or
     * contains "mail", and builds one explicit ACTION_SEND intent per package carrying subject and
     * text. Example: handlers from a.mail, a.mail (second activity) and b.notes yield a single
     * intent for a.mail; b.notes is dropped. The first built intent becomes the chooser target and
     * the rest go in EXTRA_INITIAL_INTENTS. With no handlers, or none passing the filter, the
     * generic chooser is shown instead.
     */
    private void shareViaEmail(Intent intent, String subject, String text) {
        List<ResolveInfo> matches = getActivity().getPackageManager().queryIntentActivities(intent, 0);
        // With no handler at all the filter below cannot produce any target, so the generic
        // chooser is used right away.
        if (matches.isEmpty()) {
            showShareChooser(intent, subject, text);
            return;
        }

        List<Intent> targetedShareIntents = new ArrayList<Intent>();

        for (ResolveInfo info : matches) {
            String packageName = info.activityInfo.packageName;
            String activityName = info.activityInfo.name;
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("text/plain");

            if (packageName.equals("com.android.email")
                    || packageName.equals("com.google.android.gm")
                    || packageName.contains("mail")) {
                //Check if this package has already been added.
                boolean found = false;
                // Only the first activity found for a package is kept; getPackage() is non-null
                // here because every stored intent had setPackage called before being added.
                for(Intent tempIntent : targetedShareIntents) {
                    if(tempIntent.getPackage().equals(packageName)) {
                        found = true;
                        break;
                    }
                }

                if (!found) {
                    // The explicit component makes the chosen entry open that exact activity
                    // instead of being resolved again.
                    ComponentName componentName = new ComponentName(packageName, activityName);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
                    shareIntent.putExtra(Intent.EXTRA_TEXT, text);
                    shareIntent.setComponent(componentName);
                    shareIntent.setPackage(packageName);
                    targetedShareIntents.add(shareIntent);
                }
            }
        }

        if (targetedShareIntents.isEmpty()) {
            showShareChooser(intent, subject, text);
        }
        else
        {
            // remove(0) takes the first intent out of the list so it is not offered twice, once as
            // the chooser target and again among the initial intents.
            Intent chooserIntent = Intent.createChooser(targetedShareIntents.remove(0), getString(R.string.PRJDETAIL_A_029));
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetedShareIntents.toArray(new Parcelable[targetedShareIntents.size()]));
            startActivity(chooserIntent);
        }
    }



    /**
     * 카카오톡으로 초대할 경우 호출되며 별도 처리는 없음
     */
    public void shareKakaoInvite(String inviteLink)
    {
    }

    /**
     * 라인으로 초대할 경우 사용, 초대링크 복사, 라인앱 실행 함수
     */
    public void shareLineInvite(String inviteLink)
    {
        // Copies the link to the clipboard before the dialog opens, so it is ready to paste in the
        // app launched later. The new share listener replaces whatever an earlier invite left on
        // the shared inviteDialog; it launches LINE_PACKAGE, or shows the text_not_install_line
        // alert when that cannot be launched, and then dismisses the dialog.
        copyToClipboard(inviteLink);
        inviteDialog.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchApp(LINE_PACKAGE, getString(R.string.text_not_install_line));

                inviteDialog.dismissDialog();
            }
        });
        // shareBandInvite fills the dialog with the same five arguments; only the final string
        // resource differs.
        inviteDialog.setContent(
                inviteLink,
                getString(R.string.text_invite_link_copy),
                getString(R.string.PRJDETAIL_A_030),
                getString(R.string.text_invite_link_comment2),
                getString(R.string.text_excute_line)
        );
        inviteDialog.showDialog();
    }

    /**
     * 선택한 초대코드 복사를 하는 함수
     * @param copyMessage
     */
    public void copyToClipboard(String copyMessage)
    {
        // Replaces the primary clip of the system clipboard with a plain-text clip; the label is
        // fixed and only the text varies. Errors are logged and shown, not rethrown, so the
        // calling share method still goes on to open its dialog even if the copy failed.
        try{
            ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("label", copyMessage);
            clipboard.setPrimaryClip(clip);

        }
        catch(Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * 밴드로 초대할 경우 사용, 초대코드 복사, 밴드앱 실행 함수
     */
    public void shareBandInvite(String inviteLink)
    {
        // Same sequence as shareLineInvite: copy first, then attach a listener that launches
        // BAND_PACKAGE and dismisses, then fill and show the dialog.
        copyToClipboard(inviteLink);
        inviteDialog.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                launchApp(BAND_PACKAGE, getString(R.string.text_not_install_band));

                inviteDialog.dismissDialog();
            }
        });
        inviteDialog.setContent(
                inviteLink,
                getString(R.string.text_invite_link_copy),
                getString(R.string.PRJDETAIL_A_030),
                getString(R.string.text_invite_link_comment2),
                getString(R.string.text_excute_band)
        );
        inviteDialog.showDialog();
    }

    /**
     * 이메일로 초대할 경우 사용, 메일 앱 선택 화면 표시 함수
     */
    public void shareByEmail(String inviteLink)
    {
        // Builds the mail subject and body from stored preferences and hands a plain-text
        // ACTION_SEND intent to shareViaEmail, which picks the mail apps.
        try {
            String userName = BizPref.Config.getUserName(getActivity());
            String userCompanyName = BizPref.Config.getBsnnNm(getActivity());
            /**
             * 이메일 제목
             */
            String mailTitle;
            // When Conf.IS_ENTERPRISE is set the subject's first slot holds the getBsnnNm value
            // instead of the user name; both variants put the app name in the second slot.
            if(Conf.IS_ENTERPRISE)
            {
                mailTitle = String.format(getString(R.string.PRJDETAIL_A_026), userCompanyName, getString(Conf.getAppNameResId()));
            }
            else
            {
                mailTitle = String.format(getString(R.string.PRJDETAIL_A_026), userName, getString(Conf.getAppNameResId()));
            }
            /**
             * 이메일 내용
             */
            String mailText = String.format(getString(R.string.PRJDETAIL_A_027), userName,getString(Conf.getAppNameResId()), userCompanyName, inviteLink);

            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");

            shareViaEmail(intent, mailTitle, mailText);
        }
        catch (Exception e)
        {
            // On failure, if GMAIL_PACKAGE is installed the error is shown at once. Otherwise the
            // method calls itself once, guarded by retryAllowed; nothing in this class sets the
            // flag back to true, so any later failure in this fragment instance goes straight to
            // the error dialog. Example: first failure without that package gives flag false and
            // one recursive call; if that call fails too, the error is shown.
            PrintLog.printException(getClass().getCanonicalName(), e);

            boolean isEmailInstalled = isPackageInstalled(getActivity(), GMAIL_PACKAGE);

            if (isEmailInstalled) {
                ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
                return;
            }if(retryAllowed)
            {
                // The flag is cleared before recursing so the nested call cannot start another
                // retry.
                retryAllowed = false;
                shareByEmail(inviteLink);
            }
            else
            {
                ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
                return;
            }
        }
    }

    /**
     * 링크로 초대할 경우 사용, 초대링크 공유 다이얼로그 표시 함수
     */
    public void shareLinkInvite(String inviteLink)
    {
        // Unlike the messenger variants, the link is copied only when the share button is pressed,
        // and that click sends a plain ACTION_SEND with the link as text and no chooser, leaving
        // target resolution to the system.
        inviteDialog.setOnShareClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copyToClipboard(inviteLink);

                Intent sendIntent = new Intent();

                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, inviteLink);
                sendIntent.setType("text/plain");
                getActivity().startActivity(sendIntent);

                inviteDialog.dismissDialog();
            }
        });

        // null takes the place of the second and fourth strings that the messenger variants pass.
        inviteDialog.setContent(
                inviteLink,
                null,
                getString(R.string.PRJDETAIL_A_030),
                null,
                getString(R.string.PRJDETAIL_A_031)
        );
        inviteDialog.showDialog();
    }

    /**
     * Callback from ComTran with a server answer; trCode picks the parser. For COLABO2_INVT_C001
     * the new link goes to the share method chosen by inviteType, which onClick must have set
     * before the request; a value matching none of the five types skips sharing. Either way
     * COLABO2_INVT_R002 is then requested so the used-invite count includes the new link.
     * COLABO2_INVT_R002 rebuilds the invite list, and COLABO2_BUY_R001 stores purchase data and
     * opens the employee step. Errors are only logged; the user sees nothing.
     */
    @Override
    public void msgTrRecv(String trCode, Object recvData) {
        try
        {
            if(trCode.equals("COLABO2_INVT_C001"))
            {
                TX_COLABO2_INVT_C001_RES resData = new TX_COLABO2_INVT_C001_RES(getActivity(), recvData, trCode);
                String inviteLink = resData.getInviteLink();

                if(KAKAO_TYPE.equals(inviteType)) {
                    shareKakaoInvite(inviteLink);
                }
                else if(LINE_TYPE.equals(inviteType)){
                    shareLineInvite(inviteLink);
                }
                else if(BAND_TYPE.equals(inviteType)) {
                    shareBandInvite(inviteLink);
                }
                else if(EMAIL_TYPE.equals(inviteType)) {
                    shareByEmail(inviteLink);
                }
                else if(CONTACT_TYPE.equals(inviteType)) {
                    shareLinkInvite(inviteLink);
                }

                // The refresh answer arrives later through this same method and updates the
                // counter.
                msgTrSend("COLABO2_INVT_R002");
            }
            else if(trCode.equals("COLABO2_INVT_R002"))
            {
                TX_COLABO2_INVT_R002_RES resData = new TX_COLABO2_INVT_R002_RES(getActivity(), recvData, trCode);
                resData.getInviteRecord();
                TX_COLABO2_INVT_R002_RES_INVT_REC record = resData.getInviteRecord();
                loadInviteRecords(record);
            }
            else if (trCode.equals("COLABO2_BUY_R001")) {
                TX_COLABO2_BUY_R001_RES resData = new TX_COLABO2_BUY_R001_RES(getActivity(), recvData, trCode);
                // setBuyingData must run before openEmplSelect, which reads
                // buyingInfo.params.getUseYn().
                buyingInfo.setBuyingData(resData);
                openEmplSelect();
            }
        }
        catch (Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Builds the request body for one of three transaction codes and sends it through comTran; any
     * other code does nothing. Each request carries the user id and the getRgsnDttm value, as
     * session key or rgsn field. Both invite requests read the project serial from detailView, so
     * onViewCreated must have run first. Answers return asynchronously through msgTrRecv.
     */
    @Override
    public void msgTrSend(String trCode) {
        try {
            if (trCode.equals("COLABO2_INVT_C001")) {
                TX_COLABO2_INVT_C001_REQ sendData = new TX_COLABO2_INVT_C001_REQ(getActivity(), trCode);
                sendData.setUserId(BizPref.Config.getUserId(getActivity()));
                sendData.setSessionKey(BizPref.Config.getRgsnDttm(getActivity()));
                sendData.setColaboSrno(detailView.params.getColaboSrno());
                // inviteType is sent as is; it stays null until a channel click has set it.
                sendData.setInviteType(inviteType);
                comTran.requestWithCommonUrl(trCode, sendData.getSendMessage(), true);
            } else if (trCode.equals("COLABO2_INVT_R002")) {
                TX_COLABO2_INVT_R002_REQ sendData = new TX_COLABO2_INVT_R002_REQ(getActivity(), trCode);
                sendData.setUserId(BizPref.Config.getUserId(getActivity()));
                sendData.setSessionKey(BizPref.Config.getRgsnDttm(getActivity()));
                sendData.setProjectSrno(detailView.params.getColaboSrno());
                comTran.requestWithCommonUrl(trCode, sendData.getSendMessage(), true);
            }
            else if(trCode.equals("COLABO2_BUY_R001")){
                TX_COLABO2_BUY_R001_REQ sendData = new TX_COLABO2_BUY_R001_REQ(getActivity(), trCode);
                sendData.setUserId(BizPref.Config.getUserId(getActivity()));
                sendData.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
                comTran.requestWithCommonUrl(trCode, sendData.getSendMessage(), true);
            }
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Transport errors and cancellations are ignored here: no retry and no change to the screen.
     */
    @Override
    public void msgTrError(String trCode) throws Exception { }

    @Override
    public void msgTrCancel(String trCode) { }

    /**
     * 화면에 초대코드 리스트를 등록하기 위해 데이터를 로드하는 함수
     * @param invtRec 초대코드 레코드
     */
    public void loadInviteRecords(TX_COLABO2_INVT_R002_RES_INVT_REC invtRec) {
        // Replaces inviteDataList with a fresh list built from the record cursor: moveFirst
        // rewinds it, then each row is copied into an InviteData until isEOR. Zero rows give an
        // empty list, which hides the used-invite layout. If an exception occurs midway, the list
        // keeps the rows read so far and updateInviteCount is skipped.
        try {
            inviteDataList = new ArrayList<>();
            invtRec.moveFirst();
            while (!invtRec.isEOR())
            {
                InviteData inviteData = new InviteData();
                inviteData.setRegisterDate(invtRec.getRegisterDate());
                inviteData.setInviteLink(invtRec.getInviteLink());
                inviteData.setUseCount(invtRec.getUseCount());
                inviteData.setInviteKey(invtRec.getInviteKey());
                inviteData.setInviteKind(invtRec.getInviteKind());

                inviteDataList.add(inviteData);
                invtRec.moveNext();
            }
            updateInviteCount();
        }
        catch (Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Shows the used-invite layout with the list size as its text when there is at least one
     * entry, otherwise hides it with GONE so it takes no space. Example: three records make it
     * visible with text "3". Needs inviteDataList to be non-null, which holds only after
     * loadInviteRecords or an invite-list result has assigned it.
     */
    public void updateInviteCount()
    {
        if(inviteDataList.size() > 0)
        {
            useInviteLayout.setVisibility(View.VISIBLE);
            useInviteCountView.setText(Integer.toString(inviteDataList.size()));
        }
        else
        {
            useInviteLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Runs after a COLABO2_BUY_R001 answer has filled buyingInfo. A use flag of "Y" opens the
     * employee selector with the detail bundle for a result under REQUEST_EMPL_SELECT; any other
     * value opens RestrictionActivity with an image, a title and a description built by
     * UIUtils.makeHighlightText from two strings and a color. The restriction screen is started
     * without expecting a result.
     */
    public void openEmplSelect(){
        if(buyingInfo.params.getUseYn().equals("Y")){
            Intent intent = new Intent(getActivity(), ParticipantEmplSelectActivity.class);
            intent.putExtras(detailView.getBundle());
            startActivityForResult(intent, REQUEST_EMPL_SELECT);
        }else{
            Intent intent = new Intent(getActivity(), RestrictionActivity.class);
            intent.putExtra("RESTRICTION_IMAGE", R.drawable.img_floky_05);
            intent.putExtra("RESTRICTION_NAME", getString(R.string.UPGRADE_A_002));

            intent.putExtra("RESTRICTION_DESCRIPTION", UIUtils.makeHighlightText(getString(R.string.PRJDETAIL_A_022), getString(R.string.PRJDETAIL_A_023), "#216DD9"));
            startActivity(intent);
        }
    }

    @OnClick({R.id.rlProject, R.id.rlEmployee})
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.flow_layout:
            case R.id.rlProject :
                Intent intent = new Intent(getActivity(), ParticipantFlowSelectActivity.class);
                intent.putExtras(detailView.getBundle());
                startActivityForResult(intent, REQUEST_FLOW_SELECT);
                GAUtils.sendEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.FLOW);
                break;
            case R.id.empl_layout:
            case R.id.rlEmployee :
                msgTrSend("COLABO2_BUY_R001");
                break;
            case R.id.kakao_layout :
                inviteType = KAKAO_TYPE;
                msgTrSend("COLABO2_INVT_C001");
                GAUtils.sendEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.KAKAO);
                break;
            case R.id.line_layout :
                inviteType = LINE_TYPE;
                msgTrSend("COLABO2_INVT_C001");
                GAUtils.sendEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.LINE);
                break;
            case R.id.band_layout :
                inviteType = BAND_TYPE;
                msgTrSend("COLABO2_INVT_C001");
                GAUtils.sendEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.BAND);
                break;
            case R.id.sms_layout :
                Intent intent2 = new Intent(getActivity(), InviteContactActivity.class);
                intent2.putExtras(detailView.getBundle());
                startActivityForResult(intent2, REQUEST_CONTACT_SELECT);
                GAUtils.sendEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.SMS);
                break;
            case R.id.email_layout :
                inviteType = EMAIL_TYPE;
                msgTrSend("COLABO2_INVT_C001");
                GAUtils.sendEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.EMAIL);
                break;
            case R.id.link_layout2 :
            case R.id.link_layout :
                // Both link entries map to CONTACT_TYPE, which msgTrRecv routes to
                // shareLinkInvite.
                inviteType = CONTACT_TYPE;
                msgTrSend("COLABO2_INVT_C001");
                GAUtils.sendEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.LINK);
                break;
            case R.id.tv_use_invite_address :
                Intent intent1 = new Intent(getActivity(), InviteListActivity.class);
                intent1.putExtras(detailView.getBundle());
                // Passes the current list under INVITE_DATA_LIST; onActivityResult reads the same
                // key back from the result.
                intent1.putParcelableArrayListExtra("INVITE_DATA_LIST", inviteDataList);
                startActivityForResult(intent1, REQUEST_INVITE_LIST);
                GAUtils.sendEvent(getActivity(), GAEventsConstants.PARTICIPANT_SELECT.INVITE_LIST);
                break;
        }
    }

    /**
     * Only inflates the layout and keeps the root; view lookups and binding wait until
     * onViewCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView3 = inflater.inflate(R.layout.invite_different_fragment, container, false);
        return rootView3;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Binding must come before the try block, which already uses scrollLayout.
        ButterKnife.bind(this, view);

        try {
            rootView3.findViewById(R.id.flow_layout).setOnClickListener(this);
            rootView3.findViewById(R.id.empl_layout).setOnClickListener(this);
            rootView3.findViewById(R.id.kakao_layout).setOnClickListener(this);
            rootView3.findViewById(R.id.line_layout).setOnClickListener(this);
            rootView3.findViewById(R.id.band_layout).setOnClickListener(this);
            rootView3.findViewById(R.id.sms_layout).setOnClickListener(this);
            rootView3.findViewById(R.id.email_layout).setOnClickListener(this);
            rootView3.findViewById(R.id.link_layout).setOnClickListener(this);
            rootView3.findViewById(R.id.link_layout2).setOnClickListener(this);
            /**
             * 사용할 초대내역 레이아웃 처리
             */
            useInviteLayout        = rootView3.findViewById(R.id.use_invite_layout);
            rootView3.findViewById(R.id.tv_use_invite_address).setOnClickListener(this);
            useInviteCountView     = rootView3.findViewById(R.id.iv_use_invite_address_count);
            // Every later request, answer and dialog relies on these four objects, so a click or
            // callback before this point would hit null fields.
            comTran               = new ComTran(getActivity(), this);
            detailView           = new Extra_DetailView(getActivity(), getActivity().getIntent());
            inviteDialog = new CreateProjectInviteDialog(getActivity());
            buyingInfo = new Extra_BuyingInformation(getActivity());
            scrollLayout.setVisibility(View.VISIBLE);
            // When the unrestricted check passes, the second link entry takes over from the first
            // (INVISIBLE keeps its space in the layout) and the employee entry is removed entirely
            // with GONE.
            if(CommonUtil.isUnrestricted(BizPref.Config.getBusinessBuyYn(getActivity()))) {
                rootView3.findViewById(R.id.link_layout).setVisibility(View.INVISIBLE);
                rootView3.findViewById(R.id.link_layout2).setVisibility(View.VISIBLE);
                rootView3.findViewById(R.id.empl_layout).setVisibility(View.GONE);
            }
            // Initial invite list load; its answer fills inviteDataList and the counter via
            // msgTrRecv.
            msgTrSend("COLABO2_INVT_R002");
        }
        catch (Exception e)
        {
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }

    /**
     * Handles only RESULT_OK (-1); cancelled screens are ignored. Flow, employee and contact
     * selections arrive as parcelable lists passed to the host's addParticipants, which needs the
     * host to be a ParticipantInviteActivity. Only the employee branch checks data for null and
     * for its extra; the others read data directly. For the invite list, a returned list replaces
     * inviteDataList and the count is refreshed either way. Any exception, including a failed
     * cast, is shown through ErrorUtils.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Context context = getActivity();
            if (resultCode == -1) {
                // 화면을 전환한 경우, 결과 값을 받을 처리가 필요한 경우 수행 (플로우, 조직도, 연락처 선택 화면 및 초대내역 화면 수신)
                switch(requestCode) {
                    case REQUEST_FLOW_SELECT:
                        // The extra key is the simple class name of the picker activity, the same
                        // convention the employee and contact results use.
                        ArrayList selectedDataList = data.getParcelableArrayListExtra(ParticipantFlowSelectActivity.class.getSimpleName());
                        ((ParticipantInviteActivity)getActivity()).addParticipants(selectedDataList);
                        break;
                    case REQUEST_INVITE_LIST:
                        if(data.hasExtra("INVITE_DATA_LIST"))
                        {
                            inviteDataList = data.getParcelableArrayListExtra("INVITE_DATA_LIST");
                        }
                        updateInviteCount();
                        break;
                    case REQUEST_EMPL_SELECT:
                        if ( data != null && data.hasExtra(ParticipantEmplSelectActivity.class.getSimpleName())) {
                            ArrayList emplList = data.getParcelableArrayListExtra(ParticipantEmplSelectActivity.class.getSimpleName());
                            ((ParticipantInviteActivity)getActivity()).addParticipants(emplList);
                        }
                        break;
                    case REQUEST_CONTACT_SELECT:
                        ArrayList contactList = data.getParcelableArrayListExtra(InviteContactActivity.class.getSimpleName());
                        ((ParticipantInviteActivity)getActivity()).addParticipants(contactList);
                }
            }
        }catch (Exception e){
            ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
        }
    }
}
