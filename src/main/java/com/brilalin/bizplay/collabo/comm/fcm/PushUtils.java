/*
 * Sends the user to the screen a tapped push points at. handlePushIntent splits the "_c" extra
 * into type|srno|third part and dispatches on the type. Detail types pass through openPushTarget
 * and openPushTargetWithRemark to openPushDestination, which builds the matching Extra_* bundle
 * and starts its activity. Chat, mail and web types go to openChatRoom, openMailPush and
 * openWebViewer. handleChatPush does the same for chat pushes keyed by "_room_srno". Missing,
 * malformed or failing input falls back to startMainActivity, which restarts the task on the main
 * screen.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.WebViewer;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.chatting.ChattingListActivity;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Invite;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Manager;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.config.ManagerSetting;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.join.JoinListActivity;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.invitation.InvitationActivity;
import com.brilalin.bizplay.collabo.mail.MailActivity;
import com.brilalin.sws.comm.debug.PrintLog;

public class PushUtils {
    public static final int NOTIFY_LIMIT = 3;

    // 푸시 데이터(_c)의 화면 유형 값
    private final String colaboDtlType = "COLABO_DTL";
    private final String postDtlType = "POST_DTL";
    private final String joinDtlType = "JOIN_DTL";
    private final String invtDtlType = "INVT_DTL";
    private final String chatDtlType = "CHAT_DTL";
    private final String mngrDtlType = "MNGR_DTL";
    private final String mailType = "MAIL";
    private final String webMoveType = "WEBMOVE";
    /**
     * Opens the chat list when CommonUtil.isChattingMainConfig says chat is the main screen, and
     * the slide-menu screen otherwise. Extras are copied only when an intent is given.
     */
    private void startMainActivity(Context context, Intent intent){
        Intent launcherIntent = new Intent(context, MaterialSlideMenuActivity.class);
        if(CommonUtil.isChattingMainConfig(context)){
            launcherIntent = new Intent(context, ChattingListActivity.class);
        }
        if(intent != null){
            launcherIntent.putExtras(intent);
        }
        // setFlags first replaces any flags carried over with the extras. NEW_TASK is then needed
        // when context is not an Activity, and CLEAR_TASK, which only works together with
        // NEW_TASK, empties the existing task so the main screen becomes its root.
        launcherIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        launcherIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(launcherIntent);
    }

    /**
     * 푸시 유형에 맞는 화면을 연다.
     * @param context
     * @param type
     * @param srno
     * @param deptCode
     */
    public void openPushTarget(@NonNull Context context, @NonNull String type, @NonNull String srno, String deptCode){
        // Same as openPushTargetWithRemark with no remark, so a post opens without scrolling to
        // replies.
        this.openPushTargetWithRemark(context, type, srno, deptCode, null);
    }

    public void openPushTargetWithRemark(@NonNull Context context, @NonNull String type, @NonNull String srno, String deptCode, @Nullable String remarkSrno){
        // Passes "N" as the task id for every push opened this way.
        this.openPushDestination(context, type, srno, deptCode, remarkSrno, "N");
    }

    /**
     * Starts the screen for one of COLABO_DTL, POST_DTL, JOIN_DTL, INVT_DTL or MNGR_DTL. Any other
     * type, including CHAT_DTL, MAIL and WEBMOVE, starts nothing and has no fallback to the main
     * screen.
     */
    public void openPushDestination(@NonNull Context context, @NonNull String type, @NonNull String srno, String deptCode, @Nullable String remarkSrno, String taskId){

        if(colaboDtlType.equals(type)){
            Extra_DetailView params = new Extra_DetailView(context);
            params.params.setColaboSrno(srno);
            Intent it = new Intent(context, DetailView.class);
            it.putExtras(params.getBundle());
            // CLEAR_TOP is set only for collaboration and post details. The join, invitation and
            // manager screens are started without it.
            it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(it);
        }else if(postDtlType.equals(type)){
            PrintLog.printSingleLog("sds", "PUSH REMARK SRNO : "+ remarkSrno);
            // An empty or "-1" remark sets the reply-scroll flag to false, and any other value sets it to
            // true. Otherwise both branches build the same intent, with deptCode as the post srno.
            if(TextUtils.isEmpty(remarkSrno) || remarkSrno.equals("-1")){
                Extra_PostDetailView params = new Extra_PostDetailView(context);
                params.params.setFolderTableSrno("N");
                params.params.setIsAuthOppose("Y");
                params.params.setReplyScroll(false);

                params.params.setColaboSrno(srno);
                // For POST_DTL the third part of "_c" becomes the comment srno. For example,
                // "POST_DTL|123|456" gives colabo srno 123, comment srno 456 and task id "N".
                params.params.setColaboCommtSrno(deptCode);
                params.params.setTaskId(taskId);

                Intent it = new Intent(context, PostDetailView.class);
                it.putExtras(params.getBundle());
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(it);
            }else{
                Extra_PostDetailView params = new Extra_PostDetailView(context);
                params.params.setFolderTableSrno("N");
                params.params.setIsAuthOppose("Y");
                params.params.setReplyScroll(true);
                params.params.setColaboSrno(srno);
                params.params.setColaboCommtSrno(deptCode);
                params.params.setTaskId(taskId);

                Intent it = new Intent(context, PostDetailView.class);
                it.putExtras(params.getBundle());
                it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                context.startActivity(it);
            }
        }else if(joinDtlType.equals(type)){
            Extra_ParticipantList params = new Extra_ParticipantList(context);
            params.params.setColaboSrno(srno);
            Intent it = new Intent(context, JoinListActivity.class);
            it.putExtras(params.getBundle());
            context.startActivity(it);
        }else if(invtDtlType.equals(type)){
            Extra_Invite params = new Extra_Invite(context);
            // The invitation screen always opens with approval type "0" and srno as the project
            // srno.
            params.params.setProjectSrno(srno);
            params.params.setApprovalGubn("0");
            Intent it = new Intent(context, InvitationActivity.class);
            it.putExtras(params.getBundle());
            context.startActivity(it);
        } else if(mngrDtlType.equals(type)){
            Extra_Manager params = new Extra_Manager(context);
            params.params.setPageSrno(srno);
            // For MNGR_DTL the deptCode argument carries page JSON, not a department code.
            params.params.setPageJson(deptCode);
            Intent it = new Intent(context, ManagerSetting.class);
            it.putExtras(params.getBundle());
            context.startActivity(it);
        }
    }

    public void openWebViewer(@NonNull Context context, @NonNull String url){
        try{
            // The URL is rebuilt with the stored web parameters and CommonUtil's extra parameters.
            // Any failure is only logged, so the user stays where they are.
            String reUrl = "" + CommonUtil.makeWebUrl(url, BizPref.Config.getWebParam(context), CommonUtil.getWebExtraParam(context));
            Intent it = new Intent(context, WebViewer.class);
            it.putExtra("URL", reUrl);
            context.startActivity(it);
        }catch (Exception ex){
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }
    public void openChatRoom(@NonNull Context context, @NonNull String roomSrno, @Nullable String c){
        Extra_Chat params = new Extra_Chat(context);
        params.params.setRoomSrno(roomSrno);
        // A null or empty c skips this. Only values starting with "MSG_API" set the chat state
        // to "T".
        if(!TextUtils.isEmpty(c) && c.startsWith("MSG_API")){
            params.params.setChatState("T");
        }
        Intent it = new Intent(context, ChatActivity.class);
        it.putExtras(params.getBundle());
        // REORDER_TO_FRONT brings an existing ChatActivity forward instead of stacking a second
        // one.
        it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(it);
    }
    public void handleChatPush(Context context, Intent intent) {
        // intent must not be null, because it is dereferenced here before any check.
        PrintLog.printSingleLog("sds", "input param:"+intent.toString());

        String roomSrno = intent.getStringExtra("_room_srno");
        String c = intent.getStringExtra("_c");

        PrintLog.printSingleLog("sds", "input param(string):"+roomSrno);
        // Unlike handlePushIntent, both fallbacks here forward the push extras to the main screen.
        // Only the empty-room case marks push entry in BizPref.
        if(TextUtils.isEmpty(roomSrno)){
            BizPref.Config.setPushEntry(context, true);
            startMainActivity(context, intent);
        }else{
            try {
                openChatRoom(context, roomSrno, c);
            }catch (Exception ex){
                startMainActivity(context, intent);
            }
        }
    }
    /**
     * 푸시 데이터(_c)를 "유형|값|값" 형식으로 나누어 해당 화면으로 이동한다.
     * @param context
     * @param intent
     */
    public void handlePushIntent(Context context, Intent intent) {
        PrintLog.printSingleLog("sds", "input param:"+intent.toString());
        String param = intent.getStringExtra("_c");
        // These default to "", so a missing "_move_url" or "PUSH_ITEM_ID" fails the isEmpty checks
        // below and the push falls through to the main screen.
        String urlParam = "";
        String idParam = "";
        if(intent.hasExtra("_move_url")){
            urlParam  = intent.getStringExtra("_move_url");
        }
        if(intent.hasExtra("PUSH_ITEM_ID")){
            idParam  = intent.getStringExtra("PUSH_ITEM_ID");
        }

        PrintLog.printSingleLog("sds", "input param(string):"+param);
        if(TextUtils.isEmpty(param)){
            // Marks that the app was entered from a push before opening the main screen without
            // extras.
            BizPref.Config.setPushEntry(context, true);
            startMainActivity(context, null);
        }else{
            try {
                // split takes a regex, so the pipe is escaped; a bare "|" would split between
                // every character. Trailing empty parts are dropped, so "COLABO_DTL|5|" yields
                // only two parts and goes to the main screen.
                String[] params = param.split("\\|");

                // Exactly three parts are required for every type, including MAIL and WEBMOVE,
                // whose second and third parts are never read.
                if(params.length != 3){
                    startMainActivity(context, null);
                }else{
                    if(params[0].equals(postDtlType)) {
                        openPushTarget(context, params[0], params[1], params[2]);
                    }else if(params[0].equals(colaboDtlType) || params[0].equals(joinDtlType) || params[0].equals(invtDtlType)){
                        // The third part is ignored for these types and "" is passed instead.
                        openPushTarget(context, params[0], params[1], "");
                    }else if(params[0].equals(chatDtlType)){
                        // The chat state is never set on this path, because the c argument is "".
                        openChatRoom(context, params[1],"");
                    } else if(params[0].equals(mngrDtlType)){
                        // MNGR_DTL passes the second part as the page srno and the third as the
                        // page JSON to ManagerSetting.
                        openPushTarget(context, params[0], params[1], params[2]);
                    } else if(params[0].equals(mailType) && !TextUtils.isEmpty(idParam)) {
                        // A MAIL push without an item id, or a WEBMOVE push without a URL, reaches
                        // the final else and opens the main screen.
                        openMailPush(context, idParam);
                    } else if(params[0].equals(webMoveType) && !TextUtils.isEmpty(urlParam)) {
                        openWebViewer(context, urlParam);
                    }else{
                        startMainActivity(context, null);
                    }
                }
            }catch (Exception ex){
                // Catches failures from the split and the target screens. openMailPush and
                // openWebViewer catch their own exceptions, so their failures never reach this
                // fallback.
                startMainActivity(context, null);
            }
        }
    }
    public void openMailPush(@NonNull Context context, @NonNull String itemId) {
        try{
            Intent it = new Intent(context, MailActivity.class);
            // PUSH_CLICK and the item id tell MailActivity which mail item the push refers to.
            // REORDER_TO_FRONT reuses a running MailActivity.
            it.putExtra("PUSH_CLICK", true);
            it.putExtra("PUSH_ITEM_ID", itemId);
            it.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            context.startActivity(it);
        }catch (Exception ex){
            PrintLog.printException(getClass().getCanonicalName(), ex);
        }
    }
}
