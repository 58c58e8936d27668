// The back-end's stand-in: tasks, sub-tasks, schedules with their attendees and to-dos, kept as parts of the posts in State.
package stubserver;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A post's TASK_REC, SUBTASK_REC, SCHD_REC and TODO_REC (table "posts") hold its task, sub-tasks,
 * schedule and to-do items under the names the app reads (TaskItem, SubTaskItem, ScheduleData,
 * ToDoItemData). attach() turns what COLABO2_COMMT_C101/U101 sent into those records; the task and
 * the schedule take their post's serial, sub-tasks one of the posts' serials too.
 */
final class Tasks {

    static final int TASK_PAGE = 20;

    static void register(StubServer s) {
        s.register("FLOW_TASK_R001", Tasks::taskList);
        s.register("FLOW_SUBTASK_C001", Tasks::addSubTask);
        s.register("FLOW_SUBTASK_U001", Tasks::updateSubTasks);
        s.register("FLOW_SUBTASK_D001", Tasks::deleteSubTask);
        s.register("FLOW_SCHD_ATD_R02", Tasks::attendees);
        s.register("FLOW_SCHD_ATD_U001", Tasks::updateAttendees);
        s.register("COLABO2_TASK_U001", Tasks::updateTask);
        s.register("COLABO2_TODO_U101", Tasks::updateTodos);
        s.register("COLABO2_PUSH_C001", Tasks::push);
        s.register("FLOW_EXT_SERVICE_R001", Tasks::extServices);
        s.register("COLABO_ZOOM_AUTH_R001", Tasks::zoomNotConnected);
        s.register("COLABO_ZOOM_TOKEN_R001", Tasks::zoomNotConnected);
        s.register("COLABO_ZOOM_TOKEN_U001", Tasks::zoomNotConnected);
        s.register("COLABO_ZOOM_TOKEN_D001", r -> {
            r.user();
            return null;
        });
    }

    private static String first(JSONObject o, String... keys) {
        for (String k : keys) if (!o.isNull(k) && !o.optString(k, "").isEmpty()) return o.optString(k);
        return "";
    }

    private static JSONArray arr(Object v) throws Exception {
        return (JSONArray) Posts.list(v);
    }

    /** Workers by WORKER_ID, with the names and pictures of the users they are. */
    private static JSONArray workers(State st, JSONArray sent) throws Exception {
        JSONArray out = new JSONArray();
        for (int i = 0; i < sent.length(); i++) {
            String id = first(sent.getJSONObject(i), "WORKER_ID", "USER_ID");
            JSONObject u = st.users.get(id);
            out.put(State.rec("WORKER_ID", id, "WORKER_NM", u == null ? id : u.optString("USER_NM"),
                    "PRFL_PHTG", u == null ? "" : u.optString("PRFL_PHTG")));
        }
        return out;
    }

    /** A task record from what was sent (TASK_NAME/STATUS/START_DATE... or TASK_NM/STTS/START_DT...). */
    private static JSONObject task(State st, JSONObject sent, String srno, String num, JSONObject post) throws Exception {
        String start = first(sent, "START_DT", "START_DATE");
        String end = first(sent, "END_DT", "END_DATE");
        dates(start, end);
        return State.rec("TASK_SRNO", srno, "TASK_NUM", num, "TASK_NM", first(sent, "TASK_NM", "TASK_NAME"),
                "STTS", first(sent, "STTS", "STATUS"), "PRIORITY", sent.optString("PRIORITY", ""),
                "PROGRESS", sent.optString("PROGRESS", ""), "START_DT", start, "END_DT", end,
                "RGSR_ID", post.optString("RGSR_ID"), "COLABO_SRNO", post.optString("COLABO_SRNO"),
                "COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"),
                "WORKER_REC", workers(st, arr(sent.opt("WORKER_REC"))));
    }

    private static JSONObject subTask(State st, JSONObject sent, JSONObject post) throws Exception {
        String srno = first(sent, "SUBTASK_SRNO", "TASK_SRNO");
        // from the posts' serials, as a task takes its post's: task and sub-task serials never meet
        if (srno.isEmpty()) srno = st.nextSrno("posts");
        JSONObject t = task(st, sent, srno, "", post);
        // as SubTaskItem reads them: level "0" a task's own sub-task, DELETE_FLAG "0" not deleted
        return t.put("SUBTASK_SRNO", srno).put("LEVEL", "0").put("DELETE_FLAG", "0")
                .put("COMPLETE_YN", "2".equals(t.optString("STTS")) ? "Y" : "N");
    }

    /** Called by Posts before COLABO2_COMMT_C101/U101 store anything: a task or schedule ending before it starts is refused. */
    static void check(JSONObject f) throws Exception {
        JSONArray tasks = arr(f.opt("TASK_REC"));
        for (int i = 0; i < tasks.length(); i++) dates(first(tasks.getJSONObject(i), "START_DT", "START_DATE"), first(tasks.getJSONObject(i), "END_DT", "END_DATE"));
        JSONArray schedules = arr(f.opt("SCHEDULE_REC"));
        for (int i = 0; i < schedules.length(); i++) {
            JSONObject s = schedules.getJSONObject(i);
            String start = first(s, "STTG_DTTM", "START_DATE_TIME");
            String end = first(s, "FNSH_DTTM", "END_DATE_TIME");
            if (start.isEmpty() || end.isEmpty()) throw new StubServer.Fail("9006", "A schedule needs a start and an end.");
            dates(start, end);
        }
    }

    private static void dates(String start, String end) throws StubServer.Fail {
        if (!start.isEmpty() && !end.isEmpty() && start.compareTo(end) > 0) {
            throw new StubServer.Fail("9005", "The end must be after the start.");
        }
    }

    /**
     * Called by Posts after COLABO2_COMMT_C101/U101 copied the sent lists onto the post: the task,
     * sub-tasks, schedule and to-do items become records under the app's reading names.
     */
    static void attach(State st, JSONObject post) throws Exception {
        String srno = post.optString("COLABO_COMMT_SRNO");
        JSONArray tasks = arr(post.opt("TASK_REC"));
        JSONArray taskOut = new JSONArray();
        for (int i = 0; i < tasks.length(); i++) taskOut.put(task(st, tasks.getJSONObject(i), srno, srno, post));
        post.put("TASK_REC", taskOut);
        JSONArray subs = arr(post.opt("SUBTASK_REC"));
        JSONArray subOut = new JSONArray();
        for (int i = 0; i < subs.length(); i++) {
            JSONObject s = subs.getJSONObject(i);
            if ("0".equals(s.optString("DELETE_FLAG", "0"))) subOut.put(subTask(st, s, post));
        }
        post.put("SUBTASK_REC", subOut).put("SUBTASK_YN", "N");
        JSONArray schedules = arr(post.opt("SCHD_REC"));
        JSONArray schdOut = new JSONArray();
        for (int i = 0; i < schedules.length(); i++) schdOut.put(schedule(st, schedules.getJSONObject(i), post));
        post.put("SCHD_REC", schdOut);
        JSONArray todos = arr(post.opt("TODO_REC"));
        for (int i = 0; i < todos.length(); i++) {
            JSONObject t = todos.getJSONObject(i);
            JSONObject u = st.users.get(t.optString("WORKER_ID"));
            t.put("WORKER_NM", u == null ? "" : u.optString("USER_NM")).put("PRFL_PHTG", u == null ? "" : u.optString("PRFL_PHTG"));
            if (t.optString("COMPLETE_YN", "").isEmpty()) t.put("COMPLETE_YN", "N");
        }
        // a to-do post (TMPL_YN "Y" with its items) is what PostViewLayout shows as one: TODO_YN "Y"
        if (todos.length() > 0) post.put("TODO_TTL", post.optString("COMMT_TTL")).put("TODO_YN", "Y");
    }

    /**
     * A schedule record. Its attendees are kept by post in "scheduleAttendees" so an edit keeps them: a new
     * schedule has the writer ("1", attending) and those asked in ATTENDEE_REC ("3", pending); an edit adds
     * those in ADDED_ATTENDEE_REC and ADDED_GUEST_REC.
     */
    private static JSONObject schedule(State st, JSONObject sent, JSONObject post) throws Exception {
        String start = first(sent, "STTG_DTTM", "START_DATE_TIME");
        String end = first(sent, "FNSH_DTTM", "END_DATE_TIME");
        String srno = post.optString("COLABO_COMMT_SRNO");
        JSONObject kept = st.table("scheduleAttendees").get(srno);
        JSONArray attendees;
        if (kept == null) {
            attendees = new JSONArray().put(attendee(st, post.optString("RGSR_ID"), "1"));
            addAttendees(st, attendees, arr(sent.opt("ATTENDEE_REC")));
            State.put(st.table("scheduleAttendees"), srno, new JSONObject(), "ATTENDENCE_REC", attendees);
        } else {
            attendees = kept.getJSONArray("ATTENDENCE_REC");
            addAttendees(st, attendees, arr(sent.opt("ADDED_ATTENDEE_REC")));
            addAttendees(st, attendees, arr(sent.opt("ADDED_GUEST_REC")));
        }
        return State.rec("SCHD_SRNO", srno, "SCHD_TYPE", "G",
                "SCHD_DT", start.length() >= 8 ? start.substring(0, 8) : start, "TTL", first(sent, "TTL", "TITLE"),
                "STTG_DTTM", start, "FNSH_DTTM", end, "ALL_DAY_YN", sent.optString("ALL_DAY_YN", "N"),
                "PLACE", sent.optString("PLACE", ""), "LOCATION", sent.optString("LOCATION", ""),
                "MEMO", sent.optString("MEMO", ""), "ALAM_TM", first(sent, "ALAM_TM", "REMINDER"),
                "COLABO_SRNO", post.optString("COLABO_SRNO"), "COLABO_COMMT_SRNO", srno,
                "RGSR_NM", post.optString("RGSR_NM"), "WORKER_CNT", String.valueOf(attendees.length()),
                "ATTEND_YN", "Y", "ATTEND_STTS", "1", "VC_SRNO", first(sent, "VC_SRNO", "VIDEO_CONFERENCE_SRNO"),
                "ATTENDENCE_REC", attendees);
    }

    /** Adds the asked users (ATTENDENCE_ID) not yet among the attendees, as pending ("3"). */
    private static void addAttendees(State st, JSONArray attendees, JSONArray asked) throws Exception {
        for (int i = 0; i < asked.length(); i++) {
            String id = first(asked.getJSONObject(i), "ATTENDENCE_ID", "USER_ID");
            boolean there = id.isEmpty();
            for (int j = 0; j < attendees.length(); j++) there |= id.equals(attendees.getJSONObject(j).optString("ATTENDENCE_ID"));
            if (!there) attendees.put(attendee(st, id, "3"));
        }
    }

    private static JSONObject attendee(State st, String userId, String status) {
        JSONObject u = st.users.get(userId);
        return State.rec("ATTENDENCE_ID", userId, "ATD_USE_INTT_ID", u == null ? "" : u.optString("USE_INTT_ID"),
                "ATTENDENCE_NM", u == null ? userId : u.optString("USER_NM"), "PRFL_PHTG", u == null ? "" : u.optString("PRFL_PHTG"),
                "CMNM", u == null ? "" : u.optString("BSNN_NM"), "DVSN_NM", u == null ? "" : u.optString("DVSN_NM"),
                "JBCL_NM", u == null ? "" : u.optString("JBCL_NM"), "STATUS", status);
    }

    private static boolean isWorker(JSONObject task, String userId) {
        JSONArray w = task.optJSONArray("WORKER_REC");
        for (int i = 0; w != null && i < w.length(); i++) if (userId.equals(w.optJSONObject(i).optString("WORKER_ID"))) return true;
        return false;
    }

    private static boolean inCodes(String codes, String value) {
        if (codes.isEmpty()) return true;
        for (String c : codes.split(",")) if (c.trim().equals(value)) return true;
        return false;
    }

    /**
     * FLOW_TASK_R001: the tasks of one project (COLABO_SRNO) or of all, as TASK_GB picks (1 the
     * user's, 2 those the user asked for, else all), filtered by STTS/PRIORITY codes, SRCH_WORD,
     * WORKER_ID and START_DT/END_DT, in ORDER_TYPE order (STTS, END_DT, else newest first), a page of
     * 20 by PG_NO; one task by TASK_SRNO. Answers NEXT_YN, TASK_COUNT and TASK_REC.
     */
    static Object taskList(StubServer.Req r) throws Exception {
        String me = r.user().optString("USER_ID");
        State st = r.state();
        String one = r.str("TASK_SRNO");
        String colabo = r.str("COLABO_SRNO");
        String gb = r.str("TASK_GB");
        String word = r.str("SRCH_WORD").toLowerCase();
        // "0" is the app's default filter (BizPref.AllFilter/ProjectFilter): no period bound
        String from = r.str("START_DT").equals("0") ? "" : r.str("START_DT");
        String to = r.str("END_DT").equals("0") ? "" : r.str("END_DT");
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject p : st.table("posts").values()) {
            JSONArray tasks = p.optJSONArray("TASK_REC");
            if (tasks == null || tasks.length() == 0) continue;
            JSONObject t = tasks.getJSONObject(0);
            if (!one.isEmpty()) {
                if (one.equals(t.optString("TASK_SRNO"))) found.add(row(st, p, t));
                continue;
            }
            if (!colabo.isEmpty() && !colabo.equals(p.optString("COLABO_SRNO"))) continue;
            if ("1".equals(gb) && !isWorker(t, me)) continue;
            if ("2".equals(gb) && !me.equals(t.optString("RGSR_ID"))) continue;
            if (!inCodes(r.str("STTS"), t.optString("STTS")) || !inCodes(r.str("PRIORITY"), t.optString("PRIORITY").isEmpty() ? "4" : t.optString("PRIORITY"))) continue;
            if (!r.str("WORKER_ID").isEmpty() && !isWorker(t, r.str("WORKER_ID"))) continue;
            if (!word.isEmpty() && !t.optString("TASK_NM").toLowerCase().contains(word)) continue;
            String end = t.optString("END_DT");
            if (!from.isEmpty() && (end.isEmpty() || end.substring(0, Math.min(8, end.length())).compareTo(from) < 0)) continue;
            if (!to.isEmpty() && !t.optString("START_DT").isEmpty() && t.optString("START_DT").substring(0, 8).compareTo(to) > 0) continue;
            found.add(0, row(st, p, t));
        }
        String order = r.str("ORDER_TYPE");
        if ("STTS".equals(order) || "END_DT".equals(order)) {
            found.sort((a, b) -> a.optString(order).compareTo(b.optString(order)));
        }
        int page = r.str("PG_NO").isEmpty() ? 1 : Integer.parseInt(r.str("PG_NO"));
        JSONArray rec = new JSONArray();
        for (int i = (page - 1) * TASK_PAGE; i < Math.min(found.size(), page * TASK_PAGE); i++) rec.put(found.get(i));
        return State.rec("NEXT_YN", found.size() > page * TASK_PAGE ? "Y" : "N",
                "TASK_COUNT", String.valueOf(found.size()), "TASK_REC", rec);
    }

    private static JSONObject row(State st, JSONObject post, JSONObject task) throws Exception {
        JSONObject o = new JSONObject(task.toString());
        List<String> names = new ArrayList<>();
        JSONArray w = task.optJSONArray("WORKER_REC");
        for (int i = 0; w != null && i < w.length(); i++) names.add(w.getJSONObject(i).optString("WORKER_NM"));
        return o.put("COLABO_TTL", post.optString("COLABO_TTL")).put("WORKER_NM", String.join(", ", names))
                .put("RGSR_NM", post.optString("RGSR_NM"));
    }

    /** FLOW_SUBTASK_C001: one sub-task added to the task post; answers its SUB_TASK_SRNO. */
    static Object addSubTask(StubServer.Req r) throws Exception {
        r.user();
        State st = r.state();
        JSONObject post = Posts.post(st, r.need("COLABO_COMMT_SRNO"));
        JSONArray sent = arr(r.data.opt("SUB_TASK_REC"));
        if (sent.length() == 0) throw new StubServer.Fail("9999", "SUB_TASK_REC is missing");
        JSONArray subs = post.optJSONArray("SUBTASK_REC");
        if (subs == null) post.put("SUBTASK_REC", subs = new JSONArray());
        if (subs.length() >= 50) throw new StubServer.Fail("9007", "A task can have up to 50 subtasks.");
        JSONObject s = sent.getJSONObject(0);
        s.remove("TASK_SRNO");
        JSONObject added = subTask(st, s, post);
        subs.put(added);
        return State.rec("SUB_TASK_SRNO", added.optString("SUBTASK_SRNO"), "COLABO_COMMT_SRNO", post.optString("COLABO_COMMT_SRNO"));
    }

    /**
     * FLOW_SUBTASK_U001: the post's sub-task list (COMMENT_SRNO) replaced by SUB_TASK_LIST, or, when the list holds
     * order entries (OTPT_SQNC, TASK_SRNO), its sub-tasks put in that order.
     */
    static Object updateSubTasks(StubServer.Req r) throws Exception {
        r.user();
        State st = r.state();
        JSONObject post = Posts.post(st, first(r.data, "COMMENT_SRNO", "COLABO_COMMT_SRNO"));
        JSONArray sent = arr(r.data.opt("SUB_TASK_LIST"));
        if (sent.length() > 0 && sent.getJSONObject(0).has("OTPT_SQNC")) {
            JSONArray subs = arr(post.opt("SUBTASK_REC"));
            JSONArray ordered = new JSONArray();
            java.util.Set<String> placed = new java.util.HashSet<>();
            for (int i = 0; i < sent.length(); i++) {
                String srno = sent.getJSONObject(i).optString("TASK_SRNO");
                for (int k = 0; k < subs.length(); k++) {
                    if (srno.equals(subs.getJSONObject(k).optString("TASK_SRNO")) && placed.add(srno)) ordered.put(subs.getJSONObject(k));
                }
            }
            for (int k = 0; k < subs.length(); k++) {
                if (!placed.contains(subs.getJSONObject(k).optString("TASK_SRNO"))) ordered.put(subs.getJSONObject(k));
            }
            post.put("SUBTASK_REC", ordered);
            return null;
        }
        JSONArray out = new JSONArray();
        for (int i = 0; i < sent.length(); i++) {
            JSONObject s = sent.getJSONObject(i);
            if ("0".equals(s.optString("DELETE_FLAG", "0"))) out.put(subTask(st, s, post));
        }
        post.put("SUBTASK_REC", out);
        return null;
    }

    /** FLOW_SUBTASK_D001: one sub-task (SUBTASK_SRNO) removed from the post. */
    static Object deleteSubTask(StubServer.Req r) throws Exception {
        r.user();
        JSONObject post = Posts.post(r.state(), r.need("COLABO_COMMT_SRNO"));
        String srno = r.need("SUBTASK_SRNO");
        JSONArray subs = post.optJSONArray("SUBTASK_REC");
        JSONArray out = new JSONArray();
        boolean removed = false;
        for (int i = 0; subs != null && i < subs.length(); i++) {
            if (srno.equals(subs.getJSONObject(i).optString("SUBTASK_SRNO"))) removed = true;
            else out.put(subs.getJSONObject(i));
        }
        if (!removed) throw new StubServer.Fail("9008", "The subtask has been deleted.");
        post.put("SUBTASK_REC", out);
        return null;
    }

    private static JSONObject scheduleOf(State st, String commtSrno) throws Exception {
        JSONArray s = Posts.post(st, commtSrno).optJSONArray("SCHD_REC");
        if (s == null || s.length() == 0) throw new StubServer.Fail("9009", "The post has no schedule.");
        return s.getJSONObject(0);
    }

    /** FLOW_SCHD_ATD_R02: a page of the schedule's attendees (PG_NO from 0, PG_PER_CNT), by SRCH_WORD. */
    static Object attendees(StubServer.Req r) throws Exception {
        r.user();
        State st = r.state();
        String commt = r.need("COLABO_COMMT_SRNO");
        JSONObject schedule = scheduleOf(st, commt);
        String word = r.str("SRCH_WORD").toLowerCase();
        List<JSONObject> all = new ArrayList<>();
        JSONArray a = schedule.getJSONArray("ATTENDENCE_REC");
        for (int i = 0; i < a.length(); i++) {
            if (word.isEmpty() || a.getJSONObject(i).optString("ATTENDENCE_NM").toLowerCase().contains(word)) all.add(a.getJSONObject(i));
        }
        int per = r.str("PG_PER_CNT").isEmpty() ? 30 : Integer.parseInt(r.str("PG_PER_CNT"));
        int page = r.str("PG_NO").isEmpty() ? 0 : Integer.parseInt(r.str("PG_NO"));
        JSONArray rec = new JSONArray();
        for (int i = page * per; i < Math.min(all.size(), (page + 1) * per); i++) rec.put(all.get(i));
        return State.rec("COMMT_RGSR_ID", Posts.post(st, commt).optString("RGSR_ID"),
                "NEXT_YN", all.size() > (page + 1) * per ? "Y" : "N", "ATTENDENCE_REC", rec);
    }

    /** FLOW_SCHD_ATD_U001: attendees added (asked, pending) and removed in one request. */
    static Object updateAttendees(StubServer.Req r) throws Exception {
        r.user();
        State st = r.state();
        JSONObject schedule = scheduleOf(st, r.need("COLABO_COMMT_SRNO"));
        JSONArray a = schedule.getJSONArray("ATTENDENCE_REC");
        JSONArray del = arr(r.data.opt("DELETE_ATD_REC"));
        JSONArray kept = new JSONArray();
        for (int i = 0; i < a.length(); i++) {
            boolean gone = false;
            for (int j = 0; j < del.length(); j++) gone |= a.getJSONObject(i).optString("ATTENDENCE_ID").equals(del.getJSONObject(j).optString("ATTENDENCE_ID"));
            if (!gone) kept.put(a.getJSONObject(i));
        }
        addAttendees(st, kept, arr(r.data.opt("INSERT_ATD_REC")));
        State.put(st.table("scheduleAttendees"), r.str("COLABO_COMMT_SRNO"), new JSONObject(), "ATTENDENCE_REC", kept);
        schedule.put("ATTENDENCE_REC", kept).put("WORKER_CNT", String.valueOf(kept.length()));
        return null;
    }

    /**
     * COLABO2_TASK_U001: one field (SUB_STATUS: STTS, PROGRESS, PRIORITY, START_DT or END_DT) of the task
     * or sub-task TASK_SRNO set to REASON.
     */
    static Object updateTask(StubServer.Req r) throws Exception {
        r.user();
        String id = r.need("TASK_SRNO");
        String field = r.need("SUB_STATUS");
        if (!java.util.Arrays.asList("STTS", "PROGRESS", "PRIORITY", "START_DT", "END_DT").contains(field)) {
            throw new StubServer.Fail("9999", "SUB_STATUS " + field + " cannot be changed");
        }
        for (JSONObject p : r.state().table("posts").values()) {
            for (String list : new String[]{"TASK_REC", "SUBTASK_REC"}) {
                JSONArray a = p.optJSONArray(list);
                for (int i = 0; a != null && i < a.length(); i++) {
                    JSONObject t = a.getJSONObject(i);
                    if (!id.equals(t.optString("TASK_SRNO"))) continue;
                    String start = "START_DT".equals(field) ? r.str("REASON") : t.optString("START_DT");
                    String end = "END_DT".equals(field) ? r.str("REASON") : t.optString("END_DT");
                    dates(start, end);
                    t.put(field, r.str("REASON"));
                    if ("SUBTASK_REC".equals(list)) t.put("COMPLETE_YN", "2".equals(t.optString("STTS")) ? "Y" : "N");
                    return null;
                }
            }
        }
        throw new StubServer.Fail("9010", "The task was not found.");
    }

    /**
     * COLABO2_TODO_U101: which to-do items of the post are done, from TODO_LIST in item order; the items
     * themselves stay as written.
     */
    static Object updateTodos(StubServer.Req r) throws Exception {
        r.user();
        JSONObject post = Posts.post(r.state(), r.need("COLABO_COMMT_SRNO"));
        JSONArray todos = post.optJSONArray("TODO_REC");
        JSONArray sent = arr(r.data.opt("TODO_LIST"));
        if (todos == null || todos.length() != sent.length()) throw new StubServer.Fail("9011", "The to-do list has changed.");
        for (int i = 0; i < todos.length(); i++) {
            todos.getJSONObject(i).put("COMPLETE_YN", "Y".equals(sent.getJSONObject(i).optString("COMPLETE_YN")) ? "Y" : "N");
        }
        return null;
    }

    /** COLABO2_PUSH_C001: the schedule's attendees are told of the post; kept as alarms for each of them. */
    static Object push(StubServer.Req r) throws Exception {
        JSONObject u = r.user();
        State st = r.state();
        String commt = r.need("COLABO_COMMT_SRNO");
        JSONObject post = Posts.post(st, commt);
        JSONArray targets = post.optJSONArray("SCHD_REC") != null && post.getJSONArray("SCHD_REC").length() > 0
                ? post.getJSONArray("SCHD_REC").getJSONObject(0).getJSONArray("ATTENDENCE_REC") : new JSONArray();
        for (int i = 0; i < targets.length(); i++) {
            String to = targets.getJSONObject(i).optString("ATTENDENCE_ID");
            if (to.equals(u.optString("USER_ID"))) continue;
            String alam = st.nextSrno("alarms");
            State.put(st.table("alarms"), alam, new JSONObject(), "ALAM_SRNO", alam, "USER_ID", to, "RCVR_USER_ID", to,
                    "SEND_USER_ID", u.optString("USER_ID"), "SEND_USER_NM", u.optString("USER_NM"),
                    "COLABO_SRNO", post.optString("COLABO_SRNO"), "COLABO_COMMT_SRNO", commt, "COLABO_REMARK_SRNO", "",
                    "POPUP_MSG", u.optString("USER_NM") + ": " + post.optString("COMMT_TTL"),
                    "RGSN_DTTM", State.now(), "READ_YN", "N");
        }
        return null;
    }

    /** FLOW_EXT_SERVICE_R001: the outside meeting services the user linked; none can be linked here, so none. */
    static Object extServices(StubServer.Req r) throws Exception {
        r.user();
        return State.rec("EXT_SERVICE_REC", new JSONArray());
    }

    /** COLABO_ZOOM_AUTH_R001 and COLABO_ZOOM_TOKEN_R001/U001: the outside meeting service is not connected. */
    static Object zoomNotConnected(StubServer.Req r) throws Exception {
        r.user();
        return State.rec("ERROR_YN", "Y", "ERROR_CODE", "NOT_CONNECTED", "ERROR_MESSAGE", "The meeting service is not connected.");
    }
}
