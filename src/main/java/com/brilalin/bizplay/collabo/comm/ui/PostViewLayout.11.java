package com.brilalin.bizplay.collabo.comm.ui;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.zxing.common.detector.MathUtils;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.databinding.SubTaskItemBinding;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.sws.comm.debug.PrintLog;
import java.util.ArrayList;
import java.util.TimerTask;

public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener {

    public PostViewLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    public PostViewLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    @Nullable
    Activity activity;

    private View anchorView;

    private TimerTask   refreshTask;
    private FUNC_DEPLOY_LIST deployList;

    private Context context;
    private PostViewItem postItem;
    private PostViewHolder postViewHolder;

    private boolean isDragging;
    private float touchDownX, touchDownY;
    private long  touchDownTime;

    private View.OnClickListener itemClickListener;
    private boolean isEditing;

    final String    modeDefault     = "0";
    final String    dateLabel       = "1";
    final String    modeTwo         = "2";
    final String    keyValue        = "3";

    private final int requestCodeFirst = 6001;
    private final int requestCodeSecond = 6002;
    private final int requestCodeThird = 6003;
    private final int requestCodeFourth = 6004;
    private final int maxCollapsedLines = 5;

    private PopupWindow reactionPopup = null;
    private boolean isShowMoreView = true;
    private boolean isTodoChange = false;
    private ArrayList<Participant> participants = new ArrayList<>();
    private String firstText = "";
    private String secondText = "";
    private String thirdText = "";
    private String fourthText = "";
    private int selectedIndex = 0;
    private ArrayList<ModifyPostEditItem> modifyPostEditItems = new ArrayList<>();
    /**
     * Read once, when the layout is constructed.
     */
    private boolean isNotSecureMode = !Conf.IS_SECURE_MODE;
    private int currentPosition = 0;

    // Long click on the post text hands the text over unless secure mode is on
    private View.OnLongClickListener longClickListener = new View.OnLongClickListener() {
        @Override
        public boolean onLongClick(View view) {
            if (!Conf.IS_SECURE_MODE) {
                onTextLongClick(((TextView) view).getText().toString());
            }
            // Returning false leaves the long click unconsumed, so other long-click handling still
            // runs. In secure mode the text is never passed on.
            return false;
        }
    };

    // Opens a clicked photo either in the browser viewer or in the picture viewer
    private View.OnClickListener photoClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            // On a view-limited post, only the author or an admin may open photos. Anyone else
            // gets a toast and nothing opens.
            if ("Y".equals(postItem.getViewLimitYn()) && "N".equals(postItem.getSelfYn())
                    && "N".equals(postItem.getAdminYn())) {
                UIUtils.CollaboToast.makeText(activity,
                        activity.getString(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_036), 0)
                        .show();
                return;
            }
            if (Conf.USE_FILE_VIEWER) {
                // The clicked view must carry the photo list under photo_item_list and an Integer
                // index under photo_current_num. A missing or wrongly typed tag throws a cast or
                // index exception here.
                ProjectFileData data = (ProjectFileData) ((ArrayList) view.getTag(com.brilalin.bizplay.collabo.R.id.photo_item_list))
                        .get((Integer) view.getTag(com.brilalin.bizplay.collabo.R.id.photo_current_num));
                Intent intent = new Intent(context, BizBrowser.class);
                intent.putExtra("URL", data.getUrl());
                intent.putExtra("FID", data.getFileId());
                intent.putExtra("FILE_ITEM", (Parcelable) CommonUtil.toFileItem(data));
                intent.putExtra("TITLE", data.getTitle());
                context.startActivity(intent);
            } else {
                ((BaseActivity) context).getDataHolder()
                        .setProjectFileList((ArrayList) view.getTag(com.brilalin.bizplay.collabo.R.id.photo_item_list));
                Intent intent = new Intent(context, ProjectPictureView.class);
                Extra_ProjectPicture picture = new Extra_ProjectPicture(context);
                picture.param.setCurrentNum((Integer) view.getTag(com.brilalin.bizplay.collabo.R.id.photo_current_num));
                picture.param.setTotalNum((Integer) view.getTag(com.brilalin.bizplay.collabo.R.id.photo_total_num));
                picture.param.setIsDetailView(activity instanceof DetailView);
                intent.putExtras(picture.getBundle());
                context.startActivity(intent);
            }
        }
    };

    View selectedView = null;

    /**
     * Static, so one adapter and provider are shared by every PostViewLayout in the process.
     */
    static SubTaskListAdapter sharedSubTaskAdapter = null;
    static SubTaskDataProvider sharedSubTaskProvider = null;

    /**
     * Same as bindPostView with isDetailView false.
     */
    public void bindPostDefault(PostViewItem item,   PostViewHolder holder, boolean detailOption, SubTaskDataProvider subTaskDataProvider) {
        bindPostView(item, holder, detailOption, subTaskDataProvider, false);
    }

    @SuppressLint("ClickableViewAccessibility")
    public void bindPostView(PostViewItem item,   PostViewHolder holder, boolean detailOption, SubTaskDataProvider subTaskDataProvider, boolean isDetailView) {

        this.postItem = item;

        try {
            // Without an activity nothing is bound, yet postItem has already been replaced above.
            // Click handlers from an earlier bind keep reading the new item.
            if(activity == null) {
                return;
            }

            // The holder is recycled between posts. Extra views are hidden first so nothing from
            // the previous post stays visible.
            hideExtraViews(holder);
            setUserInfo( holder.replyUserInfoText);

            // Loading through the application context keeps the request independent of the
            // activity's lifecycle. The person icon stands in while loading and on failure.
            Glide.with(activity.getApplicationContext()).load(postItem.getProfilePhoto())
                    .diskCacheStrategy(DiskCacheStrategy.c)
                    .N0(new CircleTransform(context))
                    .A0(com.brilalin.bizplay.collabo.R.drawable.person_icon_circle)
                    .A(com.brilalin.bizplay.collabo.R.drawable.person_icon_circle)
                    .into(holder.userPhotoImage);

            holder.replyUserNameText.setText(postItem.getRegistrantName());

            // Listeners are reassigned on every bind so they capture this call's detailOption and
            // item.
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

            // Checked items take the two-argument overload; unchecked items take bindPostItems.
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

            if("Y".equals(postItem.getTodoYn())
                    || postItem.getSchedules().size() > 0
                    || postItem.getTasks().size() > 0){
                holder.titleLayout.setVisibility(View.GONE);
            }else {
                if(!TextUtils.isEmpty(postItem.getCommentTitle())){
                    holder.titleLayout.setVisibility(View.VISIBLE);
                    holder.titleText.setText(postItem.getCommentTitle());
                }else
                    holder.titleLayout.setVisibility(View.GONE);
            }

            // The sub-task frame is hidden only when there is no decoded content and the task list
            // is empty.
            if( TextUtils.isEmpty(postItem.getDecodedContent()) && postItem.getTasks().size() <= 0) {
                holder.subTaskListFrame.setVisibility(View.GONE);
            }else {
                try {
                    // Screen "0" and checked items clear the detail content container before
                    // showing the text. Other unchecked screens hide the text.
                    if ("0".equals(item.getScreenNo()) || postItem.getChecked()) {
                            holder.postDetailContentLayout.removeAllViews();
                            holder.replyText.setVisibility(View.VISIBLE);
                    } else
                        holder.replyText.setVisibility(View.GONE);
                    // Unchecked items show the full text with clickable links and unlimited lines.
                    // Checked items show a collapsible preview that opens the detail on a tap.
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
                                                // Finger positions are in pixels. Once the finger
                                                // strays more than 200 px from where it went down,
                                                // the flag is cleared and the gesture can no longer
                                                // count as a tap. The flag stays cleared until the
                                                // next ACTION_DOWN.
                                                if (MathUtils.distance(touchDownX, touchDownY, event.getX(), event.getY()) > 200) {
                                                    isDragging = false;
                                                }
                                            }
                                            break;

                                        case MotionEvent.ACTION_UP:
                                            long clickDuration = System.currentTimeMillis() - touchDownTime;
                                            // A tap needs both conditions: released within 200 ms,
                                            // and no move past 200 px. Inside PostDetailView the
                                            // tap does nothing, so the detail screen never reopens
                                            // itself.
                                            if (clickDuration < 200 && isDragging) {
                                                if(!(activity instanceof PostDetailView)) {
                                                    PrintLog.printSingleLog("sds", "llGroupItem // isSimplyView // tvReply onTouch // movePostDetailView");
                                                    openPostDetailMode( false,  detailOption);
                                                }

                                            }
                                            break;
                                    }
                                    // Returning false leaves the event unconsumed, so the TextView
                                    // still gets it and its long click keeps working.
                                    return false;
                                }
                            });



                        if (postItem.getEnabled()) {

                                // Enabled items collapse to 5 lines, the same number as
                                // maxCollapsedLines.
                                holder.replyText.setMaxLines(5);

                        } else {
                                holder.replyText.setMaxLines(holder.replyText.getLineCount()   );
                                holder.moreViewText.setVisibility(GONE);
                        }
                        // Posted so it runs after the next layout pass. Before layout, the
                        // TextView reports a line count of 0.
                        holder.replyText.post(() -> updateExpandButton(holder));
                        holder.moreViewText.setOnClickListener(view -> onViewClicked(detailOption, view));
                        if(postItem.getTasks().size() > 0) {

                            displayTaskItem(holder, postItem);

                            displaySimpleSubTaskView(holder, postItem);

                        }else
                            holder.subTaskListFrame.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // Fallback when binding the text fails. Below Android M, plain spaces become
                    // no-break spaces so the text never wraps at a space. A null parsed content
                    // throws again and reaches the outer catch.
                    String formattedText = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                            ? postItem.getParsedContent()
                            : postItem.getParsedContent().replace(" ", "\u00A0");

                    holder.replyText.setText(formattedText);
                }
            }

            // isShowMoreView and isTodoChange are fields of this layout, not of the item. Their
            // state carries over between binds of different posts.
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

            if(postItem.getSchedules().size() > 0) {
                holder.postDetailContentLayout.removeAllViews();
                holder.scheduleLayout.setVisibility(View.VISIBLE);
                holder.scheduleLayout.setSimpleView(postItem.getChecked());
                holder.scheduleLayout.bindSchedules( postItem.getSchedules(), postItem.getColaboSrno(), postItem.getCommentSrno() , postItem);


                // An empty mention target defaults to the title of the first schedule. That
                // element must be a ScheduleData.
                if(TextUtils.isEmpty(postItem.getMentionTarget()))
                    postItem.setMentionTarget(((ScheduleData) postItem.getSchedules().get(0)).getTitle());

            }else{
                holder.scheduleLayout.setVisibility(GONE);
            }

            // This reduces to: checked, or statusYn is "Y".
            if( (postItem.getChecked() || (!postItem.getChecked() && "Y".equals(postItem.getStatusYn())))) {
                holder.detailViewReplyLayout.setOnClickListener(view -> resetExpansion(detailOption, view));
                holder.detailViewReplyLayout.setReplyCount(postItem.getRemarkCount());
                holder.detailViewReplyLayout.setReplyData(postItem.getRemarks());
            }

            holder.emtViewLayout.setOnClickListener(view -> openEmtList(view));
            holder.remarkCountText.setText(String.format(activity.getString(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_035), postItem.getRemarkCount()));
            if(!TextUtils.isEmpty(postItem.getReadUserCount())) {
                holder.readCountText.setText(String.format(activity.getString(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_037), postItem.getReadUserCount()));
            }else {
                holder.readCountText.setText("");
            }

            holder.readCountText.setOnClickListener(view -> openContentRead(view));




            if("Y".equals(postItem.getPinYn())) {
                // The pin drawables must be bitmap resources; any other drawable type fails the
                // cast.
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



            // Visibility follows hasPendingChange in both branches. Only the click action differs:
            // refresh for users who are not the registrant, not self and not admin, reload for
            // everyone else.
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


            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // A fresh reaction view is inflated on every bind, with no parent. Its buttons are
            // bound to this holder, so earlier inflations are discarded.
            anchorView = inflater.inflate(R.layout.comm_post_view_reaction_layout, null);

            anchorView.findViewById(R.id.iv_Reaction1).setOnClickListener(v -> onChoice1Click(holder, v));
            anchorView.findViewById(R.id.iv_Reaction2).setOnClickListener(v -> onStateTwoClick(holder, v));
            anchorView.findViewById(R.id.iv_Reaction3).setOnClickListener(v -> onStateThreeClick(holder, v));
            anchorView.findViewById(R.id.iv_Reaction4).setOnClickListener(v -> onFeedbackClick(holder, v));
            anchorView.findViewById(R.id.iv_Reaction5).setOnClickListener(v -> onHoldClick(holder, v));


            holder.likeLayout.setOnClickListener(view -> showStatusPopup(holder, view));

            holder.writeReplyLayout.setOnClickListener(view->checkModifyAuthority(detailOption, view));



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
        showPostDetailed(item, fragmentManager, subTaskDataProvider, false);
    }

    /**
     * Both flags passed as false, plus the caller's isDetailView.
     */
    public void showPostDetailed(PostViewItem item, FragmentManager fragmentManager, SubTaskDataProvider subTaskDataProvider, boolean isDetailView ){
        bindPostDetailView(item, false, false, fragmentManager, subTaskDataProvider, isDetailView );
    }

    public String descendantFocusabilityName(int focusability) {
        // The three values are the ViewGroup descendant-focusability constants: 131072 is
        // FOCUS_BEFORE_DESCENDANTS, 262144 is FOCUS_AFTER_DESCENDANTS and 393216 is
        // FOCUS_BLOCK_DESCENDANTS. Any other int, including 0, yields "default".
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

    // Reports a scroll as vertical when it moves more along Y than along X
    public static class YScrollDetector extends GestureDetector.SimpleOnGestureListener {
        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            // Strictly greater, so a scroll with equal X and Y distances counts as horizontal.
            return Math.abs(distanceY) > Math.abs(distanceX);
        }
    }

    public class SubTaskViewHolder {

        public SubTaskItem      item;
        public SubTaskItemBinding    binding;


        /**
         * Inflated with attachToRoot false. The caller must add binding.getRoot() to a parent
         * itself.
         */
        public SubTaskViewHolder(Context context, ViewGroup parent, SubTaskItem item){
            this.item = item;
            this.binding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.sub_task_item, parent, false);
            this.binding.setItem(item);

        }

    }

    public class SubTaskMoreViewHolder {

        public View              rootView;
        public ConstraintLayout contentLayout;

        /**
         * Inflated with attachToRoot false. The caller adds rootView; contentLayout is the clItem
         * child.
         */
        public SubTaskMoreViewHolder(Context context, ViewGroup parent){
            this.rootView = LayoutInflater.from(context).inflate(R.layout.sub_task_more_item, parent, false);
            this.contentLayout = this.rootView.findViewById(R.id.clItem);

        }

    }


    @Override
    public void onAddLimitReached() {
        // Uses activity with no null check, so it must be called only after an activity is set.
        UIUtils.showUpgradeDialog( activity, activity.getString(R.string.UPGRADE_A_082), activity.getString(R.string.UPGRADE_A_083 ));
    }
}
