/*
 * Backs a ListView of project participants with four row kinds: section titles, manager rows,
 * other member rows and pending invitations. getItemViewType picks the kind for each item, and
 * getView binds it through a per-kind view holder stored as the row's tag. Each bind attaches
 * click handlers that open a name card popup, a settings menu or the invitation buttons. Menu
 * choices pass through confirmation dialogs into sendParticipantRequest, which builds a plain or
 * encrypted request and sends it through ComTran; its response callback updates managerCount,
 * shows a toast and asks a ParticipantList host to refresh or leave. The host should call
 * setColaboSrno, setAuthority and setManagerCount before the user acts, because the menus and
 * requests read those fields.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.ParticipantNameCardPopup;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.RSAUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.ParticipantList;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_D002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_U001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

import javax.crypto.SecretKey;

import org.json.JSONObject;

/**
 * The click handlers read colaboSrno, authority, managerCount and isAdmin when they run, not when
 * the row is bound. A setter call therefore takes effect on the next tap, even for rows already on
 * screen.
 */
public class DetailViewParticipantListAdapter extends BaseAdapter {

    private String parentKey = "";
    private String attendeeKey = "";
    /**
     * Project value put into every participant and invitation request. It stays empty until
     * setColaboSrno is called, so a request sent before that carries an empty value in both the
     * plain and the encrypted form.
     */
    private String colaboSrno = "";
    /**
     * Serves as the Context for inflating rows, reading resources, Glide loads, dialogs and
     * ComTran. When it is a ParticipantList it also receives refreshParticipantList or
     * onLeaveProject after a successful request.
     */
    Activity activity;

    ////////////////////////////////////////////////////
    // ViewHolder
    ////////////////////////////////////////////////////
    private InviteViewHolder inviteViewHolder;
    /**
     * Each getView call overwrites these holder fields, with a new holder when it inflates or with
     * the recycled view's tag otherwise. So each field is only meaningful for the row being bound
     * at that moment. The listeners capture the local item instead of reading these fields later,
     * which keeps a tap pointed at the right participant.
     */
    private TitleViewHolder titleViewHolder;
    private ManagerViewHolder managerViewHolder;
    private InnerViewHolder innerViewHolder;
    private OuterViewHolder outerViewHolder;

    ////////////////////////////////////////////////////
    // View Type
    ////////////////////////////////////////////////////
    private final int viewTypeManager = 0;
    /**
     * The four type values run from 0 to 3 and must stay below getViewTypeCount. ListView uses
     * them as indexes into its pools of recycled views, and a convertView is only handed back for
     * the same type.
     */
    private final int viewTypeInner = 1;
    private final int viewTypeTitle = 2;
    private final int viewTypeInvite = 3;         // 초대 상태인 유저

    ////////////////////////////////////////////////////
    // Model DATA
    ////////////////////////////////////////////////////
    private ArrayList<ParticipantListItem> items = new ArrayList<ParticipantListItem>();

    /**
     * Seeded by setManagerCount and then adjusted locally in the response callbacks. It goes down
     * when a manager is removed or demoted and up when a member is promoted. A value of exactly 1
     * blocks the release-manager action, so it must stay in step with the server between
     * refreshes.
     */
    int managerCount = 0;   // 관리자수
    /**
     * Compared only against "Y". Any other value, including the empty default, hides the
     * change-manager and release entries from the menus for manageType "1" and leaves only delete
     * and name card, or no entries for an admin.
     */
    String authority = "";  // 권한

    /**
     * When true, each menu drops its delete-participant or leave-project entry and uses the lower
     * base option: 10, 30, 50 and 70 instead of 20, 40, 60 and 80. This shifts which index maps to
     * which action in the switch.
     */
    boolean isAdmin = false;

    /**
     * Keeps the caller's list by reference, so later changes to that same list show up after
     * notifyDataSetChanged. The admin flag is read from BizPref once here and does not follow
     * later preference changes for the adapter's lifetime.
     */
    public DetailViewParticipantListAdapter(
            Activity activity,
            ArrayList<ParticipantListItem> items,
            String parentKey ) {
        this.activity = activity;
        this.items = items;
        this.parentKey = parentKey;

        isAdmin = "Y".equals(BizPref.Config.getAdminYn(activity));
    }

    ////////////////////////////////////////////////////
    // TR METHOD GROUP
    ////////////////////////////////////////////////////

    public void confirmInvitation(ParticipantListItem item, String tranCode) {

        // Only the two invitation codes are handled; any other tranCode returns without showing
        // anything. Both branches build a platform AlertDialog whose positive button sends the
        // request with the same code and whose negative button only cancels. Nothing reaches the
        // server until the user confirms.
        if(tranCode.equals("COLABO2_INVT_C002")) {

            // 초대 재전송
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setMessage(R.string.PRJATTENDEE_A_017);
            builder.setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    // Runs when the dialog button is tapped, after confirmInvitation has already
                    // returned. item is the captured parameter, so the request targets the
                    // invitation that was tapped even if the list has been rebound in the
                    // meantime.
                    sendParticipantRequest(item, "COLABO2_INVT_C002");
                }
            });
            builder.setNegativeButton(R.string.ANOT_A_002, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    dialog.cancel();
                }
            });
            builder.show();

        } else if (tranCode.equals("COLABO2_INVT_D002")) {

            // 초대 삭제
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);

            builder.setMessage(R.string.PRJATTENDEE_A_018);
            builder.setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    sendParticipantRequest(item, "COLABO2_INVT_D002");
                }
            });
            builder.setNegativeButton(R.string.ANOT_A_002, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(final DialogInterface dialog, final int id) {
                    dialog.cancel();
                }
            });
            builder.show();

        }

    }

    ////////////////////////////////////////////////////
    // ADAPTER METHOD GROUP
    ////////////////////////////////////////////////////

    @Override
    public int getCount() {
        // Reads the current list, so after setItems it reports the new list's size.
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        // Delegates to ArrayList.get, so a position outside the list throws
        // IndexOutOfBoundsException rather than returning null.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids are not stable: after setItems or any change to
        // the list, the same id can name a different participant.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, which are 0 to 3. A
        // returned type at or above this count would break ListView's recycling.
        return 4;
    }

    @Override
    public int getItemViewType(int position) {
        // itemType 0 maps to a title and 1 to a member row; any other itemType is treated as a
        // pending invitation. For member rows, memberType "M" selects the manager layout and every
        // other memberType, "I" and null included, ends at the inner layout. Example: itemType 1
        // with memberType "I" returns viewTypeInner (1), and itemType 2 returns viewTypeInvite
        // (3).
        if( items.get(position).getItemType() == 0 ) { // 타이틀 Flag
            return viewTypeTitle;
        } else if ( items.get(position).getItemType() == 1 ) {
            if ( "M".equals(items.get(position).getMemberType()) ) {            //관리자
                return viewTypeManager;
            } else if ( "I".equals(items.get(position).getMemberType()) ) {
            } return viewTypeInner;
        } else {
            return viewTypeInvite;  // 초대 상태인 유저들
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Works in two phases. First it gets a view and its holder, by inflating when convertView
        // is null or by reading the tag of the recycled view. Then it binds the item according to
        // its type. getItemViewType is called again for each comparison, and it returns the same
        // value for a position as long as the list is unchanged.
        View view = convertView;
        if (view == null) {

            // Manager and inner rows use different layouts with the same widget ids. The admin
            // area's visibility is set once at inflation, shown for managers and hidden for inner
            // rows. Recycling stays within one type, so a reused view keeps the right visibility.
            if(getItemViewType(position) == viewTypeManager) {
                view = View.inflate(activity, R.layout.content_participant_list_manager_item, null);

                managerViewHolder = new ManagerViewHolder();

                managerViewHolder.profileArea = (View)view.findViewById(R.id.ll_ProfileArea);
                managerViewHolder.photo = (ImageView)view.findViewById(R.id.iv_UserPhoto);
                managerViewHolder.userName = (TextView)view.findViewById(R.id.tv_UserName);
                managerViewHolder.jobTitle = (TextView)view.findViewById(R.id.tv_JbclName);
                managerViewHolder.companyInfo = (LinearLayout)view.findViewById(R.id.ll_CompanyInfo);
                managerViewHolder.companyName = (TextView)view.findViewById(R.id.tv_CompanyName);
                managerViewHolder.divider = (TextView)view.findViewById(R.id.tv_Divider);
                managerViewHolder.divisionName = (TextView)view.findViewById(R.id.tv_DvsnName);
                managerViewHolder.adminArea = (LinearLayout)view.findViewById(R.id.ll_ProjectParticipantAdmin);
                managerViewHolder.adminArea.setVisibility(View.VISIBLE);
                managerViewHolder.settingArea = (LinearLayout)view.findViewById(R.id.ll_ProjectParticipantSetting);

                // The tag carries the holder, so the recycled branch below can reach the widgets
                // without repeating the findViewById lookups.
                view.setTag(managerViewHolder);

            } else if( getItemViewType(position) == viewTypeInner ) {
                view = View.inflate(activity, R.layout.content_participant_list_project_item, null);

                innerViewHolder = new InnerViewHolder();

                innerViewHolder.profileArea = (View)view.findViewById(R.id.ll_ProfileArea);
                innerViewHolder.photo = (ImageView)view.findViewById(R.id.iv_UserPhoto);
                innerViewHolder.userName = (TextView)view.findViewById(R.id.tv_UserName);
                innerViewHolder.jobTitle = (TextView)view.findViewById(R.id.tv_JbclName);
                innerViewHolder.companyInfo = (LinearLayout)view.findViewById(R.id.ll_CompanyInfo);
                innerViewHolder.companyName = (TextView)view.findViewById(R.id.tv_CompanyName);
                innerViewHolder.divider = (TextView)view.findViewById(R.id.tv_Divider);
                innerViewHolder.divisionName = (TextView)view.findViewById(R.id.tv_DvsnName);
                innerViewHolder.adminArea = (LinearLayout)view.findViewById(R.id.ll_ProjectParticipantAdmin);
                innerViewHolder.adminArea.setVisibility(View.GONE);
                innerViewHolder.settingArea = (LinearLayout)view.findViewById(R.id.ll_ProjectParticipantSetting);

                view.setTag(innerViewHolder);

            } else if (getItemViewType(position) == viewTypeTitle) {

                view = View.inflate(activity, R.layout.content_participant_list_text_item, null);

                titleViewHolder = new TitleViewHolder();
                // The root is stored for title rows, but only titleText is bound later.
                titleViewHolder.rootView = view;
                titleViewHolder.titleText = (TextView) view.findViewById(R.id.tv_ParticipantListTitle);

                view.setTag(titleViewHolder);

            } else {

                view = View.inflate(activity, R.layout.content_participant_list_invite_item, null);

                inviteViewHolder = new InviteViewHolder();
                inviteViewHolder.rootView = view;
                inviteViewHolder.photo = (ImageView)view.findViewById(R.id.iv_UserPhoto);
                inviteViewHolder.userName = (TextView)view.findViewById(R.id.tv_UserName);
                inviteViewHolder.reInviteButton = (TextView)view.findViewById(R.id.btn_ReInvite);
                inviteViewHolder.deleteInviteButton = (TextView)view.findViewById(R.id.btn_DeleteInvite);

                view.setTag(inviteViewHolder);
            }


        } else {
            // The cast matches the inflating branch above because ListView only passes back a
            // convertView created for the same view type. Changing a type's holder class in one
            // branch without the other would cause a ClassCastException on reuse.
            if(getItemViewType(position) == viewTypeManager) {
                managerViewHolder = (ManagerViewHolder)view.getTag();
            } else if(getItemViewType(position) == viewTypeInner) {
                innerViewHolder = (InnerViewHolder)view.getTag();
            } else if(getItemViewType(position) == viewTypeTitle) {
                titleViewHolder = (TitleViewHolder)view.getTag();
            } else {
                inviteViewHolder = (InviteViewHolder)view.getTag();
            }
        }

        // Each branch reads the item by position and attaches every listener again. A recycled row
        // therefore never keeps a handler that points at the participant it showed before.
        if(getItemViewType(position) == viewTypeManager) {
            final ParticipantListItem item = items.get(position);

            // Glide replaces any pending load on the same ImageView, so a slow older photo does
            // not land in a recycled row. The placeholder shows during loading, and the same icon
            // is shown if the load fails. DiskCacheStrategy.DATA caches the downloaded source, not
            // the circular result produced by CircleTransform.
            Glide.with(activity).load(item.getPhotoUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CircleTransform(activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(managerViewHolder.photo);

            // 클릭 시 명함 팝업
            managerViewHolder.profileArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 명함 디폴트 데이터 정의
                    NameCardDefaultValue dValue = new NameCardDefaultValue();
                    dValue.name = item.getName();
                    dValue.info = item.getCardInfo();
                    dValue.subInfo = item.getCardSubInfo();

                    ParticipantNameCardPopup popup = new ParticipantNameCardPopup(activity, item);

                    // 명함 설정
                    popup.setCardValue( dValue );

                    // 팝업 열기
                    popup.showPopup(view);

                }
            });

            // Fills the name, job title, company and division views through UIUtils.setUserInfo,
            // which also receives the divider and the company container that hold the company
            // line.
            UIUtils.setUserInfo(managerViewHolder.userName,
                    managerViewHolder.jobTitle,
                    managerViewHolder.companyName,
                    managerViewHolder.divisionName,
                    managerViewHolder.divider,
                    managerViewHolder.companyInfo,
                    item.getName(),
                    item.getJobTitle(),
                    item.getCompanyName(),
                    item.getDivisionName());

            // A non-empty manageType gets the full settings menu; an empty one gets the menu with
            // only the name-card entry in the else branch. Because "" is the receiver, a null
            // manageType causes no NullPointerException. It takes the full-menu path and then hits
            // the final else, which returns without a dialog.
            if(!"".equals(item.getManageType())) {
                managerViewHolder.settingArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // 관리자 수 확인
                        PrintLog.printSingleLog("dev", "managerCount >>> "+managerCount);

                        // option is a base in steps of ten that identifies which menu was built.
                        // The tapped index is added to it later, so each menu and entry pair gets
                        // its own switch case. Example: manageType "1", authority "Y", sendienceGb
                        // "1" and not admin give three entries on base 20, so tapping the second
                        // entry yields 21, the change-manager case.
                        int option = 0;
                        CharSequence[] menuItems = null;
                        if("1".equals(item.getManageType())) {
                            // The order of the checks decides the menu. With authority "Y",
                            // sendienceGb "1" offers change-manager (A_008) and sendienceGb "3"
                            // offers release (A_011). Every other combination offers no manager
                            // action, only delete for non-admins and the name card.
                            if("Y".equals(authority) && "1".equals(item.getSendienceGb())) {
                                if(isAdmin) {
                                   menuItems = new CharSequence[] {
                                           activity.getString(R.string.PRJATTENDEE_A_008),
                                           activity.getString(R.string.PRJATTENDEE_A_009)
                                   };
                                   option = 10;
                                } else {
                                   menuItems = new CharSequence[] {
                                           activity.getString(R.string.PRJATTENDEE_A_010),
                                           activity.getString(R.string.PRJATTENDEE_A_008),
                                           activity.getString(R.string.PRJATTENDEE_A_009)
                                   };
                                   option = 20;
                                }

                            } else if ("Y".equals(authority) && "3".equals(item.getSendienceGb())) {
                                if(isAdmin) {
                                   menuItems = new CharSequence[] {
                                           activity.getString(R.string.PRJATTENDEE_A_011),
                                           activity.getString(R.string.PRJATTENDEE_A_009)
                                   };
                                   option = 30;
                                } else {
                                   menuItems = new CharSequence[] {
                                           activity.getString(R.string.PRJATTENDEE_A_010),
                                           activity.getString(R.string.PRJATTENDEE_A_011),
                                           activity.getString(R.string.PRJATTENDEE_A_009)
                                   };
                                   option = 40;
                                }

                            } else {
                               if(isAdmin) {
                                   menuItems = null;
                                   option = 50;
                               } else {
                                   menuItems = new CharSequence[] {
                                           activity.getString(R.string.PRJATTENDEE_A_010),
                                           activity.getString(R.string.PRJATTENDEE_A_009)
                                   };
                                   option = 60;
                               }

                            }

                        } else if("2".equals(item.getManageType())) {
                            if(isAdmin) {
                               menuItems = new CharSequence[] {
                                       activity.getString(R.string.PRJATTENDEE_A_011),
                                       activity.getString(R.string.PRJATTENDEE_A_009)
                               };
                               option = 70;
                            } else {
                               menuItems = new CharSequence[] {
                                       activity.getString(R.string.PRJATTENDEE_A_012),
                                       activity.getString(R.string.PRJATTENDEE_A_011),
                                       activity.getString(R.string.PRJATTENDEE_A_009)
                               };
                               option = 80;
                            }

                        } else {
                            // Any other manageType returns before a dialog is built, so neither
                            // the menu nor the SETTING_MENU event is sent.
                            return;
                        }

                        // 선택 위치에 더해 메뉴를 구분하는 값
                        final int selectedOption = option;

                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        alertDialogBuilder.setItems(menuItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // which is the zero-based index of the tapped entry. No menu has
                                // more than three entries, so the sum never reaches the next base,
                                // and each reachable sum has a case below. Example: admin with
                                // manageType "2" builds two entries on base 70, so index 0 gives
                                // 70 (release) and index 1 gives 71 (name card).
                                switch (which + selectedOption) {
                                    case 10:        // 관리자 권한 변경
                                    case 21:
                                        // Only the positive button sends COLABO2_SENDIENCE_U001
                                        // and records the GA event; the negative button just
                                        // closes the dialog. The same U001 code also releases a
                                        // manager, because sendParticipantRequest derives the sent
                                        // value from the item's memberType, not from the chosen
                                        // menu entry.
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.ANOT_A_000)
                                                .content(String.format(activity.getString(R.string.PRJATTENDEE_A_013), item.getName()))
                                                .positiveText(R.string.ANOT_A_001)
                                                .negativeText(R.string.ANOT_A_002)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        sendParticipantRequest(item, "COLABO2_SENDIENCE_U001");
                                                        /**< GA 이벤트 */
                                                        GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.CHANGE_MANAGER);
                                                    }
                                                })
                                                .show();
                                        break;

                                    case 20:        // 참여자 삭제
                                    case 40:
                                    case 60:
                                        // Removal uses COLABO2_SENDIENCE_D001, the same code as
                                        // leaving the project. The response handler tells them
                                        // apart by checking manageType "2" on the item.
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.ANOT_A_000)
                                                .content(R.string.PRJATTENDEE_A_014)
                                                .positiveText(R.string.ANOT_A_001)
                                                .negativeText(R.string.ANOT_A_002)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        sendParticipantRequest(item, "COLABO2_SENDIENCE_D001");
                                                        /**< GA 이벤트 */
                                                        GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.REMOVE_PARTICIPANT);
                                                    }
                                                })
                                                .show();
                                        break;

                                    case 30:        // 관리자 권한 해제
                                    case 41:
                                    case 70:
                                    case 81:
                                        // 최종 관리자 Check
                                        if(managerCount == 1){
                                            new MaterialDialog.Builder(activity)
                                                    .title(R.string.ANOT_A_000)
                                                    .content(activity.getString(R.string.PRJINFO_A_024))
                                                    .positiveText(R.string.ANOT_A_001)
                                                    .show();
                                        } else {
                                            new MaterialDialog.Builder(activity)
                                                    .title(R.string.ANOT_A_000)
                                                    .content(item.getName()+activity.getString(R.string.PRJATTENDEE_A_015))
                                                    .positiveText(R.string.ANOT_A_001)
                                                    .negativeText(R.string.ANOT_A_002)
                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                            sendParticipantRequest(item, "COLABO2_SENDIENCE_U001");
                                                            /**< GA 이벤트 */
                                                            GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.RELEASE_MANAGER);
                                                        }
                                                    })
                                                    .show();
                                        }
                                        break;

                                    case 80:        // 프로젝트 나가기
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.ANOT_A_000)
                                                .content(R.string.PRJATTENDEE_A_016)
                                                .positiveText(R.string.ANOT_A_001)
                                                .negativeText(R.string.ANOT_A_002)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        sendParticipantRequest(item, "COLABO2_SENDIENCE_D001");
                                                        /**< GA 이벤트 */
                                                        GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.LEAVE_PROJECT);
                                                    }
                                                })
                                                .show();
                                        break;

                                    case 11:        // 명함 선택
                                    case 22:
                                    case 31:
                                    case 42:
                                    case 61:
                                    case 71:
                                    case 82:
                                        // view is the settings area that was tapped, captured from
                                        // the outer listener, so the name card popup anchors to it
                                        // and not to the dialog.
                                        showNameCard(item, view);
                                        break;
                                }
                            }
                        });

                        androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.create();
                        dialog.show();

                        /**< GA 이벤트 */
                        GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.SETTING_MENU);
                    }
                });
            } else {
                // Rows with an empty manageType get a one-entry menu, and only index 0, the name
                // card, has an action. The SETTING_MENU event is still recorded.
                managerViewHolder.settingArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CharSequence[] menuItems = {
                                activity.getString(R.string.PRJATTENDEE_A_009)
                        };

                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        alertDialogBuilder.setItems(menuItems, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(which == 0) { // 명함 선택
                                    showNameCard(item, view);
                                }
                            }
                        });

                        androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.create();
                        dialog.show();

                        /**< GA 이벤트 */
                        GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.SETTING_MENU);
                    }
                });
            }

            // Any useYn other than "Y", null included, draws the row in the muted color with the
            // photo at about half opacity (127 of 255). Both branches set every color and the
            // alpha, so a recycled row never keeps the previous participant's style.
            if("Y".equals(item.getUseYn())) {  // 활성화 Y
                managerViewHolder.userName.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_111111));
                managerViewHolder.jobTitle.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_969696));
                managerViewHolder.companyName.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_969696));
                managerViewHolder.divisionName.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_969696));
                managerViewHolder.photo.setImageAlpha(255);
            } else {
                managerViewHolder.userName.setTextColor(ContextCompat.getColor(activity, R.color.color_cacaca));
                managerViewHolder.jobTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_cacaca));
                managerViewHolder.companyName.setTextColor(ContextCompat.getColor(activity, R.color.color_cacaca));
                managerViewHolder.divisionName.setTextColor(ContextCompat.getColor(activity, R.color.color_cacaca));
                managerViewHolder.photo.setImageAlpha(127);
            }


        } else if(getItemViewType(position) == viewTypeInner) {
            // Binds like the manager row: same photo load, profile popup and user info. The
            // settings menu and its switch differ slightly for manageType "2".
            final ParticipantListItem item = items.get(position);

            Glide.with(activity).load(item.getPhotoUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CircleTransform(activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(innerViewHolder.photo);

            // 클릭 시 명함 팝업
            innerViewHolder.profileArea.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // 명함 디폴트 데이터 정의
                    NameCardDefaultValue dValue = new NameCardDefaultValue();
                    dValue.name = item.getName();
                    dValue.info = item.getCardInfo();
                    dValue.subInfo = item.getCardSubInfo();

                    ParticipantNameCardPopup popup = new ParticipantNameCardPopup(activity, item);

                    // 명함 설정
                    popup.setCardValue( dValue );

                    // 팝업 열기
                    popup.showPopup(view);
                }
            });

            UIUtils.setUserInfo(innerViewHolder.userName,
                    innerViewHolder.jobTitle,
                    innerViewHolder.companyName,
                    innerViewHolder.divisionName,
                    innerViewHolder.divider,
                    innerViewHolder.companyInfo,
                    item.getName(),
                    item.getJobTitle(),
                    item.getCompanyName(),
                    item.getDivisionName());


            // The condition is the reverse of the manager row's: here an empty manageType gets the
            // name-card-only menu. Everything else, null included, goes to the full menu, where a
            // value other than "1" or "2" returns early.
            if("".equals(item.getManageType())) {
                innerViewHolder.settingArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        CharSequence[] menuItems = {
                                activity.getString(R.string.PRJATTENDEE_A_009)
                        };

                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        alertDialogBuilder.setItems(menuItems, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                if(which == 0) { // 명함 선택
                                    showNameCard(item, view);

                                }
                            }
                        });

                        androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.create();
                        dialog.show();

                        /**< GA 이벤트 */
                        GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.SETTING_MENU);
                    }
                });
            } else {
                innerViewHolder.settingArea.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        int option = 0;
                        CharSequence[] menuItems = null;
                        if("1".equals(item.getManageType())) {
                            if("Y".equals(authority) && "1".equals(item.getSendienceGb())) {
                                if(isAdmin) {
                                    menuItems = new CharSequence[] {
                                            activity.getString(R.string.PRJATTENDEE_A_008),
                                            activity.getString(R.string.PRJATTENDEE_A_009)
                                    };
                                    option = 10;
                                } else {
                                    menuItems = new CharSequence[] {
                                            activity.getString(R.string.PRJATTENDEE_A_010),
                                            activity.getString(R.string.PRJATTENDEE_A_008),
                                            activity.getString(R.string.PRJATTENDEE_A_009)
                                    };
                                    option = 20;
                                }

                            } else if ("Y".equals(authority) && "3".equals(item.getSendienceGb())) {
                                if(isAdmin) {
                                    menuItems = new CharSequence[] {
                                            activity.getString(R.string.PRJATTENDEE_A_011),
                                            activity.getString(R.string.PRJATTENDEE_A_009)
                                    };
                                    option = 30;
                                } else {
                                    menuItems = new CharSequence[] {
                                            activity.getString(R.string.PRJATTENDEE_A_010),
                                            activity.getString(R.string.PRJATTENDEE_A_011),
                                            activity.getString(R.string.PRJATTENDEE_A_009)
                                    };
                                    option = 40;
                                }

                            } else {
                                if(isAdmin) {
                                    menuItems = null;
                                    option = 50;
                                } else {
                                    menuItems = new CharSequence[] {
                                            activity.getString(R.string.PRJATTENDEE_A_010),
                                            activity.getString(R.string.PRJATTENDEE_A_009)
                                    };
                                    option = 60;
                                }

                            }

                        } else if("2".equals(item.getManageType())) {
                            // Unlike the manager row, the inner menu for manageType "2" has no
                            // release entry. Non-admins get leave-project and name card on base
                            // 80, so 81 means name card in this switch, not release.
                            if(isAdmin) {
                                menuItems = null;
                                option = 70;
                            } else {
                                menuItems = new CharSequence[] {
                                        activity.getString(R.string.PRJATTENDEE_A_012),
                                        activity.getString(R.string.PRJATTENDEE_A_009)
                                };
                                option = 80;
                            }

                        } else {
                            return;
                        }

                        // 선택 위치에 더해 메뉴를 구분하는 값
                        final int selectedOption = option;

                        androidx.appcompat.app.AlertDialog.Builder alertDialogBuilder = new androidx.appcompat.app.AlertDialog.Builder(activity);
                        alertDialogBuilder.setItems(menuItems, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Uses the same base-plus-index encoding as the manager menu, but
                                // 81 belongs to the name-card cases here because the inner base-80
                                // menu has only two entries.
                                switch (which + selectedOption) {
                                    case 10:        // 관리자 권한 변경
                                    case 21:
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.ANOT_A_000)
                                                .content(String.format(activity.getString(R.string.PRJATTENDEE_A_013), item.getName()))
                                                .positiveText(R.string.ANOT_A_001)
                                                .negativeText(R.string.ANOT_A_002)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        sendParticipantRequest(item, "COLABO2_SENDIENCE_U001");
                                                        /**< GA 이벤트 */
                                                        GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.CHANGE_MANAGER);
                                                    }
                                                })
                                                .show();
                                        break;

                                    case 20:        // 참여자 삭제
                                    case 40:
                                    case 60:
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.ANOT_A_000)
                                                .content(R.string.PRJATTENDEE_A_014)
                                                .positiveText(R.string.ANOT_A_001)
                                                .negativeText(R.string.ANOT_A_002)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        sendParticipantRequest(item, "COLABO2_SENDIENCE_D001");
                                                        /**< GA 이벤트 */
                                                        GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.REMOVE_PARTICIPANT);
                                                    }
                                                })
                                                .show();
                                        break;

                                    case 30:        // 관리자 권한 해제
                                    case 41:
                                        // 최종 관리자 Check
                                        if(managerCount == 1){
                                            new MaterialDialog.Builder(activity)
                                                    .title(R.string.ANOT_A_000)
                                                    .content(activity.getString(R.string.PRJINFO_A_024))
                                                    .positiveText(R.string.ANOT_A_001)
                                                    .show();
                                        } else {
                                            new MaterialDialog.Builder(activity)
                                                    .title(R.string.ANOT_A_000)
                                                    .content(item.getName()+activity.getString(R.string.PRJATTENDEE_A_015))
                                                    .positiveText(R.string.ANOT_A_001)
                                                    .negativeText(R.string.ANOT_A_002)
                                                    .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                        @Override
                                                        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                            sendParticipantRequest(item, "COLABO2_SENDIENCE_U001");
                                                            /**< GA 이벤트 */
                                                            GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.RELEASE_MANAGER);
                                                        }
                                                    })
                                                    .show();
                                        }
                                        break;

                                    case 80:        // 프로젝트 나가기
                                        new MaterialDialog.Builder(activity)
                                                .title(R.string.ANOT_A_000)
                                                .content(R.string.PRJATTENDEE_A_016)
                                                .positiveText(R.string.ANOT_A_001)
                                                .negativeText(R.string.ANOT_A_002)
                                                .onPositive(new MaterialDialog.SingleButtonCallback() {
                                                    @Override
                                                    public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
                                                        sendParticipantRequest(item, "COLABO2_SENDIENCE_D001");
                                                        /**< GA 이벤트 */
                                                        GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.LEAVE_PROJECT);
                                                    }
                                                })
                                                .show();
                                        break;

                                    case 11:        // 명함 선택
                                    case 22:
                                    case 31:
                                    case 42:
                                    case 61:
                                    case 81:
                                        showNameCard(item, view);
                                        break;
                                }
                            }
                        });

                        androidx.appcompat.app.AlertDialog dialog = alertDialogBuilder.create();
                        dialog.show();

                        /**< GA 이벤트 */
                        GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.SETTING_MENU);
                    }
                });
            }

            if("Y".equals(item.getUseYn())) {  // 활성화 Y
                innerViewHolder.userName.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_111111));
                innerViewHolder.jobTitle.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_969696));
                innerViewHolder.companyName.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_969696));
                innerViewHolder.divisionName.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_969696));
                innerViewHolder.photo.setImageAlpha(255);
            } else {
                innerViewHolder.userName.setTextColor(ContextCompat.getColor(activity, R.color.color_cacaca));
                innerViewHolder.jobTitle.setTextColor(ContextCompat.getColor(activity, R.color.color_cacaca));
                innerViewHolder.companyName.setTextColor(ContextCompat.getColor(activity, R.color.color_cacaca));
                innerViewHolder.divisionName.setTextColor(ContextCompat.getColor(activity, R.color.color_cacaca));
                innerViewHolder.photo.setImageAlpha(127);
            }

        } else if (getItemViewType(position) == viewTypeTitle) {
            // Title rows show the item's name field as the section heading and attach no
            // listeners, so taps on them do nothing.
            ParticipantListItem item = items.get(position);
            titleViewHolder.titleText.setText(item.getName());

        } else {
            // Invitation rows take the photo and name from the invite-specific getters. Tapping
            // anywhere on the row opens the name card anchored to the row itself.
            final ParticipantListItem item = items.get(position);

            Glide.with(activity).load(item.getInvitePhotoUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CircleTransform(activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle)
                    .into(inviteViewHolder.photo);

            inviteViewHolder.rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    showNameCard(item, view);
                }
            });

            inviteViewHolder.userName.setText(item.getInviteName());

            inviteViewHolder.reInviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A request is only offered while inviteYn is "Y". For other values the tap
                    // does nothing except record the GA event, which is sent either way.
                    if("Y".equals(item.getInviteYn())) {
                        // 초대 재전송
                        confirmInvitation(item, "COLABO2_INVT_C002");
                    }
                    /**< GA 이벤트 */
                    GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.REINVITE);
                }
            });

            inviteViewHolder.deleteInviteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if("Y".equals(item.getInviteYn())) {
                        // 초대 삭제
                        confirmInvitation(item, "COLABO2_INVT_D002");
                    }
                    /**< GA 이벤트 */
                    GAUtils.sendEvent(activity, GAEventsConstants.PARTICIPANT_LIST.DELETE_INVITE);
                }
            });
        }
        // Always returns a non-null view: either the recycled convertView or the one inflated
        // above for this type.
        return view;
    }

    ////////////////////////////////////////////////////
    // Inner METHOD GROUP
    ////////////////////////////////////////////////////

    final void showNameCard (ParticipantListItem item, View view ) {
        // Shared by the settings menus and the invitation rows. Unlike the profile-area popups, it
        // takes the card name from getInviteName while info and subInfo still come from the card
        // getters.
        NameCardDefaultValue dValue = new NameCardDefaultValue();
        dValue.name = item.getInviteName();
        dValue.info = item.getCardInfo();
        dValue.subInfo = item.getCardSubInfo();

        ParticipantNameCardPopup popup = new ParticipantNameCardPopup(activity, item);

        // 명함 설정
        popup.setCardValue( dValue );

        // 팝업 열기
        popup.showPopup(view);
    }

    public void sendParticipantRequest(ParticipantListItem item, String tranCode) {
        // Dispatches on tranCode, and an unknown code sends nothing. Any exception thrown while
        // building or sending is caught at the end and reported through ErrorUtils.showError,
        // including the IllegalStateException for a null encrypted payload, so it never reaches
        // the dialog callbacks. State changes happen only in msgTrRecv, the response callback, not
        // while the request is built.
        try {
            if("COLABO2_SENDIENCE_D001".equals(tranCode)){
                // 전문을 전송합니다.
                TX_COLABO2_SENDIENCE_D001_REQ req = new TX_COLABO2_SENDIENCE_D001_REQ(activity, "COLABO2_SENDIENCE_D001");

                // 암호화 전문 유무
                if(TextUtils.isEmpty(BizPref.Config.getRsaEncryptKey(activity))) {
                    req.setUserId(BizPref.Config.getUserId(activity));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));

                    req.setColaboSrno(colaboSrno);
                    req.setRcvrGb(item.getRcvrGb());
                    req.setRcvrUserId(item.getUserId());
                } else {
                    // AES 256 암호화 비밀키 생성
                    SecretKey scretKey = AES256Util.generateKey(BizPref.Config.getRsaEncryptKey(activity));
                    req.setEncryptType("RSA");
                    String encryptData = buildEncryptedRcvrParams(scretKey, BizPref.Config.getRsaEncryptKey(activity),item);
                    // buildEncryptedRcvrParams returns null on any failure. Throwing here jumps to
                    // the catch below, so no request with an empty payload goes out.
                    if(encryptData == null) {
                        throw new IllegalStateException("encrypt data is null");
                    }
                    req.setEncryptData(encryptData);
                }

                new ComTran(activity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trcode, Object aVoid) {
                        // Lowering the count when a manager is removed keeps the last-manager
                        // check in step without a reload. manageType "2" is the menu that offers
                        // leave-project, so for those items the host's onLeaveProject runs instead
                        // of a refresh. If the host is not a ParticipantList, the else branch
                        // shows the removal toast and skips the refresh.
                        if("M".equals(item.getMemberType())) { //관리자 수 감소
                            managerCount--;
                        }

                        if("2".equals(item.getManageType()) && activity instanceof ParticipantList) {
                            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJATTENDEE_A_019), Toast.LENGTH_SHORT).show();
                            ((ParticipantList) activity).onLeaveProject();

                        } else {
                            UIUtils.CollaboToast.makeText(activity, item.getName()+activity.getString(R.string.PRJATTENDEE_A_020), Toast.LENGTH_SHORT).show();

                            if(activity instanceof ParticipantList){
                                ((ParticipantList) activity).refreshParticipantList();
                            }

                        }
                    }
                }).request("COLABO2_SENDIENCE_D001", req.getSendMessage());

            } else if("COLABO2_SENDIENCE_U001".equals(tranCode)) {
                // 전문을 전송합니다.
                TX_COLABO2_SENDIENCE_U001_REQ req = new TX_COLABO2_SENDIENCE_U001_REQ(activity, "COLABO2_SENDIENCE_U001");

                // 암호화 전문 유무
                if(TextUtils.isEmpty(BizPref.Config.getRsaEncryptKey(activity))) {
                    req.setUserId(BizPref.Config.getUserId(activity));
                    req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));

                    req.setColaboSrno(colaboSrno);
                    req.setInRcvrUserId(item.getUserId());

                    // SENDIENCE_GB follows the item's current memberType: "M" sends "1" and
                    // anything else sends "3", so one code both demotes a manager and promotes a
                    // member. The encrypted path puts the same value into its JSON.
                    if("M".equals(item.getMemberType())) { //관리자
                        req.setSendienceGb("1");

                    } else {
                        req.setSendienceGb("3");

                    }

                } else {
                    // AES 256 암호화 비밀키 생성
                    SecretKey scretKey = AES256Util.generateKey(BizPref.Config.getRsaEncryptKey(activity));
                    req.setEncryptType("RSA");
                    String encryptData = buildEncryptedSendienceParams(scretKey, BizPref.Config.getRsaEncryptKey(activity),item);
                    if(encryptData == null) {
                        throw new IllegalStateException("encrypt data is null");
                    }
                    req.setEncryptData(encryptData);
                }

                new ComTran(activity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trcode, Object aVoid) {
                        // The count moves with the sent value: demoting a manager decrements it
                        // and promoting a member increments it. Example: with a count of 2,
                        // promoting a member makes it 3, and a later release is then allowed.
                        if("M".equals(item.getMemberType())) { //관리자 수 감소
                            managerCount--;
                            UIUtils.CollaboToast.makeText(activity,item.getName()+activity.getString(R.string.PRJATTENDEE_A_022), Toast.LENGTH_SHORT).show();
                        } else {
                            managerCount++;
                            UIUtils.CollaboToast.makeText(activity,item.getName()+activity.getString(R.string.PRJATTENDEE_A_021), Toast.LENGTH_SHORT).show();
                        }

                        if(activity instanceof ParticipantList){
                            ((ParticipantList) activity).refreshParticipantList();
                        }

                    }
                }).request("COLABO2_SENDIENCE_U001", req.getSendMessage());

            } else if("COLABO2_INVT_C002".equals(tranCode)) {

                // 전문을 전송합니다.
                TX_COLABO2_INVT_C002_REQ req = new TX_COLABO2_INVT_C002_REQ(activity, "COLABO2_INVT_C002");

                // Invitation requests are always sent in plain form, whatever the stored key, and
                // identify the invitation by inviteTarget and inviteCode instead of a user id.
                req.setUserId(BizPref.Config.getUserId(activity));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));

                req.setColaboSrno(colaboSrno);
                req.setInviteTarget(item.getInviteTarget());
                req.setInviteCode(item.getInviteCode());

                new ComTran(activity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trcode, Object aVoid) {
                        // Resending only shows a toast; the list is not refreshed, since the
                        // invitation stays pending.
                        UIUtils.CollaboToast.makeText(activity,item.getName()+activity.getString(R.string.PRJATTENDEE_A_023), Toast.LENGTH_SHORT).show();
                    }
                }).request("COLABO2_INVT_C002", req.getSendMessage());

            } else if("COLABO2_INVT_D002".equals(tranCode)) {

                // 전문을 전송합니다.
                TX_COLABO2_INVT_D002_REQ req = new TX_COLABO2_INVT_D002_REQ(activity, "COLABO2_INVT_D002");

                req.setUserId(BizPref.Config.getUserId(activity));
                req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));

                req.setColaboSrno(colaboSrno);
                req.setInviteTarget(item.getInviteTarget());
                req.setInviteCode(item.getInviteCode());

                new ComTran(activity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trcode, Object aVoid) {
                        // Unlike resending, deleting an invitation asks the host to reload the
                        // participant list after the toast.
                        UIUtils.CollaboToast.makeText(activity, item.getName()+activity.getString(R.string.PRJATTENDEE_A_024), Toast.LENGTH_SHORT).show();

                        ((ParticipantList) activity).refreshParticipantList();
                    }
                }).request("COLABO2_INVT_D002", req.getSendMessage());

            }

        } catch ( Exception e) {
            ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
        }


    }

    public void setAttendeeKey(String attendeeKey) {
        this.attendeeKey = attendeeKey;
    }

    /**
     * Read by sendParticipantRequest when a request is built, so it must be set before any menu or
     * invitation action is confirmed.
     */
    public void setColaboSrno(String colaboSrno) {
        this.colaboSrno = colaboSrno;
    }

    /**
     * Replaces the list reference and triggers a rebind, so positions and ids taken before the
     * call no longer name the same participants.
     */
    public void setItems(ArrayList<ParticipantListItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * 관리자 수 설정
     */
    public void setManagerCount(int managerCount) {
        // Does not notify the list, because the count is only read when a release action is
        // chosen, not while rows are bound.
        this.managerCount = managerCount;
    }

    private String buildEncryptedRcvrParams(SecretKey key, String pbk , ParticipantListItem item) {
        try {
            // Puts into JSON, under the server's key names, the same fields the plain D001 branch
            // sets one by one. The result of RSAUtil.encryptJsonHybrid becomes the encrypted
            // payload, and pbk is the stored key string.
            JSONObject rcvrParamsJson = new JSONObject();

            rcvrParamsJson.put("USER_ID", BizPref.Config.getUserId(activity));
            rcvrParamsJson.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(activity));

            rcvrParamsJson.put("COLABO_SRNO", colaboSrno);
            rcvrParamsJson.put("RCVR_GB", item.getRcvrGb());
            rcvrParamsJson.put("RCVR_USER_ID", item.getUserId());

            // Returns null when building or encrypting the JSON fails. The caller then stops and
            // shows an error instead of sending the request.
            return RSAUtil.encryptJsonHybrid(rcvrParamsJson, key ,pbk);

        } catch (Exception e) {
            // Any exception from JSONObject.put or the encryption is only printed here, so the
            // method falls through to the null return below.
            e.printStackTrace();
        }

        return null;
    }

    private String buildEncryptedSendienceParams(SecretKey key, String pbk , ParticipantListItem item) {
        try {
            // Mirrors the plain U001 branch: user, registration time and colaboSrno,
            // IN_RCVR_USER_ID from the item, and SENDIENCE_GB "1" for memberType "M", otherwise
            // "3". Any exception is printed and turns into null, which the caller converts into an
            // IllegalStateException.
            JSONObject rcvrParamsJson = new JSONObject();

            rcvrParamsJson.put("USER_ID", BizPref.Config.getUserId(activity));
            rcvrParamsJson.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(activity));

            rcvrParamsJson.put("COLABO_SRNO", colaboSrno);
            rcvrParamsJson.put("IN_RCVR_USER_ID", item.getUserId());

            if("M".equals(item.getMemberType())) { // 관리자
                rcvrParamsJson.put("SENDIENCE_GB", "1");
            } else {
                rcvrParamsJson.put("SENDIENCE_GB", "3");
            }

            return RSAUtil.encryptJsonHybrid(rcvrParamsJson, key ,pbk);

        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    public void setAuthority(String authority) {
        // Read when a settings menu is opened; only "Y" adds manager actions to the manageType "1"
        // menus.
        this.authority = authority;
    }


    ////////////////////////////////////////////////////
    // INNER CLASS GROUP
    ////////////////////////////////////////////////////

    public class ManagerViewHolder {
        /**
         * Manager and inner holders have identical fields. They stay separate types so that the
         * tag cast in getView matches the row's view type.
         */
        public View profileArea;
        public ImageView photo;
        public TextView userName;
        public TextView jobTitle;
        public LinearLayout companyInfo;
        public TextView companyName;
        public TextView divider;
        public TextView divisionName;
        public LinearLayout adminArea;
        public LinearLayout settingArea;
    }

    public class InnerViewHolder {
        public View profileArea;
        public ImageView photo;
        public TextView userName;
        public TextView jobTitle;
        public LinearLayout companyInfo;
        public TextView companyName;
        public TextView divider;
        public TextView divisionName;
        public LinearLayout adminArea;
        public LinearLayout settingArea;
    }

    public class OuterViewHolder {
        public View profileArea;
        public ImageView photo;
        public TextView userName;
        public TextView jobTitle;
        public LinearLayout companyInfo;
        public TextView companyName;
        public TextView divider;
        public TextView divisionName;
        public LinearLayout adminArea;
    }

    public class TitleViewHolder {
        /**
         * rootView is kept for title rows, but only titleText is bound.
         */
        public View rootView;
        public TextView titleText;
    }

    public class InviteViewHolder {
        /**
         * rootView takes the name-card tap, and the two TextViews act as the resend and delete
         * buttons, each guarded by inviteYn.
         */
        public View rootView;
        public ImageView photo;
        public TextView userName;
        public TextView reInviteButton;
        public TextView deleteInviteButton;
    }
}
