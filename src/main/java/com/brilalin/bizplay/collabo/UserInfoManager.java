/*
 * Holds one app-wide instance that asks the server for the current user's purchase data and keeps
 * the eighteen reply values in public fields. requestBuyInfo builds the COLABO2_BUY_R001 request
 * from stored preferences and sends it through ComTran. The reply is copied into the fields later,
 * inside the adapter callback. Readers see null or the previous reply until that callback has run.
 */
package com.brilalin.bizplay.collabo;

import android.app.Activity;

import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_BUY_R001_RES;
import com.brilalin.sws.comm.debug.PrintLog;

public class UserInfoManager {

    /**
     * Created eagerly when the class loads; the private constructor forces callers through
     * getInstance.
     */
    private static final UserInfoManager instance = new UserInfoManager();

    /**
     * Null until the first reply arrives, then overwritten on every later reply.
     */
    public String responseItem1;
    public String responseItem2;
    public String responseItem3;
    public String responseItem4;
    public String responseItem5;
    public String responseItem6;
    public String responseItem7;
    public String responseItem8;
    public String responseItem9;
    public String responseItem10;
    public String responseItem11;
    public String responseItem12;
    public String responseItem13;
    public String responseItem14;
    public String responseItem15;
    public String responseItem16;
    public String responseItem17;
    public String responseItem18;

    private UserInfoManager() {

    }

    /**
     * Returns right after sending and doesn't wait for the reply; errors while building or sending
     * are logged and swallowed.
     */
    public void requestBuyInfo(Activity activity ) {

        try {
            TX_COLABO2_BUY_R001_REQ tx_colabo2_buy_r001_req = new TX_COLABO2_BUY_R001_REQ(activity, "COLABO2_BUY_R001");
            tx_colabo2_buy_r001_req.setUserId(BizPref.Config.getUserId(activity));
            tx_colabo2_buy_r001_req.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
            tx_colabo2_buy_r001_req.setDeviceId(BizPref.Device.getDeviceId(activity));

            ComTran comtran = new ComTran(activity, new BizInterfaceAdapter(){
                @Override
                public void msgTrRecv(String service_id, Object msg_object) {
                    super.msgTrRecv(service_id, msg_object);

                    try {
                        // If parsing throws, the fields are left unchanged; if a getter throws
                        // partway, the fields assigned before it already hold the new values.
                        TX_COLABO2_BUY_R001_RES tx_COLABO2_BUY_R001_RES = new TX_COLABO2_BUY_R001_RES(activity, msg_object, service_id);

                        responseItem1 = tx_COLABO2_BUY_R001_RES.getResponseItem1();
                        responseItem2 = tx_COLABO2_BUY_R001_RES.getResponseItem2();
                        responseItem3 = tx_COLABO2_BUY_R001_RES.getResponseItem3();
                        responseItem4 = tx_COLABO2_BUY_R001_RES.getResponseItem4();
                        responseItem5 = tx_COLABO2_BUY_R001_RES.getResponseItem5();
                        responseItem6 = tx_COLABO2_BUY_R001_RES.getResponseItem6();
                        responseItem7 = tx_COLABO2_BUY_R001_RES.getResponseItem7();
                        responseItem8 = tx_COLABO2_BUY_R001_RES.getResponseItem8();
                        responseItem9 = tx_COLABO2_BUY_R001_RES.getResponseItem9();
                        responseItem10 = tx_COLABO2_BUY_R001_RES.getResponseItem10();
                        responseItem11 = tx_COLABO2_BUY_R001_RES.getResponseItem11();
                        responseItem12 = tx_COLABO2_BUY_R001_RES.getResponseItem12();
                        responseItem13 = tx_COLABO2_BUY_R001_RES.getResponseItem13();
                        responseItem14 = tx_COLABO2_BUY_R001_RES.getResponseItem14();
                        responseItem15 = tx_COLABO2_BUY_R001_RES.getResponseItem15();
                        responseItem16 = tx_COLABO2_BUY_R001_RES.getResponseItem16();
                        responseItem17 = tx_COLABO2_BUY_R001_RES.getResponseItem17();
                        responseItem18 = tx_COLABO2_BUY_R001_RES.getResponseItem18();

                    } catch (Exception e) {
                        PrintLog.printException(getClass().getCanonicalName(), e);
                    }
                }
            });
            comtran.requestWithCommonUrl("COLABO2_BUY_R001", tx_colabo2_buy_r001_req.getSendMessage(), false );
        }catch (Exception e){
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
    }

    /**
     * Always returns the same instance.
     */
    public static UserInfoManager getInstance(){
        return instance;
    }
}
