/*
 * Sends JSON transactions over OkHttp and turns the replies into BizInterface callbacks or dialogs
 * on the owning Activity. The public send methods wrap a HashMap in a JSON envelope, URL-encode it
 * into the JSONData form field and enqueue it with a ComResponseCallback. That callback retries
 * failed HTTP replies, can fall back to a FLOW_MG request to the server URL, and hands each
 * successful body to a main-thread handler chosen by transaction code. Instance fields carry state
 * across these asynchronous steps: the current client, the last transaction code, the last
 * IOException or failed Response, the progress dialog and the popup retry budget. Result codes and
 * local T-prefixed error codes decide whether the caller gets msgTrRecv, msgTrError or
 * msgTrCancel, and whether a dialog, popup or screen change follows.
 */
package com.brilalin.bizplay.collabo.tran;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.LogoutResponseCallback;
import com.brilalin.bizplay.collabo.LoginByAll;
import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.customProgress.CustomProgressDialog;
import com.brilalin.bizplay.collabo.comm.util.AES256Util;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.LogoutUtils;
import com.brilalin.bizplay.collabo.comm.util.NetworkUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import javax.crypto.SecretKey;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Several reply, logout and popup paths cast activity to BaseActivity, so those paths only work
 * when the instance was built with a BaseActivity.
 */
public class ComTran
{
	/**
	 * Created by the first send that finds it null. onFailure replaces it with a fresh client, and
	 * login sends carrying DATE_TIME replace it too; cancelRequest and the progress cancel
	 * listener act on whichever client is current.
	 */
	private OkHttpClient httpClient;
	/**
	 * 최근 전문코드
	 */
	private String lastTranCd;
	/**
	 * 최근 통신오류
	 */
	private IOException lastException;
	/**
	 * 최근 전문에 대한 에러 응답
	 */
	private Response errorResponse;
	/**
	 * 연결 시간초과 등 네트워크 오류에 대한 처리
	 */
	BizInterface bizInterface;
	/**
	 * Keys of the request and reply envelopes. Only SUCCESS_CODE counts as success, so a reply
	 * without RSLT_CD is handled as a failure whose code is empty.
	 */
	public static final String RSLT_CD_KEY = "RSLT_CD";
	public static final String RSLT_MSG_KEY = "RSLT_MSG";
	public static final String REQ_DATA_KEY = "REQ_DATA";
	public static final String RESP_DATA_KEY = "RESP_DATA";
	public static final String SUCCESS_CODE = "0000";


	private final long responseTimeoutSec = 120L;
	private final long readTimeoutSec = 120L;
	private final long connectTimeoutSec = 15000L;
	private final long writeTimeoutSec = 15000L;
	private int connectTimeoutMs = 40 * 1000;
	private int readTimeoutMs = 40 * 1000;

	private boolean longConnection = false;
	private boolean shortConnection = false;

	/**
	 * DATE_TIME header value. It stays set after sendTranWithDateTime or sendEncryptedTran and is
	 * applied only to COLABO2_LOGIN_R003 sends, including their retries.
	 */
	private String dateTime = "";

	Activity activity;
	private CustomProgressDialog progressDialog = null;
	/**
	 * When set, receives every reply whose RSLT_CD is not 0000, and handleResponse then skips its
	 * own dialogs and navigation.
	 */
	private OnErrorMessageDirectlyReceivedListener errorListener;


	/**
	 * Only consulted for failures without an HTTP response; false suppresses both the T002/T006
	 * handling and the BizInterface callback on that path.
	 */
	private boolean useCommonExceptionDialog = true;
	/** Off: no progress dialog for this instance's sends, whatever each send asks. */
	private boolean progressVisible = true;
	/**
	 * True sends failures without an HTTP response straight to checkMsgErrorOrCancel, so the
	 * caller gets msgTrError or msgTrCancel and no dialog is shown.
	 */
	private boolean useReceiveMsgErrorTranCd = false;

	/**
	 * Budget for re-showing the network error popup after showing it throws; it is decremented on
	 * each retry and shared by every popup this instance shows.
	 */
	private int retryCount = 3;


	public ComTran() {
		super();
	}

	public ComTran(Activity activity, BizInterface bizInterface) {
		super();
		this.activity = activity;
		this.bizInterface = bizInterface;

		//CRASH LOG
		try {
			if(activity != null) {
				// Crashlytics user keys are set once per instance; a failure reading them from
				// BizPref is only logged, so construction still succeeds.
				FirebaseCrashlytics.getInstance().setCustomKey("USER_ID", BizPref.Config.getUserId(activity));
				FirebaseCrashlytics.getInstance().setCustomKey("USER_NAME", BizPref.Config.getUserName(activity));
			}
		}catch (Exception e) {
			PrintLog.printException( getClass().getCanonicalName(), e );
		}

	}

	/**
	 * Callback for one enqueued request. Retries re-enqueue this same instance, so reSendCount
	 * survives across attempts, while outcomes are written into the enclosing ComTran fields.
	 */
	private class ComResponseCallback implements Callback
	{
		/**
		 * Counts attempts: it starts at 1 and rises after each successful re-enqueue, so the
		 * failed reply seen at count 3 stops the retries.
		 */
		private int reSendCount = 1;
		private String tranCd;
		private String requestUrl;
		private Request request;

		ComResponseCallback(final String tranCd, final String requestUrl, final Request request) {
			super();
			this.tranCd = tranCd;
			this.requestUrl = requestUrl;
			this.request = request;

			// FLOW_MG is excluded so that, after the fallback request runs, lastTranCd still names
			// the transaction that failed and the later error report is made for it.
			if (!tranCd.equals("FLOW_MG")) {
				lastTranCd = tranCd;
			}
		}

		@Override
		public void onResponse(Call call, Response response)
				throws IOException {
			try {
				if (response.isSuccessful()) {


					// The body is read once here on the OkHttp thread and only the string is used
					// afterwards, because an OkHttp response body cannot be read twice.
					final String responseBody = response.body().string();
					String responseStr = responseBody;


					// Replies are URL-decoded as UTF-8 unless the request went to the partner
					// gateway address, whose bodies are used as received.
					if ( response.request().url().toString().indexOf("https://partner-gateway.example/gw/ApiGate") < 0) {
						responseStr = URLDecoder.decode(responseBody, "UTF-8");
					}

					try
					{
						Headers responseHeaders = response.headers();
						for (int i = 0, size = responseHeaders.size(); i < size; i++)
						{
							PrintLog.printSingleLog("sendData()", "    http header >> " + responseHeaders.name(i) + ": " + responseHeaders.value(i));
						}
					}
					catch (Exception e)
					{
						PrintLog.printException( getClass().getCanonicalName(), e );
					}
					ComUtil.printLog("sendData()", responseStr);
					ComUtil.printLog("sendData()", "onResponse Successful:::::::::\n");

					final String responseText = responseStr;

					// UI work and the BizInterface callbacks must run on the main thread, so
					// dispatch continues from a posted Runnable rather than on the OkHttp callback
					// thread.
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							try {
								if (progressDialog != null)
								{
									progressDialog.dismissProgress("");
									progressDialog = null;
								}
								// The cast needs a BaseActivity. Any exception here or in the
								// handlers is caught and logged, and the caller then gets no
								// callback.
								final BaseActivity baseActivity = ((BaseActivity)activity);
								baseActivity.dismissNetworkErrorPopup();

								// MM0001 replies carry their own transaction code and go to
								// handleMgGatewayResponse, FLOW_MG replies are fallback checks,
								// and all other codes use the RSLT_CD envelope.
								if(tranCd.equals("MM0001")) {
									handleMgGatewayResponse(responseText);
									ComUtil.printLog("sendData()", "responseMessage if >> ");
								} else if (tranCd.equals("FLOW_MG")) {
									handleFlowResponse(responseText);
								} else {
									handleResponse(tranCd, responseText);
									ComUtil.printLog("sendData()", "responseMessage else >> " + tranCd);
								}

							}catch (Exception e){
								PrintLog.printException( getClass().getCanonicalName(), e );
							}

						}
					});

				} else {

					// The failed reply's body is still read so it can be logged; the Response
					// itself is kept in errorResponse for showResponseOrFailure.
					final String responseBody = response.body().string();

					ComUtil.printLog("sendData()", "onResponse // fail // response tranCd >> " +  tranCd);
					ComUtil.printLog("sendData()", "onResponse // fail // response message >> " +  response.message());
					ComUtil.printLog("sendData()", "onResponse // fail // response code >> " +  response.code());
					ComUtil.printLog("sendData()", "onResponse // fail // response headers >> " +  response.headers().toString());
					ComUtil.printLog("sendData()", "onResponse // fail // response body >> " +  responseBody);

					if ( response.request().url().toString().indexOf("https://partner-gateway.example/gw/ApiGate") < 0) {
						ComUtil.printLog("sendData()", "onResponse // fail // responseStr body >> " + URLDecoder.decode(responseBody,"UTF-8"));
					}

					// Clearing lastException marks this as an HTTP failure, so
					// showResponseOrFailure maps the status code instead of inspecting an
					// exception message.
					lastException = null;
					errorResponse = response;

					// Trace: the first failure has reSendCount 1 and retries, and the resend
					// raises it to 2. The second failure retries again, raising it to 3. The third
					// failure passes the check below and is reported. A resend that finds no
					// network reports T005 instead.
					ComUtil.printLog("sendData()", "onResponse // fail // reSendCount >> " +  reSendCount);
					// 3회 재시도 실패, 에러 표현
					if(reSendCount > 2) {
						// With the fallback on, a 503 or any failing transaction other than
						// FLOW_MG sends FLOW_MG to the AWS gateway. A failing FLOW_MG shows its
						// error instead, so the fallback never re-triggers itself. With the
						// fallback off, every failing transaction reaches showResponseOrFailure.
						if(Conf.USE_AWS_FALLBACK) {
							if(HttpURLConnection.HTTP_UNAVAILABLE == response.code() && !tranCd.contains("FLOW_MG")) {
								sendAwsTran("FLOW_MG");
							} else if (tranCd.contains("FLOW_MG")) {
								showResponseOrFailure(lastTranCd);
							} else {
								sendAwsTran("FLOW_MG");
							}
						} else {
							if(tranCd.contains("FLOW_MG")) {
								showResponseOrFailure(lastTranCd);
							} else {
								showResponseOrFailure(tranCd);
							}
						}
					}else {

						// delay 1초 후 retry처리
						new Handler(Looper.getMainLooper()).postDelayed(() -> scheduleResend(), 1000);
					}
				}
			}catch (Exception e) {
				// An exception while reading or decoding the reply, such as a malformed URL
				// escape, ends in T999 on the main thread, with no retry.
				ComUtil.printLog("sendData()", "onResponse Exception ----> " + e.getLocalizedMessage());
				ErrorUtils.logException(e, "onResponse Exception // requestUrl >> "+requestUrl);

				new Handler(Looper.getMainLooper()).post(() -> handleErrorCode("T999"));
			}
		}

		/**
		 * IOException 발생 시 FLOW_MG 전문이거나 fallback 미사용이면 실패를 표시하고, 아니면 FLOW_MG 전문을 AWS로 전송한다.
		 * 취소된 호출은 다시 보고하지 않는다.
		 * @param call
		 * @param e
		 */
		@Override
		public void onFailure(Call call, IOException e)
		{
			ComUtil.printLog("sendData()", "onFailure IOException -----------------> " + e.getLocalizedMessage() + " // tranCd >> " + tranCd + " // errTranCd >> " + lastTranCd);
			PrintLog.printException( getClass().getCanonicalName(), e );

			lastException = e;
			errorResponse = null;
			// Replacing the shared client makes the next send from this instance use a fresh one.
			httpClient = OkHttpClientUtils.createClient();

			if (call.isCanceled())
			{
				// Posting to the main looper keeps progressDialog access on the UI thread, as in
				// the other dismiss paths.
				new Handler(Looper.getMainLooper()).post(() -> {
					if (progressDialog != null)
					{
						progressDialog.dismissProgress("");
						progressDialog = null;
					}
				});
				return;
			}

			if (tranCd.equals("FLOW_MG"))
			{
				ComUtil.printLog("sendData()", "if >> showResponseOrFailure");
				showResponseOrFailure(lastTranCd);
			}
			else if (!Conf.USE_AWS_FALLBACK)
			{
				showResponseOrFailure(tranCd);
			}
			else
			{
				ComUtil.printLog("sendData()", "else >> msgTrSendAwsServer");
				sendAwsTran("FLOW_MG");
			}
		}

		/**
		 * Runs on the main thread once the one-second delay posted by onResponse has passed.
		 */
		private void scheduleResend() {

			resendRequest();

		}

		/**
		 * Re-enqueues the original Request object with this same callback. It checks the network
		 * first and, like sendRequest, swaps in a DATE_TIME client for login retries.
		 */
		public void resendRequest() {

			ComUtil.printLog("sendData()", "reSendMsgTrSend // delay 1 second // reSendCount >> " + reSendCount);

			if (!NetworkUtils.INSTANCE.isNetworkAvailable(activity))
			{
				//There's no wifi or 4G available (error msg send)
				ComUtil.printLog("sendData()", "reSendMsgTrSend // NetworkInfo fail");

				handleErrorCode("T005");

			}
			else
			{
				try
				{

					if (httpClient == null) httpClient = OkHttpClientUtils.createClient();

					// 로그인 전문은 DATE_TIME 헤더를 붙인 클라이언트로 전송
					if(tranCd.equals("COLABO2_LOGIN_R003") && !(TextUtils.isEmpty(dateTime))) {
						httpClient = OkHttpClientUtils.createClientWithHeader("DATE_TIME",dateTime);
					}
					Call call = httpClient.newCall(request);
					call.enqueue(ComResponseCallback.this);

					// Counted only after the enqueue succeeds, so a resend that throws or finds no
					// network leaves the count unchanged.
					reSendCount++;

				} catch (Exception e) {

					if (progressDialog != null)
					{
						progressDialog.dismissProgress("");
						progressDialog = null;
					}

					ErrorUtils.logException(e);
					ComUtil.printLog("sendData()", "reSendMsgTrSend // Exception : " + e.getLocalizedMessage());
					// Passing tranCd makes the dialog's OK button report msgTrError for this
					// transaction.
					showExceptionAlertDialog("T999", ComTranErrorCode.getErrorMessage("T999"), tranCd);
				}

			}
		}

	}

	/**
	 * Runs on the main thread for ordinary transactions. It parses the RSLT_CD/RSLT_MSG/RESP_DATA
	 * envelope and may decrypt a TOKEN payload. It then either delivers the data through msgTrRecv
	 * or acts on the result code. Any JSON or decryption exception becomes T004.
	 */
	private void handleResponse(String tranCd, String responseStr) {

		// Stays empty when RESP_DATA is absent or null, so a success without data still calls
		// msgTrRecv, with an empty array.
		JSONArray jsonArray = new JSONArray();

		try {

			JSONObject jsonObject = new JSONObject(responseStr);

			String resultCd = "";
			String resultMsg = null;

			// RSLT_MSG is read only together with RSLT_CD; if RSLT_CD is present without RSLT_MSG,
			// getString throws and the reply ends in T004.
			if(jsonObject.isNull(RSLT_CD_KEY) == false) {
				resultCd = jsonObject.getString(RSLT_CD_KEY);
				resultMsg = jsonObject.getString(RSLT_MSG_KEY);
			}


			ComUtil.printLog("sendData()", "resultCd  >> " + resultCd);
			ComUtil.printLog("sendData()", "resultMsg  >> " + resultMsg);
			// 에러연결
			if(errorListener != null && !resultCd.equals(SUCCESS_CODE))
			{
				// Returning here skips the logging, decryption and default code handling below.
				errorListener.onErrorMessageReceived(tranCd, resultCd, resultMsg, jsonObject);
				return;
			}

			if(jsonObject.isNull(RESP_DATA_KEY) == false) {

				// An empty RESP_DATA array makes getJSONObject(0) below throw, which also lands in
				// T004.
				jsonArray = jsonObject.getJSONArray(RESP_DATA_KEY);

				// 토큰발행을 요청했을 때만 암호화 여부를 확인
				if(jsonArray.getJSONObject(0).has("TOKEN")) {

					// The TOKEN string is decrypted with the secretKey set by sendEncryptedTran or
					// sendTranWithKey. The plaintext must itself be a JSON object, and it replaces
					// the whole array as its single element.
					String decryptedResult = AES256Util.decrypt(jsonArray.getJSONObject(0).getString("TOKEN"),secretKey);
					jsonObject = new JSONObject(decryptedResult);
					jsonArray = new JSONArray();
					jsonArray.put(jsonObject);
				}

				ComUtil.printLog( "sendData()", "resultCd >> " + resultCd);
				ComUtil.printLog( "sendData()", "data  >> " + jsonArray.toString());
				ComUtil.printLog( "sendData()", "output  >> " + responseStr);
			}

			printLongResponse(responseStr, tranCd);

			// Example: RSLT_CD 0000 with RESP_DATA [{"A":1}] calls msgTrRecv(tranCd, [{"A":1}]);
			// any other code falls through to the branches below.
			if(SUCCESS_CODE.equals(resultCd))
			{
				notifyBizInterface(tranCd, jsonArray, false);

			}
			else
			{

				if("0001".equals(resultCd))
				{
					// With a stored login type the user is sent back to LoginByAll and this
					// activity finishes; without one, the code is shown like any other result.
					if(!"".equals(BizPref.Config.getLoginType(activity)))
					{
						UIUtils.CollaboToast.makeText(activity, resultMsg, 0).show();

						Intent intent = new Intent(activity, LoginByAll.class);
						intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );

						activity.startActivity(intent);
						activity.finish();
					}
					else
					{
						showResultAlertDialog(resultCd, resultMsg, tranCd, jsonArray);

					}
				}
				else if("6001".equals(resultCd))
				{
					// 6001 is only logged: no dialog and no BizInterface callback.
					ComUtil.printLog("sendData()", "JSONData 파라미터가 누락되었습니다.");
				}
				else if("WCB008".equals(resultCd))
				{
					UIUtils.CollaboToast.makeText(activity, resultMsg, 0).show();

					Intent intent = new Intent(activity, MaterialSlideMenuActivity.class);
					intent.addFlags( Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP );

					activity.startActivity(intent);
					activity.finish();
				}
				else
				{
					// Codes with special button handling, such as S0002, 9999 and WCB010, are
					// dealt with inside showResultAlertDialog.
					showResultAlertDialog(resultCd, resultMsg, tranCd, jsonArray);
				}

			}
		} catch (Exception e) {
			handleErrorCode("T004");
			PrintLog.printException( getClass().getCanonicalName(), e );
		}

	}

	/**
	 * Handles the fallback FLOW_MG reply. Status 9 in COMMON_HEAD means the server sent a notice.
	 * Any other status, or a reply that does not parse, reports the original failure using the
	 * errorResponse or lastException it left behind.
	 */
	private void handleFlowResponse(String responseStr) {

		try {
			JSONObject jsonObject = new JSONObject(responseStr);
			JSONObject jsonCommonObject = jsonObject.getJSONObject("COMMON_HEAD");

			// Example: {"COMMON_HEAD":{"STTS":"9"},"MSG":"..."} shows MSG in a dialog whose button
			// closes every activity in the task.
			if(jsonCommonObject.getString("STTS").equals("9")) {
				showNoticeDialog( jsonObject.getString("MSG"));
			} else {

				showResponseOrFailure(lastTranCd);
			}

		} catch (Exception e) {
			PrintLog.printException( getClass().getCanonicalName(), e );
			showResponseOrFailure(lastTranCd);
		}

	}

	/**
	 * Unlike handleResponse, this makes no RSLT_CD check. _tran_cd names the transaction reported
	 * to msgTrRecv, and _tran_res_data is a string holding a JSON array, which is parsed a second
	 * time.
	 */
	private void handleMgGatewayResponse(String responseStr) {

		try {

			ComUtil.printLog("sendData()","::MgGatewayOutput::\n" + responseStr);

			// MgGateway 용 response parsing
			JSONObject jsonObject = new JSONObject(responseStr);

			String tranCd = jsonObject.getString("_tran_cd");
			JSONArray jsonArray = new JSONArray(jsonObject.getString("_tran_res_data"));
			// The array is delivered whether or not its first element is null.
			if(jsonArray.isNull(0)) {
				notifyBizInterface(tranCd, jsonArray, false);

			} else {

				notifyBizInterface(tranCd, jsonArray, false);
			}


		} catch (Exception e) {
			PrintLog.printException( getClass().getCanonicalName(), e );
			handleErrorCode("T004");
		}

	}

	/**
	 * 응답데이타를 300자 라인단위로 출력
	 * @param responseStr
	 */
	private void printLongResponse(String responseStr, String tranCd)
	{
		// Example: a 650-character reply gives MAX_PRINT_LINE 3 and logs [0,300), [300,600) and
		// [600,650). A 600-character reply also gives 3, with an empty last chunk [600,600).
		try
		{
			int MAX_LINE = 300;
			int MAX_PRINT_LINE = ((responseStr.length() / MAX_LINE) + 1);

			PrintLog.printSingleLog( "sendData()", "RESP >> " + "[API_KEY : " + tranCd + "]");
			PrintLog.printSingleLog( "sendData()", "RESP LENGTH >> " + responseStr.length());
			PrintLog.printSingleLog( "sendData()", "RESP MAX_LINE >> " + MAX_PRINT_LINE);

			int currentLine = 0;
			String getData = "";

			while (currentLine < MAX_PRINT_LINE)
			{
				int beginIndex = 0;
				int endIndex = 0;

				// currentLine is incremented inside this expression, so endIndex uses the next
				// line number; on the last pass endIndex is clamped to the string length.
				beginIndex = ((currentLine++)  * MAX_LINE);
				endIndex = (MAX_LINE * currentLine);

				if(currentLine == MAX_PRINT_LINE)
				{
					endIndex = responseStr.length();
				}

				getData = responseStr.substring(beginIndex, endIndex);

				PrintLog.printSingleLog("sendData()", "RESP >> " + getData);
			}
		}
		catch (Exception e)
		{
			PrintLog.printException( getClass().getCanonicalName(), e );
		}
	}

	/**
	 * Maps a local error code to its message and chooses how to show it. Codes starting with T,
	 * plus HTTP503, show the network popup, close the progress dialog and call msgTrCancel with
	 * the error code itself. Other codes get a plain alert with no BizInterface callback, because
	 * no transaction code is passed.
	 */
	private void handleErrorCode( String errcd) {

		String err_Message = ComTranErrorCode.getErrorMessage(errcd);
		PrintLog.printSingleLog("sds", "errcd >> " + errcd + " // err_message >> " + err_Message);

		// error code TXXX는 network오류이므로 강제로 처리해서는 안됨.
		if( errcd.substring(0,1).equals("T") || "HTTP503".equals(errcd))
		{

			showNetworkExceptionDialog( errcd,  err_Message,  null);

			if (progressDialog != null)
			{
				progressDialog.dismissProgress("");
				progressDialog = null;
			}

			try {
				if (bizInterface != null) {
					bizInterface.msgTrCancel(errcd);
				}
			} catch (Exception e) {
				PrintLog.printException( getClass().getCanonicalName(), e );
			}
		}
		else
		{
			showExceptionAlertDialog(errcd, err_Message, null);
		}
	}

	/**
	 * Shows a non-cancelable dialog whose only button finishes every activity in the task through
	 * finishAffinity; it is skipped when the activity is already finishing.
	 */
	private void showNoticeDialog( final String msg) {

		if (activity != null)
		{
			if (activity.isFinishing())
			{
				return;
			}
		}

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {

				new MaterialDialog.Builder(activity)
						.title(R.string.ANOT_A_000)
						.content( msg )
						.cancelable( false )
						.positiveText(R.string.ANOT_A_001)
						.onPositive(new MaterialDialog.SingleButtonCallback()
						{
							@Override
							public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which)
							{
								ActivityCompat.finishAffinity(activity);
							}
						})
						.show();

			}
		});

	}
	/**
	 * 사용할수 없는 에러코드에 대해서는 에러메시지 보여줌.
	 * @param errcd
	 * @param err_Message
	 * @param tranCd
	 */
	private void showExceptionAlertDialog( final String errcd, final String err_Message, @Nullable final String tranCd) {

		//	activity finish된 이후에 dialog가 나타나지 않도록 응답처리.
		if (activity != null)
		{
			// Checked first, so nothing happens for a finishing activity, not even the progress
			// dismissal.
			if (activity.isFinishing())
			{
				return;
			}
		}

		if (progressDialog != null)
		{
			progressDialog.dismissProgress("");
			progressDialog = null;
		}

		PrintLog.printSingleLog("sds", "comExceptionAlertDialog // " + "errcd >> " + errcd + " // errmsg >> " + err_Message + " // tran_cd >> " + tranCd);

		// HTTP503 is sent on to handleErrorCode, which shows the network popup instead of an
		// alert. Example: a 503 reaching showResponseOrFailure ends as the popup plus
		// msgTrCancel("HTTP503").
		if("HTTP503".equals(errcd))
		{
			handleErrorCode(errcd);
			return;
		}

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {

				try {
					AlertDialog.Builder confirm = new AlertDialog.Builder(activity);
					confirm.setTitle(errcd)
							.setMessage(err_Message)
							.setCancelable(false)
							.setNeutralButton(R.string.ANOT_A_001,new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {

									try {
										// The OK button reports msgTrError only when a transaction
										// code was supplied.
										if(bizInterface != null) {
											if( tranCd != null )
												bizInterface.msgTrError(tranCd);
										}

									} catch (Exception e) {
										PrintLog.printException( getClass().getCanonicalName(), e );
									}

								}


							})
							.show();

				}catch (Exception e) {
					PrintLog.printException( getClass().getCanonicalName(), e );
				}
			}
		});
	}
	/**
	 * Shows a server result as a non-cancelable alert titled with the result code. Its OK button
	 * then navigates, logs out, finishes the activity or calls msgTrError, depending on the code;
	 * data is carried only to that callback.
	 */
	private void showResultAlertDialog(final String resultCd, String resultMsg, final String tranCd, @Nullable final Object data) {

		try {
			if( resultCd.equals("S0002") )
			{
				// S0002 replaces the server text with a local string before the dialog is built.
				resultMsg = activity.getString(R.string.LOGIN_A_053);
			}

			final String message = resultMsg;
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				@Override
				public void run() {

					try {


						AlertDialog.Builder confirm = new AlertDialog.Builder(activity);
						confirm.setTitle(resultCd)
								.setMessage(message)
								.setCancelable(false)
								.setNeutralButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {

										// WCB002 and 1004 both bring MaterialSlideMenuActivity to
										// the front with CLEAR_TOP and SINGLE_TOP, without
										// finishing this activity.
										if(resultCd.equals("WCB002"))
										{

											try {
												Intent intent = new Intent(activity, MaterialSlideMenuActivity.class);
												intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
												activity.startActivity(intent);
											} catch (Exception e) {
												PrintLog.printException( getClass().getCanonicalName(), e );
											}
										}
										else if( resultCd.equals("S0002"))
										{

											// Login types 2, 3 and 11 first sign out of their
											// provider. For type 2, logout runs whether the
											// Kakao sign-out completes or fails.
											if("2".equals(BizPref.Config.getLoginType(activity)))
											{
												UserManagement.getInstance().requestLogout(new LogoutResponseCallback() {
													@Override
													public void onCompleteLogout() {
														logout();
													}

													@Override
													public void onFailure(ErrorResult errorResult) {
														logout();
													}
												});
											}
											else if("3".equals(BizPref.Config.getLoginType(activity)))
											{
												// Configure sign-in to request the user's ID, email address, and basic
												// profile. ID and basic profile are included in DEFAULT_SIGN_IN.
												GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
														.requestEmail()
														.build();

												// Build a GoogleSignInClient with the options specified by gso.
												GoogleSignInClient googleSignInClient = GoogleSignIn.getClient(activity, gso);

												signOutGoogle(googleSignInClient);
											}
											else if("11".equals(BizPref.Config.getLoginType(activity)))
											{
												FirebaseAuth.getInstance().signOut();
												logout();
											}
											else
											{
												logout();
											}

										}
										else if( resultCd.equals("1004"))
										{

											Intent intent = new Intent(activity, MaterialSlideMenuActivity.class);
											intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
											activity.startActivity(intent);
										}
										else if(resultCd.equals("9999"))
										{
											// 9999 finishes the activity when it is
											// MaterialSlideMenuActivity itself; anywhere else the
											// caller gets msgTrError.
											if(activity.getClass().equals(MaterialSlideMenuActivity.class)) {

												activity.finish();
											} else {
												notifyBizInterface(tranCd, data, true);

											}

										}
										else if (resultCd.equals("WCB010"))
										{

											if(activity.getClass().equals(PostDetailView.class)) {
												activity.finish();

											} else {
												notifyBizInterface(tranCd, data, true);

											}

										}
										else
										{
											// handleResponse always passes a JSONArray here, so
											// its results reach msgTrError even when RESP_DATA was
											// absent.
											if(data != null) {
												notifyBizInterface(tranCd, data, true);

											}

										}



									} // onClick method


								}).show();
					}catch (Exception e) {
						PrintLog.printException( getClass().getCanonicalName(), e );
					}
				}
			});
		}catch (Exception e) {
			PrintLog.printException( getClass().getCanonicalName(), e );
		}
	}

	/**
	 * Needs activity to be a BaseActivity for getCollabo; it is reached once any provider sign-out
	 * has finished.
	 */
	final void logout()
	{
		LogoutUtils.INSTANCE.logout( activity, ((BaseActivity)activity).getCollabo());

	}

	private void revokeGoogleAccess(GoogleSignInClient googleSignInClient)
	{
		googleSignInClient.revokeAccess()
				.addOnCompleteListener(activity, new OnCompleteListener<Void>()
				{
					@Override
					public void onComplete(@NonNull Task<Void> task)
					{
						logout();
					}
				});
	}

	/**
	 * Google sign-out runs in sequence: signOut, then revokeAccess, then logout. Each step starts
	 * on the previous task's completion, whether that task succeeded or failed.
	 */
	final void signOutGoogle(GoogleSignInClient googleSignInClient)
	{
		googleSignInClient.signOut()
				.addOnCompleteListener(activity, new OnCompleteListener<Void>()
				{
					@Override
					public void onComplete(@NonNull Task<Void> task)
					{
						revokeGoogleAccess(googleSignInClient);
					}
				});
	}

	/**
	 * Closes the progress dialog and waits 100 ms before building the popup; nothing happens when
	 * there is no activity or it is finishing.
	 */
	private void showNetworkExceptionDialog( final String errcd, final String err_Message, @Nullable final String tranCd) {
		PrintLog.printSingleLog("sds", "comNetworkExceptionAlertDialog // " + "tran_cd >> " + tranCd);

		//	activity finish된 이후에 dialog가 나타나지 않도록 응답처리.
		if (activity != null)
		{
			if (activity.isFinishing())
			{
				return;
			}
		} else {
			return;
		}

		if (progressDialog != null)
		{
			progressDialog.dismissProgress("");
			progressDialog = null;
		}


		new Handler(Looper.getMainLooper()).postDelayed(() -> { showNetworkErrorPopup(errcd, err_Message, tranCd); }, 100);

	}

	/**
	 * Keeps at most one network popup per BaseActivity by dismissing the stored one before a new
	 * one replaces it in networkErrorPopup.
	 */
	private void showNetworkErrorPopup(final String errcd, final String err_Message, final String tranCd) {

		try {
			//	activity finish된 이후에 dialog가 나타나지 않도록 응답처리.
			if (activity != null)
			{
				if (activity.isFinishing())
				{
					return;
				}
			} else {
				return;
			}
			PrintLog.printSingleLog("sds", "comNetworkExceptionAlertDialog // " + "mPopupWindow >> ");
			if (null != ((BaseActivity)activity).networkErrorPopup) {
				((BaseActivity) activity).networkErrorPopup.dismiss();
			}
			View popupView = LayoutInflater.from(activity).inflate(R.layout.network_error_alert_dialog, null);
			((BaseActivity)activity).networkErrorPopup = new PopupWindow(popupView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);

			PrintLog.printSingleLog("sds", "comNetworkExceptionAlertDialog // " + "ActivityName 22 >> " + ((ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE)).getRunningTasks(1).get(0).topActivity.getShortClassName().substring(1));
			((BaseActivity)activity).networkErrorPopup.setAnimationStyle(0); //애니메이션 설정

			PrintLog.printSingleLog("sds", "((BaseActivity)mActivity).mPopupWindow is null ? " + ((((BaseActivity)activity).networkErrorPopup == null) ? "null" : "not null"));
			((BaseActivity)activity).networkErrorPopup.showAtLocation(popupView, Gravity.CENTER, 0, 0); //Gravity 기준으로 위치설정

		} catch(Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
			PrintLog.printSingleLog("sds", "comNetworkExceptionAlertDialog // " + "error >> " + e.toString());
			PrintLog.printSingleLog("sds", "comNetworkExceptionAlertDialog // " + "error // " + "IsMoreTry >> " + retryCount);
			// Each failure to show uses one try from retryCount and calls
			// showNetworkExceptionDialog again after 100 ms; once the budget reaches zero,
			// failures are only logged. new Handler() binds to the main looper here, because this
			// method is only reached from a main-looper post.
			if(retryCount > 0) {
				new Handler().postDelayed(() -> { retryNetworkErrorPopup(errcd, err_Message, tranCd); }, 100);
				retryCount--;
			}
		}
	}

	private void retryNetworkErrorPopup(final String errcd, final String err_Message, final String tranCd) {
		showNetworkExceptionDialog(errcd, err_Message, tranCd);
	}

	/**
	 * Single exit to the caller's BizInterface: isErrorMsg chooses msgTrError, which drops
	 * responseData, over msgTrRecv. A missing interface is ignored, and exceptions thrown by the
	 * callbacks are logged, not propagated.
	 */
	final void notifyBizInterface(final String successTranCd, final Object responseData, boolean isErrorMsg) {
		try
		{
			if (null == bizInterface) { return; }

			if (isErrorMsg)
			{
				bizInterface.msgTrError(successTranCd);
			}
			else
			{
				bizInterface.msgTrRecv(successTranCd, responseData);
			}
		}
		catch (Exception e)
		{
			PrintLog.printException( getClass().getCanonicalName(), e );
		}
	}

	/**
	 * Example: api_key "ABC" with {"N":1} gives
	 * {"API_KEY":"ABC","CNTS_CRTC_KEY":...,"REQ_DATA":{"N":1}}. On a JSON error it reports T001
	 * and returns the object built so far.
	 */
	private JSONObject buildApiKeyJson(String api_key, HashMap<String, Object> data)
	{
		JSONObject retObj = new JSONObject();
		try
		{
			JSONObject request_json = convertMapToJson(api_key, (HashMap<String, Object>) data);

			retObj.put("API_KEY", api_key);//comcd
			retObj.put("CNTS_CRTC_KEY", "YOUR_CONTENT_AUTH_KEY");//여기에는 사용자 토큰이 들어 가서는 안됨.
			retObj.put(REQ_DATA_KEY, request_json);
		}
		catch (Exception e)
		{
			handleErrorCode("T001");
			PrintLog.printException( getClass().getCanonicalName(), e );
		}

		return retObj;
	}

	/**
	 * Same envelope pattern for service calls, keyed by SVC_CD with PTL_STS fixed to C. A failed
	 * put also reports T001 and returns what was built.
	 */
	private JSONObject buildServiceJson(String svc_cd, HashMap<String, Object> data) {

		JSONObject retObj = new JSONObject();
		try {

			JSONObject request_json = convertMapToJson(svc_cd, (HashMap<String, Object>) data);


			retObj.put("SVC_CD", svc_cd);// 서비스코드
			retObj.put("PTL_STS", "C");
			retObj.put("SECR_KEY", "YOUR_SECRET_KEY");// 비밀키
			retObj.put(REQ_DATA_KEY, request_json);
		} catch (Exception e) {
			handleErrorCode("T001");
			PrintLog.printException( getClass().getCanonicalName(), e );
		}

		return retObj;

	}

	/**
	 * Copies the map one level deep, and List values become arrays with one object per element.
	 * Example: {"A":1,"L":[{"x":2}],"N":null} becomes the same JSON.
	 */
	private JSONObject convertMapToJson(String transactionCode, HashMap<String, Object> data){
		JSONObject request_json = new JSONObject();
		try {

			Set<String> keys = data.keySet();
			Iterator<String> iterator = keys.iterator();

			while (iterator.hasNext()) {
				String key = iterator.next();
				// Every element of a List value must be a HashMap<String, Object>. Any other
				// element type throws ClassCastException, which reports T001 and returns the
				// partly filled object.
				if (data.get(key) instanceof List<?>) {

					JSONArray jsonArr = new JSONArray();

					List<HashMap<String, Object>> list = (List<HashMap<String, Object>>) data.get(key);
					for (HashMap<String, Object> elements : list) {
						JSONObject jsonObj = new JSONObject();

						Set<String> eKeys = elements.keySet();
						Iterator<String> eIterator = eKeys.iterator();
						while (eIterator.hasNext()) {
							String eKey = eIterator.next();
							jsonObj.put(eKey, elements.get(eKey));
						}

						jsonArr.put(jsonObj);
					}

					request_json.put(key, jsonArr);

				} else {

					// A null value is stored as JSONObject.NULL because put with null would drop
					// the key, so the key reaches the server as JSON null.
					if (data.get(key) == null) {

						request_json.put(key, JSONObject.NULL);
					} else {

						request_json.put(key, data.get(key));
					}

				}
			}
		} catch (Exception e) {
			handleErrorCode("T001");
			PrintLog.printException( getClass().getCanonicalName(), e );
		}
		return request_json;
	}
	/**
	 * Stores the transaction code, the full request JSON and the activity class in Crashlytics, so
	 * a later crash report shows the last request sent.
	 */
	private void setCrashlyticsKeys(String api_key, String reqData) {
		//Crashlytics Key & Value
		FirebaseCrashlytics.getInstance().setCustomKey("API_KEY", api_key);
		FirebaseCrashlytics.getInstance().setCustomKey(REQ_DATA_KEY, reqData);
		if(activity!=null) FirebaseCrashlytics.getInstance().setCustomKey("ClassName", activity.getClass().getName());
	}


	/**
	 * Common sender for sendTran and sendServiceTranWithUrl. It adjusts the URL and may show a
	 * cancelable progress dialog. It then checks connectivity, form-posts inputParamString and
	 * enqueues it with a new ComResponseCallback.
	 */
	private void sendRequest(String serverAddress, String api_key, String inputParamString, boolean showProgress, final Object tag) {

		ComUtil.printLog( "sendData()", "START >>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>> IS_SHORT_CONNECTION >> " + shortConnection + " // tran_cd >> " + api_key);
		final String tranCode = api_key;
		String gateUrl = serverAddress;

		ComUtil.printLog( "sendData()", "gateUrl // before >> " + gateUrl + " // tran_cd >> " + api_key);
		// MobileGateway url인 경우 /AOS/API_KEY를 붙여서 전송
		if(gateUrl.contains("/MobileGateway")) {
			// Example: a gateway URL ending in /MobileGateway with api key ABC becomes
			// .../MobileGateway/AOS/ABC; other URLs are used as given.
			gateUrl = gateUrl + "/AOS/" + tranCode;
		}
		ComUtil.printLog( "sendData()", "gateUrl // after  >> " + gateUrl + " // tran_cd >> " + api_key);

		if (showProgress && progressVisible)
		{
			// runOnUiThread runs this at once from the UI thread; from any other thread it is
			// queued and may run after the request below is already enqueued.
			activity.runOnUiThread(new Runnable()
			{
				@Override
				public void run()
				{
					if (progressDialog != null)
					{
						progressDialog.dismissProgress("");
						progressDialog = null;
					}

					// A finishing activity gets no dialog; cancelByTag is called with the code,
					// and the caller receives msgTrCancel instead.
					if (activity.isFinishing())
					{
						OkHttpClientUtils.cancelByTag(httpClient, tranCode);

						if (bizInterface != null)
						{
							bizInterface.msgTrCancel(tranCode);
						}

						return;
					}

					progressDialog = new CustomProgressDialog(activity);
					progressDialog.showProgress("");
					progressDialog.setCancelable(true);
					// Backing out of the dialog passes tranCode to cancelByTag and tells the
					// caller msgTrCancel.
					progressDialog.setOnCancelListener(new DialogInterface.OnCancelListener()
					{
						@Override
						public void onCancel(DialogInterface dialog)
						{
							try
							{
								OkHttpClientUtils.cancelByTag(httpClient, tranCode);

								if (bizInterface != null)
								{
									bizInterface.msgTrCancel(tranCode);
								}
							}
							catch (Exception e)
							{
								ErrorUtils.logException(e);
							}

						}
					});
				}
			});
		}

		if (!NetworkUtils.INSTANCE.isNetworkAvailable(activity))
		{
			//There's no wifi or 4G available (error msg send)
			ComUtil.printLog("sendData()", "NetworkInfo fail");

			handleErrorCode("T005");
		}
		else
		{

			try
			{

				// The DATE_TIME client replaces httpClient, so later sends from this instance keep
				// using it until onFailure swaps in a default client.
				if (httpClient == null) httpClient = OkHttpClientUtils.createClient();

				// 로그인 전문은 DATE_TIME 헤더를 붙인 클라이언트로 전송
				if(api_key.equals("COLABO2_LOGIN_R003") && !(TextUtils.isEmpty(dateTime))) {
					httpClient = OkHttpClientUtils.createClientWithHeader("DATE_TIME",dateTime);
				}

				ComUtil.printLog( "sendData()", "Conf.USER_AGENT::: " + Conf.USER_AGENT );
				ComUtil.printLog( "sendData()", "gateUrl:::" + gateUrl + "?JSONData=");
				ComUtil.printLog( "sendData()", "inputParamString:::" + inputParamString);

				// The JSON is URL-encoded as UTF-8 and carried as the single JSONData form field.
				FormBody body = new FormBody.Builder().add("JSONData", URLEncoder.encode(inputParamString, "UTF-8")).build();

				// The tag is what cancelRequest matches against later; request,
				// sendTranWithDateTime and the key variants pass null.
				Request request = new Request.Builder().url(gateUrl).header("User-Agent", Conf.USER_AGENT).header("Content-Type", "multipart/form-data")
						.post( body ).tag(tag).build();

				Call call = httpClient.newCall(request);
				call.enqueue(new ComResponseCallback(api_key, gateUrl, request));

			} catch (Exception e) {
				// Building or enqueuing failed before any callback existed. So the progress dialog
				// is closed here, and a T999 alert reports msgTrError for api_key once confirmed.
				if (progressDialog != null)
				{
					progressDialog.dismissProgress("");
					progressDialog = null;
				}

				ErrorUtils.logException(e);
				ComUtil.printLog( "sendData()", "Exception : " + e.getLocalizedMessage() );
				showExceptionAlertDialog("T999", ComTranErrorCode.getErrorMessage("T999"), api_key);

			}

		}
	}

	/**
	 * Null until the first send creates a client.
	 */
	public OkHttpClient getHttpClient() {
		return this.httpClient;
	}


	/**
	 * For callers that want non-0000 results as they are; okayMessageRawData is the parsed reply
	 * JSONObject.
	 */
	public interface OnErrorMessageDirectlyReceivedListener
	{
		void onErrorMessageReceived(String tranCode, String resultCode, String resultMessage, Object okayMessageRawData);
	}


	/**
	 * Simplest form: gateway URL from BizPref, progress dialog shown, no tag.
	 */
	public void request(String apikey, HashMap<String, Object> data)
	{
		requestWithCommonUrl(apikey, data, true);
	}

	public void requestWithCommonUrl(String apikey, HashMap<String, Object> data, Boolean showProgress)
	{
		sendTran(apikey, data, showProgress, null, BizPref.Config.getGatewayUrl(activity), true);
	}


	/**
	 * 입력되는 tran_cd를 요청전문코드 및 응답 확인시 사용함.(tran_cd가 tag에 설정됨)
	 * @param apikey
	 * @param data
	 */
	public void sendTranWithTranCd(String apikey, HashMap<String, Object> data, Boolean showProgress, Boolean isLongConn)
	{

		// Tagging with apikey lets cancelRequest(apikey) cancel this call.
		sendTran(apikey, data, showProgress, apikey, BizPref.Config.getGatewayUrl(activity), isLongConn);
	}

	/**
	 * url로 전문을 전송한다. url에 /MobileGateway가 포함되면 /AOS/API_KEY를 붙여서 전송함.
	 * @param apikey
	 * @param data
	 */
	public void sendTran(String apikey, HashMap<String, Object> data, Boolean showProgress, Object tag, String url, Boolean isLongConn)
	{
		try
		{
			// Every send overwrites both flags, so they only describe the most recent send.
			longConnection = isLongConn;
			shortConnection = !isLongConn;

			JSONObject jsonObject = buildApiKeyJson(apikey, data);
			String jsonObjectString = jsonObject.toString();
			setCrashlyticsKeys(apikey, jsonObjectString);

			sendRequest(url, apikey, jsonObjectString, showProgress, tag);

		}
		catch (Exception e)
		{
			handleErrorCode("T001");
			PrintLog.printException( getClass().getCanonicalName(), e );
		}
	}

	/**
	 * 지정한 url로 전문 전송
	 * @param apikey
	 * @param data
	 * @param showProgress
	 * @param url
	 */
	public void sendTranWithUrl(String apikey, HashMap<String, Object> data, Boolean showProgress, String url)
	{
		// Same as sendTranWithTranCd but with a caller-supplied URL; the /MobileGateway rule still
		// applies in sendRequest.
		sendTran(apikey, data, showProgress, apikey, url, true);
	}


	/**
	 * 에러 발생시 전송처리.
	 * @param api_key
	 */
	public void sendAwsTran(String api_key){

		try {

			longConnection = false;
			shortConnection = true;

			// The code serves as both URL path and tag; no progress dialog is shown for this
			// request.
			sendAwsRequest(api_key,api_key);

		} catch (Exception e) {
			PrintLog.printException( getClass().getCanonicalName(), e );
		}

	}

	/**
	 * AWS 게이트웨이 url로 전문 전송
	 * @param api_key
	 * @param tag
	 */
	private void sendAwsRequest(String api_key, final Object tag){
		try
		{
			// Example: code FLOW_MG is appended to BizPref's server URL and sent as a GET without
			// a body, the OkHttp default method.
			final String 			serverAddress = api_key;

			final String			tranCode = api_key;

			if (!NetworkUtils.INSTANCE.isNetworkAvailable(activity))
			{
				//There's no wifi or 4G available (error msg send)
				ComUtil.printLog( "sendData()", "NetworkInfo fail");
				handleErrorCode("T005");

				return;
			}

			if( httpClient == null )
				httpClient = OkHttpClientUtils.createClient();

			Request request = new Request.Builder()
					.url( BizPref.Config.getServerUrl() + serverAddress )
					.header("User-Agent", Conf.USER_AGENT)
					.tag(tag)
					.build();

			ComUtil.printLog( "sendData()", "sendAwsData -----------------> tran_cd >> " + tranCode);
			Call call =	httpClient.newCall(request);
			// This callback follows the same retry and fallback rules; for FLOW_MG its constructor
			// leaves lastTranCd untouched.
			call.enqueue(new ComResponseCallback(api_key, BizPref.Config.getServerUrl() + serverAddress, request));

		} catch (Exception e) { // IOException or ParseException or Exception
			// Failures here are only logged: the caller gets no callback and no dialog.
			PrintLog.printException( getClass().getCanonicalName(), e );
			ComUtil.printLog( "sendData()", "Exception : " + e.getLocalizedMessage());
		}
	}

	public void sendServiceTran(String url, String svc_cd, HashMap<String, Object> data, Boolean showProgress){
		// Service calls always count as long connections, and the service code doubles as the tag.
		longConnection = true;
		shortConnection = false;
		sendServiceTranWithUrl(url, svc_cd, data, showProgress,svc_cd);
	}

	public void sendServiceTranWithUrl(String url, String svc_cd, HashMap<String, Object> data, Boolean showProgress, Object tag){
		try
		{

			JSONObject jsonObject = buildServiceJson(svc_cd, data);

			String jsonObjectString = jsonObject.toString();
			setCrashlyticsKeys(svc_cd, jsonObjectString);

			sendRequest(BizPref.Config.getServiceUrl(activity, url), svc_cd, jsonObjectString, showProgress, tag);

		}
		catch (Exception e)
		{
			handleErrorCode("T001");
			PrintLog.printException( getClass().getCanonicalName(), e );
		}

	}

	/*
	 * DATE_TIME 헤더 값을 설정한 뒤 전문 전송 (COLABO2_LOGIN_R003 전문에 적용)
	*/
	public void sendTranWithDateTime(String api_key, HashMap<String, Object> data, Boolean showProgress, String date_Time){

		// dateTime stays stored after this call and is reused by any later COLABO2_LOGIN_R003 send
		// from this instance.
		this.dateTime = date_Time;

		sendTran(api_key, data, showProgress, null, BizPref.Config.getGatewayUrl(activity), true);
	}

	/**
	 * Key for decrypting a TOKEN reply in handleResponse; once set, it stays on the instance.
	 */
	private SecretKey secretKey;

	public void sendEncryptedTran(String api_key, HashMap<String, Object> data, Boolean showProgress, String date_Time, SecretKey key) {

		this.dateTime = date_Time;
		this.secretKey = key;

		sendTran(api_key, data, showProgress, null, BizPref.Config.getGatewayUrl(activity), true);
	}

	public void sendTranWithKey(String api_key, HashMap<String, Object> data, Boolean showProgress, SecretKey key) {

		this.secretKey = key;

		sendTran(api_key, data, showProgress, null, BizPref.Config.getGatewayUrl(activity), true);
	}


	/**
	 * Posts the same API_KEY envelope to the gateway URL taken from aActivity, but hands the raw
	 * reply to aCall: no progress dialog, no /MobileGateway suffix, no retry, decoding or dialogs.
	 * aCall runs on an OkHttp thread, and an encoding failure is thrown to the caller.
	 */
	public void sendTranAsync(final Context aActivity, String apikey, HashMap<String, Object> data, Callback aCall) throws Exception{

		if( httpClient == null )
			httpClient = OkHttpClientUtils.createClient();

		String jsonObjectString = buildApiKeyJson(apikey, data).toString();

		FormBody body = new FormBody.Builder().add("JSONData", URLEncoder.encode(jsonObjectString, "UTF-8")).build();

		Request request = new Request.Builder()
				.url( BizPref.Config.getGatewayUrl(aActivity) )
				.header("User-Agent", Conf.USER_AGENT)
				.post(body)
				.tag(apikey)
				.build();

		Call call = httpClient.newCall(request);
		call.enqueue(aCall);

	}

	public void cancelRequest(final Object tag)
	{
		// Runs on the main thread; a String tag also sends the caller msgTrCancel. An in-flight
		// call that is cancelled reaches onFailure, which then only closes the progress dialog.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				try{
					if (httpClient == null) return;
					OkHttpClientUtils.cancelByTag(httpClient, tag);

					if (bizInterface != null && tag instanceof String) bizInterface.msgTrCancel((String) tag);
				}catch (Exception e) {
					PrintLog.printException( getClass().getCanonicalName(), e );
				}
			}
		});
	}

	public void setErrorListener(OnErrorMessageDirectlyReceivedListener errorListener)
	{
		// Replaces the default handling only for non-0000 results in handleResponse; HTTP and
		// network failures still go through the dialogs.
		this.errorListener = errorListener;
	}

	public void setProgressVisible(final boolean visible)
	{
		this.progressVisible = visible;
	}

	public void setUseCommonExceptionDialog(final boolean state)
	{
		this.useCommonExceptionDialog = state;
	}

	public void setUseReceiveMsgErrorTranCd(final boolean state)
	{
		this.useReceiveMsgErrorTranCd = state;
	}

	/**
	 * error인 경우까지만 전달함.
	 * @param errorTranCd
	 */
	private void checkMsgErrorOrCancel(final String errorTranCd) {

		try {

			ComUtil.printLog("sendData()", "checkMsgErrorOrCancelCallback // tranCd >> " + errorTranCd + " // useReceiveMsgErrorTranCd >> " + useReceiveMsgErrorTranCd);

			// Reached from showResponseOrFailure only when errorResponse is null, so lastException
			// is expected to hold the failure. A message containing close or cancel, in any letter
			// case, means msgTrCancel; anything else, such as a timeout, means msgTrError.
			if (this.useReceiveMsgErrorTranCd) {
				if (bizInterface != null) {

					boolean isCanceled = lastException.getLocalizedMessage() == null ? false: lastException.getLocalizedMessage().toLowerCase().contains("close") || lastException.getLocalizedMessage().toLowerCase().contains("cancel");
					if (isCanceled) {
						bizInterface.msgTrCancel(errorTranCd);
					} else {
						bizInterface.msgTrError(errorTranCd);
					}

				}
			}

		} catch (Exception e) {
			PrintLog.printException( getClass().getCanonicalName(), e );
		}
	}

	/**
	 * Reports the failure of errorTranCd from the shared fields: a stored errorResponse means an
	 * HTTP error, and otherwise lastException describes a transport failure. An empty code, as
	 * when lastTranCd was never set, returns without any report.
	 */
	private void showResponseOrFailure(final String errorTranCd) {

		ComUtil.printLog("sendData()", "showResponseOrFailure // call //  tranCd >> " + errorTranCd);

		if (TextUtils.isEmpty(errorTranCd)) return;


		ComUtil.printLog("sendData()", "showResponseOrFailure // call //  tranCd >> " + errorTranCd + " // errResponse != null >> " + (errorResponse != null));

		if (errorResponse != null) {

			String errcd;

			// Example: 404 gives HTTP404, while 502 falls to default and gives HTTP502; the code
			// then selects the message from ComTranErrorCode.
			switch (errorResponse.code()) {
				case HttpURLConnection.HTTP_BAD_REQUEST:
					errcd = "HTTP400";
					break;
				case HttpURLConnection.HTTP_NOT_FOUND:
					errcd = "HTTP404";
					break;
				case HttpURLConnection.HTTP_INTERNAL_ERROR:
					errcd = "HTTP500";
					break;
				case HttpURLConnection.HTTP_UNAVAILABLE: // 503
					errcd = "HTTP503";
					break;

				case HttpURLConnection.HTTP_FORBIDDEN:
					errcd = "HTTP403";
					break;

				case HttpURLConnection.HTTP_UNAUTHORIZED:
					errcd = "HTTP401";
					break;

				case 0:
					errcd = "HTTP000";
					break;
				default:
					errcd = "HTTP" + errorResponse.code();
					break;
			}
			activity.runOnUiThread(new Runnable() {
				@Override
				public void run() {

					if (progressDialog != null) {
						progressDialog.dismissProgress("");
						progressDialog = null;
					}

				}
			});
			// The alert's OK button reports msgTrError(errorTranCd) for every code except HTTP503,
			// which becomes the network popup instead.
			activity.runOnUiThread(() -> showExceptionAlertDialog(errcd, ComTranErrorCode.getErrorMessage(errcd), errorTranCd));
			ComUtil.printLog("sendData()", "onResponse Not Successful:::::: errcd >> " + errcd);


			Headers responseHeaders = errorResponse.headers();
			for (int i = 0, size = responseHeaders.size(); i < size; i++) {

				PrintLog.printSingleLog("sendData()", responseHeaders.name(i) + ": " + responseHeaders.value(i));

			}

			// Crashlytics gets the status, message, headers and transaction code, plus a non-fatal
			// exception, so each unsuccessful reply that reaches here is recorded.
			FirebaseCrashlytics.getInstance().setCustomKey("Result Code", errorResponse.code());
			FirebaseCrashlytics.getInstance().setCustomKey("Response Message", errorResponse.message());
			FirebaseCrashlytics.getInstance().setCustomKey("Response Header", errorResponse.headers().toString());
			FirebaseCrashlytics.getInstance().setCustomKey("TranCd", errorTranCd);
			FirebaseCrashlytics.getInstance().recordException(new Exception("ComTran Request not successful"));


		} else {


			try {

				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {


						try {

							if (progressDialog != null) {
								progressDialog.dismissProgress("");
								progressDialog = null;
							}

							ComUtil.printLog("sendData()", "showResponseOrFailure // useCommonExceptionDialog >> " + useCommonExceptionDialog + " // useReceiveMsgErrorTranCd >> " + useReceiveMsgErrorTranCd);

							// use return msg always rather than general dialog
							if (useReceiveMsgErrorTranCd) {
								// This mode takes precedence over useCommonExceptionDialog.
								checkMsgErrorOrCancel(errorTranCd);
								return;
							}

							if (!useCommonExceptionDialog) return;
							// Classification uses the exception text, and timeout wins over close
							// or cancel. Example: a "timeout" message calls
							// handleErrorCode("T002"), which itself sends msgTrCancel("T002"), and
							// then msgTrError(errorTranCd) below.
							boolean isTimeOutException = lastException.getLocalizedMessage() == null ? false : lastException.getLocalizedMessage().toLowerCase().contains("timeout");
							boolean isCanceled = false;
							boolean isCauseByClosed = lastException.getLocalizedMessage() == null ? false : (lastException.getLocalizedMessage().toLowerCase().contains("close") || lastException.getLocalizedMessage().toLowerCase().contains("cancel"));

							isCanceled = isCauseByClosed;

							ComUtil.printLog("sendData()", "showResponseOrFailure // errException >> " + lastException.getLocalizedMessage());
							PrintLog.printSingleLog("sendData()", String.format("isTimeOutException: %s, isCanceled: %s " , isTimeOutException, isCanceled));

							// network 오류는 문구가 다름.
							boolean isNetworkError = false;

							if (isTimeOutException) {
								handleErrorCode("T002");
								isNetworkError = true;
							} else if (isCanceled) {
								// 취소된 경우 에러 표시 없음
							} else {
								// A null message counts as neither timeout nor cancel, so it is
								// reported as T006 followed by msgTrError.
								handleErrorCode("T006");
								isNetworkError = true;
							}

							ComUtil.printLog("sendData()", "showResponseOrFailure // isTimeOutException >> " + isTimeOutException + " // isNetworkError >> " + isNetworkError + " // mBizInterface != null >> " + (bizInterface != null));

							if (bizInterface != null) {

								if (isCanceled) {
									bizInterface.msgTrCancel(errorTranCd);
								} else if (isNetworkError) {

									bizInterface.msgTrError(errorTranCd);
								}

							}

						} catch (Exception e) {
							PrintLog.printException(getClass().getCanonicalName(), e);
						}
					}
				});
			} catch (Exception e) {
				PrintLog.printException( getClass().getCanonicalName(), e );
			}

		}
	}

}
