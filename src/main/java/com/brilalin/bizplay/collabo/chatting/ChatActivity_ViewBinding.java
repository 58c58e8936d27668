/*
 * Connects ChatActivity to its layout. The constructor looks up every view the activity uses from
 * one root view, stores each into the activity's fields, attaches click handlers that all call
 * onViewClick, a touch handler on rvChat and a text watcher on chatSendEditor, then loads two
 * drawables. unbind reverses this by nulling the activity's view fields and detaching each
 * listener. Views that carry listeners are also kept in this object's own fields so unbind can
 * still reach them after the activity's fields are cleared, and target serves as the bound flag.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.brilalin.bizplay.collabo.R;
import com.sothree.slidinguppanel.SlidingUpPanelLayout;

/**
 * Binds ChatActivity's views, drawables and listeners (what ButterKnife's processor would generate from its
 * @BindView, @BindDrawable, @OnClick, @OnTouch and @OnTextChanged members).
 */
public class ChatActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind, and null afterwards
   * marks the binding as already cleared.
   */
  private ChatActivity target;

  /**
   * Each view_ field holds a view that got a listener. It is kept here so unbind can detach the
   * listener without a second lookup and independently of the activity's fields, which unbind
   * nulls first.
   */
  private View view_btnBackToChattingRoom;
  private View view_llSearchChatting;
  private View view_rlChatAlarmOnOff;
  private View view_rlChatFix;
  private View view_rlChatLeave;
  private View view_ivBack;
  private View view_ivRightMenu;
  private View view_rlChatSetting;
  private View view_flSelectEmoticon;
  private View view_btn_regist;
  private View view_tv_help;
  private View view_tv_never_look;
  private View view_tv_fold;
  private View view_iv_chat_notice_open;
  private View view_ll_chat_notice_btn;
  private View view_ivSend;
  private View view_tv_chat_notice_cntn;
  private View view_iv_cancel;
  private View view_rlNewMessage;
  private View view_ivScrollToBottom;
  private View view_rvChat;
  /**
   * Held as a plain View and cast to TextView both where the watcher is added and where it is
   * removed.
   */
  private View view_chatSendEditor;
  /**
   * Kept because removeTextChangedListener matches the exact watcher instance; a new TextWatcher
   * passed in unbind would leave this one attached.
   */
  private TextWatcher chatSendEditorTextWatcher;

  /**
   * Uses the window's decor view as the search root, so it must run after setContentView;
   * otherwise the required lookups find nothing and throw.
   */
  @UiThread
  public ChatActivity_ViewBinding(ChatActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup from source is required. If an id is missing, or the view is not of the requested
   * class, ButterKnife's Utils throws IllegalStateException with the quoted field or method text
   * in the message, so the layout must contain all of these ids.
   */
  @UiThread
  public ChatActivity_ViewBinding(final ChatActivity target, View source) {
    this.target = target;
    // Reused for each listener view in turn; its value is copied into the matching view_ field
    // right after each lookup.
    View view;
    // Fields are filled in the order listed; an exception part way through leaves the earlier ones
    // set and the rest unset.
    target.dlRootView = Utils.findRequiredViewAsType(source, R.id.dlRootView, "field 'dlRootView'", DrawerLayout.class);
    target.rlTitle = Utils.findRequiredViewAsType(source, R.id.rlTitle, "field 'rlTitle'", RelativeLayout.class);
    target.clChatTitle = Utils.findRequiredViewAsType(source, R.id.clChatTitle, "field 'clChatTitle'", ConstraintLayout.class);
    target.rlChat = Utils.findRequiredViewAsType(source, R.id.rlChat, "field 'rlChat'", RelativeLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvChatRoomName = Utils.findRequiredViewAsType(source, R.id.tvChatRoomName, "field 'tvChatRoomName'", TextView.class);
    target.rlAttach = Utils.findRequiredViewAsType(source, R.id.rlAttach, "field 'rlAttach'", RelativeLayout.class);
    target.tvParticipantCount = Utils.findRequiredViewAsType(source, R.id.tvParticipantCount, "field 'tvParticipantCount'", TextView.class);
    target.ivAlarm = Utils.findRequiredViewAsType(source, R.id.ivAlarm, "field 'ivAlarm'", ImageView.class);
    target.ivRightMenu = Utils.findRequiredViewAsType(source, R.id.ivRightMenu, "field 'ivRightMenu'", ImageView.class);
    // cl_zoomSerivceRegist and btn_regist are both bound as fields here; only btn_regist also gets
    // a click listener below.
    target.cl_zoomSerivceRegist = Utils.findRequiredViewAsType(source, R.id.cl_zoomSerivceRegist, "field 'cl_zoomSerivceRegist'", ConstraintLayout.class);
    target.btn_regist = Utils.findRequiredViewAsType(source, R.id.btn_regist, "field 'btn_regist'", Button.class);
    // SlidingUpPanelLayout comes from the com.sothree.slidinguppanel library, so the layout must
    // declare that class at this id.
    target.slidingUpPanelLayout = Utils.findRequiredViewAsType(source, R.id.slidingUpPanelLayout, "field 'slidingUpPanelLayout'", SlidingUpPanelLayout.class);
    target.llChatMessage = Utils.findRequiredViewAsType(source, R.id.llChatMessage, "field 'llChatMessage'", LinearLayout.class);
    // rlNewMessage is bound here and is also wired to onViewClick further down, as is
    // ivScrollToBottom.
    target.rlNewMessage = Utils.findRequiredViewAsType(source, R.id.rlNewMessage, "field 'rlNewMessage'", RelativeLayout.class);
    target.ivNewMessageProfile = Utils.findRequiredViewAsType(source, R.id.ivNewMessageProfile, "field 'ivNewMessageProfile'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", TextView.class);
    target.tvDttm = Utils.findRequiredViewAsType(source, R.id.tvDttm, "field 'tvDttm'", TextView.class);
    target.tvTextCntn = Utils.findRequiredViewAsType(source, R.id.tvTextCntn, "field 'tvTextCntn'", TextView.class);
    target.tvFileCntn = Utils.findRequiredViewAsType(source, R.id.tvFileCntn, "field 'tvFileCntn'", TextView.class);
    target.tvImageCntn = Utils.findRequiredViewAsType(source, R.id.tvImageCntn, "field 'tvImageCntn'", TextView.class);
    // rvChat is bound here as a RecyclerView and looked up again further down to attach the touch
    // handler.
    target.rvChat = Utils.findRequiredViewAsType(source, R.id.rvChat, "field 'rvChat'", RecyclerView.class);
    target.flChattingContentLayout = Utils.findRequiredViewAsType(source, R.id.flChattingContentLayout, "field 'flChattingContentLayout'", FrameLayout.class);
    target.cdChatDate = Utils.findRequiredViewAsType(source, R.id.cdChatDate, "field 'cdChatDate'", CardView.class);
    target.tvChatDate = Utils.findRequiredViewAsType(source, R.id.tvChatDate, "field 'tvChatDate'", TextView.class);
    target.ivScrollToBottom = Utils.findRequiredViewAsType(source, R.id.ivScrollToBottom, "field 'ivScrollToBottom'", ImageView.class);
    target.rv_attach = Utils.findRequiredViewAsType(source, R.id.rv_attach, "field 'rv_attach'", RecyclerView.class);
    target.llAttach = Utils.findRequiredViewAsType(source, R.id.llAttach, "field 'llAttach'", LinearLayout.class);
    target.fl_inputBar = Utils.findRequiredViewAsType(source, R.id.fl_inputBar, "field 'fl_inputBar'", FrameLayout.class);
    target.llInputBarBody = Utils.findRequiredViewAsType(source, R.id.llInputBarBody, "field 'llInputBarBody'", LinearLayout.class);
    // iv_BombMessage is only bound as a field; the click wiring below includes neither it nor
    // ivEmoticon or iv_attachFile.
    target.iv_BombMessage = Utils.findRequiredViewAsType(source, R.id.iv_BombMessage, "field 'iv_BombMessage'", ImageView.class);
    target.iv_cancel = Utils.findRequiredViewAsType(source, R.id.iv_cancel, "field 'iv_cancel'", ImageView.class);
    // chatSendEditor is stored as AppCompatEditText and looked up again further down, where the
    // text watcher is attached to the same view.
    target.chatSendEditor = Utils.findRequiredViewAsType(source, R.id.chatSendEditor, "field 'chatSendEditor'", AppCompatEditText.class);
    target.ivEmoticon = Utils.findRequiredViewAsType(source, R.id.ivEmoticon, "field 'ivEmoticon'", ImageView.class);
    target.iv_attachFile = Utils.findRequiredViewAsType(source, R.id.iv_attachFile, "field 'iv_attachFile'", ImageView.class);
    target.ivSend = Utils.findRequiredViewAsType(source, R.id.ivSend, "field 'ivSend'", ImageView.class);
    target.rl_BombMessageOption = Utils.findRequiredViewAsType(source, R.id.rl_BombMessageOption, "field 'rl_BombMessageOption'", RelativeLayout.class);
    target.rl_BombMessagePicker = Utils.findRequiredViewAsType(source, R.id.rl_BombMessagePicker, "field 'rl_BombMessagePicker'", RelativeLayout.class);
    target.tvNumberPickerSelectedBombMessage = Utils.findRequiredViewAsType(source, R.id.tvNumberPickerSelectedBombMessage, "field 'tvNumberPickerSelectedBombMessage'", TextView.class);
    target.tv_BombMessageOption = Utils.findRequiredViewAsType(source, R.id.tv_BombMessageOption, "field 'tv_BombMessageOption'", TextView.class);
    // The four seconds options are only bound here; no listener in this class is attached to them.
    target.tvSeconds10 = Utils.findRequiredViewAsType(source, R.id.tvSeconds10, "field 'tvSeconds10'", TextView.class);
    target.tvSeconds15 = Utils.findRequiredViewAsType(source, R.id.tvSeconds15, "field 'tvSeconds15'", TextView.class);
    target.tvSeconds30 = Utils.findRequiredViewAsType(source, R.id.tvSeconds30, "field 'tvSeconds30'", TextView.class);
    target.tvSeconds60 = Utils.findRequiredViewAsType(source, R.id.tvSeconds60, "field 'tvSeconds60'", TextView.class);
    target.iv_BombMessageTri = Utils.findRequiredViewAsType(source, R.id.iv_BombMessageTri, "field 'iv_BombMessageTri'", ImageView.class);
    target.llEmoticon = Utils.findRequiredViewAsType(source, R.id.llEmoticon, "field 'llEmoticon'", LinearLayout.class);
    target.flSelectEmoticon = Utils.findRequiredViewAsType(source, R.id.flSelectEmoticon, "field 'flSelectEmoticon'", FrameLayout.class);
    target.ivSelectEmoticon = Utils.findRequiredViewAsType(source, R.id.ivSelectEmoticon, "field 'ivSelectEmoticon'", ImageView.class);
    target.llEmoticonPackageList = Utils.findRequiredViewAsType(source, R.id.llEmoticonPackageList, "field 'llEmoticonPackageList'", LinearLayout.class);
    target.rvEmoticonPackageList = Utils.findRequiredViewAsType(source, R.id.rvEmoticonPackageList, "field 'rvEmoticonPackageList'", RecyclerView.class);
    target.llSearchChatting = Utils.findRequiredViewAsType(source, R.id.llSearchChatting, "field 'llSearchChatting'", LinearLayout.class);
    // flBackToChattingRoom is bound as a field, while the clickable btnBackToChattingRoom below
    // gets a listener but no activity field.
    target.flBackToChattingRoom = Utils.findRequiredViewAsType(source, R.id.flBackToChattingRoom, "field 'flBackToChattingRoom'", FrameLayout.class);
    target.rvEmoticonList = Utils.findRequiredViewAsType(source, R.id.rvEmoticonList, "field 'rvEmoticonList'", RecyclerView.class);
    // rlChatSetting, rlChatAlarmOnOff, rlChatFix and rlChatLeave are bound here and each also gets
    // a click listener below; ivChatFix gets no listener in this class.
    target.rlChatSetting = Utils.findRequiredViewAsType(source, R.id.rlChatSetting, "field 'rlChatSetting'", RelativeLayout.class);
    target.rvParticipant = Utils.findRequiredViewAsType(source, R.id.rvParticipant, "field 'rvParticipant'", RecyclerView.class);
    target.rlChatAlarmOnOff = Utils.findRequiredViewAsType(source, R.id.rlChatAlarmOnOff, "field 'rlChatAlarmOnOff'", RelativeLayout.class);
    target.rlChatFix = Utils.findRequiredViewAsType(source, R.id.rlChatFix, "field 'rlChatFix'", RelativeLayout.class);
    target.ivChatFix = Utils.findRequiredViewAsType(source, R.id.ivChatFix, "field 'ivChatFix'", ImageView.class);
    target.rlChatLeave = Utils.findRequiredViewAsType(source, R.id.rlChatLeave, "field 'rlChatLeave'", RelativeLayout.class);
    target.llProjectMove = Utils.findRequiredViewAsType(source, R.id.llProjectMove, "field 'llProjectMove'", LinearLayout.class);
    target.llGenericMenu = Utils.findRequiredViewAsType(source, R.id.llGenericMenu, "field 'llGenericMenu'", LinearLayout.class);
    target.rvGenericList = Utils.findRequiredViewAsType(source, R.id.rvGenericList, "field 'rvGenericList'", RecyclerView.class);
    target.iv_chat_notice_line = Utils.findRequiredViewAsType(source, R.id.iv_chat_notice_line, "field 'iv_chat_notice_line'", ImageView.class);
    // Requested as ImageView, so the layout must declare an ImageView at this id or the lookup
    // throws.
    target.ll_chat_notice_btn = Utils.findRequiredViewAsType(source, R.id.ll_chat_notice_btn, "field 'll_chat_notice_btn'", ImageView.class);
    // The notice views from here down to tv_never_look are bound as fields; several of them, such
    // as tv_fold and iv_chat_notice_open, also get click listeners below.
    target.ll_chat_notice = Utils.findRequiredViewAsType(source, R.id.ll_chat_notice, "field 'll_chat_notice'", LinearLayout.class);
    target.iv_chat_notice_open = Utils.findRequiredViewAsType(source, R.id.iv_chat_notice_open, "field 'iv_chat_notice_open'", ImageView.class);
    target.ll_chat_notice_cntn_setting = Utils.findRequiredViewAsType(source, R.id.ll_chat_notice_cntn_setting, "field 'll_chat_notice_cntn_setting'", LinearLayout.class);
    target.tv_fold = Utils.findRequiredViewAsType(source, R.id.tv_fold, "field 'tv_fold'", TextView.class);
    target.tv_chat_notice_date = Utils.findRequiredViewAsType(source, R.id.tv_chat_notice_date, "field 'tv_chat_notice_date'", TextView.class);
    target.ll_chat_notice_content = Utils.findRequiredViewAsType(source, R.id.ll_chat_notice_content, "field 'll_chat_notice_content'", LinearLayout.class);
    target.tv_chat_notice_cntn = Utils.findRequiredViewAsType(source, R.id.tv_chat_notice_cntn, "field 'tv_chat_notice_cntn'", TextView.class);
    target.tv_help = Utils.findRequiredViewAsType(source, R.id.tv_help, "field 'tv_help'", TextView.class);
    target.tv_never_look = Utils.findRequiredViewAsType(source, R.id.tv_never_look, "field 'tv_never_look'", TextView.class);
    // btnBackToChattingRoom has no field in the activity; onViewClick only sees it as the p0
    // argument of the click.
    view = Utils.findRequiredView(source, R.id.btnBackToChattingRoom, "method 'onViewClick'");
    view_btnBackToChattingRoom = view;
    // DebouncingOnClickListener runs doClick for a tap and ignores further taps until its reset
    // has been posted to the main thread. In ButterKnife that flag is shared by all its instances,
    // so a quick second tap on another view here is dropped too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every click in this class goes to the single onViewClick with the tapped view as
        // argument, so the view itself is all that tells the cases apart.
        target.onViewClick(p0);
      }
    });
    // llSearchChatting was already bound as a field above; looking it up again by the same id
    // returns the same view, which now also gets a click listener.
    view = Utils.findRequiredView(source, R.id.llSearchChatting, "method 'onViewClick'");
    view_llSearchChatting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChatAlarmOnOff, "method 'onViewClick'");
    view_rlChatAlarmOnOff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChatFix, "method 'onViewClick'");
    view_rlChatFix = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChatLeave, "method 'onViewClick'");
    view_rlChatLeave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // ivBack, like ivRightMenu and ivSend, is reachable through its activity field and also routed
    // to onViewClick.
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'onViewClick'");
    view_ivBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivRightMenu, "method 'onViewClick'");
    view_ivRightMenu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlChatSetting, "method 'onViewClick'");
    view_rlChatSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // flSelectEmoticon is bound as a FrameLayout above and gets its click listener through this
    // plain View reference.
    view = Utils.findRequiredView(source, R.id.flSelectEmoticon, "method 'onViewClick'");
    view_flSelectEmoticon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // btn_regist is bound above as a Button and here as a plain View; both refer to the same
    // widget.
    view = Utils.findRequiredView(source, R.id.btn_regist, "method 'onViewClick'");
    view_btn_regist = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help, "method 'onViewClick'");
    view_tv_help = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_never_look, "method 'onViewClick'");
    view_tv_never_look = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_fold, "method 'onViewClick'");
    view_tv_fold = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_chat_notice_open, "method 'onViewClick'");
    view_iv_chat_notice_open = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_chat_notice_btn, "method 'onViewClick'");
    view_ll_chat_notice_btn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivSend, "method 'onViewClick'");
    view_ivSend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // tv_chat_notice_cntn is a TextView; setting a click listener marks it clickable even if the
    // layout did not.
    view = Utils.findRequiredView(source, R.id.tv_chat_notice_cntn, "method 'onViewClick'");
    view_tv_chat_notice_cntn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClick'");
    view_iv_cancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // rlNewMessage is a RelativeLayout, so the listener makes the whole row respond to taps, not
    // just a child view.
    view = Utils.findRequiredView(source, R.id.rlNewMessage, "method 'onViewClick'");
    view_rlNewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ivScrollToBottom, "method 'onViewClick'");
    view_ivScrollToBottom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The touch handler's return value is passed straight back to Android. If onViewTouch returns
    // true, the event counts as consumed and rvChat's own touch handling, including scrolling,
    // does not see it.
    view = Utils.findRequiredView(source, R.id.rvChat, "method 'onViewTouch'");
    view_rvChat = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.onViewTouch(p0, p1);
      }
    });
    // The quoted text in each lookup only feeds the error message; the handler that runs is the
    // call inside the listener.
    view = Utils.findRequiredView(source, R.id.chatSendEditor, "method 'onChatSendEditorAfterTextChanged'");
    view_chatSendEditor = view;
    // Only afterTextChanged is forwarded; the other two callbacks are required by TextWatcher and
    // left empty.
    chatSendEditorTextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
        // TextWatcher fires for programmatic changes as well as typing, so a setText on
        // chatSendEditor from the activity also reaches this handler.
        target.onChatSendEditorAfterTextChanged(p0);
      }
    };
    ((TextView) view).addTextChangedListener(chatSendEditorTextWatcher);
    // The drawables are read from the source view's context after all views are bound; unbind does
    // not clear these two fields.
    Context context = source.getContext();
    target.ic_icon_fix_off = ContextCompat.getDrawable(context, R.drawable.ic_icon_fix_off);
    target.ic_icon_fix_on = ContextCompat.getDrawable(context, R.drawable.ic_icon_fix_on);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Read into a local first so the field can be nulled while the rest of the method still uses
    // the activity.
    ChatActivity target = this.target;
    // A second call finds target null and throws, so unbind cannot be repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any other work so that every later unbind call hits the check above.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree; activity code that
    // reads them after unbind gets null.
    target.dlRootView = null;
    target.rlTitle = null;
    target.clChatTitle = null;
    target.rlChat = null;
    target.ivBack = null;
    target.tvChatRoomName = null;
    target.rlAttach = null;
    target.tvParticipantCount = null;
    target.ivAlarm = null;
    target.ivRightMenu = null;
    target.cl_zoomSerivceRegist = null;
    target.btn_regist = null;
    target.slidingUpPanelLayout = null;
    target.llChatMessage = null;
    target.rlNewMessage = null;
    target.ivNewMessageProfile = null;
    target.tvUserName = null;
    target.tvDttm = null;
    target.tvTextCntn = null;
    target.tvFileCntn = null;
    target.tvImageCntn = null;
    target.rvChat = null;
    target.flChattingContentLayout = null;
    target.cdChatDate = null;
    target.tvChatDate = null;
    target.ivScrollToBottom = null;
    target.rv_attach = null;
    target.llAttach = null;
    target.fl_inputBar = null;
    target.llInputBarBody = null;
    target.iv_BombMessage = null;
    target.iv_cancel = null;
    target.chatSendEditor = null;
    target.ivEmoticon = null;
    target.iv_attachFile = null;
    target.ivSend = null;
    target.rl_BombMessageOption = null;
    target.rl_BombMessagePicker = null;
    target.tvNumberPickerSelectedBombMessage = null;
    target.tv_BombMessageOption = null;
    target.tvSeconds10 = null;
    target.tvSeconds15 = null;
    target.tvSeconds30 = null;
    target.tvSeconds60 = null;
    target.iv_BombMessageTri = null;
    target.llEmoticon = null;
    target.flSelectEmoticon = null;
    target.ivSelectEmoticon = null;
    target.llEmoticonPackageList = null;
    target.rvEmoticonPackageList = null;
    target.llSearchChatting = null;
    target.flBackToChattingRoom = null;
    target.rvEmoticonList = null;
    target.rlChatSetting = null;
    target.rvParticipant = null;
    target.rlChatAlarmOnOff = null;
    target.rlChatFix = null;
    target.ivChatFix = null;
    target.rlChatLeave = null;
    target.llProjectMove = null;
    target.llGenericMenu = null;
    target.rvGenericList = null;
    target.iv_chat_notice_line = null;
    target.ll_chat_notice_btn = null;
    target.ll_chat_notice = null;
    target.iv_chat_notice_open = null;
    target.ll_chat_notice_cntn_setting = null;
    target.tv_fold = null;
    target.tv_chat_notice_date = null;
    target.ll_chat_notice_content = null;
    target.tv_chat_notice_cntn = null;
    target.tv_help = null;
    target.tv_never_look = null;
    // Detaching each listener drops the anonymous classes that hold target, so the views no longer
    // reach the activity through them.
    view_btnBackToChattingRoom.setOnClickListener(null);
    view_btnBackToChattingRoom = null;
    view_llSearchChatting.setOnClickListener(null);
    view_llSearchChatting = null;
    view_rlChatAlarmOnOff.setOnClickListener(null);
    view_rlChatAlarmOnOff = null;
    view_rlChatFix.setOnClickListener(null);
    view_rlChatFix = null;
    view_rlChatLeave.setOnClickListener(null);
    view_rlChatLeave = null;
    view_ivBack.setOnClickListener(null);
    view_ivBack = null;
    view_ivRightMenu.setOnClickListener(null);
    view_ivRightMenu = null;
    view_rlChatSetting.setOnClickListener(null);
    view_rlChatSetting = null;
    view_flSelectEmoticon.setOnClickListener(null);
    view_flSelectEmoticon = null;
    view_btn_regist.setOnClickListener(null);
    view_btn_regist = null;
    view_tv_help.setOnClickListener(null);
    view_tv_help = null;
    view_tv_never_look.setOnClickListener(null);
    view_tv_never_look = null;
    view_tv_fold.setOnClickListener(null);
    view_tv_fold = null;
    view_iv_chat_notice_open.setOnClickListener(null);
    view_iv_chat_notice_open = null;
    view_ll_chat_notice_btn.setOnClickListener(null);
    view_ll_chat_notice_btn = null;
    view_ivSend.setOnClickListener(null);
    view_ivSend = null;
    view_tv_chat_notice_cntn.setOnClickListener(null);
    view_tv_chat_notice_cntn = null;
    view_iv_cancel.setOnClickListener(null);
    view_iv_cancel = null;
    view_rlNewMessage.setOnClickListener(null);
    view_rlNewMessage = null;
    view_ivScrollToBottom.setOnClickListener(null);
    view_ivScrollToBottom = null;
    // The touch listener is removed the same way as the clicks, through the view kept when it was
    // attached.
    view_rvChat.setOnTouchListener(null);
    view_rvChat = null;
    ((TextView) view_chatSendEditor).removeTextChangedListener(chatSendEditorTextWatcher);
    // Nulled only after the removal just above, which needs this same watcher instance to find and
    // detach it.
    chatSendEditorTextWatcher = null;
    view_chatSendEditor = null;
  }
}
