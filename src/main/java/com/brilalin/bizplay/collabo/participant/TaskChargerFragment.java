/*
 * Lets the user pick participants of a collaboration as chargers for a task or schedule. It pages
 * the participant list from the COLABO2_SENDIENCE_R101 transaction into a main list and runs a
 * debounced keyword search into a second list that takes its place while text is entered. The
 * selection itself lives in the host TaskChargerSelectActivity. This fragment seeds that selection
 * from the intent and redraws its confirm button and reset label when the activity reports a
 * change. onViewCreated must read the intent and build the binding and both adapters before the
 * first page request is sent.
 */
package com.brilalin.bizplay.collabo.participant;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.Pagination;
import com.brilalin.bizplay.collabo.content.template.schedule.WriteSchedule;
import com.brilalin.bizplay.collabo.content.template.task.WriteTaskActivity;
import com.brilalin.bizplay.collabo.databinding.TaskChargerFragmentBinding;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.participant.adapter.TaskChargerAdapter;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_SENDIENCE_R101_RES_REC1;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.tran.BizInterface;
import com.brilalin.sws.comm.util.ComUtil;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class TaskChargerFragment extends BaseFragment implements BizInterface
{
	/**
	 * Tag string for this fragment.
	 */
	public static final String TAG = "TaskChargerFragment";
	private TaskChargerFragmentBinding binding;
	/**
	 * Host activity, cached in onViewCreated; every cast to TaskChargerSelectActivity assumes this
	 * fragment is hosted there.
	 */
	Activity activity;

	private ComTran comTran;
	/**
	 * Connection used for search; requestSearch replaces it with a new one on each call, so
	 * cancelRequest reaches only the latest search.
	 */
	private ComTran searchComTran;
	private TaskChargerAdapter adapter;
	private TaskChargerAdapter searchAdapter;
	private Pagination pagination;
	private Pagination searchPagination;

	/**
	 * Pending debounced search; each keystroke cancels the previous task before scheduling a new
	 * one.
	 */
	private TimerTask searchTask;
	private Timer searchTimer;
	private Extra_DetailView detailView;

	/**
	 * Current search text, read again by the timer task when it fires so a cleared box stops the
	 * search.
	 */
	private String keyword = "";
	/**
	 * Main list rows, accumulated page by page in handleResponse.
	 */
	private ArrayList<Participant> participants = new ArrayList<>();
	/**
	 * Search rows; resetSearch replaces this list for each new keyword, so pages are appended only
	 * within one search.
	 */
	private ArrayList<Participant> searchResults = new ArrayList<>();
	private ArrayList<Participant> selectedParticipants = new ArrayList<>();
	/**
	 * Participants passed in by the writing screen; server rows with a matching user id come back
	 * pre-selected.
	 */
	private ArrayList<Participant> initialParticipants = new ArrayList<>();
	/**
	 * Set from the sign of the last scroll delta so that only a downward scroll can load the next
	 * page.
	 */
	private boolean listScrolledDown = false;
	private boolean searchScrolledDown = false;
	/**
	 * True from sending a main-list page until its reply, cancel or error, which blocks a
	 * duplicate page request.
	 */
	private boolean listLoading = false;
	/**
	 * Set from the intent TYPE; it switches hints, titles and adapter mode to their schedule
	 * variants.
	 */
	private boolean isScheduleWrite = false;

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.task_charger_fragment, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		try {
			activity = getActivity();
			// Main-list connection; its replies come back through this fragment's msgTr callbacks.
			comTran = new ComTran(activity, this);
			searchComTran = new ComTran(activity, this);

			detailView = new Extra_DetailView(activity, activity.getIntent());
			// The collaboration serial number is taken from the intent when present; every R101
			// request sends it.
			if (activity.getIntent().hasExtra("COLABO_SRNO"))
			{
				detailView.params.setColaboSrno(activity.getIntent().getStringExtra("COLABO_SRNO"));
				PrintLog.printSingleLog("jsh", "mExtraDetailView.Param >>> " + detailView.params.getColaboSrno());
			}

			isScheduleWrite = activity.getIntent().getStringExtra("TYPE").equals("SCHEDULE_WRITE");
			if (isScheduleWrite) {
				// The initial list is read under the simple class name of the calling screen, so
				// schedule and task writers use different keys.
				initialParticipants = activity.getIntent().getParcelableArrayListExtra(WriteSchedule.class.getSimpleName());
			} else {
				initialParticipants = activity.getIntent().getParcelableArrayListExtra(WriteTaskActivity.class.getSimpleName());
			}

			((TaskChargerSelectActivity) activity).setSelectedParticipants(initialParticipants);
			selectedParticipants.addAll(initialParticipants);
			participants.addAll(initialParticipants);
			// initViews must run first, because resetList and resetSearch use the binding it
			// creates.
			initViews();
			resetList();
			resetSearch();
			((TaskChargerSelectActivity) activity).setOnSelectionChangedListener(this::onSelectionChanged);

			// Loads the first page of the main list; later pages come from the scroll listener.
			msgTrSend("COLABO2_SENDIENCE_R101");
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	private void initViews()
	{
		boolean isTaskWrite = activity.getIntent().getStringExtra("TYPE").equals("TASK_WRITE");
		// Binds to the view inflated in onCreateView, so this runs only after the view exists.
		binding = DataBindingUtil.bind(getView());

		if(isScheduleWrite){
			binding.etSearchBar.setHint(getString(R.string.WSCHD_A_044));
		}

		applyViewBackgroundTheme(binding.rlTitleBar);
		applyMenuIconTheme(binding.ivBack);
		applyTextViewTheme(binding.tvTitle);
		applyTextViewTheme(binding.tvDelete);

		// A task write, or an empty starting selection, uses the first title pair; editing an
		// existing charger list uses the second pair.
		if (isTaskWrite || initialParticipants.size() == 0)
		{
			binding.tvTitle.setText(isScheduleWrite ? R.string.WSCHD_A_005 : R.string.WTASK_A_021);
		} else {
			binding.tvTitle.setText(isScheduleWrite ? R.string.WSCHD_A_042 : R.string.WTASK_A_032);
		}

		binding.rlBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Leaving with a non-empty selection asks for confirmation first; with nothing
				// selected the screen closes at once.
				if(((TaskChargerSelectActivity) activity).getSelectedParticipants().size() > 0){
					new AlertDialog.Builder(activity).setMessage(isTaskWrite ? R.string.WTASK_A_026 : R.string.WTASK_A_033)
							.setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									activity.finish();
								}
							})
							.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							})
							.setCancelable(true)
							.show();
				} else {
					activity.finish();
				}
			}
		});

		binding.rlDelete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// The reset dialog appears only when hasSelection is true, which includes the case
				// where participants were passed in.
				if (hasSelection()) {
					new AlertDialog.Builder(activity).setMessage(R.string.WTASK_A_027)
							.setPositiveButton(R.string.ANOT_A_001, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									((TaskChargerSelectActivity) activity).clearSelection();
									if (isTaskWrite) {
										GAUtils.sendEvent(activity, GAEventsConstants.TASK_WRITE.CHARGER_RESET);
									} else {
										GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.CHARGER_RESET);
									}
								}
							})
							.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog, int which) {
									dialog.cancel();
								}
							})
							.setCancelable(true)
							.show();
				}
			}
		});

		// The reset label starts enabled only if participants were passed in; updateSelectionView
		// recolours it later.
		if (initialParticipants.size() > 0) {
			binding.tvDelete.setTextColor(activity.getResources().getColor(R.color.enable_button_text_color));
		} else {
			binding.tvDelete.setTextColor(activity.getResources().getColor(R.color.disable_button_text_color));
		}

		binding.rlDelete.setVisibility(View.VISIBLE);

		// The confirm button stays hidden until the first selection change makes
		// updateSelectionView show it.
		binding.btnAddTaskCharger.setVisibility(View.GONE);
		binding.btnAddTaskCharger.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				((TaskChargerSelectActivity) activity).completeSelection();
				if (isTaskWrite) {
					GAUtils.sendEvent(activity, GAEventsConstants.TASK_WRITE.CHARGER_SELECT);
				} else {
					GAUtils.sendEvent(activity, GAEventsConstants.POST_DETAIL.CHARGER_SELECT);
				}
			}
		});

		binding.rlTaskChargerSearchList.setVisibility(View.GONE);
		binding.rlTaskChargerList.setVisibility(View.VISIBLE);
		binding.llSearchClose.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				binding.etSearchBar.setText("");
				binding.llSearchClose.setVisibility(View.GONE);
			}
		});

		binding.etSearchBar.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

			@Override
			public void afterTextChanged(Editable editable) {
				// An empty box cancels any pending or running search, hides the search list and
				// shows the accumulated main list again.
				if (TextUtils.isEmpty(editable)) {
					if (searchTask != null) {
						searchTask.cancel();
					}
					searchComTran.cancelRequest("COLABO2_SENDIENCE_R101");
					binding.searchProgressBar.setVisibility(View.GONE);
					binding.rlTaskChargerSearchList.setVisibility(View.GONE);
					binding.rlTaskChargerList.setVisibility(View.VISIBLE);
					binding.llSearchClose.setVisibility(View.GONE);
					keyword = "";
					adapter.setItems(participants);
				} else {
					binding.llSearchClose.setVisibility(View.VISIBLE);
					keyword = editable.toString();
					if (searchTask != null) {
						searchTask.cancel();
					}
					searchTask = new TimerTask() {
						@Override
						public void run() {
							try {
								// TimerTask runs on the timer's background thread, so view work is
								// posted to the UI thread.
								getActivity().runOnUiThread(new Runnable() {
									public void run() {
										// keyword is checked again because the box may have been
										// cleared during the 500 ms wait.
										if (TextUtils.isEmpty(keyword)) {
											return;
										}
										// Each new keyword starts from page one with a fresh
										// result list and adapter.
										resetSearch();
										requestSearch();
									}
								});
							} catch (Exception e) {
								ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
							}
						}
					};
					// 입력이 멈춘 뒤 검색 요청
					if (searchTimer == null) {
						searchTimer = new Timer();
					}
					// For example, typing three letters 200 ms apart cancels the first two tasks,
					// so one search runs 500 ms after the last letter.
					searchTimer.schedule(searchTask, 500L);
				}
			}
		});
		addListScrollListener();
		addSearchScrollListener();
	}

	/**
	 * Rebuilds the main list from scratch: clears rows, restarts pagination and attaches a fresh
	 * adapter and layout manager.
	 */
	private void resetList() {
		listScrolledDown = false;
		participants.clear();
		adapter = new TaskChargerAdapter(activity);
		binding.rvTaskCharger.setAdapter(null);
		pagination = new Pagination();
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		binding.rvTaskCharger.setHasFixedSize(true);
		binding.rvTaskCharger.setOverScrollMode(View.OVER_SCROLL_NEVER);
		binding.rvTaskCharger.setLayoutManager(layoutManager);
		binding.rvTaskCharger.setAdapter(adapter);
		adapter.setScheduleMode(isScheduleWrite);
	}

	private void resetSearch() {
		// Stops any search still in flight so a late reply cannot fill the newly created result
		// list.
		if (searchComTran != null) {
			searchComTran.cancelRequest("COLABO2_SENDIENCE_R101");
		}
		searchScrolledDown = false;
		searchResults = new ArrayList<>();
		searchAdapter = new TaskChargerAdapter(activity);
		binding.rvTaskChargerSearch.setAdapter(null);
		searchPagination = new Pagination();
		LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
		binding.rvTaskChargerSearch.setHasFixedSize(true);
		binding.rvTaskChargerSearch.setOverScrollMode(View.OVER_SCROLL_NEVER);
		binding.rvTaskChargerSearch.setLayoutManager(layoutManager);
		binding.rvTaskChargerSearch.setAdapter(searchAdapter);
		searchAdapter.setScheduleMode(isScheduleWrite);
	}

	private void requestSearch() {
		try {
			// Each search gets its own connection and callback, so search replies go to this
			// anonymous handler and never to msgTrRecv.
			searchComTran = new ComTran(getActivity(), new BizInterfaceAdapter() {
				@Override
				public void msgTrRecv(String TR_ID, Object obj) {
					try {
						TX_COLABO2_SENDIENCE_R101_RES resRecord = new TX_COLABO2_SENDIENCE_R101_RES(activity, obj, TR_ID);
						// Loading is cleared before the rows are applied, so the scroll listener
						// can request the next search page.
						searchPagination.setLoading(false);
						handleResponse(resRecord, binding.rvTaskChargerSearch, searchAdapter, searchResults,
								searchPagination, binding.llSearchEmptyView, true);
						binding.searchProgressBar.setVisibility(View.GONE);
						// The search list replaces the main list only after a reply has arrived.
						binding.rlTaskChargerSearchList.setVisibility(View.VISIBLE);
						binding.rlTaskChargerList.setVisibility(View.GONE);
					} catch (Exception e) {
						ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
					}
				}

				@Override
				public void msgTrError(String TR_ID) {
					searchPagination.setLoading(false);
				}
			});
			searchComTran.setUseCommonExceptionDialog(false);
			binding.searchProgressBar.setVisibility(View.VISIBLE);
			TX_COLABO2_SENDIENCE_R101_REQ R101_req = new TX_COLABO2_SENDIENCE_R101_REQ(getActivity(), "COLABO2_SENDIENCE_R101");
			R101_req.setUserId(BizPref.Config.getUserId(getActivity()));
			R101_req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
			R101_req.setColaboSrno(detailView.params.getColaboSrno());
			R101_req.setPageNo(searchPagination.getPageNo());
			R101_req.setPageSize(searchPagination.getPageSize());
			R101_req.setFilterType("");
			R101_req.setSearchWord(keyword);

			// Marks the search as loading before sending, so an idle scroll meanwhile cannot send
			// the same page twice.
			searchPagination.setLoading(true);
			searchComTran.requestWithCommonUrl("COLABO2_SENDIENCE_R101", R101_req.getSendMessage(), false);
		} catch (Exception e) {
			ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
		}
	}

	// 최초 인자로 받았거나 선택된 Participant 가 있는지 여부
	final boolean hasSelection() {
		// Still true after the activity's selection is cleared if participants were passed in,
		// because initialParticipants is never emptied.
		return (initialParticipants.size() > 0) || (selectedParticipants.size() > 0);
	}

	/**
	 * Called by the host activity whenever its selection changes.
	 */
	private void onSelectionChanged() {
		updateSelectionView();
	}

	private void updateSelectionView()
	{
		binding.btnAddTaskCharger.setVisibility(View.VISIBLE);
		// 담당자 선택 또는 삭제 버튼 변경
		selectedParticipants = ((TaskChargerSelectActivity)activity).getSelectedParticipants();
		// For example, three selected gives 2: the last name picked is shown with the count 2; one
		// selected gives 0, and an empty list gives -1, which hides the button.
		int selectedCount = selectedParticipants.size() - 1;

		if (selectedCount == 0) { // 1명 선택한 경우
			binding.btnAddTaskCharger.setText(String.format(getString(R.string.WTASK_A_028), selectedParticipants.get(selectedCount).getUserName()));
		} else if (selectedCount > 0) { // 2명 이상 선택한 경우
			binding.btnAddTaskCharger.setText(String.format(getString(R.string.WTASK_A_029), selectedParticipants.get(selectedCount).getUserName(), selectedCount));
		} else if (selectedParticipants.isEmpty()) {
			binding.btnAddTaskCharger.setVisibility(View.GONE);
		}

		// 선택 해제 버튼 활성화
		if(hasSelection()) {
			binding.tvDelete.setTextColor(activity.getResources().getColor(R.color.enable_button_text_color));
		} else {
			binding.tvDelete.setTextColor(activity.getResources().getColor(R.color.disable_button_text_color));
		}
	}

	/**
	 * Compares by user id with initialParticipants. On a match it marks the row selected, adds it
	 * and returns true. Otherwise it adds nothing and returns false, and the caller adds the row
	 * unselected. Either way each server row is added once, in server order.
	 */
	private boolean addMatchingParticipant(ArrayList<Participant> participantList, Participant newParticipant) {
		boolean found = false;
		for(int i = 0 ; i<initialParticipants.size() ; i++){
			Participant participant = initialParticipants.get(i);
			if(participant.getUserId().equals(newParticipant.getUserId())){
				newParticipant.setSelected(true);
				participantList.add(newParticipant);
				found = true;
				break;
			}
		}
		return found;
	}

	/**
	 * Shared by the main list and the search list. It turns each R101 record into a Participant
	 * and appends it to the given list. It then hands the list to the adapter and moves the given
	 * pagination on by one page.
	 */
	private void handleResponse(TX_COLABO2_SENDIENCE_R101_RES res, RecyclerView recyclerView,
								TaskChargerAdapter adapter, ArrayList<Participant> participantList,
								Pagination pagination, View emptyView, boolean createNew) {
		try {
			TX_COLABO2_SENDIENCE_R101_RES_REC1 rec = res.getRecord();
			rec.moveFirst();
			// Walks the record set from its first row until the end-of-record flag.
			while (!rec.isEOR()) {
				Participant participant = new Participant();
				participant.setUserId(rec.getUserId());
				participant.setUserName(rec.getUserName());
				participant.setCompanyName(rec.getCompanyName());
				participant.setDvsnNm(rec.getDepartmentName());
				participant.setJobTitle(rec.getPosition());
				participant.setProfileImageUrl(rec.getProfileImageUrl());
				participant.setEmail(rec.getEmail());
				participant.setPhoneNumber(rec.getPhoneNumber());
				participant.setStatusMessage(rec.getStatusMessage());
				participant.setSelected(false);

				if (!addMatchingParticipant(participantList, participant)) {
					participantList.add(participant);
				}
				rec.moveNext();
			}

			adapter.setEmptyView(emptyView);
			// resetList and resetSearch always attach an adapter, so the usual path is setItems
			// with the grown list.
			if (recyclerView.getAdapter() == null) {
				recyclerView.setAdapter(adapter);
			} else {
				adapter.setItems(participantList);
			}

			// Any value other than "N" is treated as meaning more pages exist.
			if (res.getMentionYn().equals("N")) {
				pagination.setHasNext(false);
			} else {
				pagination.setHasNext(true);
			}
			// The page number advances after every reply, including the last page, so the next
			// request asks for the following page.
			pagination.nextPage();
		} catch (Exception e) {
			ErrorUtils.showError(getActivity(), "오류가 발생하였습니다", e);
		}
	}

	public void hideKeyboard() {
		ComUtil.softkeyboardHide(activity, binding.etSearchBar);
	}

	@Override
	public void onDestroyView() {
		if (searchTimer != null) {
			searchTimer.cancel();
			searchTimer = null;
		}
		super.onDestroyView();
	}

	private void addListScrollListener() {
		binding.rvTaskCharger.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				listScrolledDown = dy > 0;
			}
			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				// A page is requested only when scrolling stops after moving down, there are more
				// pages and no page request is pending.
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					if (listScrolledDown) {
						if (pagination.hasNext() && !listLoading) {
							msgTrSend("COLABO2_SENDIENCE_R101");
						}
					}
				}
			}
		});
	}

	private void addSearchScrollListener() {
		binding.rvTaskChargerSearch.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				searchScrolledDown = dy > 0;
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				if (newState == RecyclerView.SCROLL_STATE_IDLE) {
					if (searchScrolledDown) {
						// The search list tracks loading in its pagination object, which
						// requestSearch sets and its callback clears.
						if (searchPagination.hasNext() && !searchPagination.isLoading()) {
							requestSearch();
						}
					}
				}
			}
		});
	}

	@Override
	public void msgTrSend(String TR_ID)
	{
		try {
			// Only COLABO2_SENDIENCE_R101 is handled; any other id sends nothing.
			if (TR_ID.equals("COLABO2_SENDIENCE_R101")) {
				TX_COLABO2_SENDIENCE_R101_REQ reqRecord = new TX_COLABO2_SENDIENCE_R101_REQ(activity, TR_ID);
				reqRecord.setUserId(BizPref.Config.getUserId(activity));
				reqRecord.setRgsnDttm(BizPref.Config.getRgsnDttm(activity));
				reqRecord.setColaboSrno(detailView.params.getColaboSrno());
				reqRecord.setPageNo(pagination.getPageNo());
				reqRecord.setPageSize(pagination.getPageSize());
				reqRecord.setFilterType("");
				// The main list sends an empty search word and includeYn "N"; searches send the
				// keyword and no includeYn.
				reqRecord.setSearchWord("");
				reqRecord.setIncludeYn("N");

				comTran.requestWithCommonUrl(TR_ID, reqRecord.getSendMessage(), true);
				// The flag is set after the request call returns; the scroll listener checks it so
				// it does not request the same page twice.
				listLoading = true;
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	@Override
	public void msgTrRecv(String TR_ID, Object object) {
		try {
			if (TR_ID.equals("COLABO2_SENDIENCE_R101")) {
				// The flag is cleared before the rows are applied, so a later scroll can fetch the
				// next page.
				listLoading = false;
				TX_COLABO2_SENDIENCE_R101_RES res = new TX_COLABO2_SENDIENCE_R101_RES(activity, object, TR_ID);
				handleResponse(res, binding.rvTaskCharger, adapter, participants, pagination,binding.llEmptyView, false);
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	@Override
	public void msgTrCancel(String TR_ID) {
		// A cancelled request clears the flag, so scrolling can retry the same page.
		listLoading = false;

	}

	@Override
	public void msgTrError(String TR_ID) throws Exception {
		// As with a cancel, a failed request clears the flag without advancing the page.
		listLoading = false;

	}
}
