/*
 * Shows an overlay card with a caller's contact details while a call is ringing. On a ringing
 * state, onCallStateChanged passes the number to loadContactInfo, which starts a background task;
 * the task posts a contact search to the gateway and copies the matching contact's fields into
 * this listener's fields. Back on the main thread, onPostExecute inflates the card, fills it and
 * adds it to the window manager as an overlay. Idle and off-hook states, or the card's close
 * button, remove the card and clear callerNumber. callerNumber and nameCardView are static, so
 * every listener instance shares them.
 */
package com.brilalin.bizplay.collabo.CallCacher;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.AsyncTask;
import android.os.Build;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.retrofit.common.OkHttpClientUtils;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.Convert;

import java.net.URLDecoder;
import java.net.URLEncoder;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class CollaboPhoneStateListener extends PhoneStateListener {

    private String logTag = "CallCatcher";
    private Context context;

    /**
     * Acts as a guard for the current call: it is set when a lookup starts and reset to null when
     * the card is removed or the lookup fails. While it is non-null, no new lookup starts, and
     * onPostExecute only attaches the card if it is still set.
     */
    private static String callerNumber;
    /**
     * The inflated card, or null when none is shown; being static, removal through any listener
     * instance detaches it.
     */
    private static View nameCardView;
    private WindowManager windowManager;

    /**
     * Contact fields are written by doInBackground on a worker thread and read by onPostExecute on
     * the main thread, which AsyncTask runs after the background step finishes.
     */
    private String userName = "";
    private String position = "";
    private String companyInfo = "";
    private String teamInfo = "";
    private String photoUrl = "";
    private String extraInfo = "";


    public CollaboPhoneStateListener(Context context) {
        this.context = context;
    }


    /**
     * Drops empty numbers and any number shorter than seven characters: "1234567" passes and
     * "123456" is ignored. Because a lookup starts only when callerNumber is null, repeated
     * ringing callbacks for the same call do not launch duplicate requests.
     */
    private void loadContactInfo(String phone) {
        try {
            if( TextUtils.isEmpty( phone ) ) {
                return;
            }
            if( phone.length() < 7 ) {
                return;
            }

            if (callerNumber == null) {
                callerNumber = phone;
                loadUserDataFromContactServerTask loadUserDataFromContactServerTask = new loadUserDataFromContactServerTask(callerNumber);
                loadUserDataFromContactServerTask.execute();
            }
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
        }

    }

    /**
     * Runs on idle, off-hook and the close button. callerNumber is cleared on both the normal and
     * the exception path, so a failed removal still lets the next ringing call start a lookup.
     */
    private void removeNameCardView() {
        try {
            // Fetches the window manager here rather than using the field, which is only set after
            // a successful lookup.
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            PrintLog.printSingleLog(logTag, "removeNameCardView");
            if (nameCardView != null) {
                windowManager.removeView(nameCardView);
                nameCardView = null;
            }
            callerNumber = null;
        } catch (Exception e) {
            PrintLog.printException(this.getClass().getCanonicalName(), e);
            callerNumber = null;
        }
    }


    @Override
    public void onCallStateChanged(int state, String number) {
        // Ringing starts the lookup and card. Idle and off-hook both tear the card down, so
        // answering or ending the call hides it.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE:
                removeNameCardView();
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onCallStateChanged() -> CALL_STATE_IDLE " + number);

                break;

            case TelephonyManager.CALL_STATE_RINGING:
                loadContactInfo(number);
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onCallStateChanged() -> CALL_STATE_RINGING " + number);
                break;

            case TelephonyManager.CALL_STATE_OFFHOOK:
                removeNameCardView();
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onCallStateChanged() -> CALL_STATE_OFFHOOK " + number);
                break;

            default:
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onCallStateChanged() -> default -> " + Integer.toString(state));
                break;
        }
    }

    @Override
    public void onServiceStateChanged(ServiceState service) {
        // Each recognised service state is logged; states not listed fall through with no action.
        switch (service.getState()) {
            case ServiceState.STATE_IN_SERVICE:
                service.setState(ServiceState.STATE_IN_SERVICE);
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onServiceStateChanged() -> STATE_IN_SERVICE");
                break;
            case ServiceState.STATE_EMERGENCY_ONLY:
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onServiceStateChanged() -> STATE_EMERGENCY_ONLY");
                break;
            case ServiceState.STATE_OUT_OF_SERVICE:
                service.setState(ServiceState.STATE_OUT_OF_SERVICE);
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onServiceStateChanged() -> STATE_OUT_OF_SERVICE");
                break;
            case ServiceState.STATE_POWER_OFF:
                PrintLog.printSingleLog(logTag, "CollaboPhoneStateListener->onServiceStateChanged() -> STATE_POWER_OFF");
                service.setState(ServiceState.STATE_POWER_OFF);
                break;
        }
    }


    /**
     * doInBackground does the blocking network request off the main thread. onPostExecute builds
     * and shows the view on the main thread, and only when the background step returned true.
     */
    private class loadUserDataFromContactServerTask extends AsyncTask<Void, Void, Boolean> {
        private String number;

        public loadUserDataFromContactServerTask(String number) {
            this.number = number;
        }

        private Response response;

        @Override
        protected Boolean doInBackground(Void... params) {
            try {
                PrintLog.printSingleLog(logTag, "searchPhoneNumber >> " + number);

                PrintLog.printSingleLog(logTag, "loadUserDataFromContactServerTask doInBackground Start");

                // Asks for page 1 with one result per page, searching on the incoming number, so
                // at most one contact comes back.
                JSONObject reqData = new JSONObject();
                reqData.put("USER_ID", BizPref.Config.getUserId(context));
                reqData.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(context));
                reqData.put("PG_NO", "1");
                reqData.put("PG_PER_CNT", "1");
                reqData.put("SRCH_WORD", number);
                reqData.put("FLOW_USER_YN", "N");

                // The envelope names the API through API_KEY and carries the search parameters
                // under REQ_DATA.
                JSONObject jsonBody = new JSONObject();
                jsonBody.put("API_KEY", "COLABO2_CHAT_CNPL_R001");
                jsonBody.put("CNTS_CRTC_KEY", "YOUR_CNTS_CRTC_KEY");
                jsonBody.put("REQ_DATA", reqData);

                // The request data is logged without the authentication key
                PrintLog.printSingleLog(logTag, BizPref.Config.getGatewayUrl( context ) + "?JSONData=" + reqData.toString());

                OkHttpClient client = OkHttpClientUtils.getOkHttpClient();
                // The JSON text is URL-encoded here and sent as the single form field JSONData;
                // FormBody then form-encodes the field value when building the body.
                FormBody reqBody
                        = new FormBody.Builder()
                        .add("JSONData", URLEncoder.encode(jsonBody.toString(), "UTF-8"))
                        .build();


                Request request = new Request.Builder().url( BizPref.Config.getGatewayUrl( context ) )
                        .header("User-Agent", Conf.USER_AGENT)
                        .post(reqBody)
                        .tag("COLABO2_CHAT_CNPL_R001")
                        .build();
                // execute() is synchronous, so the worker thread blocks until the response or an
                // exception arrives; exceptions are caught below and the task returns false.
                response = client.newCall(request).execute();

                PrintLog.printSingleLog(logTag, "onPostExecute Response Code :" + response.code());
                PrintLog.printSingleLog(logTag, "onPostExecute Response message :" + response.message());
                PrintLog.printSingleLog(logTag, "onPostExecute Response body :" + response.body());
                PrintLog.printSingleLog(logTag, "onPostExecute Response >> " + response.toString());

                if( response.isSuccessful() ) {
                    // The body stream can be read only once. It is URL-decoded before JSON
                    // parsing.
                    String json = URLDecoder.decode(response.body().string(),"UTF-8");
                    try {
                        Headers responseHeaders = response.headers();
                        for (int i = 0, size = responseHeaders.size(); i < size; i++) {
                            PrintLog.printSingleLog(logTag, "    http header >> " + responseHeaders.name(i) + ": " + responseHeaders.value(i));
                        }
                    } catch (Exception e) {
                        PrintLog.printException(this.getClass().getCanonicalName(), e);
                    }

                    PrintLog.printSingleLog(logTag, json);

                    PrintLog.printSingleLog(logTag, "onResponse Successful:::::::::\n");

                    JSONObject responseObject = new JSONObject(json);
                    // If RESP_DATA is missing or is not an array, a JSONException is thrown,
                    // caught by the outer handler, and the task returns false.
                    JSONArray jarrayResData = responseObject.getJSONArray("RESP_DATA");
                    PrintLog.printSingleLog(logTag, "jarrayResData >> " + jarrayResData);
                    TX_COLABO2_CHAT_CNPL_R001_RES_CNPL_LIST cnplList = new TX_COLABO2_CHAT_CNPL_R001_RES(context, jarrayResData, "COLABO2_CHAT_CNPL_R001").getCnplList();

                    PrintLog.printSingleLog(logTag, "jarrayResData >> cnplList getLength >> " + cnplList.getLength());
                    // Fields are copied only when the list has at least one entry; an empty result
                    // returns false and the card is not shown.
                    if (cnplList.getLength() > 0) {
                        photoUrl = cnplList.getPhotoUrl();
                        userName = cnplList.getUserName();
                        companyInfo = cnplList.getCompanyInfo();
                        teamInfo = cnplList.getTeamInfo();
                        position = cnplList.getPosition();

                        return true;
                    } else {
                        return false;
                    }
                } else {
                    // Closes the body of a non-successful response so its connection is released;
                    // the successful branch consumes it through string().
                    response.body().close();
                    return false;
                }
            } catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
                PrintLog.printSingleLog(logTag, e.getLocalizedMessage());
                return false;
            }

        }


        @Override
        protected void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            PrintLog.printSingleLog(logTag, "onPostExecute result:" + result);

            try {
                if (result) {
                    PrintLog.printSingleLog(logTag, "addNameCardView");

                    int LAYOUT_FLAG;
                    // From Android O, overlays must use TYPE_APPLICATION_OVERLAY; TYPE_PHONE is
                    // used for older versions. If the window cannot be added, the exception is
                    // caught below and callerNumber is cleared.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
                    } else {
                        LAYOUT_FLAG = WindowManager.LayoutParams.TYPE_PHONE;
                    }

                    windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
                    // Full width and content height. The not-focusable and not-touch-modal flags
                    // let touches outside the card reach the call screen, and show-when-locked
                    // lets the card appear over the lock screen.
                    WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                            WindowManager.LayoutParams.MATCH_PARENT,
                            WindowManager.LayoutParams.WRAP_CONTENT,
                            LAYOUT_FLAG,
                            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED,
                            PixelFormat.TRANSPARENT
                    );
                    params.gravity = Gravity.CENTER;
                    params.x = 0;
                    params.y = 0;
                    // Replaces the TRANSPARENT format passed to the constructor with TRANSLUCENT.
                    params.format = PixelFormat.TRANSLUCENT;
                    nameCardView = View.inflate(context, R.layout.incoming_call_view, null);
                    ImageView imgClose = (ImageView) nameCardView.findViewById(R.id.ivClose);
                    ImageView imgThum = (ImageView) nameCardView.findViewById(R.id.ivUser);
                    TextView tvUserName = (TextView) nameCardView.findViewById(R.id.tvUser);
                    TextView tvPosition = (TextView) nameCardView.findViewById(R.id.tvPosition);
                    TextView tvCellPhone = (TextView) nameCardView.findViewById(R.id.tvCellPhone);
                    TextView tvInfo = (TextView) nameCardView.findViewById(R.id.tvInfo);

                    // Glide loads the photo asynchronously and crops it to a circle. user_thumb_80
                    // is shown while it loads and if the load fails.
                    Glide.with( context )
                            .load(photoUrl)
                            .transform(new CircleTransform(context))
                            .placeholder(R.drawable.user_thumb_80)
                            .error(R.drawable.user_thumb_80)
                            .into(imgThum);

                    imgClose.setImageResource(R.drawable.btn_close);
                    tvUserName.setText(userName);
                    tvPosition.setText(position);
                    tvCellPhone.setText(Convert.PhoneNum.formatPhoneNum(callerNumber));
                    // Joins company and team with " l ", so "Sales" and "Team A" display as "Sales
                    // l Team A".
                    tvInfo.setText(companyInfo + " l " + teamInfo);

                    imgClose.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            removeNameCardView();
                        }
                    });

                    // The call may have gone idle or off-hook while the request ran, which nulls
                    // callerNumber; in that case the card is built but never attached.
                    if (callerNumber != null) {
                        windowManager.addView(nameCardView, params);
                    }
                } else {
                    // No match or a failed request releases the guard, so the next ringing call
                    // can start a new lookup.
                    callerNumber = null;
                }
            } catch (Exception e) {
                PrintLog.printException(this.getClass().getCanonicalName(), e);
                callerNumber = null;
            }
        }
    }
}
