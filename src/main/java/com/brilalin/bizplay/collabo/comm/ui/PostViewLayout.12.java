package com.brilalin.bizplay.collabo.comm.ui;
import android.app.Activity;
import android.content.Context;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import com.google.android.gms.maps.GoogleMap;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.chatting.swipe.SwipeRecyclerView;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewLayout;
import com.brilalin.bizplay.collabo.content.template.reply.DetailViewReplyLayout;
import com.brilalin.bizplay.collabo.content.template.schedule.layout.ScheduleLayout;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.layout.ToDoLayout;
import com.brilalin.bizplay.collabo.databinding.SubTaskTitleItemBinding;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.sws.comm.util.FontUtils;
import java.util.ArrayList;
import java.util.TimerTask;

public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener
{
    private Context context;
    private View anchorView;
    private PostViewHolder holder;
    private PostViewItem postItem;
    private FragmentManager fragmentManager;

    private View.OnClickListener clickListener;
    private View.OnLongClickListener longClickListener;
    private View.OnClickListener photoClickListener;
    private GestureDetector gestureDetector;
    private float touchDownX;
    private float touchDownY;
    private boolean isDragging;
    private long lastClickTime;
    private boolean gestureEnabled;

    /**
     * These are final, so each value is fixed for the life of the layout. Changing one means
     * creating a new layout.
     */
    private final int maxPreviewCount;
    private final int footerHeight;
    private final int colorTextDefault;
    private final int colorTextComplete;
    private final int colorStatusComplete;

    /**
     * These are package-private and final. Other classes in this package can read them, but
     * nothing can reassign them after construction.
     */
    final String modeDefault;
    final String modeTwo;
    final String keyValue;
    final String dateLabel;

    private TimerTask refreshTask;
    private FUNC_DEPLOY_LIST deployList;

    /**
     * Both start false until something assigns them.
     */
    private boolean isExpanded;
    private boolean isEditable;

    // Google Map
    private GoogleMap googleMap;

    // SubTask
    private SubTaskListAdapter subTaskAdapter;
    private SubTaskDataProvider subTaskProvider;
    /**
     * These two are static, so every PostViewLayout in the process shares one adapter and one
     * provider. Assigning them from one post replaces them for every other post, and whatever they
     * reference stays reachable after the layout that set them is gone.
     */
    static SubTaskListAdapter sharedSubTaskAdapter;
    static SubTaskDataProvider sharedSubTaskProvider;
    private SubTaskListAdapter.SubTaskFocusChangeListener focusChangeListener;
    private LinearLayout contentLayout;

    // 하위 업무 리스너 전용 인터페이스
    public interface SubTaskEventListener {
        void onSubTaskChanged();
        void onScrollRequested(View view, int viewHeight);
        void onSubTaskAddClick();
    }

    /**
     * This stays null until a listener is assigned, so check it before every call.
     */
    SubTaskEventListener subTaskEventListener ;

    private PopupWindow popupWindow;

    private boolean isEditing;

    /**
     * Both lists are null until assigned, so check them before iterating or adding.
     */
    private ArrayList<ModifyPostEditItem> editItems;
    private ArrayList<Participant> participants;
    private int addItemListHeight;
    private String startDate;
    private String endDate;
    private int selectedIndex;
    private String progressValue;
    private String priority;

    View contentView;

    /**
     * This may be null, so check it before using it as a Context or to start UI work.
     */
    @Nullable
    Activity activity;

    /**
     * This class is non-static, so each listener holds its enclosing PostViewLayout. A click
     * always opens that layout's post, not one looked up at click time.
     */
    private class movePostDetailViewOnClick implements View.OnClickListener
    {
        /**
         * This defaults to false, so a listener built with the no-argument constructor acts as if
         * the click did not come from a reply.
         */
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
            // The first argument is always false here. Only the reply flag differs between
            // listener instances.
            openPostDetailMode(false, isFromReply);
        }
    }

    /**
     * This class is static, so a holder keeps no reference to a PostViewLayout and can be built
     * from any inflated item view.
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

        /**
         * All lookups run once, here. Views added to itemView afterwards are never bound to these
         * fields.
         */
        public PostViewHolder( View itemView ) {
            super( itemView );

            // findViewById returns null for an id the inflated layout does not contain. Any field
            // here can be null when the holder is built from a layout without that view, so check
            // before use.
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
                // The flag is read only once, when the holder is built, so changing it later does
                // not affect existing holders. It can only turn selection off; when the flag is
                // false, the selectable setting from the layout XML stays. These three views are
                // used without a null check, so any layout given to this holder must contain
                // tv_TaskTitle, tv_Title and tv_Reply while the flag is set.
                taskTitleText.setTextIsSelectable( false );
                titleText.setTextIsSelectable( false );
                replyText.setTextIsSelectable( false );
            }
        }


    }

    /**
     * This is a non-static inner class and not a RecyclerView.ViewHolder. It can only be created
     * through a PostViewLayout instance, and it keeps that instance reachable for as long as it
     * lives.
     */
    public class SubTaskTitleViewHolder {
        public SubTaskTitleItemBinding binding;

        public SubTaskTitleViewHolder(Context context, ViewGroup parent, @Nullable Integer layoutPosition) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // attachToRoot is false, so parent only supplies layout params. The caller has to add
            // binding.getRoot() to a parent itself.
            binding = DataBindingUtil.inflate(inflater, R.layout.sub_task_title_item, parent, false);

            // layoutPosition may be null, and it is handed to the binding as is.
            binding.setPosition(layoutPosition);

            // Fonts are set after inflation, so they override any typeface given in
            // sub_task_title_item.
            FontUtils.setFontNotoSansCJKkrBold(binding.titleText);
            FontUtils.setFontNotoSansCJKkrBold(binding.countText);
            FontUtils.setFontNotoSansCJKkrBold(binding.labelText);
        }
    }
}
