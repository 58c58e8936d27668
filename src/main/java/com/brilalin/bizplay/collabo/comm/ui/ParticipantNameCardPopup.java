/*
 * Shows a full-screen popup card with one participant's profile and actions to email, dial, chat,
 * edit your own profile or add the person to contacts. A constructor fills nameCard and initView
 * builds the window with its main frame hidden. showPopupAndLoad checks that there is something to
 * look up, shows the window and wires close, swipe, error and dismiss handling. It then either
 * binds the local cardValue or calls msgTrSend, which fetches a key and then sends the profile
 * request whose reply reaches msgTrRecv. Both binding paths end in startSlideInAnimation, which
 * reveals the frame and sets the activity's fullscreen flag; the dismiss listener clears that flag
 * again.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.custom.library.ui.SwipeBack.SwipeBackCallbackInterface;
import com.custom.library.ui.SwipeBack.SwipeBackLayout;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.ParticipantListItem;
import com.brilalin.bizplay.collabo.chatting.ChatActivity;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.NameCardDefaultValue;
import com.brilalin.bizplay.collabo.comm.extras.Extra_Chat;
import com.brilalin.bizplay.collabo.comm.extras.Extra_NameCard;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.listener.OnSwipeTouchListener;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.RSAUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.profile.MyProfileActivity;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_USER_PRFL_R002_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_CUR_TIME_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.Convert;

import javax.crypto.SecretKey;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Implements BizInterface so that the ComTran built in initView can deliver the profile request's
 * reply, cancel and error straight to this popup.
 */
public class ParticipantNameCardPopup extends PopupWindow implements BizInterface{

	private Activity activity;
	private View popupView;
	private final int maxDimension = 1000;
	private Extra_NameCard nameCard;
	/**
	 * Optional local data set through setCardValue; when non-null it lets the popup open without
	 * contact info and is shown instead when the profile request reports an error.
	 */
	private NameCardDefaultValue cardValue = null;

	/**
	 * Created in initView with this popup as listener; only requests sent on it reach msgTrRecv,
	 * msgTrCancel and msgTrError.
	 */
	private ComTran transaction;

	public ParticipantNameCardPopup(Activity a, Extra_NameCard input) {
		super(a);
		activity = a;
		nameCard = input;
		initView();
	}
	public ParticipantNameCardPopup(Activity a, ParticipantListItem item) {
		super(a);
		activity = a;
		Extra_NameCard input = new Extra_NameCard(a);
		if("E".equals(item.getRcvrGb())){
			input.params.setEmail(item.getUserId());
		}else if("C".equals(item.getRcvrGb())){
			input.params.setPhoneNumber(item.getUserId());
		}else{
			input.params.setUserId(item.getUserId());
		}
		// An empty name leaves whatever default Extra_NameCard holds.
		if(!TextUtils.isEmpty(item.getName())){
			input.params.setUserName(item.getName());
		}
		nameCard = input;
		initView();
	}

	/**
	 * Makes the window cover the screen with a transparent background; setFocusable(true) gives it
	 * key focus, so the back key reaches the popup.
	 */
	private void initView(){
		setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		View v = LayoutInflater.from(activity).inflate(R.layout.participant_namecard_popup, null);
		setContentView(v);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(new ColorDrawable(activity.getResources().getColor(android.R.color.transparent)));
		setFocusable(true);

		((SwipeBackLayout) getContentView().findViewById(R.id.swipe_layout)).setEnableFlingBack(false);
		((SwipeBackLayout) getContentView().findViewById(R.id.swipe_layout)).setSwipeBackCallbackListener(new SwipeBackCallbackInterface() {
			@Override
			public void onSwipeBack() {

				dismissWithAnimation();
			}
		});
		// Stays hidden until data is bound; dismissWithAnimation checks this visibility to decide
		// between an instant dismiss and a fade-out.
		getContentView().findViewById(R.id.fl_MainFrameLayout).setVisibility(View.GONE);

		transaction = new ComTran(activity,this);

			// GA
		GAUtils.sendScreen(activity, GAEventsConstants.PROFILE_VIEW.SCREEN);
	}

	/**
	 * True only when user id, email and phone number are all empty; the item constructor always
	 * sets one of them, so it is false there unless the item's user id is empty.
	 */
	private boolean hasNoContactInfo() {
		return TextUtils.isEmpty(nameCard.params.getUserId()) &&
				TextUtils.isEmpty(nameCard.params.getEmail()) &&
				TextUtils.isEmpty(nameCard.params.getPhoneNumber());
	}

	/**
	 * Returns false on any exception. On API 17 and up, any difference between the real display
	 * size and the usable size in either dimension counts as a navigation bar: for example, real
	 * 1080x2340 against usable 1080x2210 gives 130 > 0, so true. Older versions count only the
	 * absence of both a hardware menu key and a back key.
	 */
	private boolean hasNavigationBar() {
		boolean hasSoftwareKeys = false;

		try {
			if (Build.VERSION.SDK_INT >= 17) {
				Display d = activity.getWindowManager().getDefaultDisplay();

				DisplayMetrics realDisplayMetrics = new DisplayMetrics();
				d.getRealMetrics(realDisplayMetrics);

				int realHeight = realDisplayMetrics.heightPixels;
				int realWidth = realDisplayMetrics.widthPixels;

				DisplayMetrics displayMetrics = new DisplayMetrics();
				d.getMetrics(displayMetrics);

				int displayHeight = displayMetrics.heightPixels;
				int displayWidth = displayMetrics.widthPixels;

				hasSoftwareKeys =  (realWidth - displayWidth) > 0 || (realHeight - displayHeight) > 0;
			} else {
				boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
				boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
				hasSoftwareKeys = !hasMenuKey && !hasBackKey;
			}
		} catch(Exception e){
			PrintLog.printException(this.getClass().getCanonicalName(), e);
		}
		return hasSoftwareKeys;
	}

	/**
	 * Uses the value returned by Convert.getNumber and opens the dialer only if it has at least 5
	 * characters; shorter values are dropped without notice. ACTION_DIAL only pre-fills the dialer
	 * and places no call.
	 */
	private void dialNumber(String callNumber){
		try {
			if (TextUtils.isEmpty(callNumber))
				return;
			callNumber = Convert.getNumber(callNumber);
			if (callNumber.length() >= 5) {
				Intent intent = new Intent(Intent.ACTION_DIAL);
				intent.setData(Uri.parse("tel:" + callNumber));
				activity.startActivity(intent);
			}
		}catch (Exception e){
			PrintLog.printException(this.getClass().getCanonicalName(), e);
		}
	}

	/**
	 * The address is URI-encoded so that characters such as '+' survive the mailto URI; a chooser
	 * lets the user pick the mail app.
	 */
	private void sendEmail(String email){
		if (TextUtils.isEmpty(email))
			return;
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:" + Uri.encode(email)));
		activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.PROFILE_A_001)));
	}

	/**
	 * Both binding paths call this as their last step, so the frame becomes visible only after its
	 * fields are set. The fullscreen flag is added when the slide starts and removed by the
	 * dismiss listener set in showPopupAndLoad.
	 */
	private void startSlideInAnimation() {
		getContentView().findViewById(R.id.fl_MainFrameLayout).setVisibility(View.VISIBLE);
		Animation slide_down = AnimationUtils.loadAnimation(activity, R.anim.slide_bottom_up);
		slide_down.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				addFullscreenFlag();
			}

			@Override
			public void onAnimationEnd(Animation animation) {

			}

			@Override
			public void onAnimationRepeat(Animation animation) {

			}
		});
		getContentView().findViewById(R.id.fl_MainFrameLayout).startAnimation(slide_down);
	}

	/**
	 * Does nothing when not showing. While the frame is still hidden it dismisses at once;
	 * otherwise the real dismiss happens only after the fade-out ends.
	 */
	public void dismissWithAnimation() {
		if(isShowing()) {
			if (getContentView().findViewById(R.id.fl_MainFrameLayout).getVisibility() != View.VISIBLE) {
				dismiss();
				return;
			}
			Animation fade = AnimationUtils.loadAnimation(activity, android.R.anim.fade_out);
			getContentView().findViewById(R.id.fl_MainFrameLayout).startAnimation(fade);
			fade.setAnimationListener(new Animation.AnimationListener() {
				@Override
				public void onAnimationStart(Animation animation) {

				}

				@Override
				public void onAnimationEnd(Animation animation) {
					dismiss();
				}

				@Override
				public void onAnimationRepeat(Animation animation) {

				}
			});
		}
	}

	/**
	 * Only a cancelled profile request closes the popup; any other trNo is ignored, and a null
	 * trNo throws inside the try and is only logged.
	 */
	@Override
	public void msgTrCancel(String trNo) {
		try {
			if(trNo.equals("COLABO2_USER_PRFL_R002")){
				if(isShowing()){
					dismiss();
				}
			}
		}catch (Exception e){
			PrintLog.printException(this.getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Closes without animation, as msgTrCancel does; errors on other requests leave the popup
	 * open.
	 */
	@Override
	public void msgTrError(String trNo) throws Exception {
		try {
			if(trNo.equals("COLABO2_USER_PRFL_R002")){
				if(isShowing()){
					dismiss();
				}
			}
		}catch (Exception e){
			PrintLog.printException(this.getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Precondition: cardValue and popupView are both non-null, because every field is read without
	 * checks. Empty company, email or phone show "-". Position and department are not set, so the
	 * divider is hidden, and the company number is always "-". The chat, profile and add-contact
	 * buttons are hidden here, overriding updateButtonVisibility, because those actions need a
	 * server reply.
	 */
	private void bindCardValue(){
		TextView btnName = (TextView)popupView.findViewById(R.id.tv_UserName);
		btnName.setText(cardValue.name);

		TextView tvUserDepart = (TextView)popupView.findViewById(R.id.tv_UserCompany);
		tvUserDepart.setText(cardValue.companyName);
		if(TextUtils.isEmpty(cardValue.companyName)){
			tvUserDepart.setText("-");
		}
		popupView.findViewById(R.id.verticalDivider).setVisibility(View.GONE);

		LinearLayout llEmailContainer = (LinearLayout)popupView.findViewById(R.id.ll_Email);
		TextView tvEmail = (TextView)popupView.findViewById(R.id.tv_Email);
		tvEmail.setText(cardValue.email);
		if(TextUtils.isEmpty(cardValue.email)){
			tvEmail.setText("-");
		}
		llEmailContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				sendEmail(cardValue.email);
			}
		});

		LinearLayout llCellPhoneContainer = (LinearLayout)popupView.findViewById(R.id.ll_CellPhone);
		TextView tvCellPhone = (TextView)popupView.findViewById(R.id.tv_PhoneNumber);
		tvCellPhone.setText(cardValue.phoneNumber);
		if(TextUtils.isEmpty(cardValue.phoneNumber)){
			tvCellPhone.setText("-");
		}
		// HIDE_PHONE_NUMBER hides the whole cell-phone row, so its click handler cannot be
		// reached.
		llCellPhoneContainer.setVisibility( Conf.HIDE_PHONE_NUMBER? View.GONE:View.VISIBLE);
		llCellPhoneContainer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dialNumber(cardValue.phoneNumber);
			}
		});

		TextView tvCompanyNumber = (TextView)popupView.findViewById(R.id.tv_CompanyNumber);
		tvCompanyNumber.setText("-");

		// 채팅/프로필수정버튼 감춤
		popupView.findViewById(R.id.btn_Chatting).setVisibility(View.GONE);
		popupView.findViewById(R.id.btn_Profile).setVisibility(View.GONE);
		popupView.findViewById(R.id.btn_AddPhoneNumber).setVisibility(View.GONE);

		startSlideInAnimation();
	}

	/**
	 * Binds every field from the reply and attaches click handlers that capture res, so later taps
	 * use this reply's values. If anything throws, the popup is closed, a toast is shown and the
	 * error is logged, but only while it is showing; otherwise the exception is dropped.
	 */
	@Override
	public void msgTrRecv(String trNo, Object o) {
		try {
			final TX_COLABO2_USER_PRFL_R002_RES res = new TX_COLABO2_USER_PRFL_R002_RES(activity, o, trNo);
			final ImageView ivUserPhoto = (ImageView) popupView.findViewById(R.id.iv_UserPhoto);
			// A tap opens the full-size viewer only when the reply has a photo value.
			ivUserPhoto.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						if (TextUtils.isEmpty(res.getProfilePhoto()))
							return;
							Intent i = new Intent(activity, ProfilePhotoViewer.class);
							i.putExtra("PRFL_PHTG", res.getProfilePhoto());
							activity.startActivity(i);
					}catch (Exception e){
						PrintLog.printException(this.getClass().getCanonicalName(), e);
					}
				}
			});

			TextView btnName = (TextView) popupView.findViewById(R.id.tv_UserName);
			btnName.setText(res.getUserName());

			TextView tvUserPosition = (TextView) popupView.findViewById(R.id.tv_UserPosition);
			// An empty position shows blank while an empty company shows "-", so the two fields
			// keep separate placeholder rules.
			tvUserPosition.setText(TextUtils.isEmpty(res.getPosition())? "" : res.getPosition());

			TextView tvUserDepart = (TextView) popupView.findViewById(R.id.tv_UserCompany);
			tvUserDepart.setText(TextUtils.isEmpty(res.getCompanyName())? "-" : res.getCompanyName());

			TextView tvUserCompanyDepartment = (TextView) popupView.findViewById(R.id.tv_UserCompanyDepartment);
			tvUserCompanyDepartment.setText(TextUtils.isEmpty(res.getDepartment())? "" : res.getDepartment());
			// The divider between company and department appears only when there is a department
			// to separate.
			popupView.findViewById(R.id.verticalDivider).setVisibility(TextUtils.isEmpty(res.getDepartment())? View.GONE : View.VISIBLE);

			LinearLayout llEmailContainer = (LinearLayout) popupView.findViewById(R.id.ll_Email);
			TextView tvEmail = (TextView) popupView.findViewById(R.id.tv_Email);
			tvEmail.setText(TextUtils.isEmpty(res.getEmail())? "-" : res.getEmail());
			llEmailContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						sendEmail(res.getEmail());
					}catch (Exception e){
						PrintLog.printException(this.getClass().getCanonicalName(), e);
					}
				}
			});

			LinearLayout llCellPhoneContainer = (LinearLayout) popupView.findViewById(R.id.ll_CellPhone);
			TextView tvCellPhone = (TextView) popupView.findViewById(R.id.tv_PhoneNumber);
			// The shown number is formatted with the national code, but dialNumber receives the
			// raw cell phone value.
			tvCellPhone.setText(FormatUtil.formatPhoneNumber(res.getCellPhoneNo(), res.getCLPH_NTNL_CD()));
			llCellPhoneContainer.setVisibility( Conf.HIDE_PHONE_NUMBER? View.GONE:View.VISIBLE);
			llCellPhoneContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						dialNumber(res.getCellPhoneNo());
						GAUtils.sendEvent(activity, GAEventsConstants.PROFILE_VIEW.CELL_PHONE);
					}catch (Exception e){
						PrintLog.printException(this.getClass().getCanonicalName(), e);
					}
				}
			});
			// Unlike the cell row, this row is not hidden by HIDE_PHONE_NUMBER.
			LinearLayout llCompanyNumberContainer = (LinearLayout) popupView.findViewById(R.id.ll_CompanyNumber);
			TextView tvCompanyNumber = (TextView) popupView.findViewById(R.id.tv_CompanyNumber);
			tvCompanyNumber.setText(FormatUtil.formatPhoneNumber(res.getCompanyPhone(),res.getCompanyPhoneCountryCode()));
			llCompanyNumberContainer.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					try {
						dialNumber(res.getCompanyPhone());
						GAUtils.sendEvent(activity, GAEventsConstants.PROFILE_VIEW.COMPANY_PHONE);
					}catch (Exception e){
						PrintLog.printException(this.getClass().getCanonicalName(), e);
					}
				}
			});

			// 내선번호
			TextView tvExtnNo = popupView.findViewById(R.id.tvExtnNo);
			if(TextUtils.isEmpty(res.getExtensionNumber())){
				tvExtnNo.setText("-");
			} else {
				tvExtnNo.setText(FormatUtil.formatPhoneNumber(res.getExtensionNumber(), ""));
			}

			// 슬로건
			TextView tvSlogan = popupView.findViewById(R.id.tvSlogan);
			if(TextUtils.isEmpty(res.getSlogan())){
				tvSlogan.setText("-");
			} else {
				tvSlogan.setText(res.getSlogan());
			}

			// Precedence: SHOW_EXTN_NO shows both rows; otherwise an enabled slogan shows only the
			// slogan row; otherwise each deploy-list flag shows its own row when it holds any
			// non-empty value. No branch hides a row, so a row not shown here keeps the layout's
			// own visibility.
			if (Conf.SHOW_EXTN_NO) {
				// 내선번호 / 슬로건 처리
				getContentView().findViewById(R.id.llExtnNo).setVisibility(View.VISIBLE);
				getContentView().findViewById(R.id.llSlogan).setVisibility(View.VISIBLE);
			} else if (CommonUtil.isSloganEnabled(activity)) {
				// 슬로건 처리
				getContentView().findViewById(R.id.llSlogan).setVisibility(View.VISIBLE);
			} else {
				FUNC_DEPLOY_LIST deployList = CommonUtil.parseDeployList(BizPref.Config.getFuncDeployList(activity));
				if (!TextUtils.isEmpty(deployList.getSHOW_SLOGAN())) {
					// 슬로건 처리
					getContentView().findViewById(R.id.llSlogan).setVisibility(View.VISIBLE);
				}
				if (!TextUtils.isEmpty(deployList.getSHOW_INNER_NUMBER())) {
					// 내선번호 처리
					getContentView().findViewById(R.id.llExtnNo).setVisibility(View.VISIBLE);
				}
			}

			Button btnChatting = (Button) popupView.findViewById(R.id.btn_Chatting);
			btnChatting.setOnClickListener(new View.OnClickListener() {
				@SuppressLint("StringFormatInvalid")
				@Override
				public void onClick(View view) {
					try {
						// A chat flag of "N" blocks chatting and shows a toast, whose text depends
						// on HIDE_PHONE_NUMBER; any other value, null included, opens a room with
						// the user id from the reply.
						if("N".equals(nameCard.params.getChatYn())){
							if(Conf.HIDE_PHONE_NUMBER){
								UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.DBFI_A_019), Toast.LENGTH_SHORT).show();
							}else{
								String convetString = activity.getString(Conf.getAppNameResId());
								UIUtils.CollaboToast.makeText(activity,
										activity.getString(R.string.TOAST_A_003,convetString) , Toast.LENGTH_SHORT).show();
							}

							return;
						}
						openChatRoom(res.getUserId());
						// GA
						GAUtils.sendEvent(activity, GAEventsConstants.PROFILE_VIEW.CHAT);
					}catch (Exception e){
						PrintLog.printException(this.getClass().getCanonicalName(), e);
					}
				}
			});

			Button btnProfile = (Button) popupView.findViewById(R.id.btn_Profile);
			btnProfile.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {

					// Starts the profile screen first and then fades the popup out.
					activity.startActivity(new Intent(activity, MyProfileActivity.class));
					// GA
					GAUtils.sendEvent(activity, GAEventsConstants.PROFILE_VIEW.EDIT_PROFILE);
					dismissWithAnimation();
				}
			});

			// Pre-fills a new-contact form: mobile and work numbers are formatted as shown on the
			// card, and empty email and job title are sent as "".
			Button btnAddPhoneNumberButton = (Button)popupView.findViewById(R.id.btn_AddPhoneNumber);
			btnAddPhoneNumberButton.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					try{
						Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
						intent.putExtra(ContactsContract.Intents.Insert.NAME, res.getUserName());
						intent.putExtra(ContactsContract.Intents.Insert.PHONE, FormatUtil.formatPhoneNumber(res.getCellPhoneNo(), res.getCLPH_NTNL_CD()));
						intent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
						intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE, FormatUtil.formatPhoneNumber(res.getCompanyPhone(),res.getCompanyPhoneCountryCode()));
						intent.putExtra(ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
						intent.putExtra(ContactsContract.Intents.Insert.EMAIL, TextUtils.isEmpty(res.getEmail())? "" : res.getEmail());
						intent.putExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, ContactsContract.CommonDataKinds.Email.TYPE_WORK);
						String insertCompanyCategory = TextUtils.isEmpty(res.getCompanyName())? "": res.getCompanyName();
						String insertCompanyDepartment = TextUtils.isEmpty(res.getDepartment())? "": res.getDepartment();
						// The company line joins company and department only when both exist:
						// company "X" with department "Y" gives "X | Y", "X" alone gives "X", and
						// a department without a company is dropped, giving "".
						if(!insertCompanyCategory.isEmpty()&&!insertCompanyDepartment.isEmpty()){
							insertCompanyDepartment=" | "+insertCompanyDepartment;
						}else{
							insertCompanyDepartment = "";
						}
						intent.putExtra(ContactsContract.Intents.Insert.COMPANY, insertCompanyCategory + insertCompanyDepartment);
						intent.putExtra(ContactsContract.Intents.Insert.JOB_TITLE, TextUtils.isEmpty(res.getPosition())? "" : res.getPosition());
						activity.startActivity(intent);
					}catch (Exception e){
						PrintLog.printException(this.getClass().getCanonicalName(), e);
					}
				}
			});

			// The photo load runs 100 ms later through a Handler on the calling thread's looper.
			// Glide keeps the original source data in its disk cache and shows bg_profile while
			// loading and on failure.
			final TX_COLABO2_USER_PRFL_R002_RES finalRes = res;
			Handler handler = new Handler();
			handler.postDelayed(new Runnable() {
				@Override
				public void run() {
					try {
						//프로필 이미지 로드
						Glide
								.with(activity)
								.load(finalRes.getProfilePhoto())
								.diskCacheStrategy(DiskCacheStrategy.DATA)
								.placeholder(R.drawable.bg_profile)
								.error(R.drawable.bg_profile)
								.into(ivUserPhoto);
					}catch (Exception e)
					{
						e.printStackTrace();
					}
				}
			}, 100);
			// Reveals the card only after every field and handler above is set.
			startSlideInAnimation();
		}catch (Exception e){
			if(isShowing()){
				dismiss();
				UIUtils.CollaboToast.makeText(activity, "오류가 발생하였습니다", Toast.LENGTH_SHORT).show();
				ErrorUtils.logException(e);
			}
		}
	}

	/**
	 * Throws if building the JSON or encrypting it fails; the caller then closes the popup
	 * without sending the request.
	 */
	private String buildEncryptedRequestBody(SecretKey secretKey, String sessionKey) {
		String encryptedData = null;

		// RSA 암호화
		try{
			JSONObject param = new JSONObject();
			param.put("USER_ID", BizPref.Config.getUserId(activity));
			param.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(activity));
			param.put("SRCH_USER_ID", nameCard.params.getUserId());
			encryptedData = RSAUtil.encryptJsonHybrid(param, secretKey, sessionKey);
		}catch (Exception e) {
			throw new IllegalStateException(e);
		}

		return encryptedData;
	}

	/**
	 * The trNo argument is not used. This is a two-step send: first FLOW_CUR_TIME_R001 on a
	 * separate ComTran, then the profile request on transaction. The profile request must go on
	 * transaction, because only that ComTran routes its response and errors to this popup.
	 * Exceptions in the second step are printed and the popup is closed.
	 */
	@Override
	public void msgTrSend(String trNo) {
		try{

			// First step: this request goes on its own ComTran with an adapter listener, so its
			// reply never reaches this popup's msgTrRecv.
			TX_FLOW_CUR_TIME_R001_REQ request = new TX_FLOW_CUR_TIME_R001_REQ(activity, "FLOW_CUR_TIME_R001");
			ComTran tran = new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String trNo, Object o) {
					super.msgTrRecv(trNo, o);
					try {
						TX_FLOW_CUR_TIME_R001_RES response = new TX_FLOW_CUR_TIME_R001_RES(activity, o, "FLOW_CUR_TIME_R001");

						TX_COLABO2_USER_PRFL_R002_REQ request = new TX_COLABO2_USER_PRFL_R002_REQ(activity, "COLABO2_USER_PRFL_R002");
						// With no key in the reply, the ids go as plain fields. With a key, an AES
						// key is built from it, the same ids are encrypted into one payload, and
						// the encrypt type is set to "RSA".
						if (TextUtils.isEmpty(response.getKey())) {
							request.setUserId(BizPref.Config.getUserId(activity));
							request.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
							request.setSrchUserId(nameCard.params.getUserId());
						} else {
							SecretKey secretKey = AES256Util.generateKey(response.getKey());
							request.setEncryptType("RSA");
							request.setEncryptedData(buildEncryptedRequestBody(secretKey, response.getKey()));
						}
						transaction.requestWithCommonUrl("COLABO2_USER_PRFL_R002", request.getSendMessage(), false);
					} catch (Exception e) {
						e.printStackTrace();
						dismissWithAnimation();
					}

				}
			});
			tran.requestWithCommonUrl("FLOW_CUR_TIME_R001", request.getSendMessage(), false);
		}catch(Exception e){
			PrintLog.printException(this.getClass().getCanonicalName(), e);
			dismissWithAnimation();
		}

	}

	/**
	 * Holds only a user id. Each click builds a new popup and shows it, which starts a fresh
	 * profile request, so no popup state carries over between clicks.
	 */
	public static class showNameCardViewByOnClick implements View.OnClickListener{

		private Extra_NameCard nameCard;
		private Activity activity;

		public showNameCardViewByOnClick(Activity activity, String user_id) {
			this.activity = activity;
			nameCard = new Extra_NameCard(activity);
			nameCard.params.setUserId(user_id);
		}

		@Override
		public void onClick(View view) {
			try {
				new ParticipantNameCardPopup(activity, nameCard).showPopup(view);
				// GA
				GAUtils.sendEvent(activity, "COMM_userprofile_click");
			}catch (Exception e){
				ErrorUtils.logException(e);
			}
		}
	}


	/**
	 * Creates a chat room whose receiver list holds only user_id, with empty room name and type.
	 * The reply's room numbers and name go into Extra_Chat for ChatActivity, and the popup fades
	 * out only after that activity starts. On failure the error is only logged and the popup stays
	 * open.
	 */
	public void openChatRoom(String user_id){
		try{
			TX_COLABO2_CHAT_C001_REQ request = new TX_COLABO2_CHAT_C001_REQ(activity, "COLABO2_CHAT_C001");
			request.setUserId(BizPref.Config.getUserId(activity));
			request.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
			request.setRoomName("");
			request.setRoomGb("");

			JSONArray receiver = new JSONArray();
			JSONObject obj = new JSONObject();
			obj.put("IN_RCVR_USER_ID", user_id);
			receiver.put(obj);
			request.setReceiverList(receiver);
			ComTran tran = new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String trNo, Object o) {
					try{
						TX_COLABO2_CHAT_C001_RES res = new TX_COLABO2_CHAT_C001_RES(activity, o, trNo);
						Extra_Chat extra_chat = new Extra_Chat(activity);
						extra_chat.params.setRoomSrno(res.getRoomSrno());
						extra_chat.params.setRoomChatSrno(res.getRoomChatSrno());
						extra_chat.params.setRoomNm(res.getRoomName());
						Intent intent = new Intent(activity, ChatActivity.class);
						intent.putExtras(extra_chat.getBundle());
						activity.startActivity(intent);
						dismissWithAnimation();
					}catch(Exception e){
						PrintLog.printException(this.getClass().getCanonicalName(), e);
					}
				}
			});
			tran.requestWithCommonUrl("COLABO2_CHAT_C001", request.getSendMessage(), true);
		}catch(Exception e){
			PrintLog.printException(this.getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Must be called before showPopupAndLoad for the empty-contact bypass and the error fallback
	 * to use it.
	 */
	public void setCardValue(NameCardDefaultValue cardValue) {
		this.cardValue = cardValue;
	}

	/**
	 * Always fetches from the server and never binds cardValue directly.
	 */
	public void showPopup(View v) {
		showPopupAndLoad(v, false);
	}

	/**
	 * Order matters: the popupView assignment comes before updateButtonVisibility and before any
	 * binding, and the error listener is installed before the request is sent so that an early
	 * error finds it.
	 */
	public void showPopupAndLoad(View v, boolean shouldLoadDefaultCardValue) {
		// The popup is not yet showing here, so dismissWithAnimation does nothing; only the toast
		// appears.
		if (cardValue == null && hasNoContactInfo()) {
			UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PROFILE_A_000), Toast.LENGTH_LONG).show();
			dismissWithAnimation();
			return;
		}
		popupView = getContentView();
		// -1 selects PopupWindow's default animation style for showing and hiding.
		setAnimationStyle(-1);

		// With a navigation bar, the window is shown 160 pixels above the bottom edge instead of
		// flush with it.
		if(hasNavigationBar()){
			showAtLocation(v, Gravity.BOTTOM, 0, 160);
		}else{
			showAtLocation(v, Gravity.BOTTOM, 0, 0);
		}

		updateButtonVisibility();

		View btnClose = popupView.findViewById(R.id.btn_Close);
		btnClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dismissWithAnimation();
			}
		});

		// Turns off the shared error dialog so that this listener alone handles failures: it falls
		// back to cardValue when one is set and otherwise closes the popup without animation.
		transaction.setUseCommonExceptionDialog(false);
		transaction.setErrorListener(new ComTran.OnErrorMessageDirectlyReceivedListener() {
			@Override
			public void onErrorMessageReceived(String trNo, String errorTitle, String errorMessage, Object object) {
				if (cardValue != null) {
					bindCardValue();
				} else if (isShowing()) {
					dismiss();
				}
			}
		});
		popupView.setOnTouchListener(new OnSwipeTouchListener(activity) {
			@Override
			public void onSwipe() {
				dismissWithAnimation();
			}
		});
		// Clears the fullscreen flag on every dismiss path, both the plain dismiss() calls and the
		// fade-out, so the activity does not stay fullscreen.
		setOnDismissListener(new OnDismissListener() {
			@Override
			public void onDismiss() {
				clearFullscreenFlag();
			}
		});
		// true binds cardValue at once with no network call and requires cardValue to be set;
		// false starts the two-step profile request.
		if(shouldLoadDefaultCardValue){
			bindCardValue();
		}else {
			msgTrSend("COLABO2_USER_PRFL_R002");
		}
		GAUtils.sendEvent(activity, "COMM_show_namecard_popup");
	}

	/**
	 * The profile button appears only when the card's user id equals the signed-in user's id.
	 * Otherwise add-contact appears unless HIDE_PHONE_NUMBER is set.
	 */
	private void updateButtonVisibility() {
		boolean showProfileButton = BizPref.Config.getUserId(activity).equals(nameCard.params.getUserId());
		if (showProfileButton) {
			popupView.findViewById(R.id.btn_Profile).setVisibility(View.VISIBLE);
			popupView.findViewById(R.id.btn_AddPhoneNumber).setVisibility(View.GONE);
			return;
		}

		popupView.findViewById(R.id.btn_Profile).setVisibility(View.GONE);
		popupView.findViewById(R.id.btn_AddPhoneNumber).setVisibility(Conf.HIDE_PHONE_NUMBER? View.GONE : View.VISIBLE);
	}

	/**
	 * Paired with clearFullscreenFlag; the flag is set on the activity's window, not on the popup.
	 */
	private void addFullscreenFlag() {
		activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

	private void clearFullscreenFlag() {
		activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
	}

}
