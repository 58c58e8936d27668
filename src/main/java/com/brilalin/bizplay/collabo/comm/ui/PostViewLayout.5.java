package com.brilalin.bizplay.collabo.comm.ui;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.custom.library.ui.CustomDatePicker;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.SubTaskItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.Convert;
import java.util.ArrayList;
import java.util.Calendar;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener{
    @Nullable
    Activity activity;

    private PostViewItem postItem;
    private PostViewHolder holder;
    private long lastRefreshTime;
    private FUNC_DEPLOY_LIST deployList;
    private String currentValue;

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

        if(Conf.IS_SIMPLE_MODE) {
            if(isTask) {
                if("Y".equals(postItem.getRegistrantCorpName())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_013);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_019);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_014);
            }else if(isTaskShare) {
                if("Y".equals(postItem.getRegistrantCorpName())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_021);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_016);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_022);
            }else if(isTodo) {
                if("Y".equals(postItem.getRegistrantCorpName())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_025);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_017);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_026);
            }else if(isSchedule) {
                if("Y".equals(postItem.getRegistrantCorpName())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_027);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_018);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_028);
            }

        } else if (Conf.IS_RESTRICTED_MODE) {
            if(isTask) {
                if("Y".equals(postItem.getRegistrantCorpName())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_013);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_019);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_014);
            }else if(isTaskShare) {
                if("Y".equals(postItem.getRegistrantCorpName())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_021);
                // In restricted mode this entry is also left out when the post has mention text.
                if(("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) && TextUtils.isEmpty(postItem.getMentionText()))
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_016);
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_022);
            }else if(isTodo) {
                if("Y".equals(postItem.getRegistrantCorpName())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_025);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_017);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_026);
            }else if(isSchedule) {
                if("Y".equals(postItem.getRegistrantCorpName())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_027);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    // isSchedule implies at least one schedule, so get(0) cannot be out of range
                    // here. In restricted mode this entry also needs the first schedule's status
                    // code to be "-1".
                    if("-1".equals(((ScheduleData) postItem.getSchedules().get(0)).getStatusCode())) {
                        array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_018);
                    }
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_028);
            }


        } else {
            // Only in the default mode does each kind get a second entry next to the first one,
            // under the same ProjectAuth/DeleteYn condition.
            if(isTask) {
                if("Y".equals(postItem.getRegistrantCorpName())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_013);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_019);
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_015);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_014);
            }else if(isTaskShare) {
                if("Y".equals(postItem.getRegistrantCorpName())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_021);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_016);
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_023);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_022);
            }else if(isTodo) {
                if("Y".equals(postItem.getRegistrantCorpName())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_025);
                if("N".equals(postItem.getProjectAuth()) || "Y".equals(postItem.getDeleteYn())) {
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_017);
                    array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_108);
                }
                if("Y".equals(postItem.getDeleteYn())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_026);
            }else if(isSchedule) {
                if("Y".equals(postItem.getRegistrantCorpName())) array.add(com.brilalin.bizplay.collabo.R.string.POSTDETAIL_A_027);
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

        // In check mode it returns before any dialog is built. It only reports whether at least
        // one menu entry would be shown.
        if(isCheckOption) {
            return (array.size() != 0 ? true : false);
        }

        // Labels are built in the same order as the resource ids. The dialog's `which` index then
        // points to the same entry in finalColors and in array.
        ArrayList<String> optionStringBuffer = new ArrayList<String>();
        for (Integer data : array) {
            optionStringBuffer.add(activity.getString(data));
        }
        colors = optionStringBuffer.toArray(new CharSequence[optionStringBuffer.size()]);
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(activity);
        final CharSequence[] finalColors = colors;
        builder.K("");
        builder.setItems(colors, (dialog, which) -> onCardMenuSelected(finalColors, array, dialog, which));
        builder.O().setCanceledOnTouchOutside(true);

        return true;
    }

    /**
     * Adds a photo and name per participant to addTaskChargerItemListLayout until the row would
     * exceed threshold pixels. The rest are collapsed into a single "+n" item.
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
            Glide.with(activity.getApplicationContext()).load(participant.getPhotoUrl()).diskCacheStrategy(DiskCacheStrategy.c)
                    .N0(new CircleTransform(activity))
                    .A0(R.drawable.person_icon_circle)
                    .A(R.drawable.person_icon_circle).into(chargerProfileImage);
            chargerName.setText(ellipsize(participant.getName()));
            holder.addTaskChargerItemListLayout.addView(view);

            // measure(0, 0) passes an UNSPECIFIED spec, so the measured width is the row's natural
            // width with no parent limit. It is compared to threshold after every added child.
            holder.addTaskChargerItemListLayout.measure(0, 0);
            int costumWidth = holder.addTaskChargerItemListLayout.getMeasuredWidth();
            holder.addTaskChargerLayout.measure(0, 0);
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
            // When addIndex is 0 there is no earlier person to drop, so "+n" stays even if it is
            // wider than threshold.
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
        JSONArray orderArray = new JSONArray();
        try {
            PrintLog.printSingleLog("sds", "getOrderSubTaskJSONArray size >> " + taskDataProvider.getItems().size());

            int sequence = 1;
            // Only top-level (level "0") items that are not deleted are sent. OTPT_SQNC starts at
            // 1 and has no gaps. Example: levels 0, 1, deleted 0, 0 give sequences 1 and 2 for the
            // first and last items.
            for (SubTaskItem subTaskItem : taskDataProvider.getItems()) {
                if("0".equals(subTaskItem.getLevel()) && !subTaskItem.isDeleted()) {
                    JSONObject orderObject = new JSONObject();
                    orderObject.put("OTPT_SQNC", sequence++);
                    orderObject.put("TASK_SRNO", subTaskItem.getTaskSrno());

                    orderArray.put(orderObject);
                    // sequence has already been incremented here, so the logged value is one above
                    // the value stored.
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
        final String yyyymmddhhmm = (isStartDate) ? subTaskDataProvider.getItem(position).getStartDt() : subTaskDataProvider.getItem(position).getEndDt();

        PrintLog.printSingleLog("sds", "showSubTaskDatePickerDialog // getSTART_DT >> " + subTaskDataProvider.getItem(position).getStartDt()
                + " // getEND_DT >> " + subTaskDataProvider.getItem(position).getEndDt());
        PrintLog.printSingleLog("sds", "showSubTaskDatePickerDialog // isStartDate >> " + isStartDate + " // yyyymmddhhmm >> " + yyyymmddhhmm);

        // An empty value, or one shorter than 8 characters, falls back to the first 8 characters
        // of the current date-time. Otherwise the stored value is used whole.
        String currYmd = (TextUtils.isEmpty(yyyymmddhhmm)) ? Convert.ComDate.currDateTime().substring(0, 8) : ((yyyymmddhhmm.length() < 8) ? Convert.ComDate.currDateTime().substring(0, 8) : yyyymmddhhmm);

        // A stored value longer than 8 characters, such as a 12-character yyyyMMddHHmm, opens the
        // picker with time selection.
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
                            // Calendar.MONTH is zero-based, hence the +1. The result is 12 digits
                            // with a time and 8 without.
                            startDate = String.format("%04d%02d%02d%02d%02d", calendarYyyyMMDD.get(Calendar.YEAR), calendarYyyyMMDD.get(Calendar.MONTH) + 1, calendarYyyyMMDD.get(Calendar.DATE),
                                    calendarYyyyMMDD.get(Calendar.HOUR_OF_DAY), calendarYyyyMMDD.get(Calendar.MINUTE));
                        } else {
                            startDate = String.format("%04d%02d%02d", calendarYyyyMMDD.get(Calendar.YEAR), calendarYyyyMMDD.get(Calendar.MONTH) + 1, calendarYyyyMMDD.get(Calendar.DATE));
                        }
                        // The check runs before the item is changed, so a start after the end
                        // leaves the old value in place. With no end date, any start is accepted.
                        if (!TextUtils.isEmpty(subTaskDataProvider.getItem(position).getEndDt()) && isStartAfterEnd(startDate, subTaskDataProvider.getItem(position).getEndDt())) {
                            UIUtils.showMessage(activity, activity.getString(R.string.POSTDETAIL_A_058));
                            return;
                        }

                        if (position > -1) {
                            subTaskDataProvider.getItem(position).setStartDt(startDate);
                            adapter.notifyItemChanged(position);
                            // Every change is shown in the list, but only the user's own subtasks
                            // are sent on through updateTask.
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

                        PrintLog.printSingleLog("sds", "showSubTaskDatePickerDialog // endDate >> " + endDate + " // getEND_DT >> " + subTaskDataProvider.getItem(position).getEndDt());
                        PrintLog.printSingleLog("sds", "showSubTaskDatePickerDialog // isStartTimeLargerThanEndTime >> " + isStartAfterEnd(subTaskDataProvider.getItem(position).getStartDt(), endDate));

                        // Same rule for the end date. It is checked against the current start, and
                        // an empty start accepts any end.
                        if (!TextUtils.isEmpty(subTaskDataProvider.getItem(position).getStartDt()) && isStartAfterEnd(subTaskDataProvider.getItem(position).getStartDt(), endDate)) {
                            UIUtils.showMessage(activity, activity.getString(R.string.POSTDETAIL_A_059));
                            return;
                        }

                        if (position > -1) {
                            subTaskDataProvider.getItem(position).setEndDt(endDate);
                            adapter.notifyItemChanged(position);
                            if (isMySubTask)
                                updateTask(subTaskDataProvider.getItem(position), "END_DT", endDate);
                        }
                    }
                } catch (Exception e) {
                    // Failures inside the callback are reported here instead of escaping the
                    // picker listener.
                    ErrorUtils.showError(activity, "오류가 발생하였습니다", e);
                }
            }
        };

        // CustomDatePicker 보여주기
        customDatePicker.show(((FragmentActivity) activity), onDatePickListener);
    }
}
