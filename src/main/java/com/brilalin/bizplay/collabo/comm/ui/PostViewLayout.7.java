package com.brilalin.bizplay.collabo.comm.ui;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import com.custom.library.ui.CustomDatePicker;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.ShareChooser;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskItem;
import com.brilalin.bizplay.collabo.adapter.item.TaskWorkerItem;
import com.brilalin.bizplay.collabo.adapter.item.UpLinkTaskItem;
import com.brilalin.bizplay.collabo.chatting.swipe.touch.OnItemStateChangedListener;
import com.brilalin.bizplay.collabo.comm.extras.Extra_AttachFile;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ModifyPost;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.bizplay.collabo.content.post.ModifyPost;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskPriorityType;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskProgressType;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskSettingDialog;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskSettingType;
import com.brilalin.bizplay.collabo.content.template.task.model.SubTaskDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.copy.CopyPostSelectProjectListActivity;
import com.brilalin.bizplay.collabo.copy.model.CopyPostTypeEnum;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_INVT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_POST_EMT_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_POST_EMT_U001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_TASK_U001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_EMAIL_EXPORT_C001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_EMAIL_EXPORT_C001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_SUBTASK_U001_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.extras.Extras;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONObject;

public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener {
    private PostViewHolder holder;
    private PostViewItem postItem;
    private ArrayList<ModifyPostEditItem> editItems;
    private View anchorView;
    private FragmentManager fragmentManager;
    private TimerTask refreshTask;
    private boolean isEditable;
    private boolean isExpanded;
    private PopupWindow popupWindow;
    private SubTaskDataProvider subTaskProvider;
    private ArrayList<Participant> participants;
    private String progressValue;
    private String priority;
    SubTaskEventListener subTaskEventListener;
    private long timestamp;
    private SubTaskListAdapter.SubTaskFocusChangeListener focusChangeListener;
    @Nullable
    Activity activity;
    static SubTaskDataProvider sharedSubTaskProvider;

    final String modeDefault;
    final String keyValue;

    /**
     * Copies only the id, name and image of each worker into a new Participant. The input list is
     * left unchanged, and an empty list gives an empty result.
     */
    final ArrayList<Participant> toParticipants2(ArrayList<TaskWorkerItem> list){
        ArrayList<Participant> participantArrayList = new ArrayList<>();
        for(TaskWorkerItem worker: list){
            Participant par = new Participant();
            par.setUserId(worker.getWorkerId());
            par.setUserName(worker.getWorkerName());
            par.setProfileImage(worker.getWorkerImage());
            participantArrayList.add(par);
        }
        return participantArrayList;
    }


    private void openEditor(boolean needCopy) {
        ArrayList<PhotoFileItem> postPhotoItems = new ArrayList<>();
        ArrayList<AttachFileItem> postAttachFiles = new ArrayList<>();

        Extra_ModifyPost extra = getModifyExtraParam();

        Extra_AttachFile extraAttach = new Extra_AttachFile(activity);

        // Screen number "0" builds the photo list from the post's attached images and reuses its
        // attach files as they are. Any other screen number rebuilds both lists from editItems.
        if ("0".equals(postItem.getScreenNo())) {
            for (AttachImageFileItem item : postItem.getAttachImageFiles()) {
                PhotoFileItem photoFileItem = new PhotoFileItem();
                photoFileItem.setFileName(item.getFileName());
                photoFileItem.setFileSize(item.getFileSize());
                photoFileItem.setFilePath(item.getFilePath());
                photoFileItem.setThumbnailUrl(item.getThumbnailUrl());
                postPhotoItems.add(photoFileItem);
            }
            extra.param.setPhotoList(postPhotoItems);

            extraAttach.param.setAttachFiles(postItem.getAttachFiles());
        } else {
            for (ModifyPostEditItem item : editItems) {
                if(item.viewType == ModifyPostEditItem.TYPE_PHOTO){
                    postPhotoItems.add(item.getPhotoItem());
                }else if(item.viewType == ModifyPostEditItem.TYPE_FILE){
                    // Integer.parseInt throws NumberFormatException on a size text that is empty
                    // or not a plain integer, and nothing in this method catches it, so the editor
                    // is never opened in that case.
                    item.getAttachFile().setFileSize(Integer.parseInt(item.getAttachFile().getFileSizeText()));
                    postAttachFiles.add(item.getAttachFile());
                }
            }
            extra.param.setPhotoList(postPhotoItems);
            extraAttach.param.setAttachFiles(postAttachFiles);
        }

        Intent intent = new Intent(activity, EditPostActivity.class);
        if("0".equals(postItem.getScreenNo())){
            intent = new Intent(activity, ModifyPost.class);
        }
        // Copy mode replaces whichever edit screen was picked above. The copy type still follows
        // the screen number: "0" is POST, anything else is EDITOR.
        if(needCopy){
            intent = new Intent(activity, CopyPostSelectProjectListActivity.class);
            intent.putExtra(CopyPostTypeEnum.class.getName(), "0".equals(postItem.getScreenNo()) ? CopyPostTypeEnum.POST : CopyPostTypeEnum.EDITOR);
        }
        // Extras are added only after the final target is chosen, so the edit and copy screens all
        // get the same bundle.
        intent.putExtras(extra.getBundle());
        intent.putExtras(extraAttach.getBundle());
        intent.putExtra(PostViewItem.class.getSimpleName(), postItem);

        activity.startActivity(intent);
    }

    private void updateEmotion(final PostViewHolder holder, String action) {
        // The reaction animation and popup are closed before the request is sent, so the picker
        // cannot be used again while the update is in flight.
        stopReactionAnimations(anchorView);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The emotion picker flag is cleared right away, whether or not the server call succeeds.
        postItem.setEmtShow("");

        try {
            TX_COLABO2_POST_EMT_U001_REQ com = new TX_COLABO2_POST_EMT_U001_REQ(activity, "COLABO2_POST_EMT_U001");
            com.setUserId(BizPref.Config.getUserId(activity));
            com.setSessionKey(BizPref.Config.getRgsnDttm(activity));
            com.setColaboSrno(postItem.getColaboSrno());
            com.setCommentSrno(postItem.getCommentSrno());
            com.setEmotionCode(action);
            ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                @Override
                public void msgTrRecv(String trcode, Object obj) {
                    try {
                        TX_COLABO2_POST_EMT_U001_RES res = new TX_COLABO2_POST_EMT_U001_RES(activity, obj, trcode);
                        postItem.setEmtView1(res.getEmtView1());
                        postItem.setEmtView2(res.getEmtView2());
                        postItem.setEmtCds(res.getEmtCds());

                        // The reaction counts and codes from the response replace the local ones
                        // before the row is rebound.
                        bindEmotion(holder, postItem);

                        // Only the detail screen broadcasts the change. Other hosts just rebind
                        // locally.
                        if(activity instanceof PostDetailView){
                            ((BaseActivity) activity).sendDataChangedPostFull(activity, trcode, postItem.getColaboSrno(), postItem.getCommentSrno(), true);
                        }
                    } catch (Exception se) {
                        PrintLog.printException(getClass().getCanonicalName(), se);
                    }
                }
            });
            comTran.requestWithCommonUrl("COLABO2_POST_EMT_U001", com.getSendMessage(), false);
        } catch (Exception se) {
            PrintLog.printException(this.getClass().getCanonicalName(), se);
        }


    }


    /**
     * Only the user id of each participant is sent, under the key WORKER_ID. An empty list gives
     * an empty array.
     */
    private JSONArray participantsToJson(ArrayList<Participant> participants) throws Exception {
        JSONArray array = new JSONArray();
        for (Participant p : participants) {
            JSONObject obj = new JSONObject();
            obj.put("WORKER_ID", p.getUserId());
            array.put(obj);
        }
        return array;
    }


    private void sharePost(final String from) {
        try {
            // Posts with the common-name flag "Y" are shared straight away as title plus content.
            // All other posts first request an invite link and share it with the text.
            if ("Y".equals(postItem.getCommonNameYn())) {
                String contentTxt = postItem.getCommentTitle() + "\n" + postItem.getOutContent();
                ShareChooser chooser = new ShareChooser(activity,
                        activity.getString(R.string.POSTDETAIL_A_031),
                        contentTxt);
                chooser.show();
            } else {
                TX_COLABO2_INVT_C001_REQ com = new TX_COLABO2_INVT_C001_REQ(activity, "COLABO2_INVT_C001");
                com.setUserId(BizPref.Config.getUserId(activity));
                com.setSessionKey(BizPref.Config.getRgsnDttm(activity));
                com.setColaboSrno(postItem.getColaboSrno());
                com.setInviteType("CI");
                ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
                    @Override
                    public void msgTrRecv(String trcode, Object obj) {
                        try {
                            TX_COLABO2_INVT_C001_RES res = new TX_COLABO2_INVT_C001_RES(activity, obj, trcode);

                            String inviteTxt = activity.getString(R.string.POSTDETAIL_A_086) + res.getInviteLink();
                            String bodyTxt;
                            // A null from throws here. That is caught below and logged, and no
                            // chooser is shown.
                            if( from.equals("schedule")){
                                try {
                                    // An empty schedule list or an item of another type falls back
                                    // to a fixed resource string instead of failing the share.
                                    bodyTxt = ((ScheduleData) postItem.getSchedules().get(0)).getTitle();
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                    bodyTxt = PostViewLayout.this.getResources().getString(R.string.POSTDETAIL_A_107);
                                }
                            } else if ( from.equals("todo")){
                                try {
                                    // Any exception while reading the to-do item, such as too few
                                    // items or a wrong type, falls back to the to-do resource
                                    // string.
                                    bodyTxt = ((ToDoItemData) postItem.getToDoItems().get(1)).getContent();
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                    bodyTxt = PostViewLayout.this.getResources().getString(R.string.POSTDETAIL_A_109);
                                }
                            } else{
                                try {
                                    bodyTxt = postItem.getOutContent();
                                } catch (Exception e) {
                                    PrintLog.printException(getClass().getCanonicalName(), e);
                                    bodyTxt = PostViewLayout.this.getResources().getString(R.string.POSTDETAIL_A_105);
                                }
                            }
                            // With title "T", body "B" and invite text "I", this yields "T\nB" +
                            // "I". The body and invite text are joined with no separator added
                            // here.
                            String contentTxt = postItem.getCommentTitle() + "\n" + bodyTxt + inviteTxt;

                            ShareChooser chooser = new ShareChooser(activity,
                                    activity.getString(R.string.POSTDETAIL_A_031),
                                    contentTxt);
                            chooser.show();
                        } catch (Exception se) {
                            PrintLog.printException(getClass().getCanonicalName(), se);
                        }
                    }
                });
                comTran.request("COLABO2_INVT_C001", com.getSendMessage());
            }
        } catch (Exception se) {
            PrintLog.printException(this.getClass().getCanonicalName(), se);
        }
    }


	private void onSubTaskAction(View view) {
		showPinDialog(view);
	}

	private void showProgressDialog(PostViewItem postViewItem, View view) {
		// When manager-only writing is "Y", the change is allowed only if manager discussion is
		// also "Y". Otherwise a toast is shown and no dialog opens. A null manager-write flag
		// throws here.
		if (postViewItem.getManagerWriteYn().equals("Y")) {
			if (!"Y".equals(postViewItem.getManagerDiscussion())) {
				UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
				return;
			}

		}

		// The listener is notified before the dialog opens.
		subTaskEventListener.onSubTaskChanged();

		// This cast requires the host to be PostDetailView. Any other activity throws
		// ClassCastException here.
		WriteTaskSettingDialog writeTaskSettingDialog = new WriteTaskSettingDialog(WriteTaskSettingType.PROGRESS, (PostDetailView) activity);
		writeTaskSettingDialog.setProgressType(WriteTaskProgressType.Companion.fromValue(progressValue));
		writeTaskSettingDialog.show(fragmentManager, writeTaskSettingDialog.getTag());
		GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.TASK_PROGRESS);
	}

	private void updateSubTaskFlow(PostViewItem postItem, SubTaskDataProvider data) {
		try {
			TX_FLOW_SUBTASK_U001_REQ com = new TX_FLOW_SUBTASK_U001_REQ(activity, "FLOW_SUBTASK_U001");
			com.setUserId(BizPref.Config.getUserId(activity));
			com.setSessionKey(BizPref.Config.getRgsnDttm(activity));
			com.setColaboSrno(postItem.getColaboSrno());
			com.setCommentSrno(postItem.getCommentSrno());
			// The whole subtask list is sent in one request, built from the given provider.
			com.setSubTaskList(subTasksToJson(data));

			new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String trcode, Object response) {
					super.msgTrRecv(trcode, response);
					
					try {
						if(activity instanceof PostDetailView){
							// A subtask that has an up-link reports the change against the first
							// parent task's post, so that parent gets refreshed instead of the
							// subtask itself.
							if("Y".equals(PostViewLayout.this.postItem.getSubtaskYn()) && PostViewLayout.this.postItem.getUpLinkTasks().size() > 0){
								((BaseActivity)activity).sendDataChangedPostFull(activity, trcode, ((UpLinkTaskItem) PostViewLayout.this.postItem.getUpLinkTasks().get(0)).getColaboSrno(), ((UpLinkTaskItem) PostViewLayout.this.postItem.getUpLinkTasks().get(0)).getCommentSrno(), true);
							}else{
								((BaseActivity)activity).sendDataChangedPostFull(activity, trcode, PostViewLayout.this.postItem.getColaboSrno(), PostViewLayout.this.postItem.getCommentSrno(), true);
							}
						}
					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			}).requestWithCommonUrl("FLOW_SUBTASK_U001", com.getSendMessage(), false);

		} catch (Exception se) {
			PrintLog.printException(this.getClass().getCanonicalName(), se);
		}
	}
	/**
	 * Inverse of toParticipants2: maps each participant's id, name and profile image onto a new
	 * TaskWorkerItem.
	 */
	private ArrayList<TaskWorkerItem> participantsToWorkers(ArrayList<Participant> list){
		ArrayList<TaskWorkerItem> result = new ArrayList<>();
		for(Participant participant : list){
			TaskWorkerItem worker = new TaskWorkerItem();
			worker.setWorkerId(participant.getUserId());
			worker.setWorkerName(participant.getUserName());
			worker.setWorkerImage(participant.getProfileImage());
			result.add(worker);
		}
		return result;
	}

	private void exportByEmail(String content, String emailType, String subject) {
		try {
			TX_EMAIL_EXPORT_C001_REQ com = new TX_EMAIL_EXPORT_C001_REQ(activity, "EMAIL_EXPORT_C001");
			com.setUserId(BizPref.Config.getUserId(activity));
			com.setSessionKey(BizPref.Config.getRgsnDttm(activity));
			com.setContent(content);
			com.setExportYn("Y");
			com.setEmailType(emailType);
			com.setSubject(subject);
			ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String trcode, Object obj) {
					super.msgTrRecv(trcode, obj);
					try {
						TX_EMAIL_EXPORT_C001_RES res = new TX_EMAIL_EXPORT_C001_RES(activity, obj, trcode);
						CommonUtil.showExportResult(activity, res.getExportResult());
					} catch (Exception se) {

					}
				}
			});
			comTran.requestWithCommonUrl("EMAIL_EXPORT_C001", com.getSendMessage(), true);
		} catch (Exception se) {

		}

	}

	private void showCopyDialog(final String data) {
		ArrayList<CharSequence> list = new ArrayList<>();
		list.add(0, activity.getString(R.string.POSTDETAIL_A_024));

		// The menu holds just the copy entry, so any selection copies data to the clipboard.
		final CharSequence[] items = list.toArray(new CharSequence[0]);
		final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		builder.setTitle("");

		builder.setItems(items, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int item) {
				final CharSequence itemName = items[item + items.length - items.length];
				if (activity.getString(R.string.POSTDETAIL_A_024).equals(itemName)) {
					ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
					clipboard.setText(data);
					dialog.dismiss();
					UIUtils.CollaboToast.makeText(activity,
							activity.getString(R.string.POSTDETAIL_A_075),
							Toast.LENGTH_SHORT).show();
				}
			}
		});
		AlertDialog dialog = builder.show();
		// Tapping outside the dialog closes it without copying.
		dialog.setCanceledOnTouchOutside(true);
	}

	private void openScheduleWriter(boolean needCopy) {
		Extras extra = getModifyExtraParam();
		Intent intent = new Intent(activity, WriteSchedule.class);
		// Copy mode replaces the schedule writer with the project picker, tagged as a SCHEDULE
		// copy.
		if(needCopy){
			intent = new Intent(activity, CopyPostSelectProjectListActivity.class);
			intent.putExtra(CopyPostTypeEnum.class.getName(), CopyPostTypeEnum.SCHEDULE);
		}
		intent.putExtras(extra.getBundle());
		intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
		activity.startActivity(intent);
	}


	/**
	 * Any failure while refreshing workers is logged and does not reach the click handler.
	 */
	private void onReloadClick(View view) {
		try {
			refreshTaskWorkers();
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}

	}


	private void showPriorityDialog(PostViewItem postViewItem, View view) {
		// Same gate as the progress dialog: manager-only writing needs manager discussion "Y"
		// before the priority can be changed.
		if (postViewItem.getManagerWriteYn().equals("Y")) {
			if (!"Y".equals(postViewItem.getManagerDiscussion())) {
				UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.PRJDETAIL_A_122), Toast.LENGTH_SHORT).show();
				return;
			}
		}

		// The listener is notified before the dialog opens.
		subTaskEventListener.onSubTaskChanged();

		// This cast requires the host to be PostDetailView. Any other activity throws
		// ClassCastException here.
		WriteTaskSettingDialog writeTaskSettingDialog = new WriteTaskSettingDialog(WriteTaskSettingType.PRIORITY, (PostDetailView) activity);
		writeTaskSettingDialog.setPriorityType(WriteTaskPriorityType.Companion.fromValue(priority));
		writeTaskSettingDialog.show(fragmentManager, writeTaskSettingDialog.getTag());
		GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.TASK_PRIORITY);
	}

	/**
	 * Sends a task update and refreshes the post detail screen.
	 */
	private void updateTask(TaskItem item, String subStatus, String reason) {
		try {
			TX_COLABO2_TASK_U001_REQ com = new TX_COLABO2_TASK_U001_REQ(activity, "COLABO2_TASK_U001");
			com.setUserId(BizPref.Config.getUserId(activity));
			com.setSessionKey(BizPref.Config.getRgsnDttm(activity));
			com.setRegistrantId(item.getRegistrantId());
			com.setSubStatus(subStatus);
			com.setReason(reason);

			ComTran comTran = new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String trcode, Object response) {
					try {
						if(activity instanceof PostDetailView){
							// Same rule as the subtask update: a subtask with a parent refreshes
							// the parent post, otherwise it refreshes this post. Replies are
							// reloaded either way.
							if("Y".equals(postItem.getSubtaskYn())  && PostViewLayout.this.postItem.getUpLinkTasks().size() > 0)
								((BaseActivity)activity).sendDataChangedPostFull(activity, trcode, ((UpLinkTaskItem) PostViewLayout.this.postItem.getUpLinkTasks().get(0)).getColaboSrno(), ((UpLinkTaskItem) postItem.getUpLinkTasks().get(0)).getCommentSrno(), true);
							else
								((BaseActivity)activity).sendDataChangedPostFull(activity, trcode, PostViewLayout.this.postItem.getColaboSrno(), postItem.getCommentSrno(), true);
							((PostDetailView)activity).reloadReplyList();
						}


					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			});


			comTran.requestWithCommonUrl("COLABO2_TASK_U001", com.getSendMessage(), false);

		} catch (Exception se) {
			PrintLog.printException(this.getClass().getCanonicalName(), se);
		}
	}


	private OnItemStateChangedListener getItemStateChangeListener() {
		return new OnItemStateChangedListener() {
			@Override
			public void onItemStateChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
				// A dragged row is tinted while it moves, and its selector background is restored
				// once the row is idle again.
				if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
					viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white_pressed));
				} else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
					ViewCompat.setBackground(viewHolder.itemView,
							ContextCompat.getDrawable(getContext(), R.drawable.select_white));
				}
			}
		};
	}

	/**
	 * Shared by the editor, schedule and task screens, so all of them receive the same ids,
	 * decoded content, project title and mention target.
	 */
	private Extra_ModifyPost getModifyExtraParam() {
		Extra_ModifyPost extra = new Extra_ModifyPost(activity);
		extra.param.setColaboSrno(postItem.getColaboSrno());
		extra.param.setCommentSrno(postItem.getCommentSrno());
		extra.param.setContent(postItem.getDecodedContent());
		extra.param.setColaboTitle(postItem.getColaboTitle());
		extra.param.setMentionTarget(postItem.getMentionTarget());
		return extra;
	}

	/**
	 * The picker's base time is the current moment at creation, not the date passed in.
	 */
	private CustomDatePicker createDatePicker(String date, Boolean isHour) {
		return new CustomDatePicker.Builder(activity)
				.setShowTime(isHour)
				.setDate(date)
				.setCurrentTime(Calendar.getInstance().getTimeInMillis())
				.build();
	}

	/**
	 * Unlike openEditor, this copies image width and height as well, and always takes photos from
	 * the post's attached images, whatever the screen number.
	 */
	private void openTaskWriter(boolean needCopy) {
		Extra_ModifyPost extra = getModifyExtraParam();
		ArrayList<PhotoFileItem> postPhotoItems = new ArrayList<>();
		for (AttachImageFileItem item : postItem.getAttachImageFiles()) {
			PhotoFileItem photoFileItem = new PhotoFileItem();
			photoFileItem.setFileName(item.getFileName());
			photoFileItem.setFileSize(item.getFileSize());
			photoFileItem.setFilePath(item.getFilePath());
			photoFileItem.setThumbnailUrl(item.getThumbnailUrl());
			photoFileItem.setImageWidth(item.getImageWidth());
			photoFileItem.setImageHeight(item.getImageHeight());
			postPhotoItems.add(photoFileItem);
		}
		extra.param.setPhotoList(postPhotoItems);
		Extra_AttachFile extraAttach = new Extra_AttachFile(activity);
		extraAttach.param.setAttachFiles(postItem.getAttachFiles());
		Intent intent = new Intent(activity, WriteTaskActivity.class);
		// Copy mode replaces the task writer with the project picker, tagged as a TASK copy.
		if(needCopy){
			intent = new Intent(activity, CopyPostSelectProjectListActivity.class);
			intent.putExtra(CopyPostTypeEnum.class.getName(), CopyPostTypeEnum.TASK);
		}
		intent.putExtras(extra.getBundle());
		intent.putExtras(extraAttach.getBundle());
		intent.putExtra(PostViewItem.class.getSimpleName(), postItem);
		activity.startActivity(intent);
	}

}
