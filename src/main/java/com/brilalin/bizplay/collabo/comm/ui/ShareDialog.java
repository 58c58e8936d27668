/*
 * Shows a bottom sheet with four ways to send an invitation: a KakaoLink feed message, an email, a
 * text message, or the system share chooser. Callers first set the custom message and team-domain
 * mode with the setters, then call showWithTitle. That method sets the title, hides the Kakao row
 * in enterprise builds, and records which preferred email and messaging packages can take a
 * plain-text send before showing the sheet. Tapping a row closes the sheet and runs one share
 * method, and the email and SMS paths use those recorded flags to target a package or fall back to
 * a chooser. Message text comes from preferences and string resources through the build helpers,
 * and isTeamDomain chooses between the team invitation and the general one.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.kakao.kakaolink.v2.KakaoLinkResponse;
import com.kakao.kakaolink.v2.KakaoLinkService;
import com.kakao.message.template.ButtonObject;
import com.kakao.message.template.ContentObject;
import com.kakao.message.template.FeedTemplate;
import com.kakao.message.template.LinkObject;
import com.kakao.network.ErrorResult;
import com.kakao.network.callback.ResponseCallback;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.List;

public class ShareDialog extends BottomSheetDialog {

    /**
     * Used for resources, preferences and starting activities; this is the context passed to the
     * constructor, not the activity whose inflater builds the layout.
     */
    private Context context;

    @BindView(R.id.tvDialogTitle)           TextView tvDialogTitle;

    @BindView(R.id.rlShareKakao)             RelativeLayout rlShareKakao;
    @BindView(R.id.rlShareEmail)             RelativeLayout rlShareEmail;
    @BindView(R.id.rlShareMessage)           RelativeLayout rlShareMessage;
    @BindView(R.id.rlShareMore)              RelativeLayout rlShareMore;

    /**
     * Chooses the team invitation text and the domain-based Kakao message over the general
     * invitation; it stays false unless setTeamDomain is called before a row is tapped.
     */
    private boolean isTeamDomain = false;

    /**
     * These flags are only ever set to true, by the package scan in showWithTitle, and never
     * reset; if that scan never ran they stay false and email and SMS go through the chooser.
     */
    private boolean isSamsungMessagingAvailable             = false;
    private boolean isMmsAvailable                          = false;
    private boolean isGoogleMessagesAvailable               = false;
    private boolean isEmailAvailable                        = false;
    private boolean isGmailAvailable                        = false;

    /**
     * Optional text added to the general invitation; when it is null or empty, buildInviteMessage
     * uses the variant without it.
     */
    private String customMessage;

    public ShareDialog(@NonNull Context context, Activity activity) {
        super(context);
        this.context                        = context;
        // Inflated with the activity's inflater and a null parent, then bound right away so the
        // annotated view fields are filled before any other method reads them.
        View dialogView                     = activity.getLayoutInflater().inflate(R.layout.share_bottom_dialog, null);
        setContentView(dialogView);

        ButterKnife.bind(this, dialogView);

        // This runs before setTeamDomain can be called, so it always logs the initial false value.
        PrintLog.printSingleLog("sds", "ShareDialog // isTeamDomain >> " + isTeamDomain);
        PrintLog.printSingleLog("sds", "ShareDialog // getTeamDomain >> " + BizPref.Config.getTeamDomain(context));
        PrintLog.printSingleLog("sds", "ShareDialog // SERVER_DOMAIN >> https://app.example");

    }

    private String buildTeamInviteMessage() {
        if(Conf.IS_ENTERPRISE) {
            return String.format(
                    context.getString(R.string.PRJDETAIL_A_027),
                    BizPref.Config.getUserName(context),
                    context.getString(Conf.getAppNameResId()),
                    BizPref.Config.getTeamName(context),
                    BizPref.Config.getTeamDomain(context) + "/login.act#in");
        } else {
            return String.format(context.getString(R.string.MORE_A_052), BizPref.Config.getUserName(context)) +
                    String.format(context.getString(R.string.MORE_A_053),
                            BizPref.Config.getSubDomain(context),
                            BizPref.Config.getTeamDomain(context) + "/login.act#in") +
                    context.getString(R.string.MORE_A_054);
        }
    }

    /**
     * Uses the one-argument format with only the user name when customMessage is null or empty,
     * and the two-argument format with the user name and the message otherwise.
     */
    private String buildInviteMessage() {
        if(TextUtils.isEmpty(customMessage)) {
            return String.format(context.getString(R.string.MORE_A_059), BizPref.Config.getUserName(context));
        } else {
            return String.format(context.getString(R.string.MORE_A_060), BizPref.Config.getUserName(context), customMessage);
        }
    }

    private String buildShareSubject() {
        return String.format(context.getString(R.string.MORE_A_051), BizPref.Config.getUserName(context));
    }

    /**
     * Sends a KakaoLink feed whose content link and single button both open the team login link,
     * with the subdomain placed in the description.
     */
    private void sendKakaoDomainInvite() {
        PrintLog.printSingleLog("sds", "ShareDialog // inviteDomainKakao >> ");
        String serverDomain                 = BizPref.Config.getTeamDomain(context);
        String serverSubDomain              = BizPref.Config.getSubDomain(context);
        String replaceDomain                = serverDomain + "/login.act#in";
        String packName                     = serverDomain.split("\\.")[0].split("//")[1];
        // Brand builds use their own thumbnail image; the feed declares the image as 800 by 420
        // either way.
        String imageLink                    = (Conf.IS_BRAND_BUILD || Conf.IS_BRAND_SUB_BUILD) ?
                "https://app.example/img/invite_kakao.jpg" :
                "https://app.example/img/invite_thumb.png";

        PrintLog.printSingleLog("sds", "ShareDialog // inviteDomainKakao // replaceDomain >> " + replaceDomain);

        FeedTemplate params                 =  FeedTemplate
                .newBuilder(ContentObject
                        .newBuilder(String.format(context.getString(R.string.MORE_A_052) ,
                                        BizPref.Config.getUserName(context)),
                                imageLink,
                                LinkObject.newBuilder()
                                        .setWebUrl(replaceDomain)
                                        .setMobileWebUrl(replaceDomain)
                                        .build())
                        .setDescrption(String.format(context.getString(R.string.MORE_A_056), serverSubDomain))
                        .setImageWidth(800)
                        .setImageHeight(420)
                        .build())
                .addButton(new ButtonObject(context.getString(R.string.MORE_A_079),
                        LinkObject.newBuilder()
                                .setWebUrl(replaceDomain)
                                .setMobileWebUrl(replaceDomain)
                                .build()))
                .build();

        // Both callbacks are empty, so nothing follows a send, whether it succeeds or fails.
        KakaoLinkService.getInstance().sendDefault(context,
                params, new ResponseCallback<KakaoLinkResponse>() {
                    @Override
                    public void onSuccess(KakaoLinkResponse result) { }

                    @Override
                    public void onFailure(ErrorResult errorResult) { }
                });
    }

    /**
     * For team invites, enterprise builds send the full team message, while other builds send only
     * the login link followed by one resource string; non-team invites always use
     * buildInviteMessage.
     */
    private void shareByEmail() {

        String loginLink                = BizPref.Config.getTeamDomain(context) + "/login.act#in";

        Intent intent			        = new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, buildShareSubject());
        if(Conf.IS_ENTERPRISE) {
            intent.putExtra(Intent.EXTRA_TEXT, (isTeamDomain) ? buildTeamInviteMessage() : buildInviteMessage());
        } else {
            intent.putExtra(Intent.EXTRA_TEXT, (isTeamDomain) ? ( loginLink + context.getString(R.string.MORE_A_054))
                    : buildInviteMessage());
        }
        intent.setType("text/plain");

        // Targets the stock email package first, then the other recorded mail package, and opens a
        // chooser titled with the sheet's title only when the scan found neither.
        if(isEmailAvailable) {
            intent.setPackage("com.android.email");
            context.startActivity(intent);
        } else if (isGmailAvailable) {
            intent.setPackage("com.google.android.gm");
            context.startActivity(intent);
        } else {
            context.startActivity(Intent.createChooser(intent, tvDialogTitle.getText().toString()));
        }

    }

    /**
     * Sends the general KakaoLink feed. The content link and the second button open the redirect
     * to one banner link, and the first button opens the redirect to another. The second button
     * also carries execution parameters for Android and iOS apps.
     */
    private void sendKakaoInvite() {

        PrintLog.printSingleLog("sds", "ShareDialog // inviteKakao >> ");

        String image                         = (Conf.IS_BRAND_BUILD || Conf.IS_BRAND_SUB_BUILD) ?
                "https://app.example/img/invite_banner.jpg" :
                "https://app.example/img/invite_thumb.png";

        PrintLog.printSingleLog("sds", "ShareDialog // inviteKakao // url >> " +"https://app.example" + "/redirect.act?url=" + context.getString(R.string.text_banner_link_1));

        // The title is the formatted resource string followed by the same code point converted
        // twice through codePointToString.
        FeedTemplate params                  =  FeedTemplate
                .newBuilder(ContentObject.newBuilder(String.format(context.getString(R.string.MORE_A_057),
                                BizPref.Config.getUserName(context)) +
                                codePointToString(0x1F44D) + codePointToString(0x1F44D),
                        image,
                        LinkObject.newBuilder()
                                .setWebUrl("https://app.example" + "/redirect.act?url=" + context.getString(R.string.text_banner_link_1))
                                .setMobileWebUrl("https://app.example" + "/redirect.act?url=" + context.getString(R.string.text_banner_link_1))
                                .build())
                        .setDescrption(context.getString(R.string.MORE_A_058))
                        .setImageWidth(800)
                        .setImageHeight(420)
                        .build())
                .addButton(new ButtonObject(context.getString(R.string.UPGRADE_A_043),
                        LinkObject.newBuilder()
                                .setWebUrl("https://app.example" + "/redirect.act?url=" + context.getString(R.string.text_flow_introduce))
                                .setMobileWebUrl("https://app.example" + "/redirect.act?url=" + context.getString(R.string.text_flow_introduce))
                                .build()))
                .addButton(new ButtonObject(context.getString(R.string.MORE_A_061),
                        LinkObject.newBuilder()
                                .setWebUrl("https://app.example" + "/redirect.act?url=" + context.getString(R.string.text_banner_link_1))
                                .setMobileWebUrl("https://app.example" + "/redirect.act?url=" + context.getString(R.string.text_banner_link_1))
                                .setAndroidExecutionParams("colabo_app_gate.act")
                                .setIosExecutionParams("colabo_app_gate.act")
                                .build()))
                .build();

        KakaoLinkService.getInstance().sendDefault(context,
                params, new ResponseCallback<KakaoLinkResponse>() {
                    @Override
                    public void onSuccess(KakaoLinkResponse result) { }

                    @Override
                    public void onFailure(ErrorResult errorResult) { }
                });

    }

    /**
     * Always opens the chooser, with the same subject as email and the same team or general text
     * as SMS.
     */
    private void shareByMore() {
        Intent intent							= new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT	, buildShareSubject());
        intent.putExtra(Intent.EXTRA_TEXT		, (isTeamDomain) ? buildTeamInviteMessage()
                : buildInviteMessage());
        intent.setType("text/plain");

        context.startActivity(Intent.createChooser(intent, tvDialogTitle.getText().toString()));
    }

    /**
     * Unlike the email and chooser paths, this intent sets no subject, only the message text.
     */
    private void shareBySms() {
        PrintLog.printSingleLog("sds", "ShareDialog // inviteSms // isTeamDomain >> " + isTeamDomain);
        PrintLog.printSingleLog("sds", "ShareDialog // inviteSms // sms >> " + ((isTeamDomain) ? buildTeamInviteMessage()
                : buildInviteMessage()));


        Intent intent							= new Intent(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT		, (isTeamDomain) ? buildTeamInviteMessage()
                : buildInviteMessage());
        intent.setType("text/plain");

        // Tries three messaging packages in a fixed order and falls back to the chooser only when
        // the scan recorded none of them.
        if(isSamsungMessagingAvailable) {
            intent.setPackage("com.samsung.android.messaging");
            context.startActivity(intent);
        } else if(isMmsAvailable) {
            intent.setPackage("com.android.mms");
            context.startActivity(intent);
        } else if(isGoogleMessagesAvailable) {
            intent.setPackage("com.google.android.apps.messaging");
            context.startActivity(intent);
        } else {
            context.startActivity(Intent.createChooser(intent, tvDialogTitle.getText().toString()));
        }
    }

    /**
     * The sheet must be shown through this method, because it runs the package scan that the email
     * and SMS paths depend on.
     */
    public void showWithTitle(String title) {

        tvDialogTitle.setText(title);

        // Enterprise builds never show the Kakao row, so only the email, message and chooser paths
        // can be reached there.
        if(Conf.IS_ENTERPRISE) {
            rlShareKakao.setVisibility(View.GONE);
        }

        Intent shareIntent              = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");

        // 메세지로 초대하기. 사용 가능한 앱 확인.
        PackageManager pm = context.getPackageManager();
        // Lists the activities that accept a plain-text ACTION_SEND, the same intent shape the
        // share methods send, so a flag set here means that package can receive it.
        List<ResolveInfo> resInfo               = pm.queryIntentActivities(shareIntent, 0);

        // Each package name is lowercased and compared to exact names; several flags can end up
        // true, and each share method applies its own order of preference.
        for(ResolveInfo rInfo : resInfo) {
            if(rInfo.activityInfo.packageName.toLowerCase().equals("com.android.email")) {
                isEmailAvailable                = true;
            }
            if(rInfo.activityInfo.packageName.toLowerCase().equals("com.google.android.gm")) {
                isGmailAvailable                = true;
            }
            if(rInfo.activityInfo.packageName.toLowerCase().equals("com.samsung.android.messaging")) {
                isSamsungMessagingAvailable     = true;
            }
            if(rInfo.activityInfo.packageName.toLowerCase().equals("com.android.mms")) {
                isMmsAvailable                  = true;
            }
            if(rInfo.activityInfo.packageName.toLowerCase().equals("com.google.android.apps.messaging")) {
                isGoogleMessagesAvailable       = true;
            }
        }

        show();
    }

    /**
     * Converts a Unicode code point to a String; a code point above the 16-bit range becomes a
     * surrogate pair of two chars.
     */
    public String codePointToString(int codePoint) {
        return new String(Character.toChars(codePoint));
    }

    @OnClick({R.id.rlShareKakao, R.id.rlShareEmail,
            R.id.rlShareMessage, R.id.rlShareMore})
    public void onViewClick(View view) {
        // Dismisses on every tap, before dispatching, so the sheet is closed whichever share path
        // then runs.
        dismiss();
        switch (view.getId()) {
            case R.id.rlShareKakao:                                          // 카카오톡 초대
                // Team-domain mode sends the domain-based Kakao message; otherwise the general one
                // is sent.
                if(isTeamDomain) {
                    sendKakaoDomainInvite();
                }else {
                    sendKakaoInvite();
                }
                break;
            case R.id.rlShareEmail:                                          // 이메일 초대
                shareByEmail();
                break;
            case R.id.rlShareMessage:                                        // 메세지 초대
                shareBySms();
                break;
            case R.id.rlShareMore:

                shareByMore();

                break;
        }
    }

    /**
     * The message is only read when the text is built, so it may be set any time before a row is
     * tapped.
     */
    public void setCustomMessage(String message) {
        this.customMessage           = message;
    }

    /**
     * The flag is read at tap time by each share method, so it must be set before the user picks a
     * row.
     */
    public void setTeamDomain(boolean teamDomain) {
        isTeamDomain       = teamDomain;
    }
}
