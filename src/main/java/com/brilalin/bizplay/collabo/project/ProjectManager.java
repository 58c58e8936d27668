package com.brilalin.bizplay.collabo.project;

import android.app.Activity;

import com.brilalin.bizplay.collabo.MaterialSlideMenuActivity;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.sws.comm.tran.BizInterface;

import java.util.HashMap;

/**
 * Loads and changes the signed-in user's projects for the main list: the paged project list and the
 * favourites (COLABO2_L106), the notice (COLABO2_ADM_R002), the join-request count (FLOW_JOIN_REQ_R001),
 * the side menu's categories, and the list menu's changes (favourite, hide, leave). Answers go to the
 * attached CollaboListFragment; one manager serves the process.
 */
public class ProjectManager {

    private static ProjectManager instance;

    private CollaboListFragment fragment;
    private CollaboListFragment listFragment;

    /** What to do with a transaction's answer (its RESP_DATA records). */
    public interface Answer {
        void on(Object data) throws Exception;
    }

    public static synchronized ProjectManager getInstance() {
        if (instance == null) instance = new ProjectManager();
        return instance;
    }

    public void attachFragment(CollaboListFragment fragment) {
        this.fragment = fragment;
    }

    /** The fragment is gone: answers still on the way are dropped. */
    public void detachFragment() {
        fragment = null;
        listFragment = null;
    }

    public CollaboListFragment getListFragment() {
        return listFragment;
    }

    public void setListFragment(CollaboListFragment listFragment) {
        this.listFragment = listFragment;
    }

    private Activity activity() {
        return fragment == null ? null : fragment.getActivity();
    }

    /** A request with the signed-in user's USER_ID and RGSN_DTTM. */
    public static HashMap<String, Object> request(Activity activity) {
        HashMap<String, Object> data = new HashMap<>();
        data.put("USER_ID", BizPref.Config.getUserId(activity));
        data.put("RGSN_DTTM", BizPref.Config.getRgsnDttm(activity));
        return data;
    }

    /** Sends one transaction; the answer runs on the UI thread while an activity is there. */
    public static void send(Activity activity, String apiKey, HashMap<String, Object> data, boolean showProgress, Answer answer) {
        if (activity == null) return;
        new ComTran(activity, new BizInterfaceAdapter() {
            @Override
            public void msgTrRecv(String trCode, Object recvData) {
                try {
                    if (answer != null) answer.on(recvData);
                } catch (Exception e) {
                    com.brilalin.sws.comm.debug.PrintLog.printException(ProjectManager.class.getName(), e);
                }
            }
        }).requestWithCommonUrl(apiKey, data, showProgress);
    }

    private HashMap<String, Object> listRequest(Activity activity, String pageNo, String pageSize, String categoryNo, String categoryKind) {
        HashMap<String, Object> data = request(activity);
        data.put("PG_NO", pageNo);
        data.put("PG_PER_CNT", pageSize);
        data.put("CATG_SRNO", categoryNo);
        data.put("CATG_KIND", categoryKind);
        // With favourites in use, the favourites show in their own section and not in the list.
        data.put("IMPT_YN", "Y".equals(BizPref.Config.getFavoriteUseYn(activity)) ? "N" : "");
        return data;
    }

    /** First page of the participant list (COLABO2_L106). */
    public void loadProjectList(String pageNo, String pageSize, String categoryNo, String categoryKind, boolean showProgress) {
        Activity activity = activity();
        if (activity == null) return;
        send(activity, "COLABO2_L106", listRequest(activity, pageNo, pageSize, categoryNo, categoryKind), showProgress, data -> {
            if (fragment != null) fragment.onProjectListLoaded(data);
        });
    }

    /** A further page of the list, matched by the search word ("" for all). */
    public void loadMoreProjectList(String pageNo, String pageSize, String categoryNo, String categoryKind, String searchWord,
                                    Activity activity, boolean showProgress) {
        HashMap<String, Object> data = listRequest(activity, pageNo, pageSize, categoryNo, categoryKind);
        data.put("SRCH_WORD", searchWord);
        send(activity, "COLABO2_L106", data, showProgress, recv -> {
            if (fragment != null) fragment.onProjectListLoaded(recv);
        });
    }

    /** The favourite projects, all on one page. */
    public void loadFavoriteList() {
        Activity activity = activity();
        if (activity == null) return;
        HashMap<String, Object> data = request(activity);
        data.put("PG_NO", "1");
        data.put("PG_PER_CNT", "1000");
        data.put("CATG_SRNO", "1");
        data.put("CATG_KIND", "1");
        data.put("IMPT_YN", "Y");
        send(activity, "COLABO2_L106", data, false, recv -> {
            if (fragment != null) fragment.onFavoriteListLoaded(recv);
        });
    }

    /** The side menu's categories (fixed ones and the user's own) for the main screen. */
    public void loadDefaultCategoryData() {
        Activity activity = activity();
        if (!(activity instanceof MaterialSlideMenuActivity)) return;
        send(activity, "COLABO2_CATG_L001", request(activity), false, data -> {
            Activity a = activity();
            if (a instanceof MaterialSlideMenuActivity) ((MaterialSlideMenuActivity) a).onCategoriesLoaded(data);
        });
    }

    /** What the default category shows above the list: the count of requests to join the user's projects. */
    public void loadMainCategoryData() {
        Activity activity = activity();
        if (activity == null) return;
        send(activity, "FLOW_JOIN_REQ_R001", request(activity), false, data -> {
            if (fragment != null) fragment.onJoinRequestCountLoaded(data);
        });
    }

    /** One project's row again (after its settings changed elsewhere). */
    public void updateProjectState(String projectNo, Activity activity) {
        HashMap<String, Object> data = request(activity);
        data.put("PG_NO", "1");
        data.put("PG_PER_CNT", "1");
        data.put("CATG_SRNO", "1");
        data.put("CATG_KIND", "1");
        data.put("COLABO_SRNO", projectNo);
        send(activity, "COLABO2_L106", data, false, recv -> {
            if (fragment != null) fragment.onProjectItemLoaded(recv);
        });
    }

    /** Flips the favourite mark; isFavorite is the project's state before the flip. */
    public void updateFavorite(String projectNo, boolean isFavorite) {
        Activity activity = activity();
        if (activity == null) return;
        HashMap<String, Object> data = request(activity);
        data.put("COLABO_SRNO", projectNo);
        data.put("IMPT_YN", isFavorite ? "N" : "Y");
        send(activity, "COLABO2_IMPT_U001", data, true, recv -> {
            if (fragment == null) return;
            fragment.onFavoriteStateChanged(projectNo, !isFavorite);
            loadFavoriteList();
        });
    }

    /** Leaves the project (COLABO2_SENDIENCE_D001 for the user); it leaves the list. */
    public void exitProject(String projectNo) {
        Activity activity = activity();
        if (activity == null) return;
        HashMap<String, Object> data = request(activity);
        data.put("COLABO_SRNO", projectNo);
        data.put("RCVR_USER_ID", BizPref.Config.getUserId(activity));
        data.put("RCVR_GB", "U");
        send(activity, "COLABO2_SENDIENCE_D001", data, true, recv -> {
            if (fragment != null) fragment.onProjectRemoved(projectNo);
        });
    }

    /** Hides or shows again a project (COLABO2_C105); a hidden project leaves the list, one shown again comes back. */
    public void setProjectHidden(String projectNo, boolean hide, Activity activity) {
        HashMap<String, Object> data = request(activity);
        data.put("COLABO_SRNO", projectNo);
        data.put("HIDE_YN", hide ? "Y" : "N");
        send(activity, "COLABO2_C105", data, true, recv -> {
            // A project screen that asked (ProjectInfo) handles the answer as its own.
            if (activity instanceof BizInterface) ((BizInterface) activity).msgTrRecv("COLABO2_C105", recv);
            if (fragment == null) return;
            if (hide) fragment.onProjectRemoved(projectNo);
            else fragment.reloadList();
        });
    }

    /** The service notice to show on the main screen ("" for the latest). */
    public void requestNotice(String noticeNo, Activity activity) {
        HashMap<String, Object> data = request(activity);
        data.put("NOTICE_ID", noticeNo == null ? "" : noticeNo);
        send(activity, "COLABO2_ADM_R002", data, false, recv -> {
            if (fragment != null) fragment.onNoticeLoaded(recv);
        });
    }

    /** The user asked not to see this notice again. */
    public void markNoticeRead(String noticeId) {
        Activity activity = activity();
        if (activity == null) return;
        HashMap<String, Object> data = request(activity);
        data.put("NOTICE_ID", noticeId);
        send(activity, "COLABO2_ADM_U002", data, false, null);
    }
}
