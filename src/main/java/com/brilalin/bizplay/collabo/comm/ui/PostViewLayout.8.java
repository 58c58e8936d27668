package com.brilalin.bizplay.collabo.comm.ui;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.adapter.item.UpLinkTaskItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewLayout;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.DetailView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.post.PostDetailView;
import com.brilalin.bizplay.collabo.content.template.schedule.model.ScheduleData;
import com.brilalin.bizplay.collabo.content.template.task.SubTaskListAdapter;
import com.brilalin.bizplay.collabo.content.template.todo.WriteToDoActivity;
import com.brilalin.bizplay.collabo.copy.CopyPostSelectProjectListActivity;
import com.brilalin.bizplay.collabo.copy.model.CopyPostTypeEnum;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.retrofit.flow.data.FUNC_DEPLOY_LIST;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_D101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_PIN_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO_ZOOM_TOKEN_D001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_EXT_SERVICE_R001_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_FLOW_TASK_WORKER_U002_REQ;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.extras.Extras;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.TimerTask;

/**
 * 개별 게시물 화면
 **/
public class PostViewLayout extends LinearLayout implements SubTaskListAdapter.SubTaskListener {
	@Nullable
	Activity activity;
	private Context context;
	private LinearLayout contentLayout;
	private PostViewItem postItem;
	private PostViewHolder postViewHolder;
	private FragmentManager fragmentManager;
	private long lastClickTime;
	private float lastTouchY;
	private View.OnClickListener previewClickListener;
	private View selectedView;
	private TimerTask timerTask;
	private FUNC_DEPLOY_LIST deployList;
	private GoogleMap googleMap;
	SubTaskEventListener subTaskEventListener;
	private SubTaskListAdapter.SubTaskFocusChangeListener subTaskFocusChangeListener;
	private SubTaskListAdapter subTaskListAdapter;
	final String logTag;
	final String screenName;
	private final int requestCodeModify;
	private final int requestCodeCopy;
	private final int requestCodeShare;
	private final int requestCodeParticipant;
	private final int requestCodeFile;
	private boolean isEditMode;
	private ArrayList<Participant> participants;
	private String startDate;
	private String endDate;
	private String taskStatus;
	private int selectedPosition;
	private ArrayList<ModifyPostEditItem> editItems;
	private boolean isExpanded;
	private int subTaskPosition;
	private View.OnLongClickListener longClickListener;
	private View.OnClickListener clickListener;

	private void sendTaskWorkerRequest(String srno, ArrayList<Participant> participants) {
		try {
			// REQUEST
			final TX_FLOW_TASK_WORKER_U002_REQ req = new TX_FLOW_TASK_WORKER_U002_REQ(activity, "FLOW_TASK_WORKER_U002");

			req.setUserKey(BizPref.Config.getUserId(activity));
			req.setServiceKey(BizPref.Config.getRgsnDttm(activity));

			req.setSrno(srno);
			// The worker list is sent as JSON built from the given participants, not from the
			// field of the same name.
			req.setWorkerRecord(participantsToJson(participants));

			// put transaction call name & object
			new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String tranCode, Object object) {
					try {
						// Only a PostDetailView host is refreshed and has its reply list reloaded.
						// Other hosts get no UI update after the worker change.
						if (activity instanceof PostDetailView) {
							if ("Y".equals(postItem.getUpLinkYn()) && postItem.getUpLinkTaskList().size() > 0) {
								((BaseActivity) activity).sendPostRefreshMessage(activity, tranCode,
										((UpLinkTaskItem) postItem.getUpLinkTaskList().get(0)).getColaboSrno(),
										((UpLinkTaskItem) postItem.getUpLinkTaskList().get(0)).getColaboCommtSrno(), true);
							} else {
								((BaseActivity) activity).sendPostRefreshMessage(activity, tranCode, postItem.getColaboSrno(), postItem.getColaboCommtSrno(), true);
							}
							((PostDetailView) activity).reloadReplyList();
						}
					} catch (Exception e) {
						PrintLog.printException(getClass().getCanonicalName(), e);
					}
				}
			}).requestWithCommonUrl("FLOW_TASK_WORKER_U002", req.getSendMessage(), false);
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}


	private void sendCommentRequest() {
		try {
			// REQUEST
			final TX_COLABO2_COMMT_D101_REQ req = new TX_COLABO2_COMMT_D101_REQ(activity, "COLABO2_COMMT_D101");

			req.setColaboSrno(postItem.getColaboSrno());
			req.setColaboCommtSrno(postItem.getColaboCommtSrno());
			req.setUserKey(BizPref.Config.getUserId(activity));

			// RESPONSE
			new ComTran(activity, new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String id, Object res) {
					// The response may arrive after the host is gone or belongs to another type.
					// In that case nothing is refreshed or finished.
					if (activity == null || !(activity instanceof BaseActivity)) {
						return;
					}
					// For an up-linked task the refresh targets the first up-linked task's serials
					// rather than this post's own. The last flag is true here and false in the
					// other branch.
					if ("Y".equals(postItem.getUpLinkYn()) && postItem.getUpLinkTaskList().size() > 0) {
						((BaseActivity) activity).sendPostRefreshMessage(activity, id,
								((UpLinkTaskItem) postItem.getUpLinkTaskList().get(0)).getColaboSrno(),
								((UpLinkTaskItem) postItem.getUpLinkTaskList().get(0)).getColaboCommtSrno(), true);
					} else {
						((BaseActivity) activity).sendPostRefreshMessage(activity, id, postItem.getColaboSrno(), postItem.getColaboCommtSrno(), false);
					}

					((BaseActivity) activity).setRefreshResult(activity);

					((BaseActivity) activity).finishWithRefresh(activity, true);

				}
			}).request("COLABO2_COMMT_D101", req.getSendMessage());
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * TodoWriter를 엶
	 **/
	private void openTodoWriter(boolean isCopy) {
		Extras intentExtras = getModifyExtraParam();

		Intent intent = new Intent(activity, WriteToDoActivity.class);
		if (isCopy) {
			intent = new Intent(activity, CopyPostSelectProjectListActivity.class);
			intent.putExtra(CopyPostTypeEnum.class.getName(), CopyPostTypeEnum.TODO);
		}
		intent.putExtras(intentExtras.getBundle());
		intent.putExtra(PostViewItem.class.getSimpleName(), postItem);

		activity.startActivity(intent);
	}

	private void onRefreshClick(View v) {
		try {
			refreshTaskWorkers();
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	private void onVideoConferenceConfirm(MaterialDialog dialog, DialogAction which) {
		try {
			// The post is deleted directly for on-premise or secure builds, for posts without
			// schedules, when the first schedule has no meeting id ("0" counts as none), and when
			// the deploy list has no video-conference entry. Only the remaining case first goes
			// through the external-service check and the meeting-token deletion.
			if (Conf.IS_DEDICATED || Conf.IS_SECURE_MODE || postItem.getSchedules().size() <= 0) {
				sendCommentRequest();
			} else {
				if (TextUtils.isEmpty(((ScheduleData) postItem.getSchedules().get(0)).getMeetingId())
						|| "0".equals(((ScheduleData) postItem.getSchedules().get(0)).getMeetingId())
						|| TextUtils.isEmpty(deployList.getVIDEO_CONFERENCE())) {
					sendCommentRequest();
				} else {
					// REQUEST
					final TX_FLOW_EXT_SERVICE_R001_REQ req = new TX_FLOW_EXT_SERVICE_R001_REQ(activity, "FLOW_EXT_SERVICE_R001");

					req.setUserKey(BizPref.Config.getUserId(activity));
					req.setServiceKey(BizPref.Config.getRgsnDttm(activity));

					// RESPONSE
					new ComTran(activity, new BizInterfaceAdapter() {
						@Override
						public void msgTrRecv(String id, Object res) {
							// Only the count of returned service names matters. An empty list
							// means no external video service is linked, and the post is then not
							// deleted.
							try {
								final FLOW_EXT_SERVICE_R001_EXT_SERVICE_REC serviceRecord = new TX_FLOW_EXT_SERVICE_R001_RES(activity, res, "FLOW_EXT_SERVICE_R001").getExtServiceRec();
								ArrayList<Object> records = new ArrayList<>();
								while (!serviceRecord.isEOR()) {
									records.add(serviceRecord.getServiceName());
									serviceRecord.moveNext();
								}

								// With no linked service the user gets a warning toast and neither
								// the meeting token nor the post is deleted.
								if (records.size() == 0) {
									UIUtils.CollaboToast.makeText(activity, activity.getString(R.string.TOAST_A_007), Toast.LENGTH_SHORT).show();
								} else {
									// REQUEST
									final TX_COLABO_ZOOM_TOKEN_D001_REQ req = new TX_COLABO_ZOOM_TOKEN_D001_REQ(activity, "COLABO_ZOOM_TOKEN_D001");

									req.setUserKey(BizPref.Config.getUserId(activity));
									req.setServiceKey(BizPref.Config.getRgsnDttm(activity));
									req.setMeetingId(((ScheduleData) postItem.getSchedules().get(0)).getMeetingId());

									// RESPONSE
									new ComTran(activity, new BizInterfaceAdapter() {
										@Override
										public void msgTrRecv(String id, Object res) {
											try {
												sendCommentRequest();
											} catch (Exception e) {
												PrintLog.printException(getClass().getCanonicalName(), e);
											}
										}
									}).request("COLABO_ZOOM_TOKEN_D001", req.getSendMessage());
								}
							} catch (Exception e) {
								PrintLog.printException(getClass().getCanonicalName(), e);
							}
						}
					}).request("FLOW_EXT_SERVICE_R001", req.getSendMessage());
				}
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}

		// This analytics event is logged as soon as the dialog is confirmed. It does not wait for
		// any request to answer and also fires when the deletion is skipped.
		if (activity instanceof PostDetailView) {
			Bundle params = new Bundle();
			GAUtils.putPostParams(params, GAUtils.getPostParams(postItem));
			GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.DELETE_POST, params);
		}
	}

	private void addAttachmentPreview(ArrayList<AttachFileItem> attachFileItems, PostViewHolder viewHolder) {
		try {
			// Inflating with a null parent discards the root layout params from the XML.
			View attachmentPreview = LayoutInflater.from(activity).inflate(R.layout.preview_view_layout, null);
			UIUtils.setAttachFileViews(activity, previewClickListener, attachFileItems, viewHolder.attachFileLayout, postItem);
			viewHolder.contentContainer.addView(attachmentPreview);
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	private void hideWithFade(View rootView) {
		AlphaAnimation alphaAnimation = new AlphaAnimation(1, 0);
		alphaAnimation.setDuration(500);
		// The view turns GONE at once. The 500 ms alpha animation from 1 to 0 is attached
		// afterwards.
		rootView.setVisibility(View.GONE);
		rootView.setAnimation(alphaAnimation);
	}

	private void bindPostView(PostViewItem postItem, PostViewHolder viewHolder) {
		try {
			// Screen number "0" marks a post whose body is the plain content string and whose
			// images come from its attached image list. Any other value is parsed into edit items
			// by parseComponents.
			if ("0".equals(postItem.getScreenNo())) {
				postItem.setParsedContent(postItem.getContent());
				ArrayList<ProjectFileData> projectFileDataArray = new ArrayList<>();
				ArrayList<PhotoFileItem> photos = new ArrayList<>();
				if (this.postItem.getAttachImageFiles().size() > 0) {
					for (AttachImageFileItem attachImageFileItem : this.postItem.getAttachImageFiles()) {
						ProjectFileData projectFileData = new ProjectFileData();
						projectFileData.setType("2");
						projectFileData.setAtchSrno(attachImageFileItem.getAtchSrno());
						projectFileData.setOrcpFileNm(attachImageFileItem.getOrcpFileNm());
						projectFileData.setFileStrgPath(attachImageFileItem.getFileStrgPath());
						projectFileData.setThumImgPath(attachImageFileItem.getThumImgPath());
						projectFileData.setExpryYn(attachImageFileItem.getExpryYn());
						projectFileData.setFileSize(attachImageFileItem.getFileSize());
						projectFileData.setColaboSrno(postItem.getColaboSrno());
						projectFileData.setColaboCommtSrno(postItem.getColaboCommtSrno());

						projectFileDataArray.add(projectFileData);

						PhotoFileItem photoItem = new PhotoFileItem();
						photoItem.setAtchSrno(attachImageFileItem.getAtchSrno());
						photoItem.setOrcpFileNm(attachImageFileItem.getOrcpFileNm());
						photoItem.setFileStrgPath(attachImageFileItem.getFileStrgPath());
						photoItem.setThumImgPath(attachImageFileItem.getThumImgPath());
						photoItem.setExpryYn(attachImageFileItem.getExpryYn());
						photoItem.setFileSize(attachImageFileItem.getFileSize());
						photos.add(photoItem);
					}
					// set attached images
					if (photos.size() > 0) {
						bindPhotos(postItem, viewHolder, photos, projectFileDataArray);
					}
				}
				setPostText(viewHolder);
				UIUtils.setAttachFileViews(activity, previewClickListener, postItem.getAttachFiles(), viewHolder.attachFileLayout, postItem);

				viewHolder.linkPreviewLayout.setViewType(LinkPreviewLayout.ViewTYPE.CONTENT);
				viewHolder.linkPreviewLayout.setLinkPreviewData(this.postItem.getFirstLinkPreview());
				viewHolder.linkPreviewLayout.refresh();
				viewHolder.linkPreviewLayout.setVisibility(View.VISIBLE);
			} else {
				parseComponents(postItem);
				ArrayList<ProjectFileData> projectFileDataArray = new ArrayList<>();
				ArrayList<PhotoFileItem> photos = new ArrayList<>();
				ArrayList<AttachFileItem> attaches = new ArrayList<>();
				ArrayList<Object> linkPreviews = new ArrayList<>();
				// Text items fill parsed content only while this.postItem's parsed content is
				// empty. Photos, files and link previews are collected and bound after the loop.
				for (ModifyPostEditItem item : editItems) {
					if (item.type == ModifyPostEditItem.TYPE_TEXT) {
						if (TextUtils.isEmpty(this.postItem.getParsedContent())) {
							postItem.setParsedContent(item.getText());
						}
						continue;
					}

					if (item.type == ModifyPostEditItem.TYPE_PHOTO) {
						PhotoFileItem photoItem = item.getPhotoFileItem();
						photos.add(photoItem);
						ProjectFileData projectFileData = new ProjectFileData();
						projectFileData.setType("2");
						projectFileData.setAtchSrno(photoItem.getAtchSrno());
						projectFileData.setOrcpFileNm(photoItem.getOrcpFileNm());
						projectFileData.setFileStrgPath(photoItem.getFileStrgPath());
						projectFileData.setThumImgPath(photoItem.getThumImgPath());
						// Photos taken from edit items carry an empty expiry flag plus
						// project-auth, self and manager fields. The screenNo "0" path fills
						// expiry but not those fields.
						projectFileData.setExpryYn("");
						projectFileData.setFileSize(photoItem.getFileSize());
						projectFileData.setPrjAuth(postItem.getProjectAuth());
						projectFileData.setSelfYn(postItem.getSelfYn());
						projectFileData.setMngrDsnc(postItem.getManagerDiscussion());
						projectFileData.setColaboSrno(postItem.getColaboSrno());
						projectFileData.setColaboCommtSrno(postItem.getColaboCommtSrno());
						projectFileDataArray.add(projectFileData);
					} else if (item.type == ModifyPostEditItem.TYPE_ATTACH_FILE) {
						attaches.add(item.getAttachFileItem());
					} else if (item.type == ModifyPostEditItem.TYPE_LINK_PREVIEW) {
						linkPreviews.add(item.getLinkPreviewData());
					} else if (item.type == ModifyPostEditItem.TYPE_PLACE) {
						viewHolder.placeNameText.setText(item.getPlaceName());
						viewHolder.placeAddressText.setText(item.getPlaceAddress());
						viewHolder.placeLayout.setVisibility(VISIBLE);
						viewHolder.placeLayout.setOnClickListener(v -> onEditItemClick(item, v));
					} else if (item.type == ModifyPostEditItem.TYPE_HTML) {
						viewHolder.htmlWebView.setVisibility(VISIBLE);
						viewHolder.htmlWebView.loadData(item.getHtmlContent(), "text/html; charset=utf-8", "UTF-8");
						this.postItem.setMentionText("Y");
					}
				}
				setPostText(viewHolder);
				UIUtils.setAttachFileViews(activity, previewClickListener, attaches, viewHolder.attachFileLayout, this.postItem);

				// Only the first link preview is shown. Later ones are collected but ignored.
				if (linkPreviews.size() > 0) {
					LinkPreviewData linkPreviewData = (LinkPreviewData) linkPreviews.get(0);
					viewHolder.linkPreviewLayout.setViewType(LinkPreviewLayout.ViewTYPE.CONTENT);
					viewHolder.linkPreviewLayout.setLinkPreviewData(linkPreviewData);
					viewHolder.linkPreviewLayout.refresh();
					viewHolder.linkPreviewLayout.setVisibility(VISIBLE);
				}

				if (photos.size() > 0) {
					bindPhotos(postItem, viewHolder, photos, projectFileDataArray);
				}
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	private void registerActivityResultInit(Context context, AttributeSet attrs) {
		// activity stays null when the view is built from a non-Activity context, while context is
		// always set. Requests and Activity casts elsewhere depend on activity.
		if (context instanceof Activity) {
			activity = (Activity) context;
			this.context = context;
		} else {
			this.context = context;
		}
		registerActivityResult();
		// With a null root the XML root params are dropped, so width and height are set
		// explicitly: full width, wrapped height.
		contentLayout = (LinearLayout) inflate(context, R.layout.comm_post_view_layout, null);
		LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		contentLayout.setLayoutParams(lp);
		TextView textView = contentLayout.findViewById(R.id.tv_Reply);
		// The stored text size is applied as raw pixels, not scaled sp.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, BizPref.Config.getTextSize(activity));
		// Deploy 정보 세팅
		String usableDeployList = BizPref.Config.getFuncDeployList(activity);
		// The deploy list is parsed once here. onVideoConferenceConfirm reads its video-conference
		// entry, so this must run before any deletion is confirmed.
		deployList = CommonUtil.parseDeployList(usableDeployList);

		addView(contentLayout);
	}

	/**
	 * 첫번째 옵션 선택 시 동작
	 *
	 * @param viewHolder : PostViewHolder
	 * @param v          : View
	 **/
	private void onOptionOneClick(PostViewHolder viewHolder, View v) {
		updateEmotion(viewHolder, "1");
	}

	/**
	 * 고정 해제 요청을 보내고 결과를 화면에 반영
	 *
	 * @param anchorView : View
	 * @param req        : 고정 해제 요청
	 **/
	private void onUnpinConfirm(View anchorView, TX_COLABO2_PIN_D001_REQ req, MaterialDialog dialog, DialogAction which) {
		new ComTran(activity, new BizInterfaceAdapter() {
			@Override
			public void msgTrRecv(String tranCode, Object object) {
				UIUtils.CollaboToast.makeText(activity,
						PostViewLayout.this.getResources().getString(R.string.POSTDETAIL_A_006), Toast.LENGTH_SHORT).show();

				// The toast shows on any response. A DetailView host only updates itself, while a
				// PostDetailView host also broadcasts a pin refresh for this post.
				if (activity instanceof DetailView) {
					((DetailView) activity).unpinPost(postItem, anchorView);
				} else if (activity instanceof PostDetailView) {
					((PostDetailView) activity).unpinPost(postItem, anchorView);

					((BaseActivity) activity).sendPinRefreshMessage(activity, tranCode, postItem.getColaboSrno(), postItem.getColaboCommtSrno());
				}
			}
		}).request("COLABO2_PIN_D001", req.getSendMessage());
	}

	private void bindPostItems(PostViewItem postItem, PostViewHolder viewHolder) {
		try {
			if ("0".equals(postItem.getScreenNo())) {
				postItem.setParsedContent(postItem.getContent());
				ArrayList<ProjectFileData> projectFileDataArray = new ArrayList<>();
				ArrayList<PhotoFileItem> photos = new ArrayList<>();
				if (this.postItem.getAttachImageFiles().size() > 0) {
					for (AttachImageFileItem attachImageFileItem : this.postItem.getAttachImageFiles()) {
						ProjectFileData projectFileData = new ProjectFileData();
						projectFileData.setType("2");
						projectFileData.setAtchSrno(attachImageFileItem.getAtchSrno());
						projectFileData.setOrcpFileNm(attachImageFileItem.getOrcpFileNm());
						projectFileData.setFileStrgPath(attachImageFileItem.getFileStrgPath());
						projectFileData.setThumImgPath(attachImageFileItem.getThumImgPath());
						projectFileData.setExpryYn(attachImageFileItem.getExpryYn());
						projectFileData.setFileSize(attachImageFileItem.getFileSize());
						projectFileData.setColaboSrno(postItem.getColaboSrno());
						projectFileData.setColaboCommtSrno(postItem.getColaboCommtSrno());

						projectFileDataArray.add(projectFileData);

						PhotoFileItem photoItem = new PhotoFileItem();
						photoItem.setAtchSrno(attachImageFileItem.getAtchSrno());
						photoItem.setOrcpFileNm(attachImageFileItem.getOrcpFileNm());
						photoItem.setFileStrgPath(attachImageFileItem.getFileStrgPath());
						photoItem.setThumImgPath(attachImageFileItem.getThumImgPath());
						photoItem.setExpryYn(attachImageFileItem.getExpryYn());
						photoItem.setFileSize(attachImageFileItem.getFileSize());
						photos.add(photoItem);
					}
					// set attached images
					if (photos.size() > 0) {
						bindPhotos(postItem, viewHolder, photos, projectFileDataArray);
					}
				}
				bindContent(viewHolder);
				UIUtils.setAttachFileViews(activity, previewClickListener, postItem.getAttachFiles(), viewHolder.attachFileLayout, postItem);

				viewHolder.linkPreviewLayout.setViewType(LinkPreviewLayout.ViewTYPE.CONTENT);
				viewHolder.linkPreviewLayout.setLinkPreviewData(this.postItem.getFirstLinkPreview());
				viewHolder.linkPreviewLayout.refresh();
				viewHolder.linkPreviewLayout.setVisibility(View.VISIBLE);
			} else {
				parseComponents(postItem);
				ArrayList<PhotoFileItem> photos = new ArrayList<>();
				ArrayList<AttachFileItem> attaches = new ArrayList<>();

				// The container is cleared first so that rebinding does not duplicate views. The
				// screenNo "0" path does not clear it.
				viewHolder.contentContainer.removeAllViews();

				// Views are added in edit-item order, except file attachments. Those are gathered
				// and added once after the loop, so they always appear below every other item.
				for (ModifyPostEditItem item : editItems) {
					if (item.type == ModifyPostEditItem.TYPE_TEXT) {
						// Text items fill parsed content only while this.postItem's parsed content
						// is still empty. Every text item still gets its own view.
						if (TextUtils.isEmpty(this.postItem.getParsedContent())) {
							postItem.setParsedContent(item.getText());
						}
						addContentView(item, viewHolder, postItem);
						continue;
					}
					if (item.type == ModifyPostEditItem.TYPE_PHOTO) {
						PhotoFileItem photoItem = item.getPhotoFileItem();
						addPhotoView(photoItem, viewHolder, photos);
					} else if (item.type == ModifyPostEditItem.TYPE_ATTACH_FILE) {
						attaches.add(item.getAttachFileItem());
					} else if (item.type == ModifyPostEditItem.TYPE_LINK_PREVIEW) {
						addLinkPreview(item, viewHolder);
					} else if (item.type == ModifyPostEditItem.TYPE_PLACE) {
						addMapItem(item, viewHolder);
					} else if (item.type == ModifyPostEditItem.TYPE_HTML) {
						addWebView(item, viewHolder);
					}
				}

				// Attach files
				if (attaches.size() > 0) {
					addAttachmentPreview(attaches, viewHolder);
				}
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	private void setPostText(PostViewHolder viewHolder) {
		try {
			// 구버전에서는 공백이 줄바꿈되지 않도록 non-breaking space로 치환
			String contentText = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
					? postItem.getParsedContent() : postItem.getParsedContent().replace(" ", "\u00A0");
			ArrayList<HashMap<String, Boolean>> mentions = new ArrayList<>();
			// Mention conversion must run first. It strips mention markup and fills the list that
			// applyMentions consumes. Hashtags and links are then applied on the result.
			SpannableStringBuilder spannableStringBuilder = UIUtils.parseMarkUp(contentText, mentions);
			spannableStringBuilder = UIUtils.Mention.applyMention(activity, spannableStringBuilder, mentions, postItem.getColaboSrno());
			spannableStringBuilder = UIUtils.applyHashTags(activity, spannableStringBuilder);
			spannableStringBuilder = UIUtils.applyLinks(activity, spannableStringBuilder);
			viewHolder.contentText.setText(spannableStringBuilder);
			// The colour is set explicitly so the text keeps the default black even if the view
			// was styled otherwise.
			viewHolder.contentText.setTextColor(ContextCompat.getColor(activity, R.color.default_text_color_000000));
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}
}
