/*
 * Custom LinearLayout that inflates comm_post_view_layout in its constructor and binds one
 * PostViewItem into a PostViewHolder: header, body text or parsed content components, photos,
 * attachments, link previews, task and sub-task panels, to-do and schedule blocks, reactions, pin
 * and bookmark state. The public bind methods store the item, holder, FragmentManager and
 * SubTaskDataProvider in fields, and the click handlers, dialogs and network callbacks attached
 * during binding read those fields later. Most task edits (dates, status, progress, priority,
 * chargers) run the same way: a manager-permission check, then a picker, then a confirmation
 * dialog, then a local update of the holder and the task items, then a ComTran request whose
 * response asks the hosting BaseActivity to post a change notice. Picker screens started for a
 * result report back through the listener registered in registerActivityResult, and
 * handleActivityResult routes them by request codes 6001 to 6004.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.databinding.SubTaskItemBinding;
import com.brilalin.bizplay.collabo.databinding.SubTaskTitleItemBinding;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.FontUtils;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.TimerTask;
import android.graphics.Paint;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;
import androidx.recyclerview.widget.LinearLayoutManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.model.MarkerOptions;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskViewTypeEnum;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.graphics.drawable.AnimationDrawable;
import android.util.Base64;
import android.view.animation.DecelerateInterpolator;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.UpLinkTaskItem;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUBTASK_D001_REQ;
import com.brilalin.sws.comm.util.Convert;
import org.json.JSONArray;
import org.json.JSONObject;
import android.view.animation.AlphaAnimation;
import androidx.recyclerview.widget.RecyclerView;
import com.google.zxing.common.detector.MathUtils;
import com.brilalin.bizplay.collabo.adapter.item.TaskWorkerItem;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView;
import com.brilalin.bizplay.collabo.chatting.swipe.touch.OnItemMoveListener;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskSettingDialog;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskSettingType;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskStateType;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.TaskChargerSelectActivity;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_D001_REQ;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.custom.library.ui.CustomDatePicker;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import java.util.Calendar;
import android.graphics.Color;
import androidx.core.content.ContextCompat;
import com.brilalin.bizplay.collabo.chatting.swipe.OnItemMenuClickListener;
import com.brilalin.bizplay.collabo.chatting.swipe.OnSwipeItemOpenListener;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenu;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuBridge;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuCreator;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeMenuItem;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ContentRead;
import com.brilalin.bizplay.collabo.comm.extras.Extra_PostDetailView;
import com.brilalin.bizplay.collabo.content.ContentEmtList;
import com.brilalin.bizplay.collabo.content.ContentReadList;
import com.brilalin.bizplay.collabo.gatherview.BringPostList;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BRING_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BRING_D001_REQ;
import android.content.ClipboardManager;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import com.brilalin.bizplay.collabo.ShareChooser;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.chatting.swipe.touch.OnItemStateChangedListener;
import com.brilalin.bizplay.collabo.comm.extras.Extra_AttachFile;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskPriorityType;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskProgressType;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.copy.CopyPostSelectProjectListActivity;
import com.brilalin.bizplay.collabo.copy.model.CopyPostTypeEnum;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_POST_EMT_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_POST_EMT_U001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_TASK_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_EMAIL_EXPORT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_EMAIL_EXPORT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUBTASK_U001_REQ;
import com.brilalin.sws.comm.extras.Extras;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.util.TypedValue;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewLayout;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoActivity;
import com.brilalin.bizplay.collabo.tx.biz.FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_D101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_WORKER_U002_REQ;
import java.util.HashMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.brilalin.bizplay.collabo.content.template.task.TaskPrioritySelectActivity;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUBTASK_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUBTASK_C001_RES;
import java.text.SimpleDateFormat;
import java.util.Date;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.widget.EditText;
import com.brilalin.bizplay.collabo.content.template.task.TaskStatusSelectActivity;
import com.brilalin.sws.comm.util.ComUtil;
import java.util.Timer;
import android.widget.HorizontalScrollView;
import androidx.cardview.widget.CardView;
import com.brilalin.bizplay.collabo.content.template.reply.DetailViewReplyLayout;
import com.brilalin.bizplay.collabo.content.template.schedule.layout.ScheduleLayout;
import com.brilalin.bizplay.collabo.content.template.todo.layout.ToDoLayout;

/**
 * Post View Layout
 */
public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener, WriteTaskSettingDialog.TaskSettingCallback {

    // "더보기" row shown below the simple sub task list
    public class SubTaskMoreViewHolder {
        public View itemView;
        public ConstraintLayout itemLayout;

        /**
         * Inflates sub_task_more_item with the attach flag false, so the caller adds itemView
         * itself. displaySimpleSubTaskView adds this row after the first three sub-task rows, and
         * only when the post has more than three sub tasks.
         */
        public SubTaskMoreViewHolder(Context context, ViewGroup group) {
            itemView = LayoutInflater.from(context).inflate(R.layout.sub_task_more_item, group, false);
            itemLayout = (ConstraintLayout) itemView.findViewById(R.id.clItem);
        }
    }

    /**
     * Holds one data-bound sub_task_item row. The binding gets its SubTaskItem through setItem, so
     * the layout's bindings display that item, and displaySimpleSubTaskView adds the binding root
     * to the simple sub-task list without a RecyclerView.
     */
    public class SubTaskViewHolder {
        public SubTaskItem item;
        public SubTaskItemBinding binding;

        public SubTaskViewHolder(Context context, ViewGroup group, SubTaskItem item) {
            this.item = item;
            binding = (SubTaskItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.sub_task_item, group, false);
            binding.setItem(item);
        }
    }

    /**
     * Header row of the simple sub-task list. count is the total number of sub tasks, not the
     * number of rows shown (at most three), and the title, count and subtitle views are switched
     * to the bold font through FontUtils.
     */
    public class SubTaskTitleViewHolder {
        public SubTaskTitleItemBinding binding;

        public SubTaskTitleViewHolder(Context context, ViewGroup group, Integer count) {
            binding = (SubTaskTitleItemBinding) DataBindingUtil.inflate(LayoutInflater.from(context),
                    R.layout.sub_task_title_item, group, false);
            binding.setSubTaskItemCount(count);
            FontUtils.setFontNotoSansCJKkrBold(binding.tvTitle);
            FontUtils.setFontNotoSansCJKkrBold(binding.tvCount);
            FontUtils.setFontNotoSansCJKkrBold(binding.tvSubTitle);
        }
    }

    /**
     * Host callback set through setOnSubTaskEventListener. onSubTaskChanged fires before the task
     * date, status, progress and priority pickers open and before a sub-task status dialog.
     * onScrollRequested receives the sub-task RecyclerView and a pixel offset worked out from the
     * heights of the four task field rows.
     */
    public interface SubTaskEventListener {
        void onSubTaskChanged();
        void onScrollRequested(View view, int viewTop);
    }

    /**
     * Static, so every PostViewLayout instance in the process sees the same pair. They are read
     * only in updateTaskWorkers (request code 6004), which returns without changing anything while
     * either of them is null.
     */
    static SubTaskDataProvider sharedSubTaskProvider;
    static SubTaskListAdapter sharedSubTaskAdapter;

    /**
     * Set only when the constructing Context is an Activity. Many methods dereference it directly.
     * bindPostView, openPostDetail, registerActivityResult and showConfirmDialog return early when
     * it is null.
     */
    @Nullable
    Activity activity;
    /**
     * Always set from the constructor argument. Used for inflating the reaction popup, for the
     * remark count text and for starting the photo viewer screens.
     */
    private Context context;
    private LinearLayout contentLayout;
    private PostViewItem postItem;
    private SubTaskDataProvider subTaskProvider;
    /**
     * Holder created by bind(). Methods that take no holder argument read this field instead, for
     * example updateProgress(ProgressBar, int), addParticipants, layoutChargerItems,
     * onInputIncomplete, onItemFocused and the activity-result handlers. bindWithHolder does not
     * assign it, so after that call those methods still use whatever holder bind last created.
     */
    private PostViewHolder holder;
    private FragmentManager fragmentManager;
    /**
     * Touch state shared by handleTouchTap and the replyText touch listener in bindPostView: the
     * time and position of the last ACTION_DOWN, plus isDragging, which stays true while the
     * finger has moved no more than 200 px from that point.
     */
    private long touchDownTime;
    private float touchDownX;
    private float touchDownY;
    private boolean isDragging;
    private View anchorView;
    /**
     * Created only when the host is PostDetailView, in displaySubTaskView, and fed every touch on
     * the sub-task list until it reports a vertical scroll.
     */
    private GestureDetector gestureDetector;
    private boolean isTouchConsumed;
    /**
     * Feature flags parsed once in initView from preferences. An empty value disables a feature,
     * for example SUB_TASK, EMAIL_EXPORT, VIDEO_CONFERENCE, WRITE_AUTHORITY_SEPARATE and the three
     * profile display flags used by setUserInfo.
     */
    private FUNC_DEPLOY_LIST deployList;
    /**
     * Last map delivered to showLocationMap through getMapAsync. It is replaced on every delivery.
     */
    private GoogleMap googleMap;
    SubTaskEventListener subTaskEventListener;
    private SubTaskListAdapter.SubTaskFocusChangeListener focusChangeListener;
    /**
     * Adapter of the editable sub-task list. displaySubTaskView rebuilds it when it is null or on
     * refresh. onDeleteClick passes it to updateSubTaskState so a status change redraws this list.
     */
    private SubTaskListAdapter subTaskAdapter;

    final String modeDefault = "0", dateLabel = "1", modeTwo = "2", keyValue = "3";
    private final int colorTextDefault = 6001, colorTextComplete = 6002, colorStatusComplete = 6003, footerHeight = 6004;
    private final int maxPreviewCount = 5;

    private PopupWindow popupWindow = null;
    private boolean isEditable = false;
    /**
     * Chargers of the post's main task as Participant objects. convertWorkers rebuilds it,
     * addParticipants merges into it, the 6001 result replaces it, openChargerSelect passes it to
     * the picker, and isParticipantsChanged compares against it by user id.
     */
    private ArrayList<Participant> participants = new ArrayList<>();
    /**
     * Last progress drawn by updateProgress, as a decimal string. applyProgressValue,
     * onProgressSelected and applyTaskProgress send this field rather than their own argument, so
     * they depend on updateProgress having just run. For example, a pick of 40 is drawn first and
     * then "40" is sent.
     */
    private String progressValue = "";
    /**
     * Current priority code of the main task; setPriorityView draws "0" to "3". onPriorityChanged
     * and the 6002 result call equals on this field, so it starts as "" and must never become
     * null.
     */
    private String priority = "";
    /**
     * Dates loaded by bindTaskItem or confirmed in showDatePicker, in yyyyMMdd or yyyyMMddHHmm
     * form. The picker opens its confirmation dialog only when the new value differs from these
     * fields. clearStartDate and clearEndDate reset them to "".
     */
    private String startDate = "";
    private String endDate = "";
    /**
     * Adapter position of the last tapped swipe-menu item, written in createMenuClickListener
     * before the action is delegated.
     */
    private int selectedIndex = 0;
    /**
     * Components parsed by parseComponents from the post's JSON content. The list is cleared at
     * the start of each parse, then read by bindPostView(item, holder), bindPostItems and
     * openEditor.
     */
    private ArrayList<ModifyPostEditItem> editItems = new ArrayList<>();
    private boolean isEditing = !Conf.IS_SECURE_MODE;
    /**
     * Last non-zero height of showAddItemListLayout, cached by cacheHolderHeight after layout. It
     * stays zero until that has happened, and onInputIncomplete and onItemFocused subtract it when
     * working out how far to scroll.
     */
    private int addItemListHeight = 0;

    /**
     * 긴 클릭에 대한 리스너
     */
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View v) {
            // Applies to the TextViews it is attached to (body text and text components). A long
            // press opens the copy dialog with the view's current text, except in secure mode.
            // Returning false reports the long press as not consumed.
            if(!Conf.IS_SECURE_MODE) {
                TextView textView = (TextView) v;
                showCopyDialog(textView.getText().toString());
            }
            return false;
        }
    };

    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Access rule also used by openPhotoFile: project auth "Y" while selfYn and
            // managerDiscussion are both "N" shows POSTDETAIL_A_036 and opens nothing.
            if("Y".equals(postItem.getProjectAuth()) && "N".equals(postItem.getSelfYn()) && "N".equals(postItem.getManagerDiscussion())) {
                UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.POSTDETAIL_A_036), 0).show();
                return;
            }
            // The tapped ImageView carries its data in tags set by addPhotoViews, addPhotoGrid and
            // addPhotoRow: the list under photo_item_list, its own index under photo_current_num
            // and the count under photo_total_num. With the file viewer enabled, the entry at that
            // index is opened in BizBrowser with its storage path, serial, converted attach item
            // and original file name.
            if(Conf.USE_FILE_VIEWER) {
                ProjectFileData item = ((ArrayList<ProjectFileData>)v.getTag(R.id.photo_item_list)).get((Integer) v.getTag(R.id.photo_current_num));
                Intent intent = new Intent(context, BizBrowser.class);

                intent.putExtra("URL", item.getFileStrgPath());
                intent.putExtra("FID", item.getAtchSrno());
                intent.putExtra("FILE_ITEM", (Parcelable) CommonUtil.projectFileToAttach(item));
                intent.putExtra("TITLE", item.getOrcpFileNm());
                context.startActivity(intent);
            } else {
                ((BaseActivity)context).getCollabo().setProjectFileList((ArrayList<ProjectFileData>)v.getTag(R.id.photo_item_list));
                Intent intent = new Intent(context, ProjectPictureView.class);
                Extra_ProjectPicture extra = new Extra_ProjectPicture(context);
                extra.params.setSelectedIndex((Integer) v.getTag(R.id.photo_current_num));
                extra.params.setTotalCount((Integer) v.getTag(R.id.photo_total_num));
                extra.params.setDetailView(activity instanceof DetailView);
                intent.putExtras(extra.getBundle());
                context.startActivity(intent);
            }
        }
    };

    /**
     * Map item view inflated by the first addMapItem call and reused by later calls, so the same
     * view object is filled and added each time.
     */
    View anchorView2 = null;

    /**
     * Every constructor delegates to initView, which does the inflating and reads preferences.
     */
    public PostViewLayout(Context context) {
        super(context);
        initView(context, null);
    }

    /**
     * Runs when an entry in openMap's chooser is tapped. items holds three labels when the item
     * has coordinates and two when it has none. The branch is picked by comparing the tapped
     * label's text with the strings POSTDETAIL_A_071, _072 and _073, not by the index.
     */
    private void openMapApp(ModifyPostEditItem item,
                            CharSequence[] items, DialogInterface dialog, int which) {
        String addr = item.getAddress();

        LatLng latLng = null;
        if(item.getLatitude() != null) {
            latLng = new LatLng(item.getLatitude(), item.getLongitude());
        }

        // 좌표가 없으면 첫 항목 대신 다음 항목을 사용
        if(item.getLatitude() == null && which == 0) {
            // Trace: with no coordinates, items is {A_072, A_073}, and a tap on index 0 becomes
            // index 1, so the A_073 label is the one matched below. Taps on index 1 are not
            // changed.
            which = 1;
        }

        if((activity.getString(R.string.POSTDETAIL_A_071).equals(items[which].toString()))) {	// 네이버맵

            // The A_071 entry is offered only when coordinates exist, so latLng is non-null in
            // this branch. If starting the built URI throws, for example because no app handles
            // it, the store URI from the market string resource is opened instead.
            try {
                String urlString = "navermaps://?menu=location&pinType=place" + "&lat=" + FormatUtil.getLatitude(latLng) + "&lng=" + FormatUtil.getLongitude(latLng) + "&title=" + addr;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                activity.startActivity(intent);

            } catch (Exception e) {
                Intent marketLaunch = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.market_naver_map)));
                activity.startActivity(marketLaunch);
            }

        } else if((activity.getString(R.string.POSTDETAIL_A_072).equals(items[which].toString()))) {	// 다음맵
            try {
                // Uses coordinates when they are known; otherwise it searches for the address,
                // URL-encoded as UTF-8. Any failure opens this branch's market URI resource.
                Intent intent;
                if(latLng != null) {
                    // 좌표 기반 검색
                    String uri = "daummaps://look?p=" + FormatUtil.getLatitude(latLng) + "," + FormatUtil.getLongitude(latLng);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                } else {
                    // 주소 기반 검색
                    String uri = "daummaps://search?q=" + URLEncoder.encode(addr, "UTF-8");
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                }

                activity.startActivity(intent);

            } catch (Exception e) {
                Intent marketLaunch = new Intent(Intent.ACTION_VIEW,
                        Uri.parse(activity.getString(R.string.market_daum_map)));
                activity.startActivity(marketLaunch);
            }

        } else if((activity.getString(R.string.POSTDETAIL_A_073).equals(items[which].toString()))) {	// 구글맵

            try {
                // A geo URI from FormatUtil.getGeoUri plus ?q= and the encoded address, or
                // geo:0,0?q= with the address alone when there are no coordinates. The intent is
                // restricted to the package named by package_google_map, and a failure in this
                // branch is only logged.
                Intent intent;
                if(latLng != null) {
                    String uri = FormatUtil.getGeoUri(latLng) + "?q=" + Uri.encode(addr);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));

                } else {
                    String uri = "geo:0,0?q=" + Uri.encode(addr);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                }
                intent.setPackage(activity.getString(R.string.package_google_map));
                activity.startActivity(intent);

            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }

        }
    }

    /**
     * Handler of the fourth button in the reaction popup. It sends emotion code "4" through
     * updateEmotion, which also closes the popup.
     */
    private void onEmotionFourClick(PostViewHolder holder, View view) {
        updateEmotion(holder, "4");
    }

    /**
     * Positive-button callback of updateSubTaskState's confirmation. It writes the status to the
     * provider item at position, redraws the whole list, and when update is true sends STTS for
     * item, the same object fetched before the dialog opened.
     */
    private void onSubTaskStatusSelected(SubTaskDataProvider provider, int position, String status, SubTaskListAdapter adapter,
                                         boolean update, SubTaskItem item, MaterialDialog dialog, DialogAction action) {
        provider.getItem(position).setStatus(status);
        adapter.notifyDataSetChanged();
        if (update) {
            updateTask(item, "STTS", status);
        }
    }

    /**
     * Click on the map item built by addMapItem. It opens the external map for the component's
     * location.
     */
    private void onMapClick(ModifyPostEditItem item, View view) {
        openMap(item);
    }

    private void onEmotionFiveClick(PostViewHolder holder, View view) {
        updateEmotion(holder, "5");
    }

    /**
     * The priority is stored first so the redraw uses the new value; it is sent for the post's tasks.
     */
    private void onPrioritySelected(String priority, MaterialDialog dialog, DialogAction action) {
        // Only the post's own tasks are updated here; sub tasks keep their priority.
        this.priority = priority;
        setTaskPriority(holder, priority);
    }

    /**
     * Shows up to three sub tasks and a "more" row when there are more.
     */
    private void displaySimpleSubTaskView(PostViewHolder holder, PostViewItem item) {
        // Needs a non-empty SUB_TASK flag and at least one sub task; otherwise the frame is
        // hidden. Rows are appended to subTaskListLayout without clearing it here, because
        // hideExtraViews at the start of bindPostView has already removed its children.
        try {
            if (TextUtils.isEmpty(deployList.getSUB_TASK()) || item.getSubTasks().size() == 0) {
                holder.subTaskListFrame.setVisibility(View.GONE);
                return;
            }
            PrintLog.printSingleLog("sds", "displaySimpleSubTaskView // getSUBTASK_REC size >> " + item.getSubTasks().size());
            holder.subTaskListFrame.setVisibility(View.VISIBLE);
            SubTaskTitleViewHolder titleHolder = new SubTaskTitleViewHolder(activity, holder.subTaskListLayout, item.getSubTasks().size());
            holder.subTaskListLayout.addView(titleHolder.binding.getRoot());
            // Example: with 5 sub tasks the title shows 5, rows are added for indexes 0 to 2, and
            // then the more row is added because 5 > 3. With exactly 3 sub tasks all three rows
            // show and there is no more row.
            int count = item.getSubTasks().size() > 3 ? 3 : item.getSubTasks().size();
            for (int index = 0; index < count; index++) {
                SubTaskItem subTaskItem = (SubTaskItem) item.getSubTasks().get(index);
                SubTaskViewHolder subTaskHolder = new SubTaskViewHolder(activity, holder.subTaskListLayout, subTaskItem);
                holder.subTaskListLayout.addView(subTaskHolder.binding.getRoot());
            }
            if (item.getSubTasks().size() > 3) {
                SubTaskMoreViewHolder moreHolder = new SubTaskMoreViewHolder(activity, holder.subTaskListLayout);
                holder.subTaskListLayout.addView(moreHolder.itemView);
            }
            // The compact list replaces the card that holds the swipe RecyclerView used by
            // displaySubTaskView in detail mode.
            holder.subTaskListLayout.setVisibility(View.VISIBLE);
            holder.subTaskListCard.setVisibility(View.GONE);
        } catch (Exception e) {
            // Any failure while building rows is logged and also reported through ErrorUtils,
            // leaving whatever rows were already added.
            PrintLog.printException(getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    private void onAddressClick(ModifyPostEditItem item, View view) {
        openMap(item);
    }

    /**
     * A popup that is still showing is dismissed before a new one is built around anchorView, the
     * reaction layout inflated in bindPostView. In setWindowLayoutMode, -1 and -2 are MATCH_PARENT
     * and WRAP_CONTENT.
     */
    private void showEmotionPopup(PostViewHolder holder, View view) {
        try {
            PopupWindow popupWindow = this.popupWindow;
            if (popupWindow != null && popupWindow.isShowing()) {
                this.popupWindow.dismiss();
            }
            this.popupWindow = new PopupWindow(view);
            this.popupWindow.setContentView(anchorView);
            this.popupWindow.setAnimationStyle(R.style.PopupAnimation);
            this.popupWindow.setWindowLayoutMode(-1, -2);
            this.popupWindow.setTouchable(true);
            this.popupWindow.setFocusable(true);
            this.popupWindow.setOutsideTouchable(true);
            this.popupWindow.setBackgroundDrawable(new BitmapDrawable());
            if (this.popupWindow.isShowing()) {
                postItem.setEmotionPopupYn("");
            } else if (holder.likeText.getText().length() > 0) {
                updateEmotion(holder, "0");
            } else {
                // Opens below the like row, then update moves it up by half the selector's height
                // plus the like row's height. Example: heights of 120 and 48 give y = -(60 + 48) =
                // -108, with width and height taken from anchorView.
                this.popupWindow.showAsDropDown(view, 0, 0);
                this.popupWindow.update(view, 0, -(holder.emtSelectRelativeLayout.getHeight() / 2 + holder.likeLayout.getHeight()),
                        anchorView.getWidth(), anchorView.getHeight());
                startReactionAnimations(anchorView);
                // emotionPopupYn "Y" marks on the item that the popup was opened.
                postItem.setEmotionPopupYn("Y");
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Compact summary of the first task, used in list mode. It hides the post body and then fills
     * priority, title, chargers, end date and status; only tasks.get(0) is read. Any exception
     * stops the remaining steps and is reported through ErrorUtils.
     */
    private void displaySimpleTaskView(PostViewHolder holder, PostViewItem item) {
        try {
            if (item.getTasks().size() == 0) {
                return;
            }
            holder.postContentLayout.setVisibility(View.GONE);
            LinearLayout layout = holder.simpleTaskContentLayout;
            int status = 0;
            layout.setVisibility(View.VISIBLE);
            TaskItem taskItem = (TaskItem) item.getTasks().get(0);
            if (TextUtils.isEmpty(taskItem.getPriority())) {
                holder.simpleSelectTaskPriorityItemLayout.setVisibility(View.GONE);
            } else {
                holder.simpleSelectTaskPriorityItemLayout.setVisibility(View.VISIBLE);
                holder.simpleSelectedTaskPriorityLayout.setVisibility(View.VISIBLE);
                holder.simpleSelectedTaskPriorityText.setVisibility(View.GONE);
                String priorityCode = taskItem.getPriority();
                int priorityIndex;
                // Codes "0" to "3" map to indexes 0 to 3. Any other code gives -1, which matches
                // none of the branches below, so the priority row stays visible with its previous
                // icon and text.
                switch (priorityCode) {
                    case "0":
                        priorityIndex = 0;
                        break;
                    case "1":
                        priorityIndex = 1;
                        break;
                    case "2":
                        priorityIndex = 2;
                        break;
                    case "3":
                        priorityIndex = 3;
                        break;
                    default:
                        priorityIndex = -1;
                        break;
                }
                // Index 0 draws icon_task_09 with POSTDETAIL_A_060 and priority_low_color, 1 draws
                // icon_task_10 with A_061 and the normal colour, 2 draws icon_task_08 with A_062
                // and the high colour, and 3 draws icon_task_07 with A_063 and the urgency colour.
                if (priorityIndex != 0) {
                    if (priorityIndex != 1) {
                        if (priorityIndex != 2) {
                            if (priorityIndex == 3) {
                                holder.simpleTaskPriorityImage.setBackgroundResource(R.drawable.icon_task_07);
                                holder.simpleTaskPriorityText.setText(R.string.POSTDETAIL_A_063);
                                holder.simpleTaskPriorityText.setTextColor(activity.getResources()
                                        .getColor(R.color.priority_urgency_color));
                            }
                        } else {
                            holder.simpleTaskPriorityImage.setBackgroundResource(R.drawable.icon_task_08);
                            holder.simpleTaskPriorityText.setText(R.string.POSTDETAIL_A_062);
                            holder.simpleTaskPriorityText.setTextColor(activity.getResources()
                                    .getColor(R.color.priority_high_color));
                        }
                    } else {
                        holder.simpleTaskPriorityImage.setBackgroundResource(R.drawable.icon_task_10);
                        holder.simpleTaskPriorityText.setText(R.string.POSTDETAIL_A_061);
                        holder.simpleTaskPriorityText.setTextColor(activity.getResources()
                                .getColor(R.color.priority_normal_color));
                    }
                } else {
                    holder.simpleTaskPriorityImage.setBackgroundResource(R.drawable.icon_task_09);
                    holder.simpleTaskPriorityText.setText(R.string.POSTDETAIL_A_060);
                    holder.simpleTaskPriorityText.setTextColor(activity.getResources()
                            .getColor(R.color.priority_low_color));
                }
            }
            holder.taskTitleText.setText(taskItem.getTitle());
            // 0x10 is the strike-through paint flag
            if (taskItem.getStatus().equals("2")) {
                // Status "2" strikes the title and uses the complete colour, "3" uses the same
                // colour without the strike, and any other status clears the strike. The flag is
                // cleared explicitly because the TextView keeps the paint flags it had from an
                // earlier bind.
                holder.taskTitleText.setPaintFlags(holder.taskTitleText.getPaintFlags() | 0x10);
                holder.taskTitleText.setTextColor(activity.getResources()
                        .getColor(R.color.task_complete_date_color));
            } else if (taskItem.getStatus().equals("3")) {
                holder.taskTitleText.setPaintFlags(holder.taskTitleText.getPaintFlags() & ~0x10);
                holder.taskTitleText.setTextColor(activity.getResources()
                        .getColor(R.color.task_complete_date_color));
            } else {
                holder.taskTitleText.setPaintFlags(holder.taskTitleText.getPaintFlags() & ~0x10);
                holder.taskTitleText.setTextColor(activity.getResources()
                        .getColor(R.color.task_default_date_color));
            }
            // The chips are built in a posted runnable so that bindParticipants reads
            // simpleAddTaskChargerLayout's width after layout; the list is cleared first so child
            // indexes match charger indexes.
            ArrayList workerList = taskItem.getWorkerList();
            if (workerList.size() > 0) {
                holder.simpleAddTaskChargerItemListLayout.removeAllViews();
                holder.simpleTaskChargerItemLayout.setVisibility(View.VISIBLE);
                holder.simpleAddTaskChargerLayout.post(() -> bindParticipants(holder, workerList));
            } else {
                holder.simpleTaskChargerItemLayout.setVisibility(View.GONE);
            }
            if (TextUtils.isEmpty(taskItem.getEndDate())) {
                holder.simpleFinishDateItemLayout.setVisibility(View.GONE);
            } else {
                String taskEndDate = taskItem.getEndDate();
                // getDayDiff between the end date and today picks the text. Below zero gives the
                // plain date in the default colour, zero gives the A_043 format in the deadline
                // colour, and above zero gives the A_044 format, with the difference passed as a
                // string (3 becomes "3"), also in the deadline colour.
                long dayDiff = FormatUtil.getDayDiff(taskEndDate, FormatUtil.getToday());
                if (dayDiff < 0L) {
                    holder.simpleFinishDateText.setText(FormatUtil.formatDisplayDate(activity, taskEndDate));
                    holder.simpleFinishDateText.setTextColor(activity.getResources()
                            .getColor(R.color.task_default_date_color));
                } else if (dayDiff == 0L) {
                    holder.simpleFinishDateText.setText(String.format(activity.getString(R.string.POSTDETAIL_A_043),
                            FormatUtil.formatDisplayDate(activity, taskEndDate)));
                    holder.simpleFinishDateText.setTextColor(activity.getResources()
                            .getColor(R.color.task_deadline_date_color));
                } else {
                    holder.simpleFinishDateText.setText(String.format(activity.getResources()
                            .getString(R.string.POSTDETAIL_A_044), FormatUtil.formatDisplayDate(activity, taskEndDate),
                            String.valueOf(dayDiff)));
                    holder.simpleFinishDateText.setTextColor(activity.getResources()
                            .getColor(R.color.task_deadline_date_color));
                }
                // Only status "2" strikes the end date and greys it. Other statuses clear the
                // strike and keep the colour chosen above.
                if (taskItem.getStatus().equals("2")) {
                    TextView endDateText = holder.simpleFinishDateText;
                    endDateText.setPaintFlags(endDateText.getPaintFlags() | 0x10);
                    holder.simpleFinishDateText.setTextColor(activity.getResources()
                            .getColor(R.color.task_complete_date_color));
                } else {
                    TextView endDateText = holder.simpleFinishDateText;
                    endDateText.setPaintFlags(endDateText.getPaintFlags() & ~0x10);
                }
                holder.simpleFinishDateItemLayout.setVisibility(View.VISIBLE);
            }
            TextView statusView = holder.simpleTaskStatusText;
            // The strike is cleared first so that only status "2" ends up struck through on the
            // status text.
            statusView.setPaintFlags(statusView.getPaintFlags() & ~0x10);
            if (taskItem.getStatus().equals("2")) {
                holder.simpleTaskStatusText.setTextColor(activity.getResources()
                        .getColor(R.color.task_complete_date_color));
                TextView completeStatusView = holder.simpleTaskStatusText;
                completeStatusView.setPaintFlags(completeStatusView.getPaintFlags() | 0x10);
            } else if (taskItem.getStatus().equals("3")) {
                holder.simpleTaskStatusText.setTextColor(activity.getResources()
                        .getColor(R.color.task_complete_date_color));
            } else {
                holder.simpleTaskStatusText.setTextColor(activity.getResources()
                        .getColor(R.color.task_default_text_color));
            }
            // status starts at 0, so code "0" keeps 0 and shows the request frame. Codes "1" to
            // "4" set 1 to 4, and any other code gives -1, which leaves the status image and text
            // as they were.
            String statusCode = taskItem.getStatus();
            switch (statusCode) {
                case "0":
                    break;
                case "1":
                    status = 1;
                    break;
                case "2":
                    status = 2;
                    break;
                case "3":
                    status = 3;
                    break;
                case "4":
                    status = 4;
                    break;
                default:
                    status = -1;
                    break;
            }
            // 1 draws the progress frame with PRJDETAIL_A_009, 2 the complete frame with A_011, 3
            // the hold frame with A_012, and 4 the feedback frame with A_010.
            if (status != 0) {
                if (status != 1) {
                    if (status != 2) {
                        if (status != 3) {
                            if (status == 4) {
                                holder.simpleTaskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_feedback);
                                holder.simpleTaskStatusText.setText(R.string.PRJDETAIL_A_010);
                            }
                        } else {
                            holder.simpleTaskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_hold);
                            holder.simpleTaskStatusText.setText(activity.getString(R.string.PRJDETAIL_A_012));
                        }
                    } else {
                        holder.simpleTaskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_complete);
                        holder.simpleTaskStatusText.setText(activity.getString(R.string.PRJDETAIL_A_011));
                    }
                } else {
                    holder.simpleTaskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_progress);
                    holder.simpleTaskStatusText.setText(activity.getString(R.string.PRJDETAIL_A_009));
                }
            } else {
                holder.simpleTaskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_request);
                holder.simpleTaskStatusText.setText(activity.getString(R.string.PRJDETAIL_A_008));
            }
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }
    /**
     * Latched by the sub-task list's touch listener. Once YScrollDetector reports a mostly
     * vertical scroll it stays true until ACTION_UP, and while it is true the host's
     * swipeRefreshLayout is disabled.
     */
    private boolean gestureEnabled;

    /**
     * onScroll returns true when the vertical distance of a scroll step is larger than the
     * horizontal one. For example, dx 3 and dy 10 give true, while dx 10 and dy 10 give false, so
     * ties count as horizontal.
     */
    public static class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    /**
     * Redraws the start-date text from the value stored as a tag under R.id.dates. It returns
     * early when there is no tag or the value has fewer than 8 characters, so cleared or malformed
     * dates leave the text as it is.
     */
    private void updateDateView(PostViewHolder holder) {
        if (holder.selectedStartDateText.getTag(R.id.dates) == null) return;
        String StartDate = holder.selectedStartDateText.getTag(R.id.dates).toString();
        // FinishDate falls back to "" so the equals comparison below cannot fail when no end date
        // is tagged.
        String FinishDate = (holder.selectedFinishDateText.getTag(R.id.dates) != null) ? holder.selectedFinishDateText.getTag(R.id.dates).toString() : "";

        if (TextUtils.isEmpty(StartDate) || StartDate.length() < 8) return;

        if (!TextUtils.isEmpty(StartDate)) { //시작일이 있는경우

            if (TextUtils.isEmpty(StartDate)) {
                holder.selectedFinishDateLayout.setVisibility(View.INVISIBLE);

            }else{


                // The today highlight applies only when the start is today by getDayDiff and the
                // end tag holds exactly the same string. A start of today with a different end
                // date is shown as a plain date.
                if (FormatUtil.getDayDiff(StartDate, FormatUtil.getToday()) == 0 && FinishDate.equals(StartDate)) { //시작일이 오늘인경우 '오늘' 강조
                    holder.selectedStartDateText.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
                    holder.selectedStartDateText.setText(
                            UIUtils.TextColor.setHighlightColor(activity
                                    , new SpannableStringBuilder(String.format(activity.getString(R.string.POSTDETAIL_A_043), FormatUtil.formatDisplayDate(activity, StartDate)))
                                    , activity.getString(R.string.POSTDETAIL_A_050)
                                    , activity.getResources().getColor(R.color.task_start_date_today_color)
                            )
                    );


                } else { //시작일이 오늘 아닌경우
                    holder.selectedStartDateText.setText(FormatUtil.formatDisplayDate(activity, StartDate));
                    holder.selectedStartDateText.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
                }

                // Status "2" and status "3" both redraw the start in the A_043 format, with A_050
                // highlighted in the complete colour, whatever the date is. "2" also adds the
                // strike; other statuses only clear it.
                if (postItem.getTasks().get(0).getStatus().equals("2")) { //상태가 완료인경우
                    holder.selectedStartDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                    holder.selectedStartDateText.setText(
                            UIUtils.TextColor.setHighlightColor(activity
                                    , new SpannableStringBuilder(String.format(activity.getString(R.string.POSTDETAIL_A_043), FormatUtil.formatDisplayDate(activity, StartDate)))
                                    , activity.getString(R.string.POSTDETAIL_A_050)
                                    , activity.getResources().getColor(R.color.task_complete_date_color)
                            )
                    );
                    holder.selectedStartDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                } else if (postItem.getTasks().get(0).getStatus().equals("3")) { //상태가 보류인경우 취소선 없음
                    holder.selectedStartDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);

                    holder.selectedStartDateText.setText(
                            UIUtils.TextColor.setHighlightColor(activity
                                    , new SpannableStringBuilder(String.format(activity.getString(R.string.POSTDETAIL_A_043), FormatUtil.formatDisplayDate(activity, StartDate)))
                                    , activity.getString(R.string.POSTDETAIL_A_050)
                                    , activity.getResources().getColor(R.color.task_complete_date_color)
                            )
                    );
                    holder.selectedStartDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                } else {
                    holder.selectedStartDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
                }

            }

        }
    }

    /**
     * getMapAsync callback from addMapItem. Map taps go to onMapLocationChanged, which opens the
     * external map, and scrolling and zoom controls are switched off so the embedded map stays
     * fixed. With coordinates the camera centres at zoom 15 with a marker titled by location name
     * and address; without them the map container is hidden.
     */
    private void showLocationMap(ModifyPostEditItem model, View container, RelativeLayout mapLayout, GoogleMap map) {
        googleMap = map;
        // GoogleMap 설정
        map.setOnMapClickListener((LatLng latLng) -> {
            onMapLocationChanged(model, latLng);
        });
        googleMap.getUiSettings().setScrollGesturesEnabled(false);
        googleMap.getUiSettings().setZoomControlsEnabled(false);

        if (model.getLatitude() != null) {
            LatLng latLng = new LatLng(model.getLatitude(), model.getLongitude());
            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15f));
            googleMap.addMarker(new MarkerOptions().title(model.getLocationName()).snippet(model.getLocationAddress()).position(latLng));
            container.setVisibility(VISIBLE);
            mapLayout.setVisibility(VISIBLE);
        } else {
            container.setVisibility(GONE);
        }
    }

    /**
     * Guard for the write-reply button. colaboGb "2" always stops with POSTDETAIL_A_038, shown as
     * a snackbar on the content view when it exists and as a toast otherwise.
     */
    private void checkModifyAuthority(boolean isEditMode, View anchor) {
        try {

            if (("2").equals(postItem.getColaboGb())) {
                if (activity.findViewById(android.R.id.content) != null) {
                    UIUtils.showSnackbar(activity.findViewById(android.R.id.content), activity.getString(R.string.POSTDETAIL_A_038));
                } else {
                    UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.POSTDETAIL_A_038), Toast.LENGTH_SHORT)
                            .show();
                }
                return;
            }


            //수정권한체크 - 개별수정권한이 있는경우와 없는경우 분기
            if (!TextUtils.isEmpty(deployList.getWRITE_AUTHORITY_SEPARATE())) { //개별수정권한이 있는경우

                if (("Y").equals(postItem.getManagerWriteCommentYn())) {

                    if(("Y").equals(postItem.getManagerDiscussion())) {
                        //pass
                    } else {
                        UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.POSTDETAIL_A_039), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            } else {
                if (("Y").equals(postItem.getManagerWriteYn())) {
                    if(("Y").equals(postItem.getManagerDiscussion())) {
                        //pass
                    } else {
                        UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.POSTDETAIL_A_039), Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
            }

        } catch (Exception e) {
            // An exception during the checks is only logged, and execution still falls through to
            // open the detail.
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }


        // Opens the detail with onclickSubTask and showKeyboard both true. Inside PostDetailView
        // the call only refreshes the post from the server.
        openPostDetail(true, isEditMode, true);
    }

    /**
     * Positive callback of showProgressConfirmDialog. An empty progress is drawn as 0. After
     * updateProgress stores progressValue, every task of the post gets that value locally and
     * through a PROGRESS update. A non-numeric value throws in parseInt before the loop and is
     * only logged.
     */
    private void applyProgressValue(String progress, MaterialDialog dialog, DialogAction action) {
        try {
            holder.selectTaskProgressStatusText.setVisibility(View.GONE);
            holder.selectTaskProgressStatusLayout.setVisibility(View.VISIBLE);
            updateProgress(holder.taskProgressBar, !TextUtils.isEmpty(progress) ? Integer.parseInt(progress) : 0);
            for (TaskItem item : postItem.getTasks()) {
                item.setProgress(progressValue);
                updateTask(item, "PROGRESS", progressValue);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Confirmation callback of onStatusChanged. setTaskStatus redraws and sends STTS for every
     * task. Choosing "2" also animates the bar to 100 and, because updateProgress has just set
     * progressValue to "100", sends PROGRESS "100" for every task.
     */
    private void onProgressSelected(String checkedValue, MaterialDialog dialog, DialogAction which) {
        setTaskStatus(holder, checkedValue);

        if (checkedValue.equals("2")) { //완료선택시
            holder.selectTaskProgressStatusText.setVisibility(View.GONE);
            holder.selectTaskProgressStatusLayout.setVisibility(View.VISIBLE);
            updateProgress(holder.taskProgressBar, 100);

            ArrayList<TaskItem> taskList = postItem.getTasks();
            for (TaskItem taskItem : taskList) {
                taskItem.setProgress(progressValue);
                updateTask(taskItem, "PROGRESS", progressValue);
            }
        }
    }

    /**
     * Editable sub-task list for the detail screen. It is hidden when SUB_TASK is empty or when
     * this post is itself a sub task (subtaskYn "Y").
     */
    private void displaySubTaskView(PostViewHolder holder, PostViewItem postItem, SubTaskDataProvider subTaskDataProvider, boolean isRefresh) {
        try {
            if (TextUtils.isEmpty(deployList.getSUB_TASK()) || "Y".equals(postItem.getSubtaskYn())) {
                holder.subTaskListFrame.setVisibility(View.GONE);
                return;
            } else holder.subTaskListFrame.setVisibility(View.VISIBLE);
            Extra_DetailView rp = new Extra_DetailView(getContext());
            rp.params.setColaboSrno(postItem.getColaboSrno());
            rp.params.setColaboCommtSrno(postItem.getCommentSrno());
            PrintLog.printSingleLog("sds", "displaySubTaskView // subTaskAdapter == null >> " + (subTaskAdapter == null) + " // isRefresh >> " + isRefresh);
            // The adapter and every RecyclerView listener are rebuilt only when there is no
            // adapter yet or when isRefresh is true. Otherwise the existing adapter keeps its data
            // and only the tooltip visibility below is worked out again.
            if (subTaskAdapter == null || isRefresh) {
                subTaskAdapter = new SubTaskListAdapter(postItem.getSubTasks(), subTaskDataProvider, SubTaskViewTypeEnum.POST_DETAIL_VIEW);
                subTaskAdapter.setSubTaskListener(this);

                // The focus listener has to be set through setSubTaskFocusChangeListener before
                // this runs, or the new adapter does not get it.
                if (focusChangeListener != null)
                    subTaskAdapter.setFocusChangeListener(focusChangeListener);

                holder.subTaskRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                holder.subTaskRecyclerView.setSwipeMenuCreator(createSwipeMenuCreator(subTaskDataProvider));
                holder.subTaskRecyclerView.setOnSwipeItemOpenListener(createSwipeOpenListener(holder));
                holder.subTaskRecyclerView.setOnItemMenuClickListener(createMenuClickListener(holder, rp, subTaskAdapter, subTaskDataProvider, postItem));
                holder.subTaskRecyclerView.setOnItemMoveListener(createItemMoveListener(holder.subTaskRecyclerView, subTaskAdapter, subTaskDataProvider, postItem));
                holder.subTaskRecyclerView.setOnItemStateChangedListener(getItemStateChangeListener());
                // A long press starts a drag that reorders rows through createItemMoveListener.
                // Swipe-to-dismiss is off, and the swipe menus from createSwipeMenuCreator are the
                // only swipe actions.
                holder.subTaskRecyclerView.setLongPressDragEnabled(true);
                holder.subTaskRecyclerView.setItemViewSwipeEnabled(false);
                holder.subTaskRecyclerView.setAdapter(subTaskAdapter);
                // Closing the tooltip hides it and stores the preference as false, so later binds
                // keep it hidden.
                holder.subTaskTooltipCloseImage.setOnClickListener(new OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        holder.subTaskTooltipLayout.setVisibility(View.GONE);
                        BizPref.Config.setShowSubTaskTooltip(activity, false);
                    }
                });

                // Only in PostDetailView: a vertical scroll inside the list disables the screen's
                // swipeRefreshLayout until the finger lifts. The listener returns false so the
                // RecyclerView still receives every event.
                if (this.activity instanceof PostDetailView) {
                    gestureDetector = new GestureDetector(this.getContext(), new YScrollDetector());
                    holder.subTaskRecyclerView.setOnTouchListener(new OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            // User is scrolling vertically.
                            if (!gestureEnabled) {
                                gestureEnabled = gestureDetector.onTouchEvent(event);
                            }

                            // User stopped touching.
                            if (event.getAction() == MotionEvent.ACTION_UP) {
                                gestureEnabled = false;
                            }

                            if (gestureEnabled) {
                                // (Re-)disable SwipeRefreshLayout.
                                ((PostDetailView) activity).findViewById(R.id.swipeRefreshLayout).setEnabled(false);
                            } else {
                                // (Re-)enable SwipeRefreshLayout.
                                ((PostDetailView) activity).findViewById(R.id.swipeRefreshLayout).setEnabled(true);
                            }

                            return false;
                        }
                    });
                }
            }
            // The tooltip shows only while the preference is true and the post has at least one
            // sub task.
            holder.subTaskTooltipLayout.setVisibility(BizPref.Config.getShowSubTaskTooltip(activity) && (postItem.getSubTasks() != null && postItem.getSubTasks().size() > 0) ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
            ErrorUtils.logException(e);
        }
    }

    /**
     * Adds charger chips to the compact task row one at a time and measures after each. When the
     * row becomes wider than gridWidth, the chip just added is swapped for a "+n" chip counting
     * itself and every later charger. If that is still too wide, the "+n" chip and the chip before
     * it become one "+n+1" chip, and then the method stops.
     */
    private void addChargerViews(PostViewHolder holder, ArrayList<Participant> participants, int gridWidth) {
        try {
            for (int i = 0; i < participants.size(); i++) {
                Participant item = participants.get(i);

                View postChargerView = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);
                LinearLayout postChargerItemLayout = (LinearLayout) postChargerView.findViewById(R.id.ll_TaskChargerItem);  //담당자리스트 한개씩 뿌려주는 아이템
                ImageView postChargerPhotoImageView = (ImageView) postChargerView.findViewById(R.id.iv_TaskChargerPhoto);
                TextView postChargerNameTextView = (TextView) postChargerView.findViewById(R.id.tv_TaskChargerName);
                LinearLayout postChargerTextItemLayout = (LinearLayout) postChargerView.findViewById(R.id.ll_TaskChargerTextItem);

                postChargerItemLayout.setVisibility(View.VISIBLE);
                postChargerTextItemLayout.setVisibility(View.GONE);

                ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) ((RequestBuilder) Glide.with(activity.getApplicationContext())
                        .load(item.getProfileImageUrl()).diskCacheStrategy(DiskCacheStrategy.DATA)).transform(new CircleTransform(activity)))
                        .placeholder(R.drawable.person_icon_circle))
                        .error(R.drawable.person_icon_circle)).into(postChargerPhotoImageView);
                postChargerNameTextView.setText(ellipsize(item.getUserName()));

                holder.simpleAddTaskChargerItemListLayout.addView(postChargerView);

                // measure(0, 0) uses UNSPECIFIED specs, so getMeasuredWidth is the row's natural
                // width with all chips so far, compared with the width the parent had after
                // layout.
                holder.simpleAddTaskChargerItemListLayout.measure(0, 0);
                if (gridWidth < holder.simpleAddTaskChargerItemListLayout.getMeasuredWidth()) {

                    holder.simpleAddTaskChargerItemListLayout.removeViewAt(i);

                    View postChargerChild = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);
                    LinearLayout postChargerChildItemLayout = (LinearLayout) postChargerChild.findViewById(R.id.ll_TaskChargerItem);  //담당자리스트 한개씩 뿌려주는 아이템
                    LinearLayout postChargerChildTextItemLayout = (LinearLayout) postChargerChild.findViewById(R.id.ll_TaskChargerTextItem);
                    TextView postChargerChildTextView = (TextView) postChargerChild.findViewById(R.id.tv_TaskChargerText);

                    postChargerChildItemLayout.setVisibility(View.GONE);
                    postChargerChildTextItemLayout.setVisibility(View.VISIBLE);

                    // Example: 6 chargers with chip index 3 overflowing gives "+3" (6 − 3). If
                    // that still overflows, chips 2 and "+3" are replaced by "+4", leaving two
                    // names.
                    postChargerChildTextView.setText(activity.getString(R.string.POSTDETAIL_A_045,Integer.toString(participants.size() - i)));
                    holder.simpleAddTaskChargerItemListLayout.addView(postChargerChild);
                    holder.simpleAddTaskChargerItemListLayout.measure(0, 0);
                    if (gridWidth < holder.simpleAddTaskChargerItemListLayout.getMeasuredWidth()) {
                        // With fewer than two children there is no earlier chip to merge, so the
                        // wider row is left as it is.
                        if (holder.simpleAddTaskChargerItemListLayout.getChildCount() < 2) return;
                        holder.simpleAddTaskChargerItemListLayout.removeViewAt(i);
                        holder.simpleAddTaskChargerItemListLayout.removeViewAt(i - 1);


                        View postChargerChild2 = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);
                        LinearLayout postChargerChildItemLayout2 = (LinearLayout) postChargerChild2.findViewById(R.id.ll_TaskChargerItem);  //담당자리스트 한개씩 뿌려주는 아이템
                        LinearLayout postChargerChildTextItemLayout2 = (LinearLayout) postChargerChild2.findViewById(R.id.ll_TaskChargerTextItem);
                        TextView postChargerChildTextView2 = (TextView) postChargerChild2.findViewById(R.id.tv_TaskChargerText);

                        postChargerChildItemLayout2.setVisibility(View.GONE);
                        postChargerChildTextItemLayout2.setVisibility(View.VISIBLE);

                        postChargerChildTextView2.setText(String.format(activity.getString(R.string.POSTDETAIL_A_045), Integer.toString(participants.size() - i + 1)));
                        holder.simpleAddTaskChargerItemListLayout.addView(postChargerChild2);
                        holder.simpleAddTaskChargerItemListLayout.measure(0, 0);
                    }
                    return;
                }
            }
        } catch (Exception e) {
            ErrorUtils.logException(e);
        }
    }

    /**
     * Layout for a single photo, called from bindPhotos. The image gets the scroll view's width
     * minus 10 px and finalHeight, plus the tags that photoClickListener reads. Example: a scroll
     * view 1080 px wide gives a 1070 px wide image.
     */
    private void addPhotoViews(PostViewHolder holder, ArrayList findPhotoItemList, ArrayList PhotoItemList, int finalHeight) {

        int itemWidth = holder.photoScrollView.getWidth() - 10;

        for (int i = 0; i < findPhotoItemList.size(); i++) {
            PhotoFileItem item = (PhotoFileItem) findPhotoItemList.get(i);

            View postImageView = LayoutInflater.from(activity).inflate(R.layout.detail_view_image, null);
            ImageView postbottomSheetImageView = postImageView.findViewById(R.id.ivImage);
            postbottomSheetImageView.setTag(R.id.photo_item_list, PhotoItemList);     //photoItemList
            postbottomSheetImageView.setTag(R.id.photo_current_num, i);
            postbottomSheetImageView.setTag(R.id.photo_total_num, findPhotoItemList.size());
            postbottomSheetImageView.setOnClickListener(photoClickListener);

            FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) postbottomSheetImageView.getLayoutParams();
            params.width = itemWidth;
            params.height = finalHeight;
            postbottomSheetImageView.setLayoutParams(params);

            loadImage(postbottomSheetImageView, item.getImageUrl(), item.getThumbnailUrl());

            holder.photoListLayout.addView(postImageView);
        }
    }

    /**
     * Bookmark row click. It adds or removes the bookmark depending on bringYn.
     */
    private void onDetailClicked(PostViewHolder holder, View anchor) {
        toggleBookmark(holder);
    }

    /**
     * Redraws the status pill for checkedValue. It stores the value on the first task before
     * anything else, because bindDate, updateDateColor, updateProgress and setPriorityView all
     * read tasks.get(0).getStatus() to choose strike-through and colours.
     */
    private void updateStatus(PostViewHolder holder, String checkedValue) {

        postItem.getTasks().get(0).setStatus(checkedValue);

        holder.taskStatusText.setPaintFlags(holder.taskStatusText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);


        if (checkedValue.equals("2")) {
            holder.taskStatusText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
            holder.taskStatusText.setPaintFlags(holder.taskStatusText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else if (checkedValue.equals("3")) {
            holder.taskStatusText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
        } else{
            holder.taskStatusText.setTextColor(activity.getResources().getColor(R.color.task_default_text_color));
        }

        // Codes outside "0" to "4" match no case and keep the previous image and text, while the
        // colour and strike were already reset above.
        switch (checkedValue) {
            case "0":
                holder.taskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_request);
                holder.taskStatusText.setText(R.string.PRJDETAIL_A_008);
                break;
                case "1":
                holder.taskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_progress);
                holder.taskStatusText.setText(R.string.PRJDETAIL_A_009);
                    break;
                case "2":
                holder.taskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_complete);
                holder.taskStatusText.setText(R.string.PRJDETAIL_A_011);
                    break;
                case "3":
                holder.taskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_hold);
                holder.taskStatusText.setText(R.string.PRJDETAIL_A_012);
                    break;
                case "4":
                holder.taskStatusImage.setBackgroundResource(R.drawable.task_circle_frame_status_feedback);
                holder.taskStatusText.setText(R.string.PRJDETAIL_A_010);
                    break;
            }

        // The dates, title, progress and priority are redrawn so their strike-through and colours
        // follow the new status.
        bindDate(holder);
        updateDateColor(holder);

        // progress and priority are redrawn from the stored fields, and only when those are
        // non-empty, so tasks without those values keep their empty prompts.
        if (!TextUtils.isEmpty(progressValue))
            updateProgress(holder, holder.taskProgressBar, Integer.parseInt(progressValue));

        if (!TextUtils.isEmpty(priority))
            setPriorityView(holder, priority);

    }

    /**
     * Styles the task title from the first task's status: "2" strikes it and uses the complete
     * colour, "3" uses the complete colour without the strike, and everything else uses the
     * default date colour.
     */
    private void updateDateColor(PostViewHolder holder){

        if(postItem.getTasks().get(0).getStatus().equals("2")){
            holder.taskTitleText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.taskTitleText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
        }else if(postItem.getTasks().get(0).getStatus().equals("3")){
            holder.taskTitleText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.taskTitleText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
        }else{
            holder.taskTitleText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            holder.taskTitleText.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
        }
    }

    // 사진 행 추가
    private void addPhotoGrid(PostViewHolder holder, ArrayList<PhotoFileItem> stringList, ArrayList<?> allFileItemList, int viewHeight) {
        // Layout for two photos: each image is half of (scroll width − 10 px − 5 dp) wide, and
        // every image after the first gets a 5 dp left margin on its frame. Example: a scroll
        // width of 1090 px with 5 dp = 15 px gives (1080 − 15) / 2 = 532 px each, using integer
        // division.
        @SuppressLint("ResourceType") int width = holder.photoScrollView.getWidth() - 10;
        int dipToPixel = Convert.getDipToPixel(activity, 5);
        for (int i = 0; i < stringList.size(); i++) {
            PhotoFileItem photoFileItem = stringList.get(i);

            LayoutInflater vi = LayoutInflater.from(activity);
            @SuppressLint("InflateParams") View v = vi.inflate(R.layout.detail_view_image, null);
            ImageView imageView = v.findViewById(R.id.ivImage);
            imageView.setTag(R.id.photo_item_list, allFileItemList);
            imageView.setTag(R.id.photo_current_num, i);
            imageView.setTag(R.id.photo_total_num, stringList.size());
            imageView.setOnClickListener(this.photoClickListener);
            FrameLayout.LayoutParams LayoutParams = (FrameLayout.LayoutParams) imageView.getLayoutParams();
            LayoutParams.width = (width - dipToPixel) / 2;
            LayoutParams.height = viewHeight;
            if (i > 0) {
                FrameLayout flImage = v.findViewById(R.id.flImage);
                LinearLayout.LayoutParams marginLayoutParams = (LinearLayout.LayoutParams) flImage.getLayoutParams();
                marginLayoutParams.leftMargin = dipToPixel;
                flImage.setLayoutParams(marginLayoutParams);
            }
            imageView.setLayoutParams(LayoutParams);
            // The thumbnail path is passed first, and loadImage loads its first argument, so these
            // cells show thumbnails.
            loadImage(imageView,photoFileItem.getThumbImgPath(), photoFileItem.getImgPath());

            holder.photoListLayout.addView(v);
        }
    }

    /**
     * Tapping the post card outside the detail screen opens PostDetailView; inside it the tap does
     * nothing. The boolean is passed on as currentList.
     */
    private void onGroupItemClick(boolean isUploading, View view) {
        PrintLog.printSingleLog("sds", "llGroupItem // onclick >> ");
        if (!(activity instanceof PostDetailView)) {
            PrintLog.printSingleLog("sds", "llGroupItem // onclick >> movePostDetailView");
            openPostDetailMode(false, isUploading);
        }
    }


    /**
     * Full task panel for the first task. It shows the editable layout, then presents start date,
     * end date, progress and priority each either as a filled row counted in taskCount or as an
     * empty prompt. Dates are kept as tags under R.id.dates, which showDatePicker, bindDate and
     * updateDateView read later. All row click handlers are reattached at the end.
     */
    @SuppressLint("StringFormatInvalid")
    private void bindTaskItem(PostViewHolder holder, PostViewItem postViewItem, boolean isEditing) {
        TaskItem taskItem = (TaskItem) postViewItem.getTasks().get(0);

        holder.simpleTaskContentLayout.setVisibility(View.GONE);
        holder.taskContentLayout.setVisibility(View.VISIBLE);
        String title = taskItem.getTitle();
        holder.taskTitleText.setText(title);

        // number of task fields that already hold a value
        int taskCount = 0;
        String count = taskItem.getTaskNumber();
        // The task number is shown inside the POSTDETAIL_A_046 format string.
        holder.taskNumberText.setText(String.format(activity.getString(R.string.POSTDETAIL_A_046), count));
        // Status is drawn before the date rows so the first task's status is up to date when their
        // colours are chosen.
        updateStatus(holder, taskItem.getStatus());
        showWorkers(holder, taskItem.getWorkers());

        if (!TextUtils.isEmpty(taskItem.getStartDate())) {
            String startDate = taskItem.getStartDate();
            taskCount++;
            // The tag is set before updateDateView, because that method reads the tag and returns
            // early without it.
            holder.selectedStartDateText.setTag(R.id.dates, startDate);
            this.startDate = startDate;
            updateDateView(holder);
            holder.selectStartDateText.setVisibility(GONE);
            holder.selectedStartDateLayout.setVisibility(VISIBLE);
            holder.selectStartDateImage.setVisibility(View.GONE);
            holder.selectedStartDateCloseLayout.setVisibility(View.VISIBLE);
            holder.selectStartDateItemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectStartDateText.setVisibility(View.VISIBLE);
            holder.selectStartDateItemLayout.setVisibility(View.GONE);
            holder.selectedStartDateLayout.setVisibility(View.GONE);
            holder.selectStartDateImage.setVisibility(View.VISIBLE);
            holder.selectedStartDateCloseLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(taskItem.getEndDate())) {
            String endDate = taskItem.getEndDate();
            taskCount++;
            holder.selectedFinishDateText.setTag(R.id.dates, endDate);
            this.endDate = endDate;
            bindDate(holder);
            holder.selectFinishDateText.setVisibility(View.GONE);
            holder.selectedFinishDateLayout.setVisibility(View.VISIBLE);
            holder.selectFinishDateImage.setVisibility(View.GONE);
            holder.selectedFinishDateCloseLayout.setVisibility(View.VISIBLE);
            holder.selectFinishDateItemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectFinishDateItemLayout.setVisibility(View.GONE);
            holder.selectFinishDateText.setVisibility(View.VISIBLE);
            holder.selectedFinishDateLayout.setVisibility(View.INVISIBLE);
            holder.selectFinishDateImage.setVisibility(View.VISIBLE);
            holder.selectedFinishDateCloseLayout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(taskItem.getProgress())) {
            // A stored progress that is not a number throws here, and nothing in this method
            // catches it.
            updateProgress(holder, holder.taskProgressBar, Integer.parseInt(taskItem.getProgress()));
            taskCount++;
            holder.selectTaskProgressStatusText.setVisibility(View.GONE);
            holder.selectTaskProgressStatusLayout.setVisibility(View.VISIBLE);
            holder.selectTaskProgressStatusItemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectTaskProgressStatusItemLayout.setVisibility(View.GONE);
            holder.selectTaskProgressStatusText.setVisibility(View.VISIBLE);
            holder.selectTaskProgressStatusLayout.setVisibility(View.INVISIBLE);
        }
        if (!TextUtils.isEmpty(taskItem.getPriority())) {
            setPriorityView(holder, taskItem.getPriority());
            taskCount++;
            holder.selectTaskPriorityItemLayout.setVisibility(View.VISIBLE);
        } else {
            holder.selectTaskPriorityItemLayout.setVisibility(View.GONE);
            holder.selectTaskPriorityText.setVisibility(View.VISIBLE);
            holder.selectedTaskPriorityLayout.setVisibility(View.INVISIBLE);
        }
        // With all four fields filled (taskCount 4) the add-items button is hidden and every row
        // is shown. With fewer, the button stays when editing or when it is already visible, and
        // its height is cached after layout; otherwise all four rows are forced visible. Example:
        // only the start and end dates set gives taskCount 2.
        if(taskCount < 4) {
            if (isEditing || holder.showAddItemListLayout.getVisibility() != View.GONE) {
                holder.showAddItemListLayout.setVisibility(View.VISIBLE);
                // Posted so the height is read after layout. cacheHolderHeight ignores a height of
                // zero.
                holder.showAddItemListLayout.post(() -> cacheHolderHeight(holder));
            } else {
                holder.showAddItemListLayout.setVisibility(View.GONE);
                holder.selectStartDateItemLayout.setVisibility(View.VISIBLE);
                holder.selectFinishDateItemLayout.setVisibility(View.VISIBLE);
                holder.selectTaskProgressStatusItemLayout.setVisibility(View.VISIBLE);
                holder.selectTaskPriorityItemLayout.setVisibility(View.VISIBLE);
            }
        }else{
            holder.showAddItemListLayout.setVisibility(View.GONE);
            holder.selectStartDateItemLayout.setVisibility(View.VISIBLE);
            holder.selectFinishDateItemLayout.setVisibility(View.VISIBLE);
            holder.selectTaskProgressStatusItemLayout.setVisibility(View.VISIBLE);
            holder.selectTaskPriorityItemLayout.setVisibility(View.VISIBLE);
        }

        // Each click handler captures the taskItem and postViewItem of this bind, so the rows keep
        // acting on those objects until the next bind replaces the handlers.
        holder.showAddItemListLayout.setOnClickListener(view -> {
            revealEmptyFields(postViewItem, taskItem, holder, view);
        });
        holder.taskStatusItemLayout.setOnClickListener(view -> showTaskStateDialog(postViewItem, taskItem, view));
        holder.addTaskChargerItemLayout.setOnClickListener(view -> openChargerSelect(postViewItem, view));
        holder.selectStartDateItemLayout.setOnClickListener(view -> openTaskEditor(postViewItem, holder, view));
        holder.selectedStartDateCloseLayout.setOnClickListener(view -> showDeleteConfirm(holder, taskItem, view));
        holder.selectFinishDateItemLayout.setOnClickListener(view -> onFinishClick(postViewItem, holder, view));
        holder.selectedFinishDateCloseLayout.setOnClickListener(view -> showFinishConfirm(holder, taskItem, view));
        holder.selectTaskProgressStatusItemLayout.setOnClickListener(view -> showProgressDialog(postViewItem, view));
        holder.selectTaskPriorityItemLayout.setOnClickListener(view -> showPriorityDialog(postViewItem, view));
        // a long press opens the task list's full pickers; their codes come back as 6003 / 6002 (handleActivityResult)
        holder.taskStatusItemLayout.setOnLongClickListener(view -> openPicker(TaskStatusSelectActivity.class, taskItem.getStatus(), 6003));
        holder.selectTaskPriorityItemLayout.setOnLongClickListener(view -> openPicker(TaskPrioritySelectActivity.class, priority, 6002));
    }

    /**
     * Starts a picker for a result, passing TYPE POST_DETAIL and the current value under the
     * picker class's simple name. It returns true so the long click counts as consumed and no
     * normal click follows.
     */
    private boolean openPicker(Class<?> screen, String current, int requestCode) {
        Intent intent = new Intent(activity, screen);
        intent.putExtra("TYPE", "POST_DETAIL");
        intent.putExtra(screen.getSimpleName(), current);
        activity.startActivityForResult(intent, requestCode);
        return true;
    }

    /**
     * Rebuilds editItems from the decoded content: a JSON object whose COMPS array holds entries
     * with COMP_TYPE and COMP_DETAIL. Empty content leaves editItems empty and the item unchanged.
     * A parse error is logged, keeps whatever was added before it, and does not store the list on
     * the item.
     */
    private void parseComponents(PostViewItem postViewItem) {
        editItems.clear();
        try {
            String data = postViewItem.getDecodedContent();
            if (TextUtils.isEmpty(data)) {
                return;
            }

            JSONObject jsonObject = new JSONObject(data);
            JSONArray components = jsonObject.getJSONArray("COMPS");
            for (int i = 0; i < components.length(); i++) {
                ModifyPostEditItem modifyPostEditItem;
                modifyPostEditItem = new ModifyPostEditItem();

                JSONObject jsonObject1 = (JSONObject) components.get(i);
                String components_type = jsonObject1.get("COMP_TYPE").toString();
                JSONObject components_detail = (JSONObject) jsonObject1.get("COMP_DETAIL");
                // TEXT is handled by its own if, so a TEXT entry then passes through the else-if
                // chain below without matching. Unknown types are still added, with only default
                // fields.
                if (components_type.equals("TEXT")) {
                    modifyPostEditItem.setType(ModifyPostEditItem.TYPE_TEXT);
                    modifyPostEditItem.setContents(CommonUtil.getJsonString(components_detail, "CONTENTS"));
                }

                if (components_type.equals("WEB_VIEW")) {
                    modifyPostEditItem.setType(ModifyPostEditItem.TYPE_WEB_VIEW);
                    // WEB_VIEW contents are stored Base64-encoded and decoded here into UTF-8 HTML
                    // for addWebView.
                    byte[] decodedData = Base64.decode(CommonUtil.getJsonString(components_detail, "CONTENTS"), Base64.DEFAULT);
                    String decodedString = new String(decodedData, "UTF-8");
                    modifyPostEditItem.setHtml(decodedString);
                } else if (components_type.equals("IMAGE")) {
                    modifyPostEditItem.setType(ModifyPostEditItem.TYPE_IMAGE);

                    PhotoFileItem item = new PhotoFileItem();
                    item.setFileName(CommonUtil.getJsonString(components_detail, "FILE_NM"));
                    item.setFileIdntId(CommonUtil.getJsonString(components_detail, "FILE_IDNT_ID"));
                    item.setFileSize(CommonUtil.getJsonString(components_detail, "FILE_SIZE"));
                    item.setAtchSrno(CommonUtil.getJsonString(components_detail, "ATCH_SRNO"));
                    item.setThumbImgPath(CommonUtil.getJsonString(components_detail, "THUM_IMG_PATH"));
                    item.setImgPath(CommonUtil.getJsonString(components_detail, "IMG_PATH"));
                    item.setLocalPath("");
                    modifyPostEditItem.setPhotoFileItem(item);
                } else if (components_type.equals("FILE")) {
                    modifyPostEditItem.setType(ModifyPostEditItem.TYPE_FILE);

                    AttachFileItem item = new AttachFileItem();
                    item.setFileName(CommonUtil.getJsonString(components_detail, "FILE_NM"));
                    item.setFileDownUrl(CommonUtil.getJsonString(components_detail, "FILE_DOWN_URL"));
                    item.setFileUrl(item.getFileDownUrl());
                    item.setDrmYn(CommonUtil.getJsonString(components_detail, "DRM_YN"));
                    item.setDrmMsg(CommonUtil.getJsonString(components_detail, "DRM_MSG"));
                    item.setFileIdntId(CommonUtil.getJsonString(components_detail, "FILE_IDNT_ID"));
                    item.setRandKey(CommonUtil.getJsonString(components_detail, "RAND_KEY"));
                    item.setFileSize(CommonUtil.getJsonString(components_detail, "FILE_SIZE"));
                    item.setAtchSrno(CommonUtil.getJsonString(components_detail, "ATCH_SRNO"));
                    item.setServerFile(true);
                    item.setLocalFileYn("N");
                    modifyPostEditItem.setAttachFileItem(item);
                } else if (components_type.equals("MAP")) {
                    modifyPostEditItem.setType(ModifyPostEditItem.TYPE_MAP);
                    modifyPostEditItem.setPlaceTitle(CommonUtil.getJsonString(components_detail, "PLACE_TITLE"));
                    modifyPostEditItem.setPlace(CommonUtil.getJsonString(components_detail, "PLACE"));
                    // LOCATION holds "lat,lng", and only a split into exactly two parts sets
                    // coordinates; for example "1.5,2.25" gives latitude 1.5 and longitude 2.25.
                    // An empty or one-part value leaves them null, which openMap and
                    // showLocationMap treat as no coordinates. A non-numeric part throws and stops
                    // the parse.
                    if (!TextUtils.isEmpty(CommonUtil.getJsonString(components_detail, "LOCATION"))) {
                        String[] locationText = CommonUtil.getJsonString(components_detail, "LOCATION").split(",");
                        if (locationText.length == 2) {
                            modifyPostEditItem.setLatitude(Double.parseDouble(locationText[0]));
                            modifyPostEditItem.setLongitude(Double.parseDouble(locationText[1]));
                        }
                    }
                } else if (components_type.equals("LINK")) {
                    modifyPostEditItem.setType(ModifyPostEditItem.TYPE_LINK);
                    LinkPreviewData linkPreviewData = new LinkPreviewData();
                    linkPreviewData.setPreviewType(CommonUtil.getJsonString(components_detail, "PREVIEW_TYPE"));
                    linkPreviewData.setPreviewContents(CommonUtil.getJsonString(components_detail, "PREVIEW_CNTN"));
                    linkPreviewData.setPreviewVideo(CommonUtil.getJsonString(components_detail, "PREVIEW_VIDEO"));
                    linkPreviewData.setPreviewImage(CommonUtil.getJsonString(components_detail, "PREVIEW_IMG"));
                    linkPreviewData.setPreviewTitle(CommonUtil.getJsonString(components_detail, "PREVIEW_TTL"));
                    linkPreviewData.setPreviewGb(CommonUtil.getJsonString(components_detail, "PREVIEW_GB"));
                    linkPreviewData.setPreviewLink(CommonUtil.getJsonString(components_detail, "PREVIEW_LINK"));

                    modifyPostEditItem.setLinkPreviewData(linkPreviewData);
                }
                editItems.add(modifyPostEditItem);
            }

            // insert an enter holder between two adjacent non-text items
            for (int i = 1; i < editItems.size(); i++) {
                ModifyPostEditItem prev = editItems.get(i - 1);
                ModifyPostEditItem current = editItems.get(i);
                if (prev.getType() == ModifyPostEditItem.TYPE_TEXT || prev.getType() == ModifyPostEditItem.TYPE_ENTER_HOLDER
                        || current.getType() == ModifyPostEditItem.TYPE_TEXT || current.getType() == ModifyPostEditItem.TYPE_ENTER_HOLDER) {
                    continue;
                }
                ModifyPostEditItem enterHolderItem = new ModifyPostEditItem();
                enterHolderItem.setType(ModifyPostEditItem.TYPE_ENTER_HOLDER);
                editItems.add(i, enterHolderItem);
            }

            // A trailing item that is not text also gets a holder after it, for example [TEXT,
            // MAP] becomes [TEXT, MAP, HOLDER]. An empty list stays empty.
            if (editItems.size() > 0) {
                ModifyPostEditItem last = editItems.get(editItems.size() - 1);
                if (last.getType() != ModifyPostEditItem.TYPE_TEXT && last.getType() != ModifyPostEditItem.TYPE_ENTER_HOLDER) {
                    ModifyPostEditItem enterHolderItem = new ModifyPostEditItem();
                    enterHolderItem.setType(ModifyPostEditItem.TYPE_ENTER_HOLDER);
                    editItems.add(enterHolderItem);
                }
            }

            postViewItem.setModifyPostEditItems(editItems);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Adds one WebView that renders the component's HTML with loadData. When the page finishes,
     * postContentLayout is asked to lay out again so its height follows the rendered content, and
     * the post is marked webViewYn "Y".
     */
    private void addWebView(ModifyPostEditItem modifyPostEditItem, PostViewHolder holder) {
        try {
            LayoutInflater vi = LayoutInflater.from(activity);

            View v = vi.inflate(R.layout.post_detail_webview_item, null);
            final WebView mWebView = v.findViewById(R.id.wv_webview);
            PrintLog.printSingleLog("jsh", "item.getHtml() >>> " + modifyPostEditItem.getHtml());

            String mimeType = "text/html; charset=utf-8";

            mWebView.loadData(modifyPostEditItem.getHtml(), mimeType, "UTF-8");

            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    holder.postContentLayout.requestLayout();
                }
            });

            postItem.setWebViewYn("Y");
            holder.postDetailContentLayout.addView(v);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    // 사진 일렬 추가
    private void addPhotoRow(ArrayList<PhotoFileItem> stringList, ArrayList<?> allFileItemList, int viewHeight, PostViewHolder holder, LinearLayout.LayoutParams moreTextParams) {

        // Layout for three or more photos: square images of viewHeight px (the 140 dp height from
        // bindPhotos) in a horizontal row, 4 dp apart. The loop ends at index 5 after putting a
        // "more" label over that sixth image.
        @SuppressLint("ResourceType") int width = viewHeight;
        Activity activity = this.activity;

        for (int i = 0; i < stringList.size(); i++) {
            if (i == 10) {
                break;
            }

            PhotoFileItem photoFileItem = stringList.get(i);

            LayoutInflater vi = LayoutInflater.from(activity);
            @SuppressLint("InflateParams") View v = vi.inflate(R.layout.detail_view_image, null);
            ImageView imageView = v.findViewById(R.id.ivImage);
            imageView.setTag(R.id.photo_item_list, allFileItemList);
            imageView.setTag(R.id.photo_current_num, i);
            imageView.setTag(R.id.photo_total_num, stringList.size());
            imageView.setOnClickListener(this.photoClickListener);

            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            ((FrameLayout.LayoutParams) layoutParams).width = width;
            ((FrameLayout.LayoutParams) layoutParams).height = width;
            imageView.setLayoutParams(layoutParams);

            if (i > 0) {
                FrameLayout flImage = v.findViewById(R.id.flImage);
                LinearLayout.LayoutParams ivLayoutParams = (LinearLayout.LayoutParams) flImage.getLayoutParams();
                ivLayoutParams.leftMargin = Convert.getDipToPixel(activity, 4);
                flImage.setLayoutParams(ivLayoutParams);
            }

            loadImage(imageView,photoFileItem.getThumbImgPath(), photoFileItem.getImgPath());

            holder.photoListLayout.addView(v);

            // the sixth photo shows how many more photos there are
            if (i == 5) {
                TextView moreView = v.findViewById(R.id.tvMoreView);
                moreView.setVisibility(View.VISIBLE);

                String moreText = activity.getString(R.string.POSTDETAIL_A_122);

                String more = String.format(moreText, String.valueOf(stringList.size() - 5));
                moreView.setText(more);
                moreView.setHeight(moreTextParams.height);
                moreView.setWidth((int) this.activity.getResources().getDimension(R.dimen.dp_140));
                break;
            }

        }
    }

    /**
     * Runs posted after layout. It converts the TaskWorkerItems to Participants, which also
     * empties the participants field, and fits them into the compact row's current width.
     */
    private void bindParticipants(PostViewHolder holder, ArrayList taskWorkers) {
        ArrayList<Participant> chargers = toParticipants(taskWorkers);
        int width = holder.simpleAddTaskChargerLayout.getWidth();
        addChargerViews(holder, chargers, width);
    }

    private void updateProgress(ProgressBar progressBar, int progress) {
        // Draws into the holder field created by bind(), not into any holder passed to
        // bindWithHolder.
        updateProgress(this.holder, progressBar, progress);
    }

    private void updateProgress(PostViewHolder holder, ProgressBar progressBar, int progress) {
        try {
            // Only the animation targets the progressBar argument. Text, colour and drawable are
            // set on the given holder. The bar animates from its current value to the new one over
            // 500 ms, slowing toward the end.
            ObjectAnimator animation = ObjectAnimator.ofInt(progressBar, "progress", progress);
            animation.setDuration(500);
            animation.setInterpolator(new DecelerateInterpolator());
            animation.start();

            holder.taskProgressText.setText(String.format(this.activity.getString(R.string.WTASK_A_017), Integer.toString(progress)));

            // First-task status "2" or "3" selects the complete drawable whatever the value.
            // Otherwise 100 selects the complete-progress drawable and anything lower the normal
            // one. The text colour switches at 60: 59 uses the lower colour and 60 the
            // complete-text colour.
            if (((TaskItem) this.postItem.getTasks().get(0)).getStatus().equals("2") || ((TaskItem) this.postItem.getTasks().get(0)).getStatus().equals("3")) {
                holder.taskProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress_status_complete));
                if (progress >= 60) {
                    holder.taskProgressText.setTextColor(getResources().getColor(R.color.task_progress_text_complete_color));
                } else {
                    holder.taskProgressText.setTextColor(getResources().getColor(R.color.task_progress_bar_status_complete_color));
                }
            } else {
                if (progress == 100) {
                    holder.taskProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress_complete));
                } else {
                    holder.taskProgressBar.setProgressDrawable(getResources().getDrawable(R.drawable.task_progress));
                }
                if (progress >= 60) {
                    holder.taskProgressText.setTextColor(getResources().getColor(R.color.task_progress_text_complete_color));
                } else {
                    holder.taskProgressText.setTextColor(getResources().getColor(R.color.task_progress_text_color));
                }
            }

            // Stored after drawing so callers can send the value just drawn; for example 75
            // becomes "75". An exception before this point leaves the previous value in place.
            progressValue = Integer.toString(progress);
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Confirmation shared by the four delete menu entries. Its positive button runs
     * onVideoConferenceConfirm, which leads to the delete request.
     */
    private void showConfirmDialog() {
        if (activity == null) {
            return;
        }
        new MaterialDialog.Builder(activity)
                .title(R.string.ANOT_A_000)
                .content(R.string.POSTDETAIL_A_029)
                .positiveText(R.string.ANOT_A_001)
                .negativeText(R.string.ANOT_A_002)
                .onPositive(((dialog, which) -> onVideoConferenceConfirm(dialog, which)))
                .show();
    }

    /**
     * Sends FLOW_SUBTASK_D001 for one sub task, identified by the post serials and the sub-task
     * serial.
     */
    final void deleteSubTask(SubTaskItem selectedSubTaskItem, final PostViewItem postViewItem) {
        try {
            TX_FLOW_SUBTASK_D001_REQ requestData = new TX_FLOW_SUBTASK_D001_REQ(activity, "FLOW_SUBTASK_D001");
            requestData.setUserId(BizPref.Config.getUserId(activity));
            requestData.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            requestData.setColaboSrno(postViewItem.getColaboSrno());
            requestData.setColaboCommtSrno(postViewItem.getCommentSrno());
            requestData.setSubtaskSrno(selectedSubTaskItem.getSubtaskSrno());

            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(final String trCode, final Object message) {
                    super.msgTrRecv(trCode, message);
                    try {
                        // The response is acted on only in PostDetailView. After the toast, a
                        // full-post change notice goes to the parent task (the first up-link
                        // entry) when the bound post is itself a sub task with up-links, and to
                        // the post passed in otherwise.
                        if (activity == null || !(activity instanceof PostDetailView)) {
                            return;
                        }
                        UIUtils.CollaboToast.makeText(activity, R.string.WTASK_A_038, Toast.LENGTH_SHORT).show();
                        if ("Y".equals(postItem.getSubtaskYn()) && postItem.getUpLinkTasks().size() > 0) {
                            ((BaseActivity) activity).sendDataChangedPostFull(activity, trCode, ((UpLinkTaskItem) postItem.getUpLinkTasks().get(0)).getColaboSrno(), ((UpLinkTaskItem) postItem.getUpLinkTasks().get(0)).getColaboCommtSrno(), true);
                        } else {
                            ((BaseActivity) activity).sendDataChangedPostFull(activity, trCode, postViewItem.getColaboSrno(), postViewItem.getCommentSrno(), true);
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });

            comTran.requestWithCommonUrl("FLOW_SUBTASK_D001", requestData.getSendMessage(), false);

        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Starts the frame animations set as backgrounds of the five reaction images in the popup
     * layout. Each background has to be an AnimationDrawable or the cast throws.
     */
    private void startReactionAnimations(View view) {
        AnimationDrawable animation1 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction1).getBackground();
        animation1.start();

        AnimationDrawable animation2 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction2).getBackground();
        animation2.start();

        AnimationDrawable animation3 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction3).getBackground();
        animation3.start();

        AnimationDrawable animation4 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction4).getBackground();
        animation4.start();

        AnimationDrawable animation5 = (AnimationDrawable) view.findViewById(R.id.iv_Reaction5).getBackground();
        animation5.start();
    }

    /**
     * Makes the view visible and attaches a 500 ms fade from transparent to opaque with
     * setAnimation rather than startAnimation.
     */
    private void fadeInView(View view) {
        AlphaAnimation anim1 = new AlphaAnimation(0.0f, 1.0f);
        anim1.setDuration(500);
        view.setVisibility(View.VISIBLE);
        view.setAnimation(anim1);
    }

    /**
     * Holder-based counterpart of startReactionAnimations(View), for the five reaction images
     * inside the post layout itself.
     */
    private void startReactionAnimations(PostViewHolder holder) {
        ((AnimationDrawable) holder.reactionImage1.getBackground()).start();
        ((AnimationDrawable) holder.reactionImage2.getBackground()).start();
        ((AnimationDrawable) holder.reactionImage3.getBackground()).start();
        ((AnimationDrawable) holder.reactionImage4.getBackground()).start();
        ((AnimationDrawable) holder.reactionImage5.getBackground()).start();
    }

    private void stopHolderAnimations(PostViewHolder holder) {
        ((AnimationDrawable) holder.reactionImage1.getBackground()).stop();
        ((AnimationDrawable) holder.reactionImage2.getBackground()).stop();
        ((AnimationDrawable) holder.reactionImage3.getBackground()).stop();
        ((AnimationDrawable) holder.reactionImage4.getBackground()).stop();
        ((AnimationDrawable) holder.reactionImage5.getBackground()).stop();
    }

    /**
     * Tap detector for the content WebView. A touch counts as a tap when it is released within 200
     * ms of ACTION_DOWN and has never moved more than 200 px from the down point. Outside
     * PostDetailView a tap opens the detail. It always returns false so the WebView still gets
     * every event.
     */
    private boolean handleTouchTap(boolean extraFlag, View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownTime = System.currentTimeMillis();
                touchDownX = event.getX();
                touchDownY = event.getY();
                isDragging = true;
                break;
            case MotionEvent.ACTION_MOVE:
                if (isDragging) {
                    // MathUtils.distance is the straight-line distance. For example, a move of 120
                    // px across and 160 px down is exactly 200 px and keeps the tap, while
                    // anything beyond 200 cancels it for the rest of the gesture.
                    float moveDistance = MathUtils.distance(touchDownX, touchDownY, event.getX(), event.getY());
                    if (moveDistance > 200) {
                        isDragging = false;
                    }
                }

                break;

            case MotionEvent.ACTION_UP:
                if ((System.currentTimeMillis() - touchDownTime) < 200 && isDragging) {
                    if (!(activity instanceof PostDetailView)) {
                        openPostDetailMode(false, extraFlag);
                    }
                }

                break;
        }

        return false;
    }

    /**
     * Handler of the more button under a truncated body. It opens the detail with the bind's
     * detailOption as currentList.
     */
    private void onContentClick(boolean extraFlag, View view) {
        openPostDetailMode(false, extraFlag);
    }

    /**
     * Same manager check as the other task editors: managerWriteYn "Y" without managerDiscussion
     * "Y" shows PRJDETAIL_A_122 and stops. managerWriteYn must be non-null because equals is
     * called on it.
     */
    private void openChargerSelect(PostViewItem postItem, View v) {
        if (postItem.getManagerWriteYn().equals("Y") && !"Y".equals(postItem.getManagerDiscussion())) {
            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
            return;
        }

        Extra_DetailView extra = new Extra_DetailView(activity);
        extra.params.setColaboSrno(postItem.getColaboSrno());

        Intent intent = new Intent(activity, TaskChargerSelectActivity.class);
        intent.putExtra("TYPE", "POST_DETAIL");
        intent.putExtras(extra.getBundle());
        intent.putParcelableArrayListExtra(WriteTaskActivity.class.getSimpleName(), participants);
        // The picker starts with the current participants, and its result comes back to
        // handleActivityResult under request code 6001.
        activity.startActivityForResult(intent, 6001);

        GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.TASK_CHARGER);
    }

    /**
     * Updates local state and views through addParticipants, then sends a FLOW_TASK_WORKER_U002
     * request with the whole list for every task of the post.
     */
    private void assignParticipantsToTasks(ArrayList<Participant> list) {
        addParticipants(list);
        for (TaskItem item : postItem.getTasks()) {
            sendTaskWorkerRequest(item.getTaskSrno(), list);
        }
    }

    private void addParticipants(ArrayList<Participant> list) {
        // 업무 담당자 아이템에 업무담당자 set.
        postItem.getTasks().get(0).setWorkers(participantsToWorkers(list));

        // 하단의 디자인 요소 변화.
        if (participants.size() == 0 || list.size() == 0) {
            // When either the field or list is empty the field becomes list; otherwise entries of
            // list that are not contained by Participant.equals are appended. When the caller has
            // already assigned list to the field, contains finds every entry and nothing is
            // appended.
            participants = list;
        } else {
            for (Participant participant : list) {
                if (!participants.contains(participant)) {
                    participants.add(participant);
                }
            }
        }

        // Zero participants shows the add prompt. Otherwise the chip row is cleared and rebuilt
        // after layout by relayoutChargerItems, using the list that was passed in, not the merged
        // field.
        if (participants.size() == 0) {
            holder.addTaskChargerText.setVisibility(VISIBLE);
            holder.addTaskChargerLayout.setVisibility(INVISIBLE);
        } else {
            holder.addTaskChargerText.setVisibility(INVISIBLE);
            holder.addTaskChargerLayout.setVisibility(VISIBLE);
            holder.addTaskChargerItemListLayout.removeAllViews();

            // Measures the layout first, then posts the rebuild so relayoutChargerItems runs after
            // the cleared row has been laid out and has its size.
            holder.addTaskChargerLayout.measure(0, 0);
            holder.addTaskChargerLayout.post(() -> {
                relayoutChargerItems(list);
            });
        }
    }

    /**
     * Drag-reorder callback. A move between rows of different view types is refused, and adapter
     * positions are shifted by the header count to index the data.
     */
    private OnItemMoveListener createItemMoveListener(SwipeRecyclerView recyclerView, SubTaskListAdapter adapter,
                                                      SubTaskDataProvider provider, PostViewItem item) {
        return new OnItemMoveListener() {
            @Override
            public boolean onItemMove(RecyclerView.ViewHolder holder, RecyclerView.ViewHolder target, boolean dropped) {
                boolean moving = !dropped; // SwipeRecyclerView tells a drop (OnItemMoveListener's isDropped)
                if (holder.getItemViewType() != target.getItemViewType()) {
                    return false;
                }
                int fromPosition = holder.getAdapterPosition() - recyclerView.getHeaderCount();
                int toPosition = target.getAdapterPosition() - recyclerView.getHeaderCount();
                // While dragging, the adapter reorders on every step; on drop the new order of the
                // top-level sub tasks is sent through updateSubTaskFlow. Example: with one header,
                // dragging adapter row 3 onto row 1 moves data item 2 to index 0.
                if (moving) {
                    adapter.moveItem(fromPosition, toPosition);
                } else {
                    PostViewLayout.this.updateSubTaskFlow(item, provider);
                }
                return true;
            }

            @Override
            public void onItemDismiss(RecyclerView.ViewHolder holder) {}
        };
    }

    /**
     * Names longer than 10 characters are cut to 10 and followed by "...". For example a
     * 12-character name becomes 13 characters, and a name of exactly 10 is left as it is. A null
     * name throws.
     */
    private String ellipsize(String text) {
        if (text.length() > 10) {
            return text.substring(0, 10) + "...";
        }
        return text;
    }

    /**
     * Maps emotion codes to icons in a non-numeric order: "1" gives thumb_reaction_01, "2" gives
     * _03, "3" gives _04, "4" gives _02 and "5" gives _05. Any other code, including "0", returns
     * 0.
     */
    private int reactionIconRes(String code) {
        if ("1".equals(code))
            return R.drawable.thumb_reaction_01;
        if ("2".equals(code))
            return R.drawable.thumb_reaction_03;
        if ("3".equals(code))
            return R.drawable.thumb_reaction_04;
        if ("4".equals(code))
            return R.drawable.thumb_reaction_02;
        if ("5".equals(code))
            return R.drawable.thumb_reaction_05;
        return 0;
    }

    /**
     * Label counterpart of reactionIconRes: codes "1" to "5" map in order to POSTDETAIL_A_008
     * through A_012, and any other code returns 0.
     */
    private int reactionLabelRes(String code) {
        if ("1".equals(code))
            return R.string.POSTDETAIL_A_008;
        if ("2".equals(code))
            return R.string.POSTDETAIL_A_009;
        if ("3".equals(code))
            return R.string.POSTDETAIL_A_010;
        if ("4".equals(code))
            return R.string.POSTDETAIL_A_011;
        if ("5".equals(code))
            return R.string.POSTDETAIL_A_012;
        return 0;
    }

    private void showPinDialog(View v) {
        // 핀 달기
        try {
            // Only authYn, selfYn or managerDiscussion "Y" may change the pin; for anyone else the
            // tap does nothing. The request is built before the dialog and sent only from the
            // positive callback: D001 to unpin when pinYn is "Y", otherwise C001 to pin.
            if ("Y".equals(postItem.getAuthYn()) || "Y".equals(postItem.getSelfYn()) || "Y".equals(postItem.getManagerDiscussion())) {
                if ("Y".equals(postItem.getPinYn())) {// 핀 달기 상태
                    // 핀 해제
                    final TX_COLABO2_PIN_D001_REQ tx = new TX_COLABO2_PIN_D001_REQ(activity,"COLABO2_PIN_D001");
                    tx.setUseInttId(BizPref.Config.getUseInttId(activity));
                    tx.setUserId(BizPref.Config.getUserId(activity));
                    tx.setColaboSrno(postItem.getColaboSrno());
                    tx.setCommentSrno(postItem.getCommentSrno());

                    new MaterialDialog.Builder(activity)
                            .title(R.string.ANOT_A_000)
                            .content(R.string.POSTDETAIL_A_004)
                            .positiveText(R.string.ANOT_A_001)
                            .negativeText(R.string.ANOT_A_002)
                            .onPositive((dialog, which) -> onUnpinConfirm(v, tx, dialog, which))
                            .show();

                } else {
                    // 핀 하기
                    final TX_COLABO2_PIN_C001_REQ tx = new TX_COLABO2_PIN_C001_REQ(activity, "COLABO2_PIN_C001");

                    tx.setUseInttId(BizPref.Config.getUseInttId(activity));
                    tx.setUserId(BizPref.Config.getUserId(activity));
                    tx.setColaboSrno(postItem.getColaboSrno());
                    tx.setCommentSrno(postItem.getCommentSrno());

                    new MaterialDialog.Builder(activity)
                            .title(R.string.ANOT_A_000)
                            .content(R.string.POSTDETAIL_A_005)
                            .positiveText(R.string.ANOT_A_001)
                            .negativeText(R.string.ANOT_A_002)
                            .onPositive((dialog, which) -> sendPinRequest(v, tx, dialog, which))
                            .show();
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Result of request code 6004. It replaces the workers of the shared provider's item at index
     * and redraws that list, and when update is true it sends them for that item's task serial.
     */
    private void updateTaskWorkers(ArrayList<Participant> list, int index, boolean update) {
        // 업무 담당자 아이템에 업무담당자 set.
        if (sharedSubTaskProvider == null || sharedSubTaskAdapter == null) {
            return;
        }
        ArrayList<TaskWorkerItem> workers = new ArrayList<>();
        for (Participant participant : list) {
            TaskWorkerItem worker = new TaskWorkerItem();
            worker.setUserId(participant.getUserId());
            worker.setUserName(participant.getUserName());
            workers.add(worker);
        }
        sharedSubTaskProvider.getItem(index).setWorkers(workers);
        sharedSubTaskAdapter.notifyDataSetChanged();

        if (update) {
            sendTaskWorkerRequest(sharedSubTaskProvider.getItem(index).getTaskSrno(), list);
        }
    }

    /**
     * Opens the option menu built by showPostOptions(false) and passes on whatever that method
     * throws.
     */
    private void reloadPost() throws Exception {
        showPostOptions(false);
    }

    /**
     * Called after layout. A zero height, for example while the view is still unmeasured, keeps
     * the earlier cached value.
     */
    private void cacheHolderHeight(PostViewHolder holder) {
        if (holder.showAddItemListLayout.getHeight() > 0) {
            addItemListHeight = holder.showAddItemListLayout.getHeight();
        }
    }

    /**
     * Runs posted after replyText has been laid out so that getLineCount is valid. The more button
     * shows only for more than five lines and only when the item is enabled.
     */
    private void updateExpandButton(PostViewHolder holder) {
        /**
         * 5줄이 넘고 조건을 만족하면 더보기 버튼 표시
         */
        if (holder.replyText.getLineCount() > 5 && postItem.getEnabled()) {
            holder.moreViewText.setVisibility(VISIBLE);
        } else {
            holder.moreViewText.setVisibility(GONE);
        }
    }

    /**
     * 비어 있는 시작일, 마감일, 진행상태, 우선순위 항목을 표시한다.
     */
    private void revealEmptyFields(final PostViewItem postItem, final TaskItem taskItem, PostViewHolder holder, View v) {
        // Same manager check as the other editors. On success the add-items button hides itself,
        // every empty field's row fades in over 500 ms through fadeInView, and an analytics event
        // is recorded.
        if (postItem.getManagerWriteYn().equals("Y") && !"Y".equals(postItem.getManagerDiscussion())) {
            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
            return;
        }

        v.setVisibility(GONE);

        if (TextUtils.isEmpty(taskItem.getStartDate())) {
            fadeInView(holder.selectStartDateItemLayout);
        }

        if (TextUtils.isEmpty(taskItem.getFinishDate())) {
            fadeInView(holder.selectFinishDateItemLayout);
        }

        if (TextUtils.isEmpty(taskItem.getProgressStatus())) {
            fadeInView(holder.selectTaskProgressStatusItemLayout);
        }

        if (TextUtils.isEmpty(taskItem.getPriority())) {
            fadeInView(holder.selectTaskPriorityItemLayout);
        }

        GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.TASK_MORE_ITEMS);
    }

    /**
     * Handler of the more-to-do button. It clears isShowMoreView, which bindPostView reads
     * together with isTodoChange, then binds every to-do item and hides the button.
     */
    private void showTodoLayout(PostViewHolder holder, View view) {
        isShowMoreView = false;

        holder.toDoLayout.bindTodoItems(postItem.getToDoItems(), postItem.getColaboSrno(), postItem.getCommentSrno(), postItem);
        holder.moreTodoViewText.setVisibility(GONE);
    }

    /**
     * Redraws first (setPriorityView also stores the field), then sets and sends PRIORITY for
     * every task of the post.
     */
    private void setTaskPriority(PostViewHolder holder, String priority) {
        setPriorityView(holder, priority);
        for (TaskItem taskItem : postItem.getTasks()) {
            taskItem.setPriority(priority);
            updateTask(taskItem, "PRIORITY", priority);
        }
    }

    /**
     * Start-date row handler: the manager check, a notice to the sub-task listener when one is
     * set, then the start-date picker with task updates enabled.
     */
    private void openTaskEditor(PostViewItem postItem, PostViewHolder holder, View view) {
        if (postItem.getManagerWriteYn().equals("Y") && !"Y".equals(postItem.getManagerDiscussion())) {
            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
            return;
        }

        if (subTaskEventListener != null) subTaskEventListener.onSubTaskChanged();
        showDatePicker(holder, true, true);
        GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.TASK_DATE);
    }

    /**
     * Opens the STATE dialog preselected with the task's status. The choice comes back through
     * onStatusSelected, which asks for confirmation before anything is sent.
     */
    private void showTaskStateDialog(PostViewItem postItem, TaskItem taskItem, View v) {
        if (postItem.getManagerWriteYn().equals("Y") && !"Y".equals(postItem.getManagerDiscussion())) {
            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
            return;
        }

        if (subTaskEventListener != null) subTaskEventListener.onSubTaskChanged();
        WriteTaskSettingDialog dialog = new WriteTaskSettingDialog(WriteTaskSettingType.STATE, this);
        dialog.setTaskStatus(WriteTaskStateType.Companion.fromValue(taskItem.getStatus()));
        dialog.show(fragmentManager, dialog.getTag());

        GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.TASK_STATE);
    }

    /**
     * Redraws first (updateStatus also writes the status into the first task), then sets and sends
     * STTS for every task. An exception stops the loop and is only logged.
     */
    private void setTaskStatus(PostViewHolder holder, String status) {
        try {
            updateStatus(holder, status);
            for (TaskItem taskItem : postItem.getTasks()) {
                taskItem.setStatus(status);
                updateTask(taskItem, "STTS", status);
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Stores the priority and draws it; an empty or null value shows the prompt. For codes "0" to
     * "3", first-task status "2" switches to a complete icon with the complete colour and
     * strike-through, "3" uses the complete icon and colour without the strike, and other statuses
     * use the code's own icon and colour.
     */
    private void setPriorityView(PostViewHolder holder, String priority) {
        this.priority = priority;
        if (TextUtils.isEmpty(priority)) {
            holder.selectTaskPriorityText.setVisibility(VISIBLE);
            holder.selectedTaskPriorityLayout.setVisibility(GONE);
        } else {
            holder.selectTaskPriorityText.setVisibility(GONE);
            holder.selectedTaskPriorityLayout.setVisibility(View.VISIBLE);

            // The strike is cleared first so that only status "2" sets it again. Codes other than
            // "0" to "3" keep the previous text and icon.
            holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() & (~ Paint.STRIKE_THRU_TEXT_FLAG));

            switch (priority) {
                case "0":
                    holder.taskPriorityText.setText(R.string.POSTDETAIL_A_060);
                    //낮음
                    if (postItem.getTasks().get(0).getStatus().equals("2")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete02);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else if (postItem.getTasks().get(0).getStatus().equals("3")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete02);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                    } else {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_09);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.priority_low_color));
                    }
                    break;
                case "1":
                    holder.taskPriorityText.setText(R.string.POSTDETAIL_A_061);
                    //보통
                    if (postItem.getTasks().get(0).getStatus().equals("2")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete03);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else if (postItem.getTasks().get(0).getStatus().equals("3")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete03);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                    } else {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_10);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.priority_normal_color));
                    }
                    break;
                case "2":
                    holder.taskPriorityText.setText(R.string.POSTDETAIL_A_062);
                    //높음
                    if (postItem.getTasks().get(0).getStatus().equals("2")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete01);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else if (postItem.getTasks().get(0).getStatus().equals("3")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete01);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                    } else {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_08);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.priority_high_color));
                    }
                    break;
                case "3":
                    holder.taskPriorityText.setText(R.string.POSTDETAIL_A_063);
                    //긴급
                    if (postItem.getTasks().get(0).getStatus().equals("2")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete01);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                        holder.taskPriorityText.setPaintFlags(holder.taskPriorityText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    } else if (postItem.getTasks().get(0).getStatus().equals("3")) {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_complete01);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                    } else {
                        holder.taskPriorityImage.setBackgroundResource(R.drawable.icon_task_07);
                        holder.taskPriorityText.setTextColor(activity.getResources().getColor(R.color.priority_urgency_color));
                    }
                    break;
            }
        }
    }

    /**
     * No workers shows the add prompt and empties participants. Otherwise the chip row is cleared
     * and built after layout by showWorkersWhenMeasured, which refills participants through
     * convertWorkers(…, true).
     */
    private void showWorkers(PostViewHolder holder, ArrayList<TaskWorkerItem> workers) {
        if (workers.size() == 0) {
            holder.addTaskChargerText.setVisibility(VISIBLE);
            holder.addTaskChargerLayout.setVisibility(INVISIBLE);
            participants.clear();
        } else {
            holder.addTaskChargerText.setVisibility(INVISIBLE);
            holder.addTaskChargerLayout.setVisibility(VISIBLE);
            holder.addTaskChargerItemListLayout.removeAllViews();
            holder.addTaskChargerLayout.post(() -> {
                showWorkersWhenMeasured(holder, workers);
            });
        }
    }

    /**
     * Stops the five frame animations in the popup layout. updateEmotion calls it with anchorView
     * before closing the popup.
     */
    private void stopReactionAnimations(View v) {
        ((AnimationDrawable) v.findViewById(R.id.iv_Reaction1).getBackground()).stop();
        ((AnimationDrawable) v.findViewById(R.id.iv_Reaction2).getBackground()).stop();
        ((AnimationDrawable) v.findViewById(R.id.iv_Reaction3).getBackground()).stop();
        ((AnimationDrawable) v.findViewById(R.id.iv_Reaction4).getBackground()).stop();
        ((AnimationDrawable) v.findViewById(R.id.iv_Reaction5).getBackground()).stop();
    }

    /**
     * Click handler of images added by addPhotoView, with the same access rule as
     * photoClickListener. position is the index of item in photoList by equals.
     */
    private void openPhotoFile(ArrayList<PhotoFileItem> photoList, PhotoFileItem item, View view) {
        if ("Y".equals(postItem.getProjectAuth()) && "N".equals(postItem.getSelfYn()) && "N".equals(postItem.getManagerDiscussion())) {
            UIUtils.CollaboToast.makeText(this.activity, this.activity.getString(R.string.POSTDETAIL_A_036), Toast.LENGTH_SHORT).show();
        } else {
            // The viewer path reads the URL, file id and title of that entry. The gallery path
            // converts the whole list to ProjectFileData, hands it to the Collabo object and opens
            // at the same index.
            if (Conf.USE_FILE_VIEWER) {
                int position = photoList.indexOf(item);
                Intent intent = new Intent(this.context, BizBrowser.class);
                intent.putExtra("URL", photoList.get(position).getUrl());
                intent.putExtra("FID", photoList.get(position).getFileId());
                intent.putExtra("FILE_ITEM", (Parcelable) CommonUtil.toAttachFileItem(photoList.get(position)));
                intent.putExtra("TITLE", photoList.get(position).getTitle());

                this.context.startActivity(intent);
            } else {
                ArrayList<ProjectFileData> originList = CommonUtil.toProjectFileList(photoList);
                ((BaseActivity) this.activity).getCollabo().setProjectFileList(originList);

                Intent intent = new Intent(activity, ProjectPictureView.class);
                Extra_ProjectPicture extras = new Extra_ProjectPicture(activity);
                extras.params.setSelectedIndex(photoList.indexOf(item));
                extras.params.setTotalCount(photoList.size());
                intent.putExtras(extras.getBundle());

                activity.startActivity(intent);
            }
        }
    }

    // 게시물 유형과 설정에 따라 메뉴를 구성하고, isCheckOption 이면 메뉴 존재 여부만 반환
    private boolean showPostOptions(boolean isCheckOption) throws Exception {
        CharSequence[] colors;
        ArrayList<Integer> array = new ArrayList<Integer>();//팝업메뉴
        boolean isTask = false;
        boolean isTaskShare = false;
        boolean isTodo = false;
        boolean isSchedule = false;

        if ("Y".equals(postItem.getTodoYn())) {
            isTodo = true;
        } else {
            if (postItem.getSchedules().size() > 0) {
                isSchedule = true;
            } else if (postItem.getTasks().size() > 0) {
                isTask = true;
            } else {
                isTaskShare = true;
            }
        }

        // In every mode, modifyYn "Y" adds the edit entry, projectAuth "N" or deleteYn "Y" adds
        // the copy entry, and deleteYn "Y" adds delete. The simple and restricted modes never add
        // share entries.
        if(Conf.IS_SIMPLE_MODE) {
            if(isTask) {
                if("Y".equals(postItem.getModifyYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_013);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_019);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_014);
            }else if(isTaskShare) {
                if("Y".equals(postItem.getModifyYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_021);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_016);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_022);
            }else if(isTodo) {
                if("Y".equals(postItem.getModifyYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_025);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_017);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_026);
            }else if(isSchedule) {
                if("Y".equals(postItem.getModifyYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_027);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_018);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_028);
            }

        } else if (Conf.IS_RESTRICTED_MODE) {
            // Restricted mode adds two extra conditions: a plain post's copy needs empty mention
            // text (which an HTML component sets to "Y"), and a schedule's copy needs the first
            // schedule's statusCode to be "-1".
            if(isTask) {
                if("Y".equals(postItem.getModifyYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_013);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_019);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_014);
            }else if(isTaskShare) {
                if("Y".equals(postItem.getModifyYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_021);
                if(("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) && TextUtils.isEmpty(postItem.getMentionText()))
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_016);
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_022);
            }else if(isTodo) {
                if("Y".equals(postItem.getModifyYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_025);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_017);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_026);
            }else if(isSchedule) {
                if("Y".equals(postItem.getModifyYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_027);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    if("-1".equals(((ScheduleData) postItem.getSchedules().get(0)).getStatusCode())) {
                        array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_018);
                    }
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_028);
            }


        } else {
            // Default mode adds a share entry next to each copy entry. Example: a task with
            // modifyYn "Y", projectAuth "N", deleteYn "N" and EMAIL_EXPORT set gives A_013, A_019,
            // A_015 and A_126.
            if(isTask) {
                if("Y".equals(postItem.getModifyYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_013);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_019);
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_015);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_014);
            }else if(isTaskShare) {
                if("Y".equals(postItem.getModifyYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_021);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_016);
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_023);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_022);
            }else if(isTodo) {
                if("Y".equals(postItem.getModifyYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_025);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_017);
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_108);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_026);
            }else if(isSchedule) {
                if("Y".equals(postItem.getModifyYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_027);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_018);
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_106);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_028);
            }
        }
        //이메일 수신함 사용관련 Config
        if(!TextUtils.isEmpty(deployList.getEMAIL_EXPORT())) {
            array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_126);
        }

        // Used by hasPendingChange to decide whether the option button group is shown; nothing is
        // displayed in this case.
        if(isCheckOption) {
            return (array.size() != 0 ? true : false);
        }

        ArrayList<String> optionStringBuffer = new ArrayList<String>();
        for (Integer data : array) {
            optionStringBuffer.add(activity.getString(data));
        }
        colors = optionStringBuffer.toArray(new CharSequence[optionStringBuffer.size()]);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        final CharSequence[] finalColors = colors;
        builder.setTitle("");
        // The click position indexes array, which runs parallel to finalColors, so
        // onCardMenuSelected dispatches on the resource id rather than on the label text.
        builder.setItems(colors, (dialog, which) -> onCardMenuSelected(finalColors, array, dialog, which));
        builder.show().setCanceledOnTouchOutside(true);

        return true;
    }

    /**
     * Main-panel counterpart of addChargerViews, using addTaskChargerItemListLayout and threshold
     * as the available width. It relies on the row having been cleared beforehand, so child index
     * k is charger k.
     */
    private void layoutChargerItems(ArrayList<Participant> finalParticipants, int threshold){
        int addIndex = 0;
        for ( ; addIndex < finalParticipants.size(); ++addIndex) {
            /********** 사람 콘텐츠 ********/
            Participant participant = finalParticipants.get(addIndex);
            View view = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);
            LinearLayout chargerLayout = view.findViewById(R.id.ll_TaskChargerItem);
            LinearLayout chargerTextLayout = view.findViewById(R.id.ll_TaskChargerTextItem);
            ImageView chargerProfileImage = view.findViewById(R.id.iv_TaskChargerPhoto);
            TextView chargerName = view.findViewById(R.id.tv_TaskChargerName);
            chargerLayout.setVisibility(View.VISIBLE);
            chargerTextLayout.setVisibility(View.GONE);
            Glide.with(activity.getApplicationContext()).load(participant.getProfileImageUrl()).diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CircleTransform(activity))
                    .placeholder(R.drawable.person_icon_circle)
                    .error(R.drawable.person_icon_circle).into(chargerProfileImage);
            chargerName.setText(ellipsize(participant.getUserName()));
            holder.addTaskChargerItemListLayout.addView(view);

            holder.addTaskChargerItemListLayout.measure(0, 0);
            int costumWidth = holder.addTaskChargerItemListLayout.getMeasuredWidth();
            holder.addTaskChargerLayout.measure(0, 0);
            // While the row fits, the loop moves on to the next charger. On the first overflow at
            // index k the chip is replaced by "+(n − k)".
            if (threshold >= costumWidth) continue;

            /********** + n명 콘텐츠 ********/
            holder.addTaskChargerItemListLayout.removeViewAt(addIndex);
            view = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);
            chargerLayout = view.findViewById(R.id.ll_TaskChargerItem);
            chargerTextLayout = view.findViewById(R.id.ll_TaskChargerTextItem);
            TextView chargerText = view.findViewById(R.id.tv_TaskChargerText);
            chargerLayout.setVisibility(View.GONE);
            chargerTextLayout.setVisibility(View.VISIBLE);
            chargerText.setText(String.format(activity.getString(R.string.POSTDETAIL_A_045), Integer.toString(finalParticipants.size() - addIndex)));
            holder.addTaskChargerItemListLayout.addView(view);

            holder.addTaskChargerItemListLayout.measure(0, 0);
            // If the "+" chip still overflows and k > 0, that chip and the one before it become
            // "+(n − k + 1)". Example: with 5 chargers overflowing at index 3, "+2" becomes "+3"
            // after names 0 and 1.
            if (threshold >= holder.addTaskChargerItemListLayout.getMeasuredWidth() || addIndex <= 0) break;

            /********** 이전 사람까지 포함한 + n명 콘텐츠 ********/
            holder.addTaskChargerItemListLayout.removeViewAt(addIndex);
            holder.addTaskChargerItemListLayout.removeViewAt(addIndex - 1);
            view = LayoutInflater.from(activity).inflate(R.layout.task_charger_add_item, null);
            chargerLayout = view.findViewById(R.id.ll_TaskChargerItem);
            chargerTextLayout = view.findViewById(R.id.ll_TaskChargerTextItem);
            TextView chargerNameText = view.findViewById(R.id.tv_TaskChargerText);
            chargerLayout.setVisibility(View.GONE);
            chargerTextLayout.setVisibility(View.VISIBLE);
            chargerNameText.setText(String.format(activity.getString(R.string.POSTDETAIL_A_045), Integer.toString(finalParticipants.size() - addIndex + 1)));
            holder.addTaskChargerItemListLayout.addView(view);
            holder.addTaskChargerItemListLayout.measure(0, 0);
            break;
        }
    }

    /**
     * 정렬된 (0,1,2,3) 서브태스크 JSONArray 를 반환합니다.
     */
    private JSONArray buildSubTaskOrderArray(SubTaskDataProvider taskDataProvider) {
        // Only top-level rows (level "0") that are not deleted are sent, numbered from 1 in the
        // provider's current order. Example: A (level 0), B (level 1), C (level 0) give
        // [{OTPT_SQNC 1, A}, {OTPT_SQNC 2, C}]. A JSON error returns the array built so far.
        JSONArray orderArray = new JSONArray();
        try {
            PrintLog.printSingleLog("sds", "getOrderSubTaskJSONArray size >> " + taskDataProvider.getItems().size());

            int sequence = 1;
            for (SubTaskItem subTaskItem : taskDataProvider.getItems()) {
                if("0".equals(subTaskItem.getLevel()) && !subTaskItem.isDeleted()) {
                    JSONObject orderObject = new JSONObject();
                    orderObject.put("OTPT_SQNC", sequence++);
                    orderObject.put("TASK_SRNO", subTaskItem.getTaskSrno());

                    orderArray.put(orderObject);
                    PrintLog.printSingleLog("sds", "getOrderSubTaskJSONArray // sequence >> " + sequence + " // getTASK_NM >> " + subTaskItem.getTaskName());
                }
            }

            PrintLog.printSingleLog("sds", "getOrderSubTaskJSONArray >> " + orderArray.toString());

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return orderArray;
    }

    /**
     * 서브태스크 - 시작일, 종료일 날짜 선택 DatePicker 표시
     */
    final void showSubTaskDatePicker(final PostViewHolder holder, final boolean isStartDate, final boolean isMySubTask, final int position, final SubTaskListAdapter adapter, final SubTaskDataProvider subTaskDataProvider) {
        // 날짜 설정을 위한, 현재 날짜 세팅
        final String yyyymmddhhmm = (isStartDate) ? subTaskDataProvider.getItem(position).getStartDate() : subTaskDataProvider.getItem(position).getEndDate();

        // Date picker for one sub-task row, reached through the sub-task swipe menu or adapter. It
        // edits the provider item at position and updates the server only for the user's own sub
        // task.
        PrintLog.printSingleLog("sds", "showSubTaskDatePickerDialog // getSTART_DT >> " + subTaskDataProvider.getItem(position).getStartDate()
                + " // getEND_DT >> " + subTaskDataProvider.getItem(position).getEndDate());
        PrintLog.printSingleLog("sds", "showSubTaskDatePickerDialog // isStartDate >> " + isStartDate + " // yyyymmddhhmm >> " + yyyymmddhhmm);

        // Starts from the item's current value, or from today's yyyyMMdd (the first eight
        // characters of currDateTime) when the value is empty or shorter than eight. A value
        // longer than eight turns on the time picker.
        String currYmd = (TextUtils.isEmpty(yyyymmddhhmm)) ? Convert.ComDate.currDateTime().substring(0, 8) : ((yyyymmddhhmm.length() < 8) ? Convert.ComDate.currDateTime().substring(0, 8) : yyyymmddhhmm);

        final boolean isTime = (currYmd.length() > 8) ? true : false;
        // CustomDatePicker 생성
        final CustomDatePicker customDatePicker = createDatePicker(currYmd, isTime);
        CustomDatePicker.OnDatePickListener onDatePickListener = new CustomDatePicker.OnDatePickListener() {
            @Override
            public void onDatePicked(Calendar calendarYyyyMMDD, boolean isSelectedTime) {
                try {
                    if (isStartDate) {
                        String startDate = "";
                        if(isSelectedTime) {
                            // Time picks are written as yyyyMMddHHmm and date-only picks as
                            // yyyyMMdd. Calendar.MONTH is zero-based, so MONTH 0 is written as
                            // "01".
                            startDate = String.format("%04d%02d%02d%02d%02d", calendarYyyyMMDD.get(Calendar.YEAR), calendarYyyyMMDD.get(Calendar.MONTH) + 1, calendarYyyyMMDD.get(Calendar.DATE),
                                    calendarYyyyMMDD.get(Calendar.HOUR_OF_DAY), calendarYyyyMMDD.get(Calendar.MINUTE));
                        } else {
                            startDate = String.format("%04d%02d%02d", calendarYyyyMMDD.get(Calendar.YEAR), calendarYyyyMMDD.get(Calendar.MONTH) + 1, calendarYyyyMMDD.get(Calendar.DATE));
                        }
                        // A start later than the existing end is refused with POSTDETAIL_A_058 and
                        // nothing changes; the end-date branch below does the same with A_059.
                        if (!TextUtils.isEmpty(subTaskDataProvider.getItem(position).getEndDate()) && isStartAfterEnd(startDate, subTaskDataProvider.getItem(position).getEndDate())) {
                            UIUtils.showMessage(activity, activity.getString(R.string.POSTDETAIL_A_058));
                            return;
                        }

                        // The new value is written to the provider item and that single row is
                        // redrawn. Only when isMySubTask is true is it also sent as START_DT or
                        // END_DT.
                        if (position > -1) {
                            subTaskDataProvider.getItem(position).setStartDate(startDate);
                            adapter.notifyItemChanged(position);
                            if (isMySubTask)
                                updateTask(subTaskDataProvider.getItem(position), "START_DT", startDate);
                        }
                    } else {
                        String endDate = "";
                        if(isSelectedTime) {
                            endDate = String.format("%04d%02d%02d%02d%02d", calendarYyyyMMDD.get(Calendar.YEAR), calendarYyyyMMDD.get(Calendar.MONTH) + 1, calendarYyyyMMDD.get(Calendar.DATE),
                                    calendarYyyyMMDD.get(Calendar.HOUR_OF_DAY), calendarYyyyMMDD.get(Calendar.MINUTE));
                        } else {
                            endDate = String.format("%04d%02d%02d", calendarYyyyMMDD.get(Calendar.YEAR), calendarYyyyMMDD.get(Calendar.MONTH) + 1, calendarYyyyMMDD.get(Calendar.DATE));
                        }

                        PrintLog.printSingleLog("sds", "showSubTaskDatePickerDialog // endDate >> " + endDate + " // getEND_DT >> " + subTaskDataProvider.getItem(position).getEndDate());
                        PrintLog.printSingleLog("sds", "showSubTaskDatePickerDialog // isStartTimeLargerThanEndTime >> " + isStartAfterEnd(subTaskDataProvider.getItem(position).getStartDate(), endDate));

                        if (!TextUtils.isEmpty(subTaskDataProvider.getItem(position).getStartDate()) && isStartAfterEnd(subTaskDataProvider.getItem(position).getStartDate(), endDate)) {
                            UIUtils.showMessage(activity, activity.getString(R.string.POSTDETAIL_A_059));
                            return;
                        }

                        if (position > -1) {
                            subTaskDataProvider.getItem(position).setEndDate(endDate);
                            adapter.notifyItemChanged(position);
                            if (isMySubTask)
                                updateTask(subTaskDataProvider.getItem(position), "END_DT", endDate);
                        }
                    }
                } catch (Exception e) {
                    ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                }
            }
        };

        // CustomDatePicker 보여주기
        customDatePicker.show(((FragmentActivity) activity), onDatePickListener);
    }

    /**
     * Rebuilt together with the adapter in displaySubTaskView. Every tap creates a new
     * SwipeItemMenuClickListener with this layout and the current data and delegates the action to
     * it.
     */
    private OnItemMenuClickListener createMenuClickListener(PostViewHolder holder, Extra_DetailView metaData, SubTaskListAdapter subTaskAdapter, SubTaskDataProvider dataProvider, PostViewItem postItem) {
        return new OnItemMenuClickListener() {
            @Override
            public void onItemClick(SwipeMenuBridge menuBridge, int adapterPosition) {

                // The menu is closed first; the tapped position is kept and its menu's action run.
                menuBridge.closeMenu();
                selectedIndex = adapterPosition; // 선택된 위치 저장
                new SwipeItemMenuClickListener(PostViewLayout.this, dataProvider, holder, subTaskAdapter, metaData, postItem).onItemClick(menuBridge, adapterPosition);
            }
        };
    }

    /**
     * bringYn "Y" sends BRING_D001 and any other value sends BRING_C001. The label, colour, icon
     * and bringYn change only once msgTrRecv runs, so the views keep their old state until a
     * response arrives.
     */
    private void toggleBookmark(PostViewHolder holder) {

        try {

            if ("Y".equals(postItem.getBringYn())) { // 북마크에서 제거
                TX_COLABO2_BRING_D001_REQ req = new TX_COLABO2_BRING_D001_REQ(activity, "COLABO2_BRING_D001");
                req.setUserId(BizPref.Config.getUserId(activity));
                req.setUserKey(BizPref.Config.getRgsnDttm(activity));
                req.setColaboSrno(postItem.getColaboSrno());
                req.setCommentSrno(postItem.getCommentSrno());

                new ComTran(activity, new BizInterfaceAdapter(){
                    @Override
                    public void msgTrRecv(String waction, Object object) {

                        holder.toStoreText.setText(getResources().getString(R.string.POSTDETAIL_A_001));
                        holder.toStoreText.setTextColor(ContextCompat.getColor(activity,R.color.post_put_color));
                        holder.toStoreImage.setImageResource(R.drawable.post_bookmark_icon);

                        // A change notice is posted only for a removal inside BringPostList and
                        // for an addition inside PostDetailView.
                        if (activity instanceof BringPostList) {
                            ((BaseActivity) activity).sendDataChangedPostFull(activity, waction, postItem.getColaboSrno(), postItem.getCommentSrno(), true);
                        }

                        postItem.setBringYn("N");

                        UIUtils.showMessage(activity, getResources().getString(R.string.POSTDETAIL_A_002));
                    }

                }).request("COLABO2_BRING_D001", req.getSendMessage());

            } else { // 북마크에 추가


                TX_COLABO2_BRING_C001_REQ req = new TX_COLABO2_BRING_C001_REQ(activity, "COLABO2_BRING_C001");
                req.setUserId(BizPref.Config.getUserId(activity));
                req.setUserKey(BizPref.Config.getRgsnDttm(activity));
                req.setColaboSrno(postItem.getColaboSrno());
                req.setCommentSrno(postItem.getCommentSrno());

                new ComTran(activity, new BizInterfaceAdapter(){
                    @Override
                    public void msgTrRecv(String waction, Object object) {

                        holder.toStoreText.setText(getResources().getString(R.string.POSTDETAIL_A_000));
                        holder.toStoreText.setTextColor(ContextCompat.getColor(activity,R.color.colorPrimary));
                        holder.toStoreImage.setImageResource(R.drawable.post_bookmark_icon_s);

                        if (activity instanceof PostDetailView) {
                            ((BaseActivity) activity).sendDataChangedPostFull(activity, waction, postItem.getColaboSrno(), postItem.getCommentSrno(), true);
                        }

                        postItem.setBringYn("Y");

                        UIUtils.showMessage(activity, getResources().getString(R.string.POSTDETAIL_A_003));
                    }

                }).request("COLABO2_BRING_C001", req.getSendMessage());

            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }
    }

    /**
     * Reply preview click. It opens the detail with the keyboard requested and the bind's
     * detailOption as currentList.
     */
    private void resetExpansion(boolean willExpand, View parent) {
        openPostDetail(false, willExpand, true);
    }

    /**
     * Close button of the start date. It confirms with A_047 filled with A_048 and then runs
     * clearStartDate for this task.
     */
    private void showDeleteConfirm(PostViewHolder holder, TaskItem taskItem, View anchorView) {
        MaterialDialog.Builder builder = new MaterialDialog.Builder(activity);

        builder.content(activity.getString(R.string.POSTDETAIL_A_047,activity.getString(R.string.POSTDETAIL_A_048)))
                .positiveText(R.string.ANOT_A_001).onPositive(
                        (dialog, which) -> {
                            clearStartDate(holder, taskItem, dialog, which);

                        }).negativeText(R.string.ANOT_A_002).show();
    }
    /**
     * Passes false, so convertWorkers empties the participants field and does not refill it.
     */
    private ArrayList<Participant> toParticipants(ArrayList<TaskWorkerItem> taskWorkerItems) {
        return convertWorkers(taskWorkerItems, false);
    }

    /**
     * Wraps one sub task in a single-element JSONArray with name, dates, status, progress,
     * priority and a WORKER_REC list holding only worker ids. A JSON error is logged and returns
     * the array as far as it was built, which is empty if the object had not been added yet.
     */
    private JSONArray toSubTaskJson(SubTaskItem subTaskItem) {
        JSONArray jsonArray = new JSONArray();
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("TASK_NM", subTaskItem.getTaskName());
            jsonObject.put("START_DT", subTaskItem.getStartDate());
            jsonObject.put("END_DT", subTaskItem.getEndDate());
            jsonObject.put("STTS", subTaskItem.getStatus());
            jsonObject.put("PROGRESS", subTaskItem.getProgress());
            jsonObject.put("PRIORITY", subTaskItem.getPriority());
            PrintLog.printSingleLog("sds", "getSubTaskJSONArray getSTTS >> "+subTaskItem.getStatus());

            JSONArray workerArray = new JSONArray();
            for (TaskWorkerItem workerItem : subTaskItem.getWorkers()) {
                JSONObject workerObject = new JSONObject();
                workerObject.put("WORKER_ID", workerItem.getWorkerId());
                workerArray.put(workerObject);
            }
            jsonObject.put("WORKER_REC", workerArray);

            jsonArray.put(jsonObject);
            PrintLog.printSingleLog("sds", "getSubTaskJSONArray >> " + jsonArray.toString());
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }

        return jsonArray;
    }

    /**
     * Task start and end picker. The initial value is the R.id.dates tag of the matching text, or
     * today's yyyyMMdd when that is empty or shorter than 8; a value longer than 8 turns on the
     * time part.
     */
    private void showDatePicker(PostViewHolder holder, boolean isStartDate, boolean isTitleDueDateToggle) {
        String strSelectedDate = "";
        if (isStartDate) {
            if (holder.selectedStartDateText.getTag(R.id.dates) != null) {
                strSelectedDate = holder.selectedStartDateText.getTag(R.id.dates).toString();
            }
        } else {
            if (holder.selectedFinishDateText.getTag(R.id.dates) != null) {
                strSelectedDate = holder.selectedFinishDateText.getTag(R.id.dates).toString();
            }
        }

        // 날짜가 없거나 짧으면 오늘 날짜(yyyyMMdd)로 시작
        if (TextUtils.isEmpty(strSelectedDate) || strSelectedDate.length() < 8) {
            strSelectedDate = Convert.ComDate.currDateTime().substring(0, 8);
        }

        CustomDatePicker datePicker = createDatePicker(strSelectedDate, strSelectedDate.length() > 8);

        CustomDatePicker.OnDatePickListener listener = new CustomDatePicker.OnDatePickListener(){

            @Override
            public void onDatePicked(Calendar calendar, boolean showTime) {

                try{


                    if (isStartDate) {
                        String strSelectedDate;
                        if (showTime) {
                            strSelectedDate = String.format("%04d%02d%02d%02d%02d", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                        } else {
                            strSelectedDate = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE));
                        }

                        // Checked against the end tag with isStartAfterEnd, so equal instants
                        // pass. A later start shows A_058 and stops before any dialog opens.
                        if (holder.selectedFinishDateText.getTag(R.id.dates) != null && isStartAfterEnd(strSelectedDate, holder.selectedFinishDateText.getTag(R.id.dates).toString())) {
                            UIUtils.showMessage(activity, activity.getString(R.string.POSTDETAIL_A_058));
                            return;
                        }

                        // Picking the same value as the stored startDate does nothing, not even
                        // the confirmation.
                        if (!startDate.equals(strSelectedDate)) {
                            String finalSelectedDate = strSelectedDate;
                            new MaterialDialog.Builder(activity)
                                    .content(String.format(
                                            activity.getString(R.string.POSTDETAIL_A_052),
                                            activity.getString(R.string.POSTDETAIL_A_048)))
                                    .positiveText(R.string.ANOT_A_001).onPositive(
                                            (dialog, which) -> {
                                                // After confirmation the field and the tag change
                                                // first, because updateDateView reads the tag. With
                                                // isTitleDueDateToggle every task of the post is
                                                // then updated and sent START_DT.
                                                startDate = finalSelectedDate;
                                                holder.selectedStartDateText.setTag(R.id.dates, startDate);
                                                holder.selectStartDateText.setVisibility(View.GONE); // 텍스트 숨기기
                                                holder.selectedStartDateLayout.setVisibility(View.VISIBLE); // 선택된 항목 보이기
                                                holder.selectStartDateImage.setVisibility(View.GONE);
                                                holder.selectedStartDateCloseLayout.setVisibility(VISIBLE); // 선택된 항목 닫기버튼 보이기
                                                updateDateView(holder);

                                                if (isTitleDueDateToggle) {
                                                    for (TaskItem tasks : postItem.getTasks()) {
                                                        String keyValue = "START_DT";
                                                        tasks.setStartDate(finalSelectedDate);
                                                        updateTask(tasks, keyValue, finalSelectedDate);
                                                    }
                                                }
                                            }).negativeText(R.string.ANOT_A_002).show();
                        }
                    } else {
                        String strSelectedDate2;
                        if (showTime) {
                            strSelectedDate2 = String.format("%04d%02d%02d%02d%02d", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE), calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE));
                        } else {
                            strSelectedDate2 = String.format("%04d%02d%02d", calendar.get(Calendar.YEAR), (calendar.get(Calendar.MONTH) + 1), calendar.get(Calendar.DATE));
                        }

                        // Mirror check: the end must not be earlier than the tagged start;
                        // otherwise A_059 shows and nothing changes.
                        if (holder.selectedStartDateText.getTag(R.id.dates) != null && isStartAfterEnd(holder.selectedStartDateText.getTag(R.id.dates).toString(), strSelectedDate2)) {
                            UIUtils.showMessage(activity, activity.getString(R.string.POSTDETAIL_A_059));
                            return;
                        }

                        if (!endDate.equals(strSelectedDate2)) {
                            String finalSelectedDate2 = strSelectedDate2;
                            new MaterialDialog.Builder(activity)
                                    .content(String.format(
                                            activity.getString(R.string.POSTDETAIL_A_052),
                                            activity.getString(R.string.POSTDETAIL_A_049)))
                                    .positiveText(R.string.ANOT_A_001).onPositive(
                                            (dialog, which) -> {
                                                // Same order for the end date: field, tag,
                                                // visibility, bindDate, and then END_DT for every
                                                // task when requested.
                                                endDate = finalSelectedDate2;
                                                holder.selectedFinishDateText.setTag(R.id.dates, endDate);
                                                holder.selectFinishDateText.setVisibility(View.GONE); // 텍스트 숨기기
                                                holder.selectedFinishDateLayout.setVisibility(View.VISIBLE); // 선택된 항목 보이기
                                                holder.selectFinishDateImage.setVisibility(View.GONE);
                                                holder.selectedFinishDateCloseLayout.setVisibility(View.VISIBLE); // 선택된 항목 닫기버튼 보이기
                                                bindDate(holder);

                                                if (isTitleDueDateToggle) {
                                                    for (TaskItem tasks : postItem.getTasks()) {
                                                        String keyValue = "END_DT";
                                                        tasks.setEndDate(finalSelectedDate2);
                                                        updateTask(tasks, keyValue, finalSelectedDate2);
                                                    }
                                                }
                                            }).negativeText(R.string.ANOT_A_002).show();
                        }
                    }

                }catch(Exception e){
                    ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                }


            }
        };
        datePicker.show((FragmentActivity) activity, listener);
    }


    /**
     * Always empties the participants field first. With addToParticipants true it refills it with
     * the new Participant objects, the same instances returned in the list; with false it stays
     * empty. Every Participant is marked as selected.
     */
    private ArrayList<Participant> convertWorkers(ArrayList<TaskWorkerItem> taskWorkerItems, boolean addToParticipants) {
        ArrayList<Participant> participantsList = new ArrayList<>();

        // 기존 참가자 목록 초기화
        participants.clear();

        for (TaskWorkerItem workerItem : taskWorkerItems) {
            Participant participant = new Participant();

            participant.setUserName(workerItem.getWorkerName());
            participant.setProfileImageUrl(workerItem.getProfileImage());
            participant.setUserId(workerItem.getWorkerId());
            participant.setSelected(true);
            participantsList.add(participant);

            if (addToParticipants) {
                participants.add(participant);
            }
        }

        return participantsList;
    }

    /**
     * Only rows whose data item has viewType "0" get menus: due date and worker at 70 dp each,
     * plus delete at 50 dp when deleteAuthYn is "Y". dataProvider.getItem is called with the
     * creator's viewType argument.
     */
    private SwipeMenuCreator createSwipeMenuCreator(SubTaskDataProvider dataProvider) {
        return new SwipeMenuCreator() {
            @Override
            public void onCreateMenu(SwipeMenu leftMenu, SwipeMenu rightMenu, int viewType) {
                int swipeMenuWidth = getResources().getDimensionPixelSize(R.dimen.dp_70);

                if ("0".equals(dataProvider.getItem(viewType).getViewType())) {

                    // Right: set due date
                    SwipeMenuItem editDueDate = new SwipeMenuItem(getContext())
                            .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_sub_task_finish_date))
                            .setImage(R.drawable.ico_due_wh)
                            .setText(R.string.TASK_A_025)
                            .setTextColor(Color.WHITE)
                            .setWidth(swipeMenuWidth)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                    rightMenu.addMenuItem(editDueDate);

                    // Right: worker
                    SwipeMenuItem editTaskUser = new SwipeMenuItem(getContext())
                            .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_sub_task_task_user))
                            .setImage(R.drawable.ico_assign_wh)
                            .setText(R.string.TASK_A_030)
                            .setTextColor(Color.WHITE)
                            .setWidth(swipeMenuWidth)
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);

                    rightMenu.addMenuItem(editTaskUser);

                    // Right: delete
                    SwipeMenuItem delete = new SwipeMenuItem(getContext())
                            .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.color_sub_task_delete))
                            .setImage(R.drawable.ico_delete_wh)
                            .setText(R.string.WTASK_A_031)
                            .setTextColor(Color.WHITE)
                            .setWidth(getResources().getDimensionPixelSize(R.dimen.dp_50))
                            .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);


                    if ("Y".equals(dataProvider.getItem(viewType).getDeleteAuthYn())) {
                        rightMenu.addMenuItem(delete);
                    }
                }
            }
        };
    }

    /**
     * Opens ContentReadList for this post, keyed by the current user id and the post's two
     * serials.
     */
    private void openContentRead(View anchorView2) {
        /** Task Content Read*/
        Extra_ContentRead extra_contentRead = new Extra_ContentRead(activity);

        extra_contentRead.params.setUserId(BizPref.Config.getUserId(activity));
        extra_contentRead.params.setColaboSrno(postItem.getColaboSrno());
        extra_contentRead.params.setColaboCommtSrno(postItem.getCommentSrno());

        Intent intent = new Intent(activity, ContentReadList.class);
        intent.putExtras(extra_contentRead.getBundle());
        activity.startActivity(intent);
    }

    /**
     * Close button of the end date. It confirms with A_047 filled with A_049 and then runs
     * clearEndDate.
     */
    private void showFinishConfirm(PostViewHolder holder, TaskItem taskItem, View anchorView) {
        new MaterialDialog.Builder(activity)
                .content(String.format(
                        activity.getString(R.string.POSTDETAIL_A_047),
                        activity.getString(R.string.POSTDETAIL_A_049)))
                .positiveText(R.string.ANOT_A_001).onPositive(
                        (dialog, which) -> {
                            clearEndDate(holder, taskItem, dialog, which);

                        }).negativeText(R.string.ANOT_A_002).show();
    }

    /**
     * End-date row handler. Unlike the other task handlers it calls subTaskEventListener without a
     * null check, so setOnSubTaskEventListener must have been called before this row is tapped.
     */
    private void onFinishClick(PostViewItem item, PostViewHolder holder, View v) {
        if (item.getManagerWriteYn().equals("Y") && !"Y".equals(item.getManagerDiscussion())) {
            UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
        } else {
            subTaskEventListener.onSubTaskChanged();
            showDatePicker(holder, false, true);
            GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.END_DATE);
        }
    }

    /**
     * With USE_GOOGLE_MAP set, it opens the package named by package_google_map straight away,
     * using a geo URI from the coordinates (or geo:0,0) plus the encoded address as q. Otherwise
     * it shows a chooser of map entries handled by openMapApp.
     */
    private void openMap(ModifyPostEditItem modifyItem) {
        if(Conf.USE_GOOGLE_MAP) {
            try {
                String strAddr = modifyItem.getAddress();
                LatLng _p = null;
                if(modifyItem.getLatitude() != null)
                    _p = new LatLng(modifyItem.getLatitude(), modifyItem.getLongitude());
                Intent geoIntent = null;
                if (_p != null)
                    geoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(FormatUtil.getGeoUri(_p) + "?q=" + Uri.encode(strAddr)));
                else
                    geoIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0" + "?q=" + Uri.encode(strAddr)));

                geoIntent.setPackage(activity.getString(R.string.package_google_map));
                activity.startActivity(geoIntent);
            } catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
            }
        } else {
            CharSequence[] items = null;
            // The A_071 entry is offered only when coordinates exist, so the chooser has three
            // entries with coordinates and two without, and openMapApp adjusts index 0 for the
            // shorter list.
            if(modifyItem.getLatitude() != null)
                items = new CharSequence[]{ activity.getString(R.string.POSTDETAIL_A_071), activity.getString(R.string.POSTDETAIL_A_072), activity.getString(R.string.POSTDETAIL_A_073) };
            else
                items = new CharSequence[]{ activity.getString(R.string.POSTDETAIL_A_072), activity.getString(R.string.POSTDETAIL_A_073) };
            android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(activity);
            CharSequence[] finalItems = items;
            alert.setItems(finalItems, (dialog, id) -> {
                openMapApp(modifyItem, finalItems, dialog, id);
            });
            alert.create().show();
        }
    }

    /**
     * Opens ContentEmtList for this post with emtCode set to an empty string.
     */
    private void openEmtList(View anchorView2) {

        Extra_PostDetailView extraPostDetailView = new Extra_PostDetailView(activity);
        extraPostDetailView.params.setColaboSrno(postItem.getColaboSrno());
        extraPostDetailView.params.setColaboCommtSrno(postItem.getCommentSrno());
        extraPostDetailView.params.setEmtCode("");

        Intent intent = new Intent(activity, ContentEmtList.class);
        intent.putExtras(extraPostDetailView.getBundle());
        activity.startActivity(intent);
    }

    /**
     * Opening any swipe menu fades out the tooltip and stores the preference so it stays hidden on
     * later binds.
     */
    private OnSwipeItemOpenListener createSwipeOpenListener(PostViewHolder holder) {
        return new OnSwipeItemOpenListener() {
            @Override
            public void onSwipeClosed() {
            }

            @Override
            public void onSwipeOpened() {
                hideWithFade(holder.subTaskTooltipLayout);
                BizPref.Config.setShowSubTaskTooltip(activity, false);
            }
        };
    }

    /**
     * Reset at the start of every bindPostView; 8 is View.GONE. The attachment and sub-task
     * containers are also emptied so a rebind does not add to old children.
     */
    private void hideExtraViews(PostViewHolder holder) {
        holder.linkPreviewLayout.setVisibility(8);
        holder.placeLayout.setVisibility(8);
        holder.photoScrollView.setVisibility(8);
        holder.attachFileListLayout.setVisibility(8);
        holder.attachFileListLayout.removeAllViews();
        holder.subTaskListLayout.setVisibility(8);
        holder.subTaskListLayout.removeAllViews();
        holder.taskContentLayout.setVisibility(8);
        holder.simpleTaskContentLayout.setVisibility(8);
        holder.contentWebView.setVisibility(8);
    }

    /**
     * Like convertWorkers but without touching the participants field or the selected flag, and
     * the profile URL is taken from getWorkerImage.
     */
    final ArrayList<Participant> toParticipants2(ArrayList<TaskWorkerItem> list){
        ArrayList<Participant> participantArrayList = new ArrayList<>();
        for(TaskWorkerItem worker: list){
            Participant par = new Participant();
            par.setUserId(worker.getWorkerId());
            par.setUserName(worker.getWorkerName());
            par.setProfileImageUrl(worker.getWorkerImage());
            participantArrayList.add(par);
        }
        return participantArrayList;
    }


    /**
     * screenNo "0" posts are edited in ModifyPost, with photos rebuilt from the attached images
     * and the attached files list passed as it is. Other posts go to EditPostActivity, with photos
     * and files collected from editItems.
     */
    private void openEditor(boolean needCopy) {
        ArrayList<PhotoFileItem> postPhotoItems = new ArrayList<>();
        ArrayList<AttachFileItem> postAttachFiles = new ArrayList<>();

        Extra_ModifyPost extra = getModifyExtraParam();

        Extra_AttachFile extraAttach = new Extra_AttachFile(activity);

        if ("0".equals(postItem.getScreenNo())) {
            for (AttachImageFileItem item : postItem.getAttachImageFiles()) {
                PhotoFileItem photoFileItem = new PhotoFileItem();
                photoFileItem.setFileName(item.getFileName());
                photoFileItem.setFileSize(item.getFileSize());
                photoFileItem.setFilePath(item.getFilePath());
                photoFileItem.setThumbnailUrl(item.getThumbnailUrl());
                postPhotoItems.add(photoFileItem);
            }
            extra.params.setPhotoList(postPhotoItems);

            extraAttach.params.setFileList(postItem.getAttachFiles());
        } else {
            for (ModifyPostEditItem item : editItems) {
                if(item.type == ModifyPostEditItem.TYPE_PHOTO){
                    postPhotoItems.add(item.getPhotoItem());
                }else if(item.type == ModifyPostEditItem.TYPE_FILE){
                    // Each file's size text is converted with parseInt, so a non-numeric size
                    // throws and the editor is not opened.
                    item.getAttachFile().setFileSize(Integer.parseInt(item.getAttachFile().getFileSizeText()));
                    postAttachFiles.add(item.getAttachFile());
                }
            }
            extra.params.setPhotoList(postPhotoItems);
            extraAttach.params.setFileList(postAttachFiles);
        }

        Intent intent = new Intent(activity, EditPostActivity.class);
        if("0".equals(postItem.getScreenNo())){
            intent = new Intent(activity, ModifyPost.class);
        }
        // needCopy sends the same extras to the copy project picker instead, marked POST for
        // screenNo "0" and EDITOR otherwise.
        if(needCopy){
            intent = new Intent(activity, CopyPostSelectProjectListActivity.class);
            intent.putExtra(CopyPostTypeEnum.class.getName(), "0".equals(postItem.getScreenNo()) ? CopyPostTypeEnum.POST : CopyPostTypeEnum.EDITOR);
        }
        intent.putExtras(extra.getBundle());
        intent.putExtras(extraAttach.getBundle());
        intent.putExtra(PostViewItem.class.getSimpleName(), postItem);

        activity.startActivity(intent);
    }

    /**
     * Stops the popup animations, closes the popup and sends the emotion code. Codes "1" to "5"
     * come from the reaction buttons, and "0" comes from showEmotionPopup when likeText already
     * has text.
     */
    private void updateEmotion(final PostViewHolder holder, String action) {
        stopReactionAnimations(anchorView);
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        postItem.setEmtShow("");

        try {
            TX_COLABO2_POST_EMT_U001_REQ com = new TX_COLABO2_POST_EMT_U001_REQ(activity, "COLABO2_POST_EMT_U001");
            com.setUserId(BizPref.Config.getUserId(activity));
            com.setSessionKey(BizPref.Config.getRgsnDttm(activity));
            com.setColaboSrno(postItem.getColaboSrno());
            com.setCommentSrno(postItem.getCommentSrno());
            com.setEmotionCode(action);
            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object obj) {
                    try {
                        TX_COLABO2_POST_EMT_U001_RES res = new TX_COLABO2_POST_EMT_U001_RES(activity, obj, trcode);
                        // The emotion summary from the response replaces the item's values before
                        // bindReactions redraws. Only PostDetailView also posts a change notice.
                        postItem.setEmtView1(res.getEmtView1());
                        postItem.setEmtView2(res.getEmtView2());
                        postItem.setEmtCds(res.getEmtCds());

                        bindReactions(holder, postItem);

                        if(activity instanceof PostDetailView){
                            ((BaseActivity) activity).sendDataChangedPostFull(activity, trcode, postItem.getColaboSrno(), postItem.getCommentSrno(), true);
                        }
                    } catch (Exception se) {
                        PrintLog.printException(getClass().getCanonicalName(), se);
                    }
                }
            });
            comTran.requestWithCommonUrl("COLABO2_POST_EMT_U001", com.getSendMessage(), false);
        } catch (Exception se) {
            PrintLog.printException(this.getClass().getCanonicalName(), se);
        }


    }


    /**
     * Produces [{"WORKER_ID": id}, …] in list order; an empty list gives [].
     */
    private JSONArray participantsToJson(ArrayList<Participant> participants) throws Exception {
        JSONArray array = new JSONArray();
        for (Participant p : participants) {
            JSONObject obj = new JSONObject();
            obj.put("WORKER_ID", p.getUserId());
            array.put(obj);
        }
        return array;
    }


    private void sharePost(final String from) {
        try {
            // commonNameYn "Y" shares the title and outContent directly. Otherwise an invite link
            // is requested first (COLABO2_INVT_C001, type CI) and the chooser opens from the
            // response.
            if ("Y".equals(postItem.getCommonNameYn())) {
                String contentTxt = postItem.getCommentTitle() + "\n" + postItem.getOutContent();
                ShareChooser chooser = new ShareChooser(activity,
                        activity.getString(R.string.POSTDETAIL_A_031),
                        contentTxt);
                chooser.show();
            } else {
                TX_COLABO2_INVT_C001_REQ com = new TX_COLABO2_INVT_C001_REQ(activity, "COLABO2_INVT_C001");
                com.setUserId(BizPref.Config.getUserId(activity));
                com.setSessionKey(BizPref.Config.getRgsnDttm(activity));
                com.setColaboSrno(postItem.getColaboSrno());
                com.setInviteType("CI");
                ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trcode, Object obj) {
                        try {
                            TX_COLABO2_INVT_C001_RES res = new TX_COLABO2_INVT_C001_RES(activity, obj, trcode);

                            String inviteTxt = activity.getString(R.string.POSTDETAIL_A_086) + res.getInviteLink();
                            String bodyTxt;
                            // from selects the body: the first schedule's title, the first to-do's
                            // content, or outContent, each replaced by a string resource if
                            // reading it throws. The invite text is appended after the body, and
                            // from must be non-null.
                            if( from.equals("schedule")){
                                try {
                                    bodyTxt = ((ScheduleData) postItem.getSchedules().get(0)).getTitle();
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                    bodyTxt = PostViewLayout.this.getResources().getString(R.string.POSTDETAIL_A_107);
                                }
                            } else if ( from.equals("todo")){
                                try {
                                    bodyTxt = ((ToDoItemData) postItem.getToDoItems().get(0)).getContent();
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                    bodyTxt = PostViewLayout.this.getResources().getString(R.string.POSTDETAIL_A_109);
                                }
                            } else{
                                try {
                                    bodyTxt = postItem.getOutContent();
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                    bodyTxt = PostViewLayout.this.getResources().getString(R.string.POSTDETAIL_A_105);
                                }
                            }
                            String contentTxt = postItem.getCommentTitle() + "\n" + bodyTxt + inviteTxt;

                            ShareChooser chooser = new ShareChooser(activity,
                                    activity.getString(R.string.POSTDETAIL_A_031),
                                    contentTxt);
                            chooser.show();
                        } catch (Exception se) {
                            PrintLog.printException(getClass().getCanonicalName(), se);
                        }
                    }
                });
                comTran.request("COLABO2_INVT_C001", com.getSendMessage());
            }
        } catch (Exception se) {
            PrintLog.printException(this.getClass().getCanonicalName(), se);
        }
    }


	/**
	 * Bound to upFixImage in bindPostView. It opens the pin dialog.
	 */
	private void onSubTaskAction(View view) {
		showPinDialog(view);
	}

	/**
	 * Opens the PROGRESS dialog preselected from progressValue, the last value drawn. The choice
	 * returns through onProgressSelected(String), which asks for confirmation.
	 */
	private void showProgressDialog(PostViewItem postViewItem, View view) {
		if (postViewItem.getManagerWriteYn().equals("Y")) {
			if (!"Y".equals(postViewItem.getManagerDiscussion())) {
				UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
				return;
			}

		}

		// The listener (PostDetailView's) is notified before the dialog opens.
		if (subTaskEventListener != null) subTaskEventListener.onSubTaskChanged();

		WriteTaskSettingDialog writeTaskSettingDialog = new WriteTaskSettingDialog(WriteTaskSettingType.PROGRESS, this);
		writeTaskSettingDialog.setTaskProgress(WriteTaskProgressType.Companion.fromValue(progressValue));
		writeTaskSettingDialog.show(fragmentManager, writeTaskSettingDialog.getTag());
		GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.TASK_PROGRESS);
	}

	/**
	 * Sends the order of top-level sub tasks after a drop. The request uses the item passed in,
	 * while the response, handled only in PostDetailView, notifies the parent task when the bound
	 * post is a sub task with up-links and this post otherwise.
	 */
	private void updateSubTaskFlow(PostViewItem postItem, SubTaskDataProvider data) {
		try {
			TX_FLOW_SUBTASK_U001_REQ com = new TX_FLOW_SUBTASK_U001_REQ(activity, "FLOW_SUBTASK_U001");
			com.setUserId(BizPref.Config.getUserId(activity));
			com.setSessionKey(BizPref.Config.getRgsnDttm(activity));
			com.setColaboSrno(postItem.getColaboSrno());
			com.setCommentSrno(postItem.getCommentSrno());
			com.setSubTaskList(buildSubTaskOrderArray(data));

			new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String trcode, Object response) {
					super.msgTrRecv(trcode, response);
					
					try {
						if(activity instanceof PostDetailView){
							if("Y".equals(PostViewLayout.this.postItem.getSubtaskYn()) && PostViewLayout.this.postItem.getUpLinkTasks().size() > 0){
								((BaseActivity)activity).sendDataChangedPostFull(activity, trcode, ((UpLinkTaskItem) PostViewLayout.this.postItem.getUpLinkTasks().get(0)).getColaboSrno(), ((UpLinkTaskItem) PostViewLayout.this.postItem.getUpLinkTasks().get(0)).getColaboCommtSrno(), true);
							}else{
								((BaseActivity)activity).sendDataChangedPostFull(activity, trcode, PostViewLayout.this.postItem.getColaboSrno(), PostViewLayout.this.postItem.getCommentSrno(), true);
							}
						}
					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			}).requestWithCommonUrl("FLOW_SUBTASK_U001", com.getSendMessage(), false);

		} catch (Exception se) {
			PrintLog.printException(this.getClass().getCanonicalName(), se);
		}
	}
	/**
	 * Reverse of convertWorkers: copies id, name and profile URL into new TaskWorkerItems, keeping
	 * the order.
	 */
	private ArrayList<TaskWorkerItem> participantsToWorkers(ArrayList<Participant> list){
		ArrayList<TaskWorkerItem> result = new ArrayList<>();
		for(Participant participant : list){
			TaskWorkerItem worker = new TaskWorkerItem();
			worker.setWorkerId(participant.getUserId());
			worker.setWorkerName(participant.getUserName());
			worker.setWorkerImage(participant.getProfileImageUrl());
			result.add(worker);
		}
		return result;
	}

	/**
	 * onCardMenuSelected passes the list-type code ("1" to "5") first, then the colabo serial and
	 * the comment serial. They are placed in exportGb, emailType and subject in that order, with
	 * exportYn fixed at "Y".
	 */
	private void exportByEmail(String content, String emailType, String subject) {
		try {
			TX_EMAIL_EXPORT_C001_REQ com = new TX_EMAIL_EXPORT_C001_REQ(activity, "EMAIL_EXPORT_C001");
			com.setUserId(BizPref.Config.getUserId(activity));
			com.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
			com.setExportGb(content);
			com.setExportYn("Y");
			com.setEmailType(emailType);
			com.setSubject(subject);
			ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String trcode, Object obj) {
					super.msgTrRecv(trcode, obj);
					try {
						TX_EMAIL_EXPORT_C001_RES res = new TX_EMAIL_EXPORT_C001_RES(activity, obj, trcode);
						CommonUtil.showExportResult(activity, res.getExportUrl());
					} catch (Exception se) {
						PrintLog.printException(getClass().getCanonicalName(), se);
					}
				}
			});
			comTran.requestWithCommonUrl("EMAIL_EXPORT_C001", com.getSendMessage(), true);
		} catch (Exception se) {
			PrintLog.printException(this.getClass().getCanonicalName(), se);
		}

	}

	/**
	 * Single-entry dialog. Choosing it copies data with ClipboardManager.setText, closes the
	 * dialog and confirms with a toast.
	 */
	private void showCopyDialog(final String data) {
		ArrayList<CharSequence> list = new ArrayList<>();
		list.add(0, activity.getString(R.string.POSTDETAIL_A_024));

		final CharSequence[] items = list.toArray(new CharSequence[0]);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");

		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				// The index expression reduces to item, so itemName is the tapped label.
				final CharSequence itemName = items[item + items.length - items.length];
				if (activity.getString(R.string.POSTDETAIL_A_024).equals(itemName)) {
					ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(data);
					dialog.dismiss();
					UIUtils.CollaboToast.makeText(activity,
							activity.getString(R.string.POSTDETAIL_A_075),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(true);
	}

	/**
	 * Opens WriteSchedule with the modify extras and the item. needCopy opens the copy project
	 * picker marked SCHEDULE instead.
	 */
	private void openScheduleWriter(boolean needCopy) {
		Extras extra = getModifyExtraParam();
		Intent intent = new Intent(activity, WriteSchedule.class);
		if(needCopy){
			intent = new Intent(activity, CopyPostSelectProjectListActivity.class);
			intent.putExtra(CopyPostTypeEnum.class.getName(), CopyPostTypeEnum.SCHEDULE);
		}
		intent.putExtras(extra.getBundle());
		intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
		activity.startActivity(intent);
	}


	/**
	 * Option button handler for the registrant, self or admin. It opens the same menu as
	 * onRefreshClick.
	 */
	private void onReloadClick(View view) {
		try {
			reloadPost();
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}

	}


	/**
	 * Opens the PRIORITY dialog preselected from the priority field. The choice returns through
	 * onPrioritySelected(String), which asks for confirmation when the value differs.
	 */
	private void showPriorityDialog(PostViewItem postViewItem, View view) {
		if (postViewItem.getManagerWriteYn().equals("Y")) {
			if (!"Y".equals(postViewItem.getManagerDiscussion())) {
				UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// The listener (PostDetailView's) is notified before the dialog opens.
		if (subTaskEventListener != null) subTaskEventListener.onSubTaskChanged();

		WriteTaskSettingDialog writeTaskSettingDialog = new WriteTaskSettingDialog(WriteTaskSettingType.PRIORITY, this);
		writeTaskSettingDialog.setTaskPriority(WriteTaskPriorityType.Companion.fromValue(priority));
		writeTaskSettingDialog.show(fragmentManager, writeTaskSettingDialog.getTag());
		GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.TASK_PRIORITY);
	}

	/**
	 * Sends a task update and refreshes the post detail screen.
	 */
	private void updateTask(TaskItem item, String subStatus, String reason) {
		// subStatus names the field (STTS, PROGRESS, PRIORITY, START_DT or END_DT) and reason
		// carries its new value, as the callers in this class pass them. Each call sends one
		// request for one task.
		try {
			TX_COLABO2_TASK_U001_REQ com = new TX_COLABO2_TASK_U001_REQ(activity, "COLABO2_TASK_U001");
			com.setUserId(BizPref.Config.getUserId(activity));
			com.setSessionKey(BizPref.Config.getRgsnDttm(activity));
			com.setRegistrantId(item.getRegistrantId());
			com.setTaskSrno(item.getTaskSrno());
			com.setSubStatus(subStatus);
			com.setReason(reason);

			ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String trcode, Object response) {
					try {
						// Only PostDetailView reacts: it posts a change notice (to the parent task
						// when this post is a sub task with up-links) and then reloads the reply
						// list.
						if(activity instanceof PostDetailView){
							if("Y".equals(postItem.getSubtaskYn())  && PostViewLayout.this.postItem.getUpLinkTasks().size() > 0)
								((BaseActivity)activity).sendDataChangedPostFull(activity, trcode, ((UpLinkTaskItem) PostViewLayout.this.postItem.getUpLinkTasks().get(0)).getColaboSrno(), ((UpLinkTaskItem) postItem.getUpLinkTasks().get(0)).getColaboCommtSrno(), true);
							else
								((BaseActivity)activity).sendDataChangedPostFull(activity, trcode, PostViewLayout.this.postItem.getColaboSrno(), postItem.getCommentSrno(), true);
							((PostDetailView)activity).reloadReplyList();
						}


					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			});


			comTran.requestWithCommonUrl("COLABO2_TASK_U001", com.getSendMessage(), false);

		} catch (Exception se) {
			PrintLog.printException(this.getClass().getCanonicalName(), se);
		}
	}


	/**
	 * Shades a row with white_pressed while it is dragged and restores the select_white drawable
	 * when it goes back to idle.
	 */
	private OnItemStateChangedListener getItemStateChangeListener() {
		return new OnItemStateChangedListener() {
			@Override
			public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
				if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
					viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_pressed));
				} else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
					ViewCompat.setBackground(viewHolder.itemView,
							ContextCompat.getDrawable(getContext(), R.drawable.select_white));
				}
			}
		};
	}

	/**
	 * Common extras for every writer and copy screen: both serials, decoded content, colabo title
	 * and mention target.
	 */
	private Extra_ModifyPost getModifyExtraParam() {
		Extra_ModifyPost extra = new Extra_ModifyPost(activity);
		extra.params.setCollaboSrno(postItem.getColaboSrno());
		extra.params.setCommtSrno(postItem.getCommentSrno());
		extra.params.setContents(postItem.getDecodedContent());
		extra.params.setColaboTitle(postItem.getColaboTitle());
		extra.params.setMentionTarget(postItem.getMentionTarget());
		return extra;
	}

	/**
	 * isHour turns on the time picker; the current time passed in is the moment the picker is
	 * built.
	 */
	private CustomDatePicker createDatePicker(String date, Boolean isHour) {
		return new CustomDatePicker.Builder(activity)
				.setShowTime(isHour)
				.setDate(date)
				.setCurrentTime(Calendar.getInstance().getTimeInMillis())
				.build();
	}

	/**
	 * Opens WriteTaskActivity with photos rebuilt from the attached images (including their sizes
	 * and dimensions) and the attached files. needCopy opens the copy project picker marked TASK
	 * instead.
	 */
	private void openTaskWriter(boolean needCopy) {
		Extra_ModifyPost extra = getModifyExtraParam();
		ArrayList<PhotoFileItem> postPhotoItems = new ArrayList<>();
		for (AttachImageFileItem item : postItem.getAttachImageFiles()) {
			PhotoFileItem photoFileItem = new PhotoFileItem();
			photoFileItem.setFileName(item.getFileName());
			photoFileItem.setFileSize(item.getFileSize());
			photoFileItem.setFilePath(item.getFilePath());
			photoFileItem.setThumbnailUrl(item.getThumbnailUrl());
			photoFileItem.setImageWidth(item.getImageWidth());
			photoFileItem.setImageHeight(item.getImageHeight());
			postPhotoItems.add(photoFileItem);
		}
		extra.params.setPhotoList(postPhotoItems);
		Extra_AttachFile extraAttach = new Extra_AttachFile(activity);
		extraAttach.params.setFileList(postItem.getAttachFiles());
		Intent intent = new Intent(activity, WriteTaskActivity.class);
		if(needCopy){
			intent = new Intent(activity, CopyPostSelectProjectListActivity.class);
			intent.putExtra(CopyPostTypeEnum.class.getName(), CopyPostTypeEnum.TASK);
		}
		intent.putExtras(extra.getBundle());
		intent.putExtras(extraAttach.getBundle());
		intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
		activity.startActivity(intent);
	}
	/**
	 * Supplied by the host through setOnAttachFileItemClickListener and passed to every attachment
	 * view built here; it stays null until set.
	 */
	private View.OnClickListener previewClickListener;

	/**
	 * Sends the chargers of one task. In PostDetailView the response posts a change notice (to the
	 * parent when upLinkYn is "Y" and up-links exist) and reloads the reply list.
	 */
	private void sendTaskWorkerRequest(String srno, ArrayList<Participant> participants) {
		try {
			// REQUEST
			final TX_FLOW_TASK_WORKER_U002_REQ req = new TX_FLOW_TASK_WORKER_U002_REQ(activity, "FLOW_TASK_WORKER_U002");

			req.setUserKey(BizPref.Config.getUserId(activity));
			req.setServiceKey(BizPref.Config.getRgsnDttm(activity));

			req.setSrno(srno);
			req.setWorkerRecord(participantsToJson(participants));

			// put transaction call name & object
			new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String tranCode, Object object) {
					try {
						if (activity instanceof PostDetailView) {
							if ("Y".equals(postItem.getUpLinkYn()) && postItem.getUpLinkTasks().size() > 0) {
								((BaseActivity) activity).sendDataChangedPostFull(activity, tranCode,
										((UpLinkTaskItem) postItem.getUpLinkTasks().get(0)).getColaboSrno(),
										((UpLinkTaskItem) postItem.getUpLinkTasks().get(0)).getColaboCommtSrno(), true);
							} else {
								((BaseActivity) activity).sendDataChangedPostFull(activity, tranCode, postItem.getColaboSrno(), postItem.getCommentSrno(), true);
							}
							((PostDetailView) activity).reloadReplyList();
						}
					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			}).requestWithCommonUrl("FLOW_TASK_WORKER_U002", req.getSendMessage(), false);
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}


	/**
	 * Last step of the delete menu: sends COLABO2_COMMT_D101 for this post. The response is
	 * handled in any BaseActivity host.
	 */
	private void sendCommentRequest() {
		try {
			// REQUEST
			final TX_COLABO2_COMMT_D101_REQ req = new TX_COLABO2_COMMT_D101_REQ(activity, "COLABO2_COMMT_D101");

			req.setColaboSrno(postItem.getColaboSrno());
			req.setColaboCommtSrno(postItem.getCommentSrno());
			req.setUserKey(BizPref.Config.getUserId(activity));

			// RESPONSE
			new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String id, Object res) {
					if (activity == null || !(activity instanceof BaseActivity)) {
						return;
					}
					// An up-linked post notifies its parent with full refresh true, otherwise this
					// post is notified with false. Then a refresh result is set and the screen is
					// finished.
					if ("Y".equals(postItem.getUpLinkYn()) && postItem.getUpLinkTasks().size() > 0) {
						((BaseActivity) activity).sendDataChangedPostFull(activity, id,
								((UpLinkTaskItem) postItem.getUpLinkTasks().get(0)).getColaboSrno(),
								((UpLinkTaskItem) postItem.getUpLinkTasks().get(0)).getColaboCommtSrno(), true);
					} else {
						((BaseActivity) activity).sendDataChangedPostFull(activity, id, postItem.getColaboSrno(), postItem.getCommentSrno(), false);
					}

					((BaseActivity) activity).setRefreshResult(activity);

					((BaseActivity) activity).finishWithRefresh(activity, true);

				}
			}).request("COLABO2_COMMT_D101", req.getSendMessage());
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * TodoWriter를 엶
	 **/
	private void openTodoWriter(boolean isCopy) {
		Extras intentExtras = getModifyExtraParam();

		Intent intent = new Intent(activity, WriteToDoActivity.class);
		if (isCopy) {
			intent = new Intent(activity, CopyPostSelectProjectListActivity.class);
			intent.putExtra(CopyPostTypeEnum.class.getName(), CopyPostTypeEnum.TODO);
		}
		intent.putExtras(intentExtras.getBundle());
		intent.putExtra(PostViewItem.class.getSimpleName(), postItem);

		activity.startActivity(intent);
	}

	/**
	 * Option button handler for users who are not the registrant, self or admin. It opens the
	 * option menu.
	 */
	private void onRefreshClick(View v) {
		try {
			reloadPost();
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Delete confirmation. Dedicated or secure builds, posts without schedules, and schedules
	 * without a meeting id (empty or "0") or without the VIDEO_CONFERENCE flag send the delete at
	 * once.
	 */
	private void onVideoConferenceConfirm(MaterialDialog dialog, DialogAction which) {
		try {
			if (Conf.IS_DEDICATED || Conf.IS_SECURE_MODE || postItem.getSchedules().size() <= 0) {
				sendCommentRequest();
			} else {
				if (TextUtils.isEmpty(((ScheduleData) postItem.getSchedules().get(0)).getMeetingId())
						|| "0".equals(((ScheduleData) postItem.getSchedules().get(0)).getMeetingId())
						|| TextUtils.isEmpty(deployList.getVIDEO_CONFERENCE())) {
					sendCommentRequest();
				} else {
					// REQUEST
					final TX_FLOW_EXT_SERVICE_R001_REQ req = new TX_FLOW_EXT_SERVICE_R001_REQ(activity, "FLOW_EXT_SERVICE_R001");

					req.setUserId(BizPref.Config.getUserId(activity));
					req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));

					// RESPONSE
					new ComTran(activity, new BizInterfaceAdapter() {
						@Override
						public void msgTrRecv(String id, Object res) {
							try {
								final FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC serviceRecord = new TX_FLOW_EXT_SERVICE_R001_RES(activity, res, "FLOW_EXT_SERVICE_R001").getExtServiceRec();
								ArrayList<Object> records = new ArrayList<>();
								// serviceRecord works as a cursor: names are collected until
								// isEOR, and only their count matters here.
								while (!serviceRecord.isEOR()) {
									records.add(serviceRecord.getServiceName());
									serviceRecord.moveNext();
								}

								if (records.size() == 0) {
									UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.TOAST_A_007), Toast.LENGTH_SHORT).show();
								} else {
									// REQUEST
									final TX_COLABO_ZOOM_TOKEN_D001_REQ req = new TX_COLABO_ZOOM_TOKEN_D001_REQ(activity, "COLABO_ZOOM_TOKEN_D001");

									req.setUserId(BizPref.Config.getUserId(activity));
									req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
									req.setVideoConferenceSrno(((ScheduleData) postItem.getSchedules().get(0)).getMeetingId());

									// RESPONSE
									new ComTran(activity, new BizInterfaceAdapter() {
										@Override
										public void msgTrRecv(String id, Object res) {
											try {
												sendCommentRequest();
											} catch (Exception e) {
												PrintLog.printException(getClass().getCanonicalName(), e);
											}
										}
									}).request("COLABO_ZOOM_TOKEN_D001", req.getSendMessage());
								}
							} catch (Exception e) {
								PrintLog.printException(getClass().getCanonicalName(), e);
							}
						}
					}).request("FLOW_EXT_SERVICE_R001", req.getSendMessage());
				}
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}

		// Sent in PostDetailView as soon as the requests have been started, whatever their
		// outcome.
		if (activity instanceof PostDetailView) {
			Bundle params = new Bundle();
			GAUtils.putPostParams(params, GAUtils.getPostParams(postItem));
			GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.DELETE_POST, params);
		}
	}

	/**
	 * Fills attachFileListLayout with the files through setAttachFileViews and appends a newly
	 * inflated preview_view_layout to the detail content.
	 */
	private void addAttachmentPreview(ArrayList<AttachFileItem> attachFileItems, PostViewHolder viewHolder) {
		try {
			View attachmentPreview = LayoutInflater.from(activity).inflate(R.layout.preview_view_layout, null);
			UIUtils.setAttachFileViews(activity, previewClickListener, attachFileItems, viewHolder.attachFileListLayout, postItem);
			viewHolder.postDetailContentLayout.addView(attachmentPreview);
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Sets GONE at once and attaches a 500 ms fade-out with setAnimation.
	 */
	private void hideWithFade(View rootView) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(500);
		rootView.setVisibility(View.GONE);
		rootView.setAnimation(alphaAnimation);
	}

	/**
	 * Compact variant for checked items. screenNo "0" posts take their text from the decoded
	 * content and their photos from the attached images, each turned into a ProjectFileData for
	 * the viewer and a PhotoFileItem for the grid.
	 */
	private void bindPostView(PostViewItem postItem, PostViewHolder viewHolder) {
		try {
			if ("0".equals(postItem.getScreenNo())) {
				postItem.setParsedContent(postItem.getDecodedContent());
				ArrayList<ProjectFileData> projectFileDataArray = new ArrayList<>();
				ArrayList<PhotoFileItem> photos = new ArrayList<>();
				if (this.postItem.getAttachImageFiles().size() > 0) {
					for (AttachImageFileItem attachImageFileItem : this.postItem.getAttachImageFiles()) {
						ProjectFileData projectFileData = new ProjectFileData();
						projectFileData.setType("2");
						projectFileData.setAtchSrno(attachImageFileItem.getAtchSrno());
						projectFileData.setOrcpFileNm(attachImageFileItem.getOrcpFileNm());
						projectFileData.setFileStrgPath(attachImageFileItem.getFileStrgPath());
						projectFileData.setThumImgPath(attachImageFileItem.getThumImgPath());
						projectFileData.setExpryYn(attachImageFileItem.getExpryYn());
						projectFileData.setFileSize(attachImageFileItem.getFileSize());
						projectFileData.setColaboSrno(postItem.getColaboSrno());
						projectFileData.setColaboCommtSrno(postItem.getCommentSrno());

						projectFileDataArray.add(projectFileData);

						PhotoFileItem photoItem = new PhotoFileItem();
						photoItem.setAtchSrno(attachImageFileItem.getAtchSrno());
						photoItem.setOrcpFileNm(attachImageFileItem.getOrcpFileNm());
						photoItem.setFileStrgPath(attachImageFileItem.getFileStrgPath());
						photoItem.setThumImgPath(attachImageFileItem.getThumImgPath());
						photoItem.setExpryYn(attachImageFileItem.getExpryYn());
						photoItem.setFileSize(attachImageFileItem.getFileSize());
						photos.add(photoItem);
					}
					// set attached images
					if (photos.size() > 0) {
						bindPhotos(postItem, viewHolder, photos, projectFileDataArray);
					}
				}
				setPostText(viewHolder);
				UIUtils.setAttachFileViews(activity, previewClickListener, postItem.getAttachFiles(), viewHolder.attachFileListLayout, postItem);

				viewHolder.linkPreviewLayout.setViewType(LinkPreviewLayout.ViewTYPE.CONTENT);
				viewHolder.linkPreviewLayout.setLinkPreviewData(this.postItem.getFirstLinkPreview());
				viewHolder.linkPreviewLayout.refresh();
				viewHolder.linkPreviewLayout.setVisibility(View.VISIBLE);
			} else {
				// Other posts parse components and collect photos, files, link previews, a place
				// and HTML. The first TEXT component becomes the parsed content unless one is
				// already set.
				parseComponents(postItem);
				ArrayList<ProjectFileData> projectFileDataArray = new ArrayList<>();
				ArrayList<PhotoFileItem> photos = new ArrayList<>();
				ArrayList<AttachFileItem> attaches = new ArrayList<>();
				ArrayList<Object> linkPreviews = new ArrayList<>();
				for (ModifyPostEditItem item : editItems) {
					if (item.type == ModifyPostEditItem.TYPE_TEXT) {
						if (TextUtils.isEmpty(this.postItem.getParsedContent())) {
							postItem.setParsedContent(item.getText());
						}
						continue;
					}

					if (item.type == ModifyPostEditItem.TYPE_PHOTO) {
						PhotoFileItem photoItem = item.getPhotoFileItem();
						photos.add(photoItem);
						ProjectFileData projectFileData = new ProjectFileData();
						projectFileData.setType("2");
						projectFileData.setAtchSrno(photoItem.getAtchSrno());
						projectFileData.setOrcpFileNm(photoItem.getOrcpFileNm());
						projectFileData.setFileStrgPath(photoItem.getFileStrgPath());
						projectFileData.setThumImgPath(photoItem.getThumImgPath());
						projectFileData.setExpryYn("");
						projectFileData.setFileSize(photoItem.getFileSize());
						projectFileData.setPrjAuth(postItem.getProjectAuth());
						projectFileData.setSelfYn(postItem.getSelfYn());
						projectFileData.setMngrDsnc(postItem.getManagerDiscussion());
						projectFileData.setColaboSrno(postItem.getColaboSrno());
						projectFileData.setColaboCommtSrno(postItem.getCommentSrno());
						projectFileDataArray.add(projectFileData);
					} else if (item.type == ModifyPostEditItem.TYPE_ATTACH_FILE) {
						attaches.add(item.getAttachFileItem());
					} else if (item.type == ModifyPostEditItem.TYPE_LINK_PREVIEW) {
						linkPreviews.add(item.getLinkPreviewData());
					} else if (item.type == ModifyPostEditItem.TYPE_PLACE) {
						viewHolder.placeNameText.setText(item.getPlaceName());
						viewHolder.placeAddressText.setText(item.getPlaceAddress());
						viewHolder.placeLayout.setVisibility(VISIBLE);
						viewHolder.placeLayout.setOnClickListener(v -> onAddressClick(item, v));
					} else if (item.type == ModifyPostEditItem.TYPE_HTML) {
						viewHolder.contentWebView.setVisibility(VISIBLE);
						viewHolder.contentWebView.loadData(item.getHtmlContent(), "text/html; charset=utf-8", "UTF-8");
						// An HTML component sets mentionText to "Y", which in restricted mode
						// removes the copy entry from a plain post's menu.
						this.postItem.setMentionText("Y");
					}
				}
				setPostText(viewHolder);
				UIUtils.setAttachFileViews(activity, previewClickListener, attaches, viewHolder.attachFileListLayout, this.postItem);

				// Only the first link preview is shown in this compact view.
				if (linkPreviews.size() > 0) {
					LinkPreviewData linkPreviewData = (LinkPreviewData) linkPreviews.get(0);
					viewHolder.linkPreviewLayout.setViewType(LinkPreviewLayout.ViewTYPE.CONTENT);
					viewHolder.linkPreviewLayout.setLinkPreviewData(linkPreviewData);
					viewHolder.linkPreviewLayout.refresh();
					viewHolder.linkPreviewLayout.setVisibility(VISIBLE);
				}

				if (photos.size() > 0) {
					bindPhotos(postItem, viewHolder, photos, projectFileDataArray);
				}
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Registers the activity-result listener before inflating, so results can reach
	 * handleActivityResult even before any bind. The body text size comes from preferences in
	 * pixels, and the deploy flags are parsed here once.
	 */
	private void initView(Context context, AttributeSet attrs) {
		if (context instanceof Activity) {
			activity = (Activity) context;
			this.context = context;
		} else {
			this.context = context;
		}
		registerActivityResult();
		contentLayout = (LinearLayout) inflate(context, R.layout.comm_post_view_layout, null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(lp);
		TextView textView = contentLayout.findViewById(R.id.tv_Reply);
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
		// Deploy 정보 세팅
		String usableDeployList = BizPref.Config.getFuncDeployList(activity);
		deployList = CommonUtil.parseDeployList(usableDeployList);

		addView(contentLayout);
	}

	/**
	 * 첫번째 옵션 선택 시 동작
	 *
	 * @param viewHolder : PostViewHolder
	 * @param v          : View
	 **/
	private void onOptionOneClick(PostViewHolder viewHolder, View v) {
		// Handler of the first reaction button inside the post layout. It sends emotion code "1".
		updateEmotion(viewHolder, "1");
	}

	/**
	 * 고정 해제 요청을 보내고 결과를 화면에 반영
	 *
	 * @param anchorView : View
	 * @param req        : 고정 해제 요청
	 **/
	private void onUnpinConfirm(View anchorView, TX_COLABO2_PIN_D001_REQ req, MaterialDialog dialog, DialogAction which) {
		// After the unpin response, a DetailView or PostDetailView host updates its pinned state;
		// only PostDetailView also posts a change notice.
		new ComTran(activity, new BizInterfaceAdapter() {
			@Override
			public void msgTrRecv(String tranCode, Object object) {
				UIUtils.CollaboToast.makeText(activity,
						PostViewLayout.this.getResources().getString(R.string.POSTDETAIL_A_006), Toast.LENGTH_SHORT).show();

				if (activity instanceof DetailView) {
					((DetailView) activity).unpinPost(postItem, anchorView);
				} else if (activity instanceof PostDetailView) {
					((PostDetailView) activity).unpinPost(postItem, anchorView);

					((BaseActivity) activity).sendDataChangedPost(activity, tranCode, postItem.getColaboSrno(), postItem.getCommentSrno());
				}
			}
		}).request("COLABO2_PIN_D001", req.getSendMessage());
	}

	/**
	 * Detail variant for unchecked items. screenNo "0" works like the compact variant but goes
	 * through bindContent. Other posts clear postDetailContentLayout and add one view per
	 * component, in order, for text, photos, link previews, maps and web views, with all files
	 * grouped into one attachment block after the loop.
	 */
	private void bindPostItems(PostViewItem postItem, PostViewHolder viewHolder) {
		try {
			if ("0".equals(postItem.getScreenNo())) {
				postItem.setParsedContent(postItem.getDecodedContent());
				ArrayList<ProjectFileData> projectFileDataArray = new ArrayList<>();
				ArrayList<PhotoFileItem> photos = new ArrayList<>();
				if (this.postItem.getAttachImageFiles().size() > 0) {
					for (AttachImageFileItem attachImageFileItem : this.postItem.getAttachImageFiles()) {
						ProjectFileData projectFileData = new ProjectFileData();
						projectFileData.setType("2");
						projectFileData.setAtchSrno(attachImageFileItem.getAtchSrno());
						projectFileData.setOrcpFileNm(attachImageFileItem.getOrcpFileNm());
						projectFileData.setFileStrgPath(attachImageFileItem.getFileStrgPath());
						projectFileData.setThumImgPath(attachImageFileItem.getThumImgPath());
						projectFileData.setExpryYn(attachImageFileItem.getExpryYn());
						projectFileData.setFileSize(attachImageFileItem.getFileSize());
						projectFileData.setColaboSrno(postItem.getColaboSrno());
						projectFileData.setColaboCommtSrno(postItem.getCommentSrno());

						projectFileDataArray.add(projectFileData);

						PhotoFileItem photoItem = new PhotoFileItem();
						photoItem.setAtchSrno(attachImageFileItem.getAtchSrno());
						photoItem.setOrcpFileNm(attachImageFileItem.getOrcpFileNm());
						photoItem.setFileStrgPath(attachImageFileItem.getFileStrgPath());
						photoItem.setThumImgPath(attachImageFileItem.getThumImgPath());
						photoItem.setExpryYn(attachImageFileItem.getExpryYn());
						photoItem.setFileSize(attachImageFileItem.getFileSize());
						photos.add(photoItem);
					}
					// set attached images
					if (photos.size() > 0) {
						bindPhotos(postItem, viewHolder, photos, projectFileDataArray);
					}
				}
				bindContent(viewHolder);
				UIUtils.setAttachFileViews(activity, previewClickListener, postItem.getAttachFiles(), viewHolder.attachFileListLayout, postItem);

				viewHolder.linkPreviewLayout.setViewType(LinkPreviewLayout.ViewTYPE.CONTENT);
				viewHolder.linkPreviewLayout.setLinkPreviewData(this.postItem.getFirstLinkPreview());
				viewHolder.linkPreviewLayout.refresh();
				viewHolder.linkPreviewLayout.setVisibility(View.VISIBLE);
			} else {
				parseComponents(postItem);
				ArrayList<PhotoFileItem> photos = new ArrayList<>();
				ArrayList<AttachFileItem> attaches = new ArrayList<>();

				viewHolder.postDetailContentLayout.removeAllViews();

				for (ModifyPostEditItem item : editItems) {
					if (item.type == ModifyPostEditItem.TYPE_TEXT) {
						if (TextUtils.isEmpty(this.postItem.getParsedContent())) {
							postItem.setParsedContent(item.getText());
						}
						addModifyContentView(item, viewHolder, postItem);
						continue;
					}
					if (item.type == ModifyPostEditItem.TYPE_PHOTO) {
						PhotoFileItem photoItem = item.getPhotoFileItem();
						// Every image view shares the photos list, which holds every image by the
						// time one of them is tapped.
						addPhotoView(photoItem, viewHolder, photos);
					} else if (item.type == ModifyPostEditItem.TYPE_ATTACH_FILE) {
						attaches.add(item.getAttachFileItem());
					} else if (item.type == ModifyPostEditItem.TYPE_LINK_PREVIEW) {
						addLinkPreview(item, viewHolder);
					} else if (item.type == ModifyPostEditItem.TYPE_PLACE) {
						addMapItem(item, viewHolder);
					} else if (item.type == ModifyPostEditItem.TYPE_HTML) {
						addWebView(item, viewHolder);
					}
				}

				// Attach files
				if (attaches.size() > 0) {
					addAttachmentPreview(attaches, viewHolder);
				}
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Runs markup parsing, which also collects mentions, and then applies mentions, hash tags and
	 * links, each stage taking the previous builder. Errors leave the earlier text in place.
	 */
	private void setPostText(PostViewHolder viewHolder) {
		try {
			// 구버전에서는 공백이 줄바꿈되지 않도록 non-breaking space로 치환
			String contentText = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					? postItem.getParsedContent() : postItem.getParsedContent().replace(" ", "\u00A0");
			ArrayList<HashMap<String, Boolean>> mentions = new ArrayList<>();
			SpannableStringBuilder spannableStringBuilder = UIUtils.parseMarkUp(contentText, mentions);
			spannableStringBuilder = UIUtils.Mention.applyMention(activity, spannableStringBuilder, mentions, postItem.getColaboSrno());
			spannableStringBuilder = UIUtils.applyHashTags(activity, spannableStringBuilder);
			spannableStringBuilder = UIUtils.applyLinks(activity, spannableStringBuilder);
			viewHolder.replyText.setText(spannableStringBuilder);
			viewHolder.replyText.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_000000));
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}
    /**
     * Creates a new sub task on the server from one row.
     */
    private void sendSubTaskRequest(SubTaskItem subTaskItemData, SubTaskDataProvider subTaskDataProvider) {
        try {
            TX_FLOW_SUBTASK_C001_REQ req =
                    new TX_FLOW_SUBTASK_C001_REQ(activity, "FLOW_SUBTASK_C001");
            req.setUserId(BizPref.Config.getUserId(activity));
            req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            req.setColaboSrno(postItem.getColaboSrno());
            req.setColaboCommtSrno(postItem.getCommentSrno());
            req.setSubTaskRec(toSubTaskJson(subTaskItemData));

            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object msgObj) {
                    super.msgTrRecv(trcode, msgObj);
                    try {
                        TX_FLOW_SUBTASK_C001_RES res = new TX_FLOW_SUBTASK_C001_RES(activity, msgObj, trcode);
                        // On response, the first local row that is new, has no serial yet and has
                        // the same temp key gets the server serial, the colabo serial and the
                        // comment serial, so later edits can address it.
                        for (SubTaskItem item : subTaskDataProvider.getItems()) {
                            if (item.isNewItem() && TextUtils.isEmpty(item.getSubTaskSrno()) && subTaskItemData.getTempKey().equals(item.getTempKey())) {
                                item.setSubTaskSrno(res.getSubTaskSrno());
                                item.setColaboSrno(postItem.getColaboSrno());
                                item.setColaboCommtSrno(res.getColaboCommtSrno());
                                break;
                            }
                        }
                        if (activity instanceof PostDetailView) {
                            if ("Y".equals(postItem.getUpLinkYn()) && postItem.getUpLinkTasks().size() > 0) {
                                ((BaseActivity)activity).sendDataChangedPostFull(activity, trcode, ((UpLinkTaskItem) postItem.getUpLinkTasks().get(0)).getColaboSrno(), ((UpLinkTaskItem) postItem.getUpLinkTasks().get(0)).getColaboCommtSrno(), true);
                            } else {
                                ((BaseActivity)activity).sendDataChangedPostFull(activity, trcode, postItem.getColaboSrno(), postItem.getCommentSrno(), true);
                            }
                        }
                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comTran.requestWithCommonUrl("FLOW_SUBTASK_C001", req.getSendMessage(), false);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
    /**
     * Reaction button 2 inside the post layout; sends emotion code "2".
     */
    private void onChoice2Click(PostViewLayout.PostViewHolder holder, View item) {
        updateEmotion(holder, "2");
    }
    /**
     * Positive callback of the pin dialog. After the response, a DetailView or PostDetailView host
     * updates its pinned state, and only PostDetailView posts a change notice.
     */
    private void sendPinRequest(View v, TX_COLABO2_PIN_C001_REQ req, MaterialDialog dialog, DialogAction which) {
        ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trcode, Object msgObj) {
                UIUtils.CollaboToast.makeText(activity, getResources().getString(R.string.POSTDETAIL_A_007), Toast.LENGTH_SHORT).show();
                if (activity instanceof DetailView) {
                    ((DetailView)activity).pinPost(postItem, v);
                } else if (activity instanceof PostDetailView) {
                    ((PostDetailView)activity).pinPost(postItem, v);
                    ((BaseActivity)activity).sendDataChangedPost(activity, trcode, postItem.getColaboSrno(), postItem.getCommentSrno());
                }
            }
        });
        comTran.request("COLABO2_PIN_C001", req.getSendMessage());
    }
    /**
     * Resets the three summary icons and the two texts, then draws the like button. An empty
     * emotion count gives the default icon and the A_008 label in grey; otherwise the first
     * comma-separated emotionTypes entry, with spaces removed, picks the icon and label in the
     * primary colour.
     */
    private void bindReactions(PostViewLayout.PostViewHolder holder, PostViewItem postItem) {
        holder.emtViewLayout.setVisibility(View.INVISIBLE);
        holder.emtImage1.setVisibility(View.GONE);
        holder.emtImage2.setVisibility(View.GONE);
        holder.emtImage3.setVisibility(View.GONE);
        holder.emtViewText1.setText("");
        holder.emtViewText2.setText("");

        if("".equals(postItem.getEmotionCount())) {
            holder.likeImage.setImageResource(R.drawable.post_reaction_icon);
            holder.likeText.setText(reactionLabelRes("1"));
            holder.likeText.setTextColor(Color.parseColor("#858585"));
        } else if (!"".equals(postItem.getEmotionTypes())) {
            String[] strMyEmotionArray = postItem.getEmotionTypes().split(",");

            holder.likeImage.setImageResource(reactionIconRes(strMyEmotionArray[0].replaceAll(" ", "")));
            holder.likeText.setText(reactionLabelRes(strMyEmotionArray[0].replaceAll(" ", "")));
            holder.likeText.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        // Example: types "1, 4" show thumb_reaction_01 and _02. One to three types set that many
        // icons; with more than three no icon is set, but the count (with suffix A_078) and the
        // user name still show.
        if(!"".equals(postItem.getEmotionUserName()) || !"".equals(postItem.getEmotionTypes())) {
            String [] strEmotionArray = postItem.getEmotionTypes().split(",");

            if (strEmotionArray.length == 1) {
                holder.emtImage1.setImageResource(reactionIconRes(strEmotionArray[0].replaceAll(" ", "")));
                holder.emtImage1.setVisibility(View.VISIBLE);
                holder.emtImage2.setVisibility(View.GONE); // set default visibility GONE.
                holder.emtImage3.setVisibility(View.GONE);
            } else if (strEmotionArray.length == 2) {
                holder.emtImage1.setImageResource(reactionIconRes(strEmotionArray[0].replaceAll(" ", "")));
                holder.emtImage2.setImageResource(reactionIconRes(strEmotionArray[1].replaceAll(" ", "")));

                holder.emtImage1.setVisibility(View.VISIBLE);
                holder.emtImage2.setVisibility(View.VISIBLE);
                holder.emtImage3.setVisibility(View.GONE); // set default visibility GONE.
            } else if (strEmotionArray.length == 3) {
                holder.emtImage1.setImageResource(reactionIconRes(strEmotionArray[0].replaceAll(" ", "")));
                holder.emtImage2.setImageResource(reactionIconRes(strEmotionArray[1].replaceAll(" ", "")));
                holder.emtImage3.setImageResource(reactionIconRes(strEmotionArray[2].replaceAll(" ", "")));

                holder.emtImage1.setVisibility(View.VISIBLE);
                holder.emtImage2.setVisibility(View.VISIBLE);
                holder.emtImage3.setVisibility(View.VISIBLE);
            }

            if (!"".equals(postItem.getEmotionCount())) {
                holder.emtViewText1.setText(postItem.getEmotionCount() + activity.getString(R.string.POSTDETAIL_A_078));
                holder.emtViewText1.setVisibility(View.VISIBLE);
            } else {
                holder.emtViewText1.setText("");
                holder.emtViewText1.setVisibility(View.INVISIBLE);
            }

            if (!"".equals(postItem.getEmotionUserName())) {
                holder.emtViewText2.setText(postItem.getEmotionUserName());
                holder.emtViewText2.setVisibility(View.VISIBLE);
            } else {
                holder.emtViewText2.setText("");
                holder.emtViewText2.setVisibility(View.INVISIBLE);
            }

            holder.emtViewLayout.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Compares by user id. Different sizes always count as changed. With equal sizes changeCount
     * starts at the size and drops once for each current participant found in the new list: [a,b]
     * against [b,c] leaves 1 (changed), while [a,b] against [b,a] leaves 0 (unchanged).
     */
    private boolean isParticipantsChanged(ArrayList<Participant> newParticipants) {
        boolean changed = false;

        if (participants.size() == newParticipants.size()) {
            int changeCount = participants.size();
            for (int i = 0; i< participants.size(); i++) {
                for (int j = 0; j < newParticipants.size(); j++) {
                    if (participants.get(i).getUserId().equals( newParticipants.get(j).getUserId()) ) {
                        --changeCount;
                        break;
                    }
                }
            }
            if (changeCount != 0) {
                changed = true;
            }
        } else {
            changed = true;
        }
        return changed;
    }
    /**
     * Redraws the end-date text from its R.id.dates tag; nothing happens without a tag or with
     * fewer than 8 characters. getDayDiff chooses the plain date (negative), A_043 (zero) or A_044
     * with the count (positive). The first task's status then sets the strike and the complete
     * colour.
     */
    private void bindDate(PostViewLayout.PostViewHolder holder) {
        TaskItem taskData;
        if (holder.selectedFinishDateText.getTag(R.id.dates) == null) {
            return;
        }
        String date = holder.selectedFinishDateText.getTag(R.id.dates).toString();
        if (!TextUtils.isEmpty(date) && date.length() >= 8) {
            if (TextUtils.isEmpty(date)) {
                holder.selectedFinishDateLayout.setVisibility(View.INVISIBLE);
            } else {
                long result = FormatUtil.getDayDiff(date, FormatUtil.getToday());
                if (result < 0) {
                    holder.selectedFinishDateText.setText(FormatUtil.formatDisplayDate(activity, date));
                    holder.selectedFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_default_date_color));
                } else if (result == 0) {
                    holder.selectedFinishDateText.setText(String.format(activity.getString(R.string.POSTDETAIL_A_043), FormatUtil.formatDisplayDate(activity, date)));
                    holder.selectedFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_deadline_date_color));
                } else {
                    holder.selectedFinishDateText.setText(String.format(activity.getResources().getString(R.string.POSTDETAIL_A_044), FormatUtil.formatDisplayDate(activity, date), String.valueOf(result)));
                    holder.selectedFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_deadline_date_color));
                }

                taskData = (TaskItem) postItem.getTasks().get(0);
                if (taskData.getStatus().equals("2")) {
                    holder.selectedFinishDateText.setPaintFlags( holder.selectedFinishDateText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    holder.selectedFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                } else if (taskData.getStatus().equals("3")) {
                    holder.selectedFinishDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() &(~ Paint.STRIKE_THRU_TEXT_FLAG));
                    holder.selectedFinishDateText.setTextColor(activity.getResources().getColor(R.color.task_complete_date_color));
                } else {
                    holder.selectedFinishDateText.setPaintFlags(holder.selectedFinishDateText.getPaintFlags() &(~ Paint.STRIKE_THRU_TEXT_FLAG));
                }

                holder.selectedFinishDateLayout.setVisibility(View.VISIBLE);
            }
            // Ends with updateDateView so the start-date text follows the same status.
            updateDateView(holder);
        }
    }
    /**
     * Reports whether the option menu would have any entry; bindPostView uses it to show or hide
     * the option button group.
     */
    private boolean hasPendingChange() throws Exception {
        return showPostOptions(true);
    }
    private void onChoice3Click(PostViewLayout.PostViewHolder holder, View item) {
        updateEmotion(holder, "3");
    }
    /**
     * Clears the field and the tag and shows the empty prompt; updateDateView then returns early
     * because the tag is null. Only this task gets START_DT sent with an empty value.
     */
    private void clearStartDate(PostViewLayout.PostViewHolder holder, TaskItem taskData, MaterialDialog dialogInterface, DialogAction dialogAction) {
        startDate = "";
        holder.selectStartDateText.setVisibility(View.VISIBLE);
        holder.selectedStartDateLayout.setVisibility(View.INVISIBLE);
        holder.selectStartDateImage.setVisibility(View.VISIBLE);
        holder.selectedStartDateCloseLayout.setVisibility(View.GONE);
        holder.selectedStartDateText.setTag(R.id.dates, null);
        updateDateView(holder);

        taskData.setStartDate("");
        updateTask(taskData, "START_DT", "");
    }
    /**
     * Needs a PostDetailView host: the cast and a SupportMapFragment with id googleMapView in its
     * fragment manager. In any other host the cast throws, so the map item is skipped with a log.
     */
    private void addMapItem(ModifyPostEditItem item, PostViewLayout.PostViewHolder holder) {
        try {
            if (anchorView2 == null) {
                anchorView2 = LayoutInflater.from(activity).inflate(R.layout.post_map_item, null);
            }

            anchorView2.findViewById(R.id.rl_Item).setOnClickListener(v -> {
                onMapClick(item, v);
            });

            View googleMapView = anchorView2.findViewById(R.id.googleMapView);
            TextView PlaceNameTextView = (TextView) anchorView2.findViewById(R.id.tv_PlaceName);
            TextView AddressTextView = (TextView) anchorView2.findViewById(R.id.tv_PlaceAddress);
            RelativeLayout PlaceRelativeLayout = (RelativeLayout) anchorView2.findViewById(R.id.rl_PlaceLayout);
            PlaceNameTextView.setText(item.getPlaceName());
            if (!TextUtils.isEmpty(item.getPlaceAddress())) {
                AddressTextView.setText(item.getPlaceAddress());
            }

            PostDetailView view = (PostDetailView)activity;
            SupportMapFragment mapFragment = (SupportMapFragment)view.getSupportFragmentManager().findFragmentById(R.id.googleMapView);
            mapFragment.getMapAsync((GoogleMap updateGoogleMap) -> {
                showLocationMap(item, googleMapView, PlaceRelativeLayout, updateGoogleMap);
            });

            holder.postDetailContentLayout.addView(anchorView2);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
    /**
     * Brings both values to yyyyMMddHHmmss. When both are longer than 8 characters the first 12
     * are kept plus "00"; otherwise only the first 8 plus "000000", so a timed value against a
     * date-only value is compared by day. Equal instants and parse errors give false.
     */
    private boolean isStartAfterEnd(String startDate, String endDate) {
        boolean isAfter = false;
        try {
            String startDateTime = startDate;
            String endDateTime = endDate;
            if (startDate.length() > 8 && endDate.length() > 8) {
                startDateTime = startDate.substring(0, 12) + "00"; // 'yyyyMMddHHmm' + 00
                endDateTime = endDate.substring(0, 12) + "00";
            } else {
                startDateTime = startDate.substring(0, 8) + "000000";
                endDateTime = endDate.substring(0, 8) + "000000";
            }


            PrintLog.printSingleLog("dev", "startDate >>> " + startDateTime);
            PrintLog.printSingleLog("dev", "endDateTime >>> " + endDateTime);

            Date startDt = new SimpleDateFormat("yyyyMMddHHmmss").parse(startDateTime);
            Date endDt = new SimpleDateFormat("yyyyMMddHHmmss").parse(endDateTime);
            if (startDt.getTime() > endDt.getTime()) {
                isAfter = true;
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return isAfter;
    }
    /**
     * Loads filePath into the view with DATA disk caching and shows fail_img on error.
     */
    private void loadImage(ImageView iv_ImageView, String filePath, String defaultURL) {
        Glide.with(activity.getApplicationContext())
                .load(filePath)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .error(R.drawable.fail_img)
                .into(iv_ImageView);
    }

    /**
     * Positive callback of the first charger assignment. It takes the picker's list as the new
     * participants and sends it for every task.
     */
    private void onChargerSelected(Intent data, MaterialDialog dialog, DialogAction which) {
        participants = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());
        assignParticipantsToTasks(participants);
    }

    private void onChoice4Click(PostViewLayout.PostViewHolder holder, View item) {
        updateEmotion(holder, "4");
    }
    /**
     * Clears the end field and tag and shows the empty prompt; bindDate then returns early. Only
     * this task gets END_DT sent with an empty value.
     */
    private void clearEndDate(PostViewLayout.PostViewHolder holder, TaskItem taskData, MaterialDialog dialogInterface, DialogAction dialogAction) {
        endDate = "";
        holder.selectFinishDateText.setVisibility(View.VISIBLE);
        holder.selectedFinishDateLayout.setVisibility(View.INVISIBLE);
        holder.selectFinishDateImage.setVisibility(View.VISIBLE);
        holder.selectedFinishDateCloseLayout.setVisibility(View.GONE);
        holder.selectedFinishDateText.setTag(R.id.dates, null);
        bindDate(holder);

        taskData.setEndDate("");
        updateTask(taskData, "END_DT", "");
    }
    /**
     * Chooses the layout by photo count: one photo gets a 170 dp height and full width, two get
     * 170 dp and half widths, three or more get 140 dp squares.
     */
    private void bindPhotos(PostViewItem conent, PostViewLayout.PostViewHolder holder, ArrayList<PhotoFileItem> photoFileList, ArrayList<ProjectFileData> projectList) {
        try {
            if (photoFileList.size() > 0) {
                holder.photoScrollView.setVisibility(View.VISIBLE);
                // LayoutParams here is LinearLayout.LayoutParams, inherited as a nested type, so
                // photoScrollView's parent must be a LinearLayout for this cast.
                LayoutParams layoutParams = (LayoutParams) holder.photoScrollView.getLayoutParams();
                int defaultHeight = (int) getResources().getDimension(R.dimen.dp_170);
                int addMoreHeight = (int) getResources().getDimension(R.dimen.dp_140);

                if (photoFileList.size() == 1) {
                    layoutParams.height = defaultHeight;
                    holder.photoScrollView.setLayoutParams(layoutParams);
                    // Clearing and adding the photos is posted so it runs after the new height has been applied
                    // to the layout (and a second bind before that adds them once).
                    holder.photoScrollView.post(() -> { holder.photoListLayout.removeAllViews(); addPhotoViews(holder, photoFileList, projectList, defaultHeight); });
                } else if (photoFileList.size() == 2) {
                    layoutParams.height = defaultHeight;
                    holder.photoScrollView.setLayoutParams(layoutParams);
                    holder.photoScrollView.post(() -> { holder.photoListLayout.removeAllViews(); addPhotoGrid(holder, photoFileList, projectList, defaultHeight); });
                } else {
                    layoutParams.height = addMoreHeight;
                    holder.photoScrollView.setLayoutParams(layoutParams);
                    holder.photoScrollView.post(() -> { holder.photoListLayout.removeAllViews(); addPhotoRow(photoFileList, projectList, addMoreHeight, holder, layoutParams); });
                }
            }
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
    /**
     * One image component in the detail content: the rl_ImageItem part is shown and rl_Item
     * hidden. The item is appended to the shared list so openPhotoFile can find its position
     * later.
     */
    private void addPhotoView(PhotoFileItem filedata, PostViewLayout.PostViewHolder holder, ArrayList<PhotoFileItem> photoFileList) {
        try {
            View anchorView = LayoutInflater.from(activity).inflate(R.layout.post_image_item, null);

            anchorView.findViewById(R.id.rl_Item).setVisibility(View.GONE);
            View rl_ImageItem = anchorView.findViewById(R.id.rl_ImageItem);

            ImageView iv_ImageView = (ImageView)anchorView.findViewById(team.flow.ktflow.R.id.iv_ImageView);
            rl_ImageItem.setVisibility(View.VISIBLE);

            photoFileList.add(filedata);
            loadImage(iv_ImageView, filedata.getFilePath(), filedata.getDefaultUrl());
            iv_ImageView.setOnClickListener(v -> {
                openPhotoFile(photoFileList, filedata, v);
            });

            holder.postDetailContentLayout.addView(anchorView);
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Positive callback of a changed charger selection. It replaces participants with the picker's
     * list and sends it for every task.
     */
    private void onChargerReselected(Intent data, MaterialDialog dialog, DialogAction which) {
        participants = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());
        assignParticipantsToTasks(participants);
    }
    private void onChoice5Click(PostViewLayout.PostViewHolder holder, View item) {
        updateEmotion(holder, "5");
    }

    /**
     * Map tap inside the embedded map; the tapped coordinates are not used, and the component's
     * own location is opened.
     */
    private void onMapLocationChanged(ModifyPostEditItem item, LatLng latLng) {
        openMap(item);
    }
    /**
     * Writes into tv_RemarkCount through the A_035 format. addRemarkCount calls it after changing
     * the count.
     */
    private void setRemarkCount(String count) {
        ((TextView)contentLayout.findViewById(R.id.tv_RemarkCount)).setText(String.format(context.getString(R.string.POSTDETAIL_A_035), count));
    }
    /**
     * Joins up to three parts, job class, company name and division, each only when its deploy
     * flag is non-empty and the value exists, separated by " | ". Example: a job class and a
     * division alone give "jobclass | division". When nothing qualifies the view is hidden.
     */
    private void setUserInfo(TextView jobclass) {
        String userInfo = "";
        if (!TextUtils.isEmpty(deployList.getPRFL_JBCL_SHOW())&&
                !TextUtils.isEmpty(postItem.getJobClassName())) {
            userInfo = postItem.getJobClassName();
        }
        if (!TextUtils.isEmpty(deployList.getPRFL_CMNM_SHOW())&&
                !TextUtils.isEmpty(postItem.getRegistrantCorpName())) {
            if (TextUtils.isEmpty(userInfo)) {
                userInfo = postItem.getRegistrantCorpName();
            } else {
                userInfo = userInfo + " | "+ postItem.getRegistrantCorpName();
            }
        }
        if (!TextUtils.isEmpty(deployList.getPRFL_DVSN_SHOW())&&
                !TextUtils.isEmpty(postItem.getDivisionName())) {
            if (TextUtils.isEmpty(userInfo)) {
                userInfo = postItem.getDivisionName();
            } else {
                userInfo = userInfo + " | "+ postItem.getDivisionName();
            }
        }
        jobclass.setText(userInfo);
        jobclass.setVisibility(TextUtils.isEmpty(userInfo) ? GONE : VISIBLE);
    }
    /**
     * One link-preview component in the detail content: a LinkPreviewLayout in CONTENT mode,
     * filled and refreshed, inside an inflated preview_view_layout.
     */
    private void addLinkPreview(ModifyPostEditItem item, PostViewLayout.PostViewHolder holder) {
        try {
            View anchorView = LayoutInflater.from(activity).inflate(R.layout.preview_view_layout, null);

            LinearLayout ll_Layout = (LinearLayout) anchorView.findViewById(R.id.ll_Layout);
            LinkPreviewLayout link_preview = new LinkPreviewLayout(activity);
            LayoutParams params = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            link_preview.setLayoutParams(params);

            link_preview.setViewType(LinkPreviewLayout.ViewTYPE.CONTENT);
            link_preview.setLinkPreviewData(item.linkPreviewData);
            link_preview.refresh();

            ll_Layout.addView(link_preview);

            holder.postDetailContentLayout.addView(anchorView);

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }
    /**
     * Plain-content variant of setPostText without markup parsing. Mentions are applied through
     * the overload that takes no collected mention list.
     */
    private void bindContent(PostViewLayout.PostViewHolder holder) {
        try {
            String content = postItem.getDecodedContent();
            // Older platforms collapse regular spaces, so they get non-breaking ones
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                content = content.replace(" ", "\u00A0");
            }
            SpannableStringBuilder builder = new SpannableStringBuilder(content);
            builder = UIUtils.Mention.applyMention(activity, builder);
            SpannableStringBuilder builder2 = UIUtils.applyHashTags(activity, builder);
            SpannableStringBuilder builder3 = UIUtils.applyLinks(activity, builder2);
            holder.replyText.setText(builder3);
            holder.replyText.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_000000));
        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Positive callback of the 6002 result. It reads the chosen priority and then redraws and
     * sends it for every task.
     */
    private void onPriorityResult(Intent data, MaterialDialog dialog, DialogAction which) {
        priority = data.getStringExtra(TaskPrioritySelectActivity.class.getSimpleName());
        setTaskPriority(holder, priority);
    }
    private void onChoice1Click(PostViewLayout.PostViewHolder holder, View item) {
        updateEmotion(holder, "1");
    }
        /**
         * Retry state for showWorkersWhenMeasured. One Timer is created when it is first needed
         * and reused, and layoutRetryCount counts scheduled retries, which applyWorkers stops at
         * 100.
         */
        private TimerTask layoutTimerTask;
        private Timer layoutTimer;
        private int layoutRetryCount;

        /**
         * Shows the soft keyboard for the focused sub-task field; onItemFocused calls it 100 ms
         * after focus.
         */
        private void showSoftKeyboard(EditText item) {
                PrintLog.printSingleLog("sds", "onTouchSubTaskItem // position >> softkeyboardShow");
                ComUtil.softkeyboardShow(getContext(), item);
        }

        /**
         * One TEXT component as its own TextView in the detail content: text size in pixels from
         * preferences, then markup, mentions, links and hash tags in that order, clickable links,
         * no line limit, and long-press copy.
         */
        private void addModifyContentView(ModifyPostEditItem editItem, PostViewHolder holder, PostViewItem item) {
                try {
                        View view = LayoutInflater.from(activity).inflate(R.layout.post_detail_content_item, null);
                        TextView contentView = view.findViewById(R.id.tv_Content);
                        // unit 0 is TypedValue.COMPLEX_UNIT_PX
                        contentView.setTextSize(0, BizPref.Config.getTextSize(activity));
                        contentView.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_000000));
                        // Older versions get non-breaking spaces in place of plain ones
                        String contents = Build.VERSION.SDK_INT >= 23 ? editItem.getContents() : editItem.getContents().replace(" ", "\u00a0");
                        ArrayList<HashMap<String, Boolean>> mentionList = new ArrayList<>();
                        SpannableStringBuilder builder = UIUtils.parseMarkUp(contents, mentionList);
                        SpannableStringBuilder mentionBuilder = UIUtils.Mention.applyMention(activity, builder, mentionList, item.getColaboSrno());
                        SpannableStringBuilder linkBuilder = UIUtils.applyLinks(activity, mentionBuilder);
                        contentView.setText(UIUtils.applyHashTags(activity, linkBuilder));
                        contentView.setMovementMethod(LinkMovementMethod.getInstance());
                        contentView.setMaxLines(Integer.MAX_VALUE);
                        holder.postDetailContentLayout.addView(view);
                        contentView.setOnLongClickListener(longClickListener);
                } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                }
        }

        /**
         * Sets the status from the extra. Only status "2" also hides the selector, shows the
         * completion view, fills the bar to 100 and pushes progressValue to every task. The extra
         * must be present because equals is called on it.
         */
        private void applyTaskProgress(Intent intent, MaterialDialog dialog, DialogAction action) {
                // The extra must be present because equals is called on it below, and both reads
                // use the same key.
                setTaskStatus(holder, intent.getStringExtra(TaskStatusSelectActivity.class.getSimpleName()));
                if (intent.getStringExtra(TaskStatusSelectActivity.class.getSimpleName()).equals("2")) {
                        holder.selectTaskProgressStatusText.setVisibility(GONE);
                        holder.selectTaskProgressStatusLayout.setVisibility(VISIBLE);
                        updateProgress(holder.taskProgressBar, 100);
                        for (TaskItem item : postItem.getTasks()) {
                                item.setProgress(progressValue);
                                updateTask(item, "PROGRESS", progressValue);
                        }
                }
        }

        // 선택시 이벤트
        private void onStateTwoClick(PostViewHolder holder, View view) {
                updateEmotion(holder, "2");
        }

        // Lays out the task chargers once the charger layout has a width, retrying on a timer until then
        private void showWorkersWhenMeasured(PostViewHolder holder, ArrayList workers) {
                // If the width is still 0, a TimerTask fires after 200 ms on the Timer's thread
                // and posts back to the UI thread. There it calls showWorkers again while the
                // width stays 0 and fewer than 100 retries have been counted; otherwise it lays
                // out with whatever width exists. Nothing is scheduled once the activity is
                // finishing.
                if (holder.addTaskChargerLayout.getWidth() > 0) {
                        layoutChargerItems(convertWorkers(workers, true), holder.addTaskChargerLayout.getWidth());
                } else {
                        layoutTimerTask = new TimerTask() {
                                private void applyWorkers(PostViewHolder viewHolder, ArrayList list) {
                                        if (viewHolder.addTaskChargerLayout.getWidth() <= 0 && layoutRetryCount < 100) {
                                                showWorkers(viewHolder, list);
                                        } else {
                                                layoutChargerItems(convertWorkers(list, true), viewHolder.addTaskChargerLayout.getWidth());
                                        }
                                }

                                @Override
                                public void run() {
                                        holder.addTaskChargerLayout.post(() -> applyWorkers(holder, workers));
                                }
                        };
                        if (!activity.isFinishing()) {
                                if (layoutTimer == null) {
                                        layoutTimer = new Timer();
                                }
                                layoutTimer.schedule(layoutTimerTask, 200L);
                                layoutRetryCount++;
                        }
                }
        }

        /**
         * Lays chips out into the holder field's row using its current width; addParticipants
         * posts this after clearing the row.
         */
        private void relayoutChargerItems(ArrayList list) {
                layoutChargerItems(list, holder.addTaskChargerLayout.getWidth());
        }

        // 선택시 이벤트
        private void onStateThreeClick(PostViewHolder holder, View view) {
                // Reaction popup button 3; sends emotion code "3".
                updateEmotion(holder, "3");
        }

        /**
         * Dispatches on the resource id of the tapped entry. Edit entries open writers, copy
         * entries open writers with needCopy, share entries call sharePost with a type word, and
         * delete entries go through showConfirmDialog.
         */
        private void onCardMenuSelected(final CharSequence [] lItems, ArrayList<Integer> resIds, DialogInterface dialog, int position) {
                int resId = resIds.get(position);

                if(R.string.POSTDETAIL_A_021 == resId) {
                        openEditor(false);
                } else if(R.string.POSTDETAIL_A_025 == resId) {
                        openTodoWriter(false);
                } else if(R.string.POSTDETAIL_A_027 == resId) {
                        openScheduleWriter(false);
                } else if(R.string.POSTDETAIL_A_022 == resId
                        || R.string.POSTDETAIL_A_014 == resId
                        || R.string.POSTDETAIL_A_026 == resId
                        || R.string.POSTDETAIL_A_028 == resId) {
                        showConfirmDialog();
                } else if(R.string.POSTDETAIL_A_023 == resId) {
                        sharePost("post");
                } else if(R.string.POSTDETAIL_A_015 == resId) {
                        sharePost("task");
                } else if(R.string.POSTDETAIL_A_108 == resId) {
                        sharePost("todo");
                } else if(R.string.POSTDETAIL_A_106 == resId) {
                        sharePost("schedule");
                } else if(R.string.POSTDETAIL_A_013 == resId) {
                        openTaskWriter(false);
                } else if(R.string.POSTDETAIL_A_016 == resId) {
                        openEditor(true);
                } else if(R.string.POSTDETAIL_A_017 == resId) {
                        openTodoWriter(true);
                } else if(R.string.POSTDETAIL_A_018 == resId) {
                        // A schedule copy is refused with TOAST_A_008 when the first schedule has
                        // a video-conference id other than empty or "0" and the VIDEO_CONFERENCE
                        // flag is set.
                        if (!TextUtils.isEmpty(postItem.getSchedules().get(0).getVideoConferenceId())
                                && !"0".equals(postItem.getSchedules().get(0).getVideoConferenceId())
                                && !TextUtils.isEmpty(deployList.getVIDEO_CONFERENCE())) {
                                UIUtils.CollaboToast.makeText(activity, R.string.TOAST_A_008, Toast.LENGTH_SHORT).show();
                        } else {
                                openScheduleWriter(true);
                        }

                } else if(R.string.POSTDETAIL_A_019 == resId) {
                        openTaskWriter(true);
                } else if(R.string.POSTDETAIL_A_126 == resId) {
                        // The export list type is checked in this order: to-do "5", schedule "4",
                        // task "3", screenNo "0" post "1", any other post "2".
                        String listGb;
                        if("Y".equals(postItem.getTodoYn())) {
                                listGb = "5";
                        } else {
                                if (postItem.getSchedules().size() > 0) {
                                        listGb = "4";
                                } else if (postItem.getTasks().size() > 0) {
                                        listGb = "3";
                                } else if (postItem.getScreenNo().equals("0")) {
                                        listGb = "1";
                                } else {
                                        listGb = "2";
                                }
                        }
                        exportByEmail(listGb, postItem.getColaboSrno(), postItem.getCommentSrno());
                }
        }

        public void bindWithHolderSimple(PostViewItem item, PostViewHolder holder, boolean isDetail,
                                         boolean isEditable, FragmentManager fragmentManager,
                                         SubTaskDataProvider subTaskDataProvider) {
                // Binds into a caller-supplied holder with isMyComment false.
                bindWithHolder(item, holder, isDetail, isEditable, fragmentManager, subTaskDataProvider, false);
        }

        public void bindWithHolder(PostViewItem item, PostViewHolder holder, boolean isDetail,
                                   boolean isEditable, FragmentManager fragmentManager,
                                   SubTaskDataProvider subTaskDataProvider, boolean isMyComment) {
                // Stores the context needed by later handlers but not the holder itself; isDetail
                // becomes bindPostView's detailOption and isMyComment its isDetailView.
                this.fragmentManager = fragmentManager;
                this.isEditable = isEditable;
                this.postItem = item;
                subTaskProvider = subTaskDataProvider;
                bindPostView(item, holder, isDetail, subTaskDataProvider, isMyComment);
        }

        public void bindSimple(PostViewItem item, boolean isDetail, boolean isEditable,
                               FragmentManager fragmentManager, SubTaskDataProvider subTaskDataProvider) {
                // Binds into this layout's own views with isMyComment false.
                bind(item, isDetail, isEditable, fragmentManager, subTaskDataProvider, false);
        }

        public void bind(PostViewItem item, boolean isDetail, boolean isEditable,
                         FragmentManager fragmentManager, SubTaskDataProvider subTaskDataProvider,
                         boolean isMyComment) {
                this.fragmentManager = fragmentManager;
                this.postItem = item;
                // Creates a new PostViewHolder over contentLayout on every call and stores it, so
                // handlers using the holder field see this one.
                PostViewHolder viewHolder = this.holder = createViewHolder(contentLayout);
                this.isEditable = isEditable;
                subTaskProvider = subTaskDataProvider;
                bindPostView(item, viewHolder, isDetail, subTaskDataProvider, isMyComment);
        }

        @Override
        public void onDeleteClick(int position) {
                // SubTaskListener callback that opens a STATE dialog for the sub task at position,
                // preselected with its status. It calls subTaskEventListener without a null check.
                subTaskEventListener.onSubTaskChanged();

                WriteTaskSettingDialog writeTaskSettingDialog = new WriteTaskSettingDialog(WriteTaskSettingType.STATE, new WriteTaskSettingDialog.SubTaskSettingCallback() {
                        @Override
                        public void onSubStatusSelected(String subTaskState, int position) {
                                // The choice goes to updateSubTaskState, which asks for
                                // confirmation only when the item is not completed.
                                updateSubTaskState(subTaskProvider, subTaskAdapter, subTaskState, position, !subTaskProvider.getItem(position).isCompleted());
                        }
                }, position);

                writeTaskSettingDialog.setTaskStatus(WriteTaskStateType.Companion.fromValue(subTaskProvider.getItem(position).getStatus()));

                writeTaskSettingDialog.show(fragmentManager, writeTaskSettingDialog.getTag());
        }

        public void openPostDetailSimple(boolean onclickSubTask) {
                // Opens the detail without the sub-task flag and with currentList false.
                openPostDetailMode(onclickSubTask, false);
        }

        public void openPostDetailMode(boolean onclickSubTask, boolean currentList) {
                // Opens the detail without requesting the keyboard.
                openPostDetail(onclickSubTask, currentList, false);
        }

        public void openPostDetail(boolean onclickSubTask, boolean currentList, boolean showKeyboard) {
                if (activity == null) {
                        return;
                }
                // Inside PostDetailView only the server refresh runs; no new screen is started.
                if(activity instanceof PostDetailView) {
                        ((PostDetailView) activity).refreshPostFromServer();
                        return;
                }
                Extra_PostDetailView pDetailExtra = new Extra_PostDetailView(activity);
                pDetailExtra.params.setCurrentList(currentList ? "Y" : "N");
                pDetailExtra.params.setColaboSrno(postItem.getColaboSrno());
                pDetailExtra.params.setColaboCommtSrno(postItem.getCommentSrno());
                pDetailExtra.params.setOnclickSubTask(!onclickSubTask ? "N" : "Y");
                pDetailExtra.params.setShowKeyboard(showKeyboard);
                pDetailExtra.params.setMentionTarget(postItem.getMentionTarget());

                Intent i = new Intent(activity, PostDetailView.class);
                i.putExtras(pDetailExtra.getBundle());
                i.putExtra(PostViewItem.class.getSimpleName(), postItem);
                // Carries both serials, the currentList and onclickSubTask flags as "Y" or "N",
                // the keyboard flag, the mention target and the item itself. SINGLE_TOP reuses a
                // PostDetailView that is already on top.
                i.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                activity.startActivity(i);

                Bundle params = new Bundle();
                GAUtils.putPostParams(params, GAUtils.getPostParams(postItem));
                GAUtils.sendEvent(context, GAEventsConstants.DETAIL_VIEW.eventName, params);
        }

        public PostViewHolder createViewHolder(View view) {
                return new PostViewHolder(view);
        }

        // Changes a sub-task's status, asking for confirmation first when requested
        public void updateSubTaskState(
                final SubTaskDataProvider provider,
                SubTaskListAdapter subTaskListAdapter,
                String subTaskType,
                int position,
                boolean isMessageDisplayed
        ) {
                // The item is fetched before any dialog, so the confirmation callback and the
                // direct branch update the same object.
                final SubTaskItem item = provider.getItem(position);

                // Picking the current status changes nothing, and subTaskType must be non-null.
                // With isMessageDisplayed the status changes only inside onSubTaskStatusSelected, run
                // from the dialog's callback. Otherwise it is set and sent at once and the whole
                // list is redrawn.
                if (!subTaskType.equals(item.getStatus())) {
                        if (isMessageDisplayed) {
                                new MaterialDialog.Builder(activity).content(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_057)))
                                        .positiveText(R.string.ANOT_A_001)
                                        .onPositive((dialog, which) -> onSubTaskStatusSelected(provider, position, subTaskType, subTaskListAdapter, isMessageDisplayed, item, dialog, which))
                                        .negativeText(R.string.ANOT_A_002)
                                        .show();
                        } else {
                                provider.getItem(position).setStatus(subTaskType);
                                subTaskListAdapter.notifyDataSetChanged();
                                updateTask(item, "STTS", subTaskType);
                        }
                }
        }

        public void handleActivityResult(int requestCode, int resultCode, Intent data) {
                PrintLog.printSingleLog("sds", "PostViewLayout // OnMyActivityResult");
                // Only RESULT_OK is handled. 6001 is chargers, 6002 priority, 6003 status and 6004
                // sub-task workers.
                if (resultCode != Activity.RESULT_OK) {
                        return;
                }

                switch (requestCode) {
                        case 6001: {
                                if(data != null) {
                                        ArrayList<Participant> workers = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());

                                        // With no current chargers, any result, even an empty one,
                                        // asks A_104 before assigning. With chargers and an empty
                                        // result, the empty list is applied at once without
                                        // asking. Otherwise a dialog appears only when
                                        // isParticipantsChanged finds a difference.
                                        if(participants.size() == 0) {
                                                new MaterialDialog.Builder(activity).content(String.format(activity.getString(R.string.POSTDETAIL_A_104)))
                                                        .positiveText(R.string.ANOT_A_001)
                                                        .onPositive((dialog, which) -> onChargerSelected(data, dialog, which))
                                                        .negativeText(R.string.ANOT_A_002)
                                                        .show();
                                        } else {
                                                if(participants.size() > 0 && workers.size() == 0) {
                                                        participants = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());

                                                        assignParticipantsToTasks(participants);
                                                } else {
                                                        if (isParticipantsChanged(workers)) {
                                                                new MaterialDialog.Builder(activity).content(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_055)))
                                                                        .positiveText(R.string.ANOT_A_001)
                                                                        .onPositive((dialog, which) -> onChargerReselected(data, dialog, which))
                                                                        .negativeText(R.string.ANOT_A_002)
                                                                        .show();
                                                        }
                                                }
                                        }
                                }
                        } break;

                        case 6002: {
                                if(data != null) {
                                        String priority = data.getStringExtra(TaskPrioritySelectActivity.class.getSimpleName());

                                        // this.priority is compared before the dialog, so picking
                                        // the current priority again does nothing.
                                        if(!this.priority.equals(priority)) {
                                                new MaterialDialog.Builder(activity).content(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_056)))
                                                        .positiveText(R.string.ANOT_A_001)
                                                        .onPositive((dialog, which) -> onPriorityResult(data, dialog, which))
                                                        .negativeText(R.string.ANOT_A_002)
                                                        .show();
                                        }
                                }
                        } break;

                        case 6003: {
                                // A missing or empty status, or one equal to the first task's
                                // status, is ignored.
                                if (data != null && !TextUtils.isEmpty(data.getStringExtra(TaskStatusSelectActivity.class.getSimpleName()))) {
                                        if(!data.getStringExtra(TaskStatusSelectActivity.class.getSimpleName()).equals(postItem.getTasks().get(0).getStatus())) {
                                                new MaterialDialog.Builder(activity).content(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_057)))
                                                        .positiveText(R.string.ANOT_A_001)
                                                        .onPositive((dialog, which) -> applyTaskProgress(data, dialog, which))
                                                        .negativeText(R.string.ANOT_A_002)
                                                        .show();
                                        }
                                }
                        } break;

                        case 6004: {
                                PrintLog.printSingleLog("sds", "addSubTaskChargerList // REQUEST_SELECT_SUB_TASK_CHARGER // data != null >> " + (data != null));
                                if(data != null) {
                                        ArrayList<Participant> workers = data.getParcelableArrayListExtra(TaskChargerSelectActivity.class.getSimpleName());
                                        // The row position and save flag come from extras,
                                        // defaulting to -1 and false.
                                        int position = data.getIntExtra("SUB_TASK_ITEM_POSITION", -1);
                                        boolean isSaveEvent =  data.getBooleanExtra("IS_SAVE", false);

                                        updateTaskWorkers(workers, position, isSaveEvent);

                                }
                        } break;

                        default:
                                break;
                }
        }

        public void onPriorityChanged(String priority) {
                // The dialog appears only for a different priority, and its positive button runs
                // onPrioritySelected with the new code.
                if(!this.priority.equals(priority)) {
                        new MaterialDialog.Builder(activity).content(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_056)))
                                .positiveText(R.string.ANOT_A_001)
                                .onPositive((dialog, which) -> onPrioritySelected(priority, dialog, which))
                                .negativeText(R.string.ANOT_A_002)
                                .show();
                }
        }

        /**
         * message is the chosen progress value, passed unchanged to applyProgressValue after
         * confirmation.
         */
        public void showProgressConfirmDialog(String message) {
                try{
                        final String currentStatus = message;
                        new MaterialDialog.Builder(activity).content(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_054)))
                                .positiveText(R.string.ANOT_A_001)
                                .onPositive((dialog, which) -> applyProgressValue(currentStatus, dialog, which))
                                .negativeText(R.string.ANOT_A_002)
                                .show();
                } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                }
        }

        /**
         * WriteTaskSettingDialog callback for PROGRESS; every choice asks for confirmation.
         */
        @Override
        public void onProgressSelected(String progress) {
                showProgressConfirmDialog(progress);
        }

        /**
         * WriteTaskSettingDialog callback for STATE; it is handled by onStatusChanged.
         */
        @Override
        public void onStatusSelected(String status) {
                onStatusChanged(status);
        }

        /**
         * WriteTaskSettingDialog callback for PRIORITY; it is handled by onPriorityChanged.
         */
        @Override
        public void onPrioritySelected(String priority) {
                onPriorityChanged(priority);
        }

        public void onStatusChanged(String status) {
                // Only a status different from the first task's status asks for confirmation.
                // status must be non-null.
                if(!status.equals(postItem.getTasks().get(0).getStatus())) {
                        new MaterialDialog.Builder(activity).content(String.format(activity.getString(R.string.POSTDETAIL_A_052), activity.getString(R.string.POSTDETAIL_A_057)))
                                .positiveText(R.string.ANOT_A_001)
                                .onPositive((dialog, which) -> onProgressSelected(status, dialog, which))
                                .negativeText(R.string.ANOT_A_002)
                                .show();
                }
        }

        @Override
        public void onInputIncomplete() {
                // Sums the four field rows' heights and subtracts the cached add-items height, a
                // second time when that button is hidden. Example: 100 + 100 + 120 + 100 = 420
                // with 80 cached gives 340 when visible and 260 when hidden.
                int heightForTaskContents = holder.selectStartDateItemLayout.getHeight() + holder.selectFinishDateItemLayout.getHeight() + holder.selectTaskProgressStatusItemLayout.getHeight() + holder.selectTaskPriorityItemLayout.getHeight() - addItemListHeight;

                if (holder.showAddItemListLayout.getVisibility() == GONE) {
                        heightForTaskContents -= addItemListHeight;
                }
                subTaskEventListener.onScrollRequested(holder.subTaskRecyclerView, heightForTaskContents);

        }

        public void addRemarkCount(int i) {
                try {
                        // Adds i to the numeric remark count and clamps the result at 0; for
                        // example "0" with -1 stays 0. A count that is not a number is logged and
                        // nothing changes.
                        int remarkCount = Integer.parseInt(postItem.getRemarkCount()) + i;

                        if (remarkCount < 0) {
                                remarkCount = 0;
                        }

                        postItem.setRemarkCount(remarkCount);
                        setRemarkCount(postItem.getRemarkCount());
                } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                }
        }

        @Override
        public void onItemFocused(int position, final EditText item) {
                PrintLog.printSingleLog("sds", "onTouchSubTaskItem // position >> "  + position);

                // The keyboard is shown 100 ms later through a Handler on the current thread's
                // looper.
                new Handler().postDelayed(
                        () ->  showSoftKeyboard(item),
                        100L
                );

                // Unlike onInputIncomplete, the cached height is subtracted only when the
                // add-items button is hidden.
                int heightForTaskContents = holder.selectStartDateItemLayout.getHeight() + holder.selectFinishDateItemLayout.getHeight() + holder.selectTaskProgressStatusItemLayout.getHeight() + holder.selectTaskPriorityItemLayout.getHeight();

                if (holder.showAddItemListLayout.getVisibility() == GONE) {
                        heightForTaskContents -= addItemListHeight;
                }

                PrintLog.printSingleLog("sds", "onTouchSubTaskItem // position >> onScreenScroll // taskHeight >> " + heightForTaskContents + " // taskShowAddItemListHeight >> " + addItemListHeight);

                subTaskEventListener.onScrollRequested(holder.subTaskRecyclerView ,heightForTaskContents);
        }

        /**
         * Registers this layout's handleActivityResult with the host, which must be a BaseActivity
         * for the cast.
         */
        public void registerActivityResult() {
                if (activity == null) {
                        return;
                }
                ((BaseActivity) activity).setActivityResultListener(new BaseActivity.ActivityResult() {
                        @Override
                        public void onResult(int requestCode, int resultCode, Intent data) {

                                PrintLog.printSingleLog("sds", "initActivityResult // OnMyActivityResult");

                                handleActivityResult(requestCode, resultCode, data);
                        }
                });
        }

        @Override
        public void onItemClick(int position) {
                // Opens the sub task's own post; rows without a comment serial are ignored.
                // initTaskScreenNo "Y" is passed along.
                final SubTaskItem item = subTaskProvider.getItem(position);

                if(TextUtils.isEmpty(item.getCommentSrno())) return;

                Extra_PostDetailView pDetailExtra = new Extra_PostDetailView(activity);
                pDetailExtra.params.setCurrentList("N");
                pDetailExtra.params.setColaboSrno(item.getColaboSrno());
                pDetailExtra.params.setColaboCommtSrno(item.getCommentSrno());
                pDetailExtra.params.setOnclickSubTask("N");
                pDetailExtra.params.setShowKeyboard(Boolean.FALSE);
                pDetailExtra.params.setMentionTarget(postItem.getMentionTarget());
                pDetailExtra.params.setInitTaskScreenNo("Y");

                Intent i = new Intent(activity, PostDetailView.class);
                i.putExtras(pDetailExtra.getBundle());
                i.putExtra(PostViewItem.class.getSimpleName(), postItem);

                activity.startActivity(i);
        }

        @Override
        public void showMessage(int resIds) {
                // Shows the adapter's message resource as a short toast.
                UIUtils.CollaboToast.makeText(activity, context.getString(resIds), Toast.LENGTH_SHORT).show();
        }

        @Override
        public void onItemCompleted(SubTaskItem subTaskItem) {
                // Creates the sub task on the server and shows WTASK_A_039 at once, without
                // waiting for the response.
                sendSubTaskRequest(subTaskItem, subTaskProvider);
                UIUtils.CollaboToast.makeText(activity, R.string.WTASK_A_039, Toast.LENGTH_SHORT).show();
        }

        public void setOnAttachFileItemClickListener(View.OnClickListener onAttachItemClickListener) {
                previewClickListener = onAttachItemClickListener;
        }

        public void setOnSubTaskEventListener(SubTaskEventListener taskTouchEventListener) {
                subTaskEventListener = taskTouchEventListener;
        }

        /**
         * Needs a holder from bind(), because it reaches scheduleLayout through the holder field.
         */
        public void setPlaceNameClickListener(OnClickListener clickListener) {
                holder.scheduleLayout.setPlaceNameClickListener(clickListener);
        }

        public void setSubTaskFocusChangeListener(SubTaskListAdapter.SubTaskFocusChangeListener subTaskFocusChangeListener) {
                focusChangeListener = subTaskFocusChangeListener;
        }

        public void setVisibilityGoogleMapLayout(int visibility) {
                holder.scheduleLayout.setVisibilityGoogleMapLayout(visibility);
        }

    public PostViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public PostViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }
    /**
     * To-do display state read by bindPostView: isShowMoreView starts true and is cleared by
     * showTodoLayout, while isTodoChange chooses between the full and the simple to-do list
     * together with it.
     */
    private boolean isShowMoreView = true;
    private boolean isTodoChange = false;

    public void bindPostDefault(PostViewItem item,   PostViewHolder holder, boolean detailOption, SubTaskDataProvider subTaskDataProvider) {
        // Binds with isDetailView false.
        bindPostView(item, holder, detailOption, subTaskDataProvider, false);
    }

    /**
     * Main bind. It resets the extra views, fills the header and picks the compact or the detailed
     * body builder, then sets title, task and sub-task, to-do, schedule, reply preview, counts,
     * pin, option button, reactions and bookmark. Any exception stops the remaining steps and is
     * only reported through ErrorUtils.
     */
    @SuppressLint("ClickableViewAccessibility")
    public void bindPostView(PostViewItem item,   PostViewHolder holder, boolean detailOption, SubTaskDataProvider subTaskDataProvider, boolean isDetailView) {

        this.postItem = item;

        try {
            if(activity == null) {
                return;
            }

            hideExtraViews(holder);
            setUserInfo( holder.replyUserInfoText);

            Glide.with(activity.getApplicationContext()).load(postItem.getProfilePhoto())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .transform(new CircleTransform(context))
                    .placeholder(com.brilalin.bizplay.collabo.R.drawable.person_icon_circle)
                    .error(com.brilalin.bizplay.collabo.R.drawable.person_icon_circle)
                    .into(holder.userPhotoImage);

            holder.replyUserNameText.setText(postItem.getRegistrantName());

            holder.groupItemLayout        .setOnClickListener(view -> onGroupItemClick(detailOption, view));
            holder.contentWebView.setOnTouchListener((view, motionEvent) -> handleTouchTap(detailOption, view, motionEvent));
            holder.replyUserNameText.setOnClickListener(new ParticipantNameCardPopup.showNameCardViewByOnClick(activity , postItem.getRegistrantId()));
            holder.userPhotoImage.setOnClickListener(new ParticipantNameCardPopup.showNameCardViewByOnClick(activity , postItem.getRegistrantId()));

            holder.replyRegDateTimeText.setText(FormatUtil.formatDateTime(activity, postItem.getRegisteredDateTime()));

            if( "M".equals(postItem.getRangeType())){
                holder.rangeTypeImage.setBackgroundResource(com.brilalin.bizplay.collabo.R.drawable.ico_086);
            }else{
                holder.rangeTypeImage.setBackgroundResource(com.brilalin.bizplay.collabo.R.drawable.ico_085);
            }

            // getChecked selects the compact builder bindPostView(item, holder); otherwise
            // bindPostItems builds one view per component.
            if( postItem.getChecked() ==true){
                bindPostView(item,   holder);
            }else{
                bindPostItems(item,   holder);
            }


            if(TextUtils.isEmpty(postItem.getParsedContent())) {
                holder.replyText.setVisibility(View.GONE);
                holder.moreViewText.setVisibility(View.GONE);
            }else {
                holder.replyText.setVisibility(View.VISIBLE);
            }

            // A to-do's title (COMMT_TTL) is shown here: its ToDoLayout lists only the items.
            if(postItem.getSchedules().size() > 0
                    || postItem.getTasks().size() > 0){
                holder.titleLayout.setVisibility(View.GONE);
            }else {
                if(!TextUtils.isEmpty(postItem.getCommentTitle())){
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.titleText.setText(postItem.getCommentTitle());
                }else
                    holder.titleLayout.setVisibility(View.GONE);
            }

            // Posts with no decoded content and no tasks skip this whole block, and the sub-task
            // frame is hidden.
            if( TextUtils.isEmpty(postItem.getDecodedContent()) && postItem.getTasks().size() <= 0) {
                holder.subTaskListFrame.setVisibility(View.GONE);
            }else {
                try {
                    // For screenNo "0" or compact items the body is in replyText, so component
                    // views are cleared; otherwise replyText is hidden because the components
                    // carry the text.
                    if ("0".equals(item.getScreenNo()) || postItem.getChecked()) {
                            holder.postDetailContentLayout.removeAllViews();
                            holder.replyText.setVisibility(View.VISIBLE);
                    } else
                        holder.replyText.setVisibility(View.GONE);
                    // Detail: clickable links, unlimited lines, long-press copy, the full task
                    // panel and the editable sub-task list. Compact: taps open the detail, text is
                    // limited to five lines when enabled, and the simple task and sub-task
                    // summaries are shown.
                    if( postItem.getChecked() !=true ){
                        holder.replyText.setMovementMethod(LinkMovementMethod.getInstance());
                        holder.replyText.setMaxLines(Integer.MAX_VALUE);
                        holder.moreViewText.setVisibility(View.GONE);
                        holder.replyText.setOnLongClickListener(longClickListener);

                        if(postItem.getTasks().size() > 0){
                            bindTaskItem(holder, postItem, isDetailView);

                            displaySubTaskView(holder, postItem, subTaskDataProvider, isDetailView);

                        }else
                            holder.subTaskListFrame.setVisibility(View.GONE);


                    }else {
                            // A short tap without dragging opens the post detail
                            holder.replyText.setOnTouchListener(new OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {
                                    // Same 200 ms and 200 px tap rule as handleTouchTap, applied
                                    // to the body text in compact mode.
                                    int action = event.getAction();

                                    switch (action) {

                                        case MotionEvent.ACTION_DOWN:
                                            touchDownTime = System.currentTimeMillis();
                                            touchDownX = event.getX();
                                            touchDownY = event.getY();
                                            isDragging = true;
                                            break;

                                        case MotionEvent.ACTION_MOVE:
                                            if (isDragging) {
                                                if (MathUtils.distance(touchDownX, touchDownY, event.getX(), event.getY()) > 200) {
                                                    isDragging = false;
                                                }
                                            }
                                            break;

                                        case MotionEvent.ACTION_UP:
                                            long clickDuration = System.currentTimeMillis() - touchDownTime;
                                            if (clickDuration < 200 && isDragging) {
                                                if(!(activity instanceof PostDetailView)) {
                                                    PrintLog.printSingleLog("sds", "llGroupItem // isSimplyView // tvReply onTouch // movePostDetailView");
                                                    openPostDetailMode( false,  detailOption);
                                                }

                                            }
                                            break;
                                    }
                                    return false;
                                }
                            });



                        if (postItem.getEnabled()) {

                                holder.replyText.setMaxLines(5);

                        } else {
                                // Disabled items show every current line and no more button.
                                holder.replyText.setMaxLines(holder.replyText.getLineCount()   );
                                holder.moreViewText.setVisibility(GONE);
                        }
                        holder.replyText.post(() -> updateExpandButton(holder));
                        holder.moreViewText.setOnClickListener(view -> onContentClick(detailOption, view));
                        if(postItem.getTasks().size() > 0) {

                            displaySimpleTaskView(holder, postItem);

                            displaySimpleSubTaskView(holder, postItem);

                        }else
                            holder.subTaskListFrame.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // If building the body throws, replyText falls back to the parsed content as
                    // plain text, with the non-breaking-space swap on platforms older than M.
                    String formattedText = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            ? postItem.getParsedContent()
                            : postItem.getParsedContent().replace(" ", "\u00A0");

                    holder.replyText.setText(formattedText);
                }
            }

            // To-do posts: compact items show the simple list with a more button when there are
            // more than four items, unless isTodoChange is set while isShowMoreView is false;
            // detail items show every item.
            if ( "Y".equals(postItem.getTodoYn())) {
                holder.postDetailContentLayout.removeAllViews();
                holder.toDoLayout.setVisibility(View.VISIBLE);
                holder.moreTodoViewText.setVisibility(GONE);

                PrintLog.printSingleLog("jsh", "isShowMoreView >> " + isShowMoreView);
                PrintLog.printSingleLog("jsh", "isTodoChange >> " + isTodoChange);

                if (postItem.getChecked() ) {
                    if ( !isShowMoreView && isTodoChange) {
                        holder.toDoLayout.bindTodoItems(postItem.getToDoItems(), postItem.getColaboSrno(), postItem.getCommentSrno(), postItem);

                        } else {
                            holder.toDoLayout.bindSimpleTodoItems( postItem.getToDoItems(), postItem.getColaboSrno(), postItem.getCommentSrno() , postItem);
                        }

                        if (postItem.getToDoItems().size() > 4) {
                            if (!isTodoChange || isShowMoreView) {
                                isShowMoreView = true;
                                holder.moreTodoViewText.setVisibility(VISIBLE);
                                holder.moreTodoViewText.setOnClickListener(view -> showTodoLayout(holder, view));
                            }
                        }
                    } else {
                        holder.toDoLayout.bindTodoItems(postItem.getToDoItems(), postItem.getColaboSrno(), postItem.getCommentSrno() , postItem);

                        holder.moreTodoViewText.setVisibility(GONE);
                    }
            }else {
                holder.toDoLayout.setVisibility(GONE);
                holder.moreTodoViewText.setVisibility(GONE);
            }

            // Schedule posts replace the component views with the schedule layout. When no mention
            // target is set, the first schedule's title becomes it, and it is later passed to the
            // writer and detail extras.
            if(postItem.getSchedules().size() > 0) {
                holder.postDetailContentLayout.removeAllViews();
                holder.scheduleLayout.setVisibility(View.VISIBLE);
                holder.scheduleLayout.setSimpleView(postItem.getChecked());
                holder.scheduleLayout.bindSchedules( postItem.getSchedules(), postItem.getColaboSrno(), postItem.getCommentSrno() , postItem);


                if(TextUtils.isEmpty(postItem.getMentionTarget()))
                    postItem.setMentionTarget(((ScheduleData) postItem.getSchedules().get(0)).getTitle());

            }else{
                holder.scheduleLayout.setVisibility(GONE);
            }

            // The reply preview is filled for compact items, and for detail items only when
            // statusYn is "Y".
            if( (postItem.getChecked() || (!postItem.getChecked() && "Y".equals(postItem.getStatusYn())))) {
                holder.detailViewReplyLayout.setOnClickListener(view -> resetExpansion(detailOption, view));
                holder.detailViewReplyLayout.setReplyCount(postItem.getRemarkCount());
                holder.detailViewReplyLayout.setReplyData(postItem.getRemarks());
            }

            holder.emtViewLayout.setOnClickListener(view -> openEmtList(view));
            holder.remarkCountText.setText(String.format(activity.getString(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_035), postItem.getRemarkCount()));
            // The read count text is set only when the count is non-empty; otherwise it is
            // blanked.
            if(!TextUtils.isEmpty(postItem.getReadUserCount())) {
                holder.readCountText.setText(String.format(activity.getString(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_037), postItem.getReadUserCount()));
            }else {
                holder.readCountText.setText("");
            }

            holder.readCountText.setOnClickListener(view -> openContentRead(view));




            // The pin drawable follows pinYn, while the pin icon is shown only when pinUseYn is
            // "Y".
            if("Y".equals(postItem.getPinYn())) {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(com.brilalin.bizplay.collabo.R.drawable.btn_pin_on);
                holder.upFixImage.setImageDrawable(bitmapDrawable);
            }else {
                BitmapDrawable bitmapDrawable = (BitmapDrawable) getResources().getDrawable(com.brilalin.bizplay.collabo.R.drawable.btn_pin_off);
                holder.upFixImage.setImageDrawable(bitmapDrawable);
            }

            if("Y".equals(postItem.getPinUseYn())) {
                holder.upFixImage.setVisibility(VISIBLE);
            }else{
                holder.upFixImage.setVisibility(GONE);
            }

            holder.upFixImage.setOnClickListener(view -> onSubTaskAction(view));



            // Both branches show the option button group only when showPostOptions(true) finds
            // entries. Users who are not the registrant, self or admin get onRefreshClick and the
            // rest get onReloadClick, and both open the same menu.
            if(!postItem.getRegistrantId().equals(BizPref.Config.getUserId(activity)) && !"Y".equals(postItem.getSelfYn()) && !"Y".equals(postItem.getAdminYn()) ){

                if( hasPendingChange() ){
                    holder.myButtonGroup.setVisibility(View.VISIBLE);
                }else{
                    holder.myButtonGroup.setVisibility(View.GONE);
                }



                holder.myButtonGroup.setOnClickListener(view -> onRefreshClick(view));


            }else{
                    if( hasPendingChange() ){
                        holder.myButtonGroup.setVisibility(View.VISIBLE);
                    }else{
                        holder.myButtonGroup.setVisibility(View.GONE);
                    }
                holder.myButtonGroup.setOnClickListener(view -> onReloadClick(view));
            }
            bindReactions(holder, postItem);

            holder.reactionImage1.setOnClickListener(v -> onOptionOneClick(holder, v));

            holder.reactionImage2.setOnClickListener(v -> onChoice2Click(holder, v));

            holder.reactionImage3.setOnClickListener(v -> onChoice3Click(holder, v));

            holder.reactionImage4.setOnClickListener(v -> onChoice4Click(holder, v));

            holder.reactionImage5.setOnClickListener(v -> onChoice5Click(holder, v));


            // A new reaction popup layout is inflated on every bind and its five buttons wired;
            // showEmotionPopup uses it as the popup content.
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            anchorView = inflater.inflate(R.layout.comm_post_view_reaction_layout, null);

            anchorView.findViewById(R.id.iv_Reaction1).setOnClickListener(v -> onChoice1Click(holder, v));
            anchorView.findViewById(R.id.iv_Reaction2).setOnClickListener(v -> onStateTwoClick(holder, v));
            anchorView.findViewById(R.id.iv_Reaction3).setOnClickListener(v -> onStateThreeClick(holder, v));
            anchorView.findViewById(R.id.iv_Reaction4).setOnClickListener(v -> onEmotionFourClick(holder, v));
            anchorView.findViewById(R.id.iv_Reaction5).setOnClickListener(v -> onEmotionFiveClick(holder, v));


            holder.likeLayout.setOnClickListener(view -> showEmotionPopup(holder, view));

            holder.writeReplyLayout.setOnClickListener(view->checkModifyAuthority(detailOption, view));



            // The bookmark label, colour and icon follow bringYn, and toggleBookmark later
            // switches them from its response callbacks.
            if("Y".equals(postItem.getBringYn())) {
                holder.toStoreText.setText(getResources().getString(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_000));
                holder.toStoreText.setTextColor(ContextCompat.getColor(activity, com.brilalin.bizplay.collabo.R.color.colorPrimary));
                holder.toStoreImage.setImageResource(com.brilalin.bizplay.collabo.R.drawable.post_bookmark_icon_s);


            }else {
                holder.toStoreText.setText(getResources().getString(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_001));
                holder.toStoreText.setTextColor(ContextCompat.getColor(activity, com.brilalin.bizplay.collabo.R.color.post_put_color));
                holder.toStoreImage.setImageResource(com.brilalin.bizplay.collabo.R.drawable.post_bookmark_icon);

            }

            holder.toStoreLayout.setOnClickListener(view -> onDetailClicked(holder, view));
        }catch ( Exception e ){
            ErrorUtils.logException(e);
        }
    }

    public void showPost(PostViewItem item, FragmentManager fragmentManager, SubTaskDataProvider subTaskDataProvider ){
        // Binds into this layout's own views as a non-detail, non-editable view with isDetailView
        // false.
        showPostDetailed(item, fragmentManager, subTaskDataProvider, false);
    }

    public void showPostDetailed(PostViewItem item, FragmentManager fragmentManager, SubTaskDataProvider subTaskDataProvider, boolean isDetailView ){
        // isDetailView arrives at bindPostView as its last argument, which decides whether the
        // sub-task adapter is rebuilt.
        bind(item, false, false, fragmentManager, subTaskDataProvider, isDetailView );
    }

    /**
     * Names ViewGroup descendant-focusability constants: 131072 is FOCUS_BEFORE_DESCENDANTS,
     * 262144 is FOCUS_AFTER_DESCENDANTS and 393216 is FOCUS_BLOCK_DESCENDANTS. Any other value
     * returns "default".
     */
    public String descendantFocusabilityName(int focusability) {
        if (focusability != 131072) {
            if (focusability != 262144) {
                if (focusability != 393216) {
                    return "default";
                }
                return "FOCUS_BLOCK_DESCENDANTS";
            }
            return "FOCUS_AFTER_DESCENDANTS";
        }
        return "FOCUS_BEFORE_DESCENDANTS";
    }


    @Override
    public void onAddLimitReached() {
        // Listener callback that shows the upgrade dialog with UPGRADE_A_082 as title and
        // UPGRADE_A_083 as message.
        UIUtils.showUpgradeDialog( activity, activity.getString(R.string.UPGRADE_A_082), activity.getString(R.string.UPGRADE_A_083 ));
    }

    /**
     * Click listener that opens the detail with isFromReply passed as currentList.
     */
    private class movePostDetailViewOnClick implements View.OnClickListener
    {
        private boolean isFromReply = false;

        public movePostDetailViewOnClick()
        {
            super();
        }

        public movePostDetailViewOnClick(boolean fromReply)
        {
            this.isFromReply = fromReply;
        }

        @Override
        public void onClick(View view)
        {
            openPostDetailMode(false, isFromReply);
        }
    }

    /**
     * Holds every view of comm_post_view_layout, each looked up once by id. All binding methods
     * write through these fields, and in secure mode the task title, title and body text cannot be
     * selected.
     */
    public static class PostViewHolder extends RecyclerView.ViewHolder
    {
        public LinearLayout groupItemLayout;
        public ImageView userPhotoImage;
        public TextView replyUserNameText;
        public TextView replyUserInfoText;
        public TextView replyRegDateTimeText;
        public ImageView rangeTypeImage;
        public ImageView upFixImage;
        public View myButtonGroup;
        public LinearLayout taskContentLayout;
        public TextView taskTitleText;
        public TextView taskNumberText;
        public LinearLayout taskStatusItemLayout;
        public ImageView taskStatusImage;
        public TextView taskStatusText;
        public LinearLayout addTaskChargerItemLayout;
        public TextView addTaskChargerText;
        public LinearLayout addTaskChargerLayout;
        public LinearLayout addTaskChargerItemListLayout;
        public LinearLayout addItemListLayout;
        public LinearLayout selectStartDateItemLayout;
        public TextView selectStartDateText;
        public LinearLayout selectedStartDateLayout;
        public TextView selectedStartDateText;
        public ImageView selectStartDateImage;
        public LinearLayout selectedStartDateCloseLayout;
        public LinearLayout selectFinishDateItemLayout;
        public TextView selectFinishDateText;
        public LinearLayout selectedFinishDateLayout;
        public TextView selectedFinishDateText;
        public ImageView selectFinishDateImage;
        public LinearLayout selectedFinishDateCloseLayout;
        public LinearLayout selectTaskProgressStatusItemLayout;
        public TextView selectTaskProgressStatusText;
        public LinearLayout selectTaskProgressStatusLayout;
        public ProgressBar taskProgressBar;
        public TextView taskProgressText;
        public LinearLayout selectTaskPriorityItemLayout;
        public TextView selectTaskPriorityText;
        public LinearLayout selectedTaskPriorityLayout;
        public ImageView taskPriorityImage;
        public TextView taskPriorityText;
        public LinearLayout showAddItemListLayout;
        public LinearLayout simpleTaskContentLayout;
        public ImageView simpleTaskStatusImage;
        public TextView simpleTaskTitleText;
        public TextView simpleTaskStatusText;
        public LinearLayout simpleTaskChargerItemLayout;
        public LinearLayout simpleAddTaskChargerLayout;
        public LinearLayout simpleAddTaskChargerItemListLayout;
        public LinearLayout simpleFinishDateItemLayout;
        public LinearLayout simpleSelectTaskPriorityItemLayout;
        public LinearLayout simpleSelectedTaskPriorityLayout;
        public TextView simpleSelectedTaskPriorityText;
        public TextView simpleFinishDateText;
        public LinearLayout postContentLayout;
        public LinearLayout postDetailContentLayout;
        public LinearLayout titleLayout;
        public TextView titleText;
        public TextView replyText;
        public WebView contentWebView;
        public TextView moreViewText;
        public RelativeLayout placeLayout;
        public TextView placeNameText;
        public TextView placeAddressText;
        public LinearLayout photoListLayout;
        public HorizontalScrollView photoScrollView;
        public LinkPreviewLayout linkPreviewLayout;

        public LinearLayout attachFileListLayout;

        //하위업무 영역
        public FrameLayout subTaskListFrame;
        public LinearLayout subTaskListLayout;
        public CardView subTaskListCard;
        public SwipeRecyclerView subTaskRecyclerView;
        public LinearLayout subTaskTooltipLayout;
        public ImageView subTaskTooltipCloseImage;
        ////////////////////////

        public TextView remarkCountText;
        public TextView readCountText;
        public ImageView simpleTaskPriorityImage;
        public TextView simpleTaskPriorityText;
        public LinearLayout userInfoGroupLayout;
        public RelativeLayout emtSelectRelativeLayout;
        public LinearLayout emtSelectLayout;
        public ImageView reactionImage1;
        public ImageView reactionImage2;
        public ImageView reactionImage3;
        public ImageView reactionImage4;
        public ImageView reactionImage5;
        public LinearLayout emtViewLayout;
        public ImageView emtImage1;
        public ImageView emtImage2;
        public ImageView emtImage3;
        public TextView emtViewText1;
        public TextView emtViewText2;
        public LinearLayout likeLayout;
        public ImageView likeImage;
        public TextView likeText;
        public LinearLayout writeReplyLayout;
        public TextView writeReplyText;
        public LinearLayout toStoreLayout;
        public ImageView toStoreImage;
        public TextView toStoreText;
        public ToDoLayout toDoLayout;
        public TextView moreTodoViewText;
        public ScheduleLayout scheduleLayout;
        public DetailViewReplyLayout detailViewReplyLayout;

        public PostViewHolder( View itemView ) {
            super( itemView );

            groupItemLayout = itemView.findViewById( R.id.ll_GroupItem );
            userPhotoImage = itemView.findViewById( R.id.iv_UserPhoto );
            replyUserNameText = itemView.findViewById( R.id.tv_ReplyUserName );
            replyUserInfoText = itemView.findViewById( R.id.tv_ReplyUserInfo );
            replyRegDateTimeText = itemView.findViewById( R.id.tv_ReplyRegDateTime );
            rangeTypeImage = itemView.findViewById( R.id.iv_RangeType );
            upFixImage = itemView.findViewById( R.id.iv_UpFix );
            myButtonGroup = itemView.findViewById( R.id.ll_MyButtonGroup );
            taskContentLayout = itemView.findViewById( R.id.ll_TaskContent );
            taskTitleText = itemView.findViewById( R.id.tv_TaskTitle );
            taskNumberText = itemView.findViewById( R.id.tv_TaskNumber );
            taskStatusItemLayout = itemView.findViewById( R.id.ll_TaskStatusItem );
            taskStatusImage = itemView.findViewById( R.id.iv_TaskStatus );
            taskStatusText = itemView.findViewById( R.id.tv_TaskStatus );
            addTaskChargerItemLayout = itemView.findViewById( R.id.ll_AddTaskChargerItem );
            addTaskChargerText = itemView.findViewById( R.id.tv_AddTaskChargerText );
            addTaskChargerLayout = itemView.findViewById( R.id.ll_AddTaskChargerLayout );
            addTaskChargerItemListLayout = itemView.findViewById( R.id.ll_AddTaskChargerItemList );
            addItemListLayout = itemView.findViewById( R.id.ll_AddItemList );
            selectStartDateItemLayout = itemView.findViewById( R.id.ll_SelectStartDateItem );
            selectStartDateText = itemView.findViewById( R.id.tv_SelectStartDate );
            selectedStartDateLayout = itemView.findViewById( R.id.ll_SelectedStartDate );
            selectedStartDateText = itemView.findViewById( R.id.tv_SelectedStartDate );
            selectStartDateImage = itemView.findViewById( R.id.iv_SelectStartDate );
            selectedStartDateCloseLayout = itemView.findViewById( R.id.ll_SelectedStartDateClose );
            selectFinishDateItemLayout = itemView.findViewById( R.id.ll_SelectFinishDateItem );
            selectFinishDateText = itemView.findViewById( R.id.tv_SelectFinishDate );
            selectedFinishDateLayout = itemView.findViewById( R.id.ll_SelectedFinishDate );
            selectedFinishDateText = itemView.findViewById( R.id.tv_SelectedFinishDate );
            selectFinishDateImage = itemView.findViewById( R.id.iv_SelectFinishDate );
            selectedFinishDateCloseLayout = itemView.findViewById( R.id.ll_SelectedFinishDateClose );
            selectTaskProgressStatusItemLayout = itemView.findViewById( R.id.ll_SelectTaskProgressStatusItem );
            selectTaskProgressStatusText = itemView.findViewById( R.id.tv_SelectTaskProgressStatus );
            selectTaskProgressStatusLayout = itemView.findViewById( R.id.ll_SelectTaskProgressStatus );
            taskProgressBar = itemView.findViewById( R.id.taskProgressBar );
            taskProgressText = itemView.findViewById( R.id.taskProgressText );
            selectTaskPriorityItemLayout = itemView.findViewById( R.id.ll_SelectTaskPriorityItem );
            selectTaskPriorityText = itemView.findViewById( R.id.tv_SelectTaskPriority );
            selectedTaskPriorityLayout = itemView.findViewById( R.id.ll_SelectedTaskPriority );
            taskPriorityImage = itemView.findViewById( R.id.iv_TaskPriority );
            taskPriorityText = itemView.findViewById( R.id.tv_TaskPriority );
            showAddItemListLayout = itemView.findViewById( R.id.ll_ShowAddItemList );
            simpleTaskContentLayout = itemView.findViewById( R.id.ll_SimpleTaskContent );
            simpleTaskStatusImage = itemView.findViewById( R.id.iv_sTaskStatus );
            simpleTaskTitleText = itemView.findViewById( R.id.tv_sTaskTitle );
            simpleTaskStatusText = itemView.findViewById( R.id.tv_sTaskStatus );
            simpleTaskChargerItemLayout = itemView.findViewById( R.id.ll_sTaskChargerItem );
            simpleAddTaskChargerLayout = itemView.findViewById( R.id.ll_sAddTaskChargerLayout );
            simpleAddTaskChargerItemListLayout = itemView.findViewById( R.id.ll_sAddTaskChargerItemList );
            simpleFinishDateItemLayout = itemView.findViewById( R.id.ll_sFinishDateItem );
            simpleSelectTaskPriorityItemLayout = itemView.findViewById( R.id.ll_sSelectTaskPriorityItem );
            simpleSelectedTaskPriorityLayout = itemView.findViewById( R.id.ll_sSelectedTaskPriority );
            simpleSelectedTaskPriorityText = itemView.findViewById( R.id.tv_sSelectedTaskPriority );
            simpleFinishDateText = itemView.findViewById( R.id.tv_sFinishDate );
            postContentLayout = itemView.findViewById(R.id.llPostContent);
            postDetailContentLayout = itemView.findViewById( R.id.ll_PostDetailContent );
            titleLayout = itemView.findViewById( R.id.ll_Title );
            titleText = itemView.findViewById( R.id.tv_Title );
            replyText = itemView.findViewById( R.id.tv_Reply );
            contentWebView = itemView.findViewById( R.id.wv_webview );
            moreViewText = itemView.findViewById( R.id.tv_MoreView );
            placeLayout = itemView.findViewById( R.id.rl_PlaceLayout );
            placeNameText = itemView.findViewById( R.id.tv_PlaceName );
            placeAddressText = itemView.findViewById( R.id.tv_PlaceAddress );
            photoListLayout = itemView.findViewById( R.id.ll_photoList );
            photoScrollView = itemView.findViewById( R.id.sc_photoList );
            linkPreviewLayout = itemView.findViewById( R.id.linkPreviewLayout );
            attachFileListLayout = itemView.findViewById( R.id.ll_AttachFileList );

            //하위업무 영역 ==================================================================================== sub task [
            subTaskListFrame = itemView.findViewById( R.id.flSubTaskList);
            subTaskListLayout = itemView.findViewById( R.id.llSubTaskList);
            subTaskListCard = itemView.findViewById( R.id.cdSubTaskList);
            subTaskRecyclerView = itemView.findViewById( R.id.rvSubTaskList);
            subTaskTooltipLayout = itemView.findViewById( R.id.llSubTaskTooltip);
            subTaskTooltipCloseImage = itemView.findViewById( R.id.ivSubTaskTooltipClose);
            //하위업무 영역 ==================================================================================== sub task ]




            remarkCountText = itemView.findViewById( R.id.tv_RemarkCount );
            readCountText = itemView.findViewById( R.id.tv_ReadCount );
            simpleTaskPriorityImage = itemView.findViewById( R.id.iv_sTaskPriority );
            simpleTaskPriorityText = itemView.findViewById( R.id.tv_sTaskPriority );
            userInfoGroupLayout = itemView.findViewById( R.id.ll_UserInfoGroup );
            emtSelectRelativeLayout = itemView.findViewById( R.id.rl_EmtSelect );
            emtSelectLayout = itemView.findViewById( R.id.ll_EmtSelect );
            reactionImage1 = itemView.findViewById( R.id.iv_Reaction1 );
            reactionImage2 = itemView.findViewById( R.id.iv_Reaction2 );
            reactionImage3 = itemView.findViewById( R.id.iv_Reaction3 );
            reactionImage4 = itemView.findViewById( R.id.iv_Reaction4 );
            reactionImage5 = itemView.findViewById( R.id.iv_Reaction5 );
            emtViewLayout = itemView.findViewById( R.id.ll_EmtView );
            emtImage1 = itemView.findViewById( R.id.iv_Emt1 );
            emtImage2 = itemView.findViewById( R.id.iv_Emt2 );
            emtImage3 = itemView.findViewById( R.id.iv_Emt3 );
            emtViewText1 = itemView.findViewById( R.id.tv_EmtView1 );
            emtViewText2 = itemView.findViewById( R.id.tv_EmtView2 );
            likeLayout = itemView.findViewById( R.id.ll_like );
            likeImage = itemView.findViewById( R.id.iv_like );
            likeText = itemView.findViewById( R.id.tv_like );
            writeReplyLayout = itemView.findViewById( R.id.ll_WriteReply );
            writeReplyText = itemView.findViewById( R.id.tv_WriteReply );
            toStoreLayout = itemView.findViewById( R.id.ll_ToStore );
            toStoreImage = itemView.findViewById( R.id.iv_ToStore );
            toStoreText = itemView.findViewById( R.id.tv_ToStore );
            toDoLayout = itemView.findViewById( R.id.todoLayout );
            moreTodoViewText = itemView.findViewById( R.id.tv_MoreTodoView );
            scheduleLayout = itemView.findViewById( R.id.scheduleLayout );
            detailViewReplyLayout = itemView.findViewById( R.id.detailViewReplyLayout );

            // 설정에 따라 제목/본문 텍스트 선택 비활성화
            if( Conf.IS_SECURE_MODE )
            {
                taskTitleText.setTextIsSelectable( false );
                titleText.setTextIsSelectable( false );
                replyText.setTextIsSelectable( false );
            }
        }


    }
}
