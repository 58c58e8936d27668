/*
 * Runs the screen for writing a to-do post. It either edits or copies a post passed in the host
 * intent, or starts a new one. The items live in the data provider owned by WriteToDoActivity and
 * show in a drag-sortable list, and adapter callbacks keep the save button's color and
 * clickability current. Saving checks the items, then sends a create (C101) or update (U101)
 * request, and the response handler finishes the activity with RESULT_OK. onViewCreated must run
 * initData before setupRecyclerView, because initData creates the adapter and postItem that the
 * list and title need.
 */
package com.brilalin.bizplay.collabo.content.template.todo;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindDrawable;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.h6ah4i.android.widget.advrecyclerview.animator.RefactoredDefaultItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.ItemShadowDecorator;
import com.h6ah4i.android.widget.advrecyclerview.decoration.SimpleListDividerDecorator;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.AttachImageFileItem;
import com.brilalin.bizplay.collabo.adapter.item.PostViewItem;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.extras.Extra_DetailView;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.ui.customDialog.PostOpenSettingBottomDialog;
import com.brilalin.bizplay.collabo.comm.util.ErrorUtils;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoAssistantData;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.databinding.ContentTemplateTodoWriteFragmentBinding;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.bizplay.collabo.tran.BizInterfaceAdapter;
import com.brilalin.bizplay.collabo.tran.ComTran;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_C101_RES;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_REQ;
import com.brilalin.bizplay.collabo.tx.biz.TX_COLABO2_COMMT_U101_RES;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Listens to its own adapter for scroll requests, title edits and deletions. Its click handler is
 * reached through data binding.
 */
public class WriteToDoFragment extends BaseFragment
		implements WriteToDoAdapter.ScrollToPositionListener,
		WriteToDoAdapter.Callback {
	private ContentTemplateTodoWriteFragmentBinding binding;

	/**
	 * This field and darkArrow are filled by WriteToDoFragment_ViewBinding, using the same
	 * drawable resources.
	 */
	@BindDrawable(R.drawable.ico_arrow_001)
	/* package */ Drawable lightArrow;

	@BindDrawable(R.drawable.ico_arrow_002)
	/* package */ Drawable darkArrow;

	private RecyclerViewDragDropManager dragDropManager;

	private WriteToDoAdapter adapter;

	/**
	 * True only when a PostViewItem extra is present without IS_COPY. It makes requestSave send
	 * U101 and lets back leave without asking.
	 */
	private boolean isModify;

	/**
	 * Guards against sending a second save request. It is cleared two seconds after each save tap.
	 */
	private boolean canSave = true;

	/**
	 * The colabo serial from the arguments. It is sent as the target of a new post and passed to
	 * the adapter. It is also the fallback value for the change notice when the response code
	 * matches neither transaction.
	 */
	private String content;
	private PostViewItem postItem;

	private boolean isCopy = false;

	/**
	 * Holds one {"COLABO_SRNO": serial} object per target project, filled only when copying. It
	 * stays empty if the extra is absent.
	 */
	private JSONArray projectRecList = new JSONArray();

	private Extra_DetailView detailView;

	/**
	 * Overwrites the assistant of every item with a fresh default. An exception stops the loop and
	 * is only logged, so the items before it keep the new value.
	 */
	private void applyAssistantToItems() {
		try {
			for (ToDoItemData item : postItem.getToDoItems()) {
				item.setAssistant(ToDoAssistantData.createDefault(getActivity()));
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	private void setupViews() {
		applyViewBackgroundTheme(binding.titleBar);
		applyMenuIconTheme(binding.menuIcon);
		applyTextViewTheme(binding.tvTitle);
		applyTextViewTheme(binding.tvSave);
	}

	/**
	 * Picks one of three modes. A PostViewItem extra with IS_COPY means copy, without IS_COPY
	 * means modify, and no extra means a new post.
	 */
	private void initData() {
		detailView = new Extra_DetailView(getActivity(), getArguments());
		content = detailView.params.getColaboSrno();

		if (getActivity().getIntent().hasExtra(PostViewItem.class.getSimpleName())) {
			postItem = getActivity().getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
			if (getActivity().getIntent().hasExtra("IS_COPY")) {
				// a copied post starts with every item marked as not done
				for (int i = 0; i < postItem.getToDoItems().size(); ++i) {
					if (postItem.getToDoItems().get(i).getCompleteYn() != null && postItem.getToDoItems().get(i).getCompleteYn().equals("Y")) {
						postItem.getToDoItems().get(i).setCompleteYn("N");
					}
				}
				isCopy = true;
				buildProjectRecList();
				applyAssistantToItems();
			} else {
				isModify = true;
			}
			// Existing items are handed to the adapter. The adapter is locked only for copies.
			adapter = new WriteToDoAdapter(getActivity(), getDataProvider(), postItem.getToDoItems(), content, this);
			adapter.setLocked(isCopy);
			adapter.setScrollListener(this);
			getActivity().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
		} else {
			isModify = false;
			adapter = new WriteToDoAdapter(getActivity(), getDataProvider(), content, this);
			adapter.setScrollListener(this);
			// A new post gets a blank PostViewItem carrying the search-auth and manager-discussion
			// flags. setupRecyclerView reads these flags to choose the default range.
			postItem = new PostViewItem();
            postItem.setSearchAuthYn(detailView.params.getSrchAuthYn());
            postItem.setManagerDiscussion(detailView.params.getMngrWrCmYn());
		}
	}

	private void setupRecyclerView() {
		dragDropManager = new RecyclerViewDragDropManager();
		dragDropManager.setDraggingItemShadowDrawable((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z1_xhdpi));
		// Drags start only on long press, never on a plain move.
		dragDropManager.setInitiateOnLongPress(true);
		dragDropManager.setInitiateOnMove(false);

		// Below API 21 a shadow decorator is added; on later versions this method adds none.
		if (!isLollipopOrLater()) {
			binding.recyclerView.addItemDecoration(new ItemShadowDecorator((NinePatchDrawable) ContextCompat.getDrawable(getContext(), R.drawable.material_shadow_z1_xhdpi)));
		}
		binding.recyclerView.addItemDecoration(new SimpleListDividerDecorator(ContextCompat.getDrawable(getContext(), android.R.color.transparent), true));
		binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
		// The adapter has to be wrapped by the drag manager before the manager is attached, or
		// items cannot be dragged.
		binding.recyclerView.setAdapter(dragDropManager.createWrappedAdapter(adapter));
		binding.recyclerView.setItemAnimator(new RefactoredDefaultItemAnimator());
		dragDropManager.attachRecyclerView(binding.recyclerView);

		// With no stored range, the range is derived from the flags. For example, searchAuthYn "Y"
		// with managerDiscussion "N" gives "M" and the WPOST_A_003 title, and any other pair gives
		// "A". A stored range only picks the title.
		if (TextUtils.isEmpty(postItem.getRangeType())) {
			if ("Y".equals(postItem.getSearchAuthYn()) && "N".equals(postItem.getManagerDiscussion())) {
                binding.tvTitle.setText(R.string.WPOST_A_003);
                postItem.setRangeType("M");
            } else {
                binding.tvTitle.setText(R.string.WPOST_A_002);
                postItem.setRangeType("A");
            }
		} else {
            if ("M".equals(postItem.getRangeType())) {
                binding.tvTitle.setText(R.string.WPOST_A_003);
            } else {
                binding.tvTitle.setText(R.string.WPOST_A_002);
            }
        }

		// Shows the save button in the disabled color when there are at most three rows and none
		// of the middle rows has text.
		binding.tvSave.setTextColor(getDataProvider().getCount() <= 3 && isContentEmpty() ? Color.parseColor("#a6a8a9") : getResources().getColor(R.color.colorTitlebarText));
		binding.rlSave.setClickable(!(getDataProvider().getCount() < 3 && isContentEmpty()));
	}

	/**
	 * Skips the first and last positions. With five rows it checks rows 1 to 3, and with two or
	 * fewer rows it returns true without checking anything.
	 */
	private boolean isContentEmpty() {
		for (int i = 1; i < getDataProvider().getCount() - 1; ++i) {
			if (!TextUtils.isEmpty(getDataProvider().getItem(i).getContent())) {
				return false;
			}
		}
		return true;
	}

	private void scrollToItem(int position) {
		binding.recyclerView.scrollToPosition(position);
	}

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		return inflater.inflate(R.layout.content_template_todo_write_fragment, container, false);
	}

	private void resetSaving() {
		canSave = true;
	}

	/**
	 * Binds the layout before the setup steps, since each of them touches binding.
	 */
	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding = DataBindingUtil.bind(view);
		binding.setFragment(this);

		setupViews();
		initData();
		setupRecyclerView();
	}

	@Override
	public void onDestroyView() {
		if (dragDropManager != null) {
			dragDropManager.release();
			dragDropManager = null;
		}

		if (binding.recyclerView != null) {
			binding.recyclerView.setItemAnimator(null);
			binding.recyclerView.setAdapter(null);
		}
		super.onDestroyView();
	}

	@Override
	public void onPause() {
		// Cancels any drag that is in progress so it does not survive the pause.
		dragDropManager.cancelDrag();
		super.onPause();
	}

	/**
	 * Copies the PRJ_COLABO_REC string list into projectRecList. An exception part-way is logged
	 * and leaves the entries added so far.
	 */
	private void buildProjectRecList() {
		try {
			if (getActivity().getIntent().hasExtra("PRJ_COLABO_REC")) {
				ArrayList<String> list = getActivity().getIntent().getStringArrayListExtra("PRJ_COLABO_REC");
				for (String colaboSrno : list) {
					projectRecList.put(new JSONObject().put("COLABO_SRNO", colaboSrno));
				}
			}
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	/**
	 * Builds exactly one request from the mode flags, checked in order: copy, then modify, then
	 * new. The shared listener handles whichever response comes back.
	 */
	private void requestSave(final ArrayList<ToDoItemData> itemList) throws Exception {
		ComTran tran = new ComTran(getActivity(), new BizInterfaceAdapter() {
			@Override
			public void msgTrRecv(String trcode, Object data) {
				try {
					if (getActivity() instanceof BaseActivity) {
						if (isCopy) {
							((BaseActivity) getActivity()).showToast(getString(R.string.WPOST_A_017));
						}
						String content = WriteToDoFragment.this.content;
						String postType = "";
						if (trcode.equals("COLABO2_COMMT_C101")) {
							TX_COLABO2_COMMT_C101_RES c101 = new TX_COLABO2_COMMT_C101_RES(getActivity(), data, trcode);
							content = c101.getColaboSrno();
							postType = c101.getCommtSrno();
						} else if (trcode.equals("COLABO2_COMMT_U101")) {
							TX_COLABO2_COMMT_U101_RES res = new TX_COLABO2_COMMT_U101_RES(getActivity(), data, trcode);
							content = res.getColaboSrno();
							postType = res.getColaboCommtSrno();
						}
						((BaseActivity) getActivity()).sendDataChangedPost(getActivity(), trcode, content, postType);
						getActivity().setResult(Activity.RESULT_OK);
						getActivity().finish();
					}
				} catch (Exception e) {
					ErrorUtils.showError(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
				}
			}
		});

		// A copy goes to every project in projectRecList instead of a single colabo serial.
		if (isCopy) {
			TX_COLABO2_COMMT_C101_REQ req = new TX_COLABO2_COMMT_C101_REQ(getActivity(), "COLABO2_COMMT_C101");
			req.setUserId(BizPref.Config.getUserId(getActivity()));
			req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
			req.setColaboRec(projectRecList);
			req.setRangeType(postItem.getRangeType());
			req.setTmplYn("Y");
			// The title is set only when the first collected item has type 2.
			if (itemList.size() > 0) {
				if (itemList.get(0).getItemType() == 2) {
					req.setTitle(itemList.get(0).getContent());
				}
			}
			req.setTodoList(new ToDoDataProvider().toJson(itemList));
			tran.request("COLABO2_COMMT_C101", req.getSendMessage());
		} else if (isModify) {
			// This local re-reads the untouched original from the intent to get its serials, body,
			// link preview and attachments, so the update keeps them. The range still comes from
			// the field, which setPostType may have changed.
			PostViewItem postItem = getActivity().getIntent().getParcelableExtra(PostViewItem.class.getSimpleName());
			TX_COLABO2_COMMT_U101_REQ req = new TX_COLABO2_COMMT_U101_REQ(getActivity(), "COLABO2_COMMT_U101");
			req.setUserId(BizPref.Config.getUserId(getActivity()));
			req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
			req.setColaboSrno(postItem.getColaboSrno());
			req.setCommtSrno(postItem.getCommentSrno());
			req.setRangeType(this.postItem.getRangeType());
			req.setTmplYn("Y");
			if (itemList.size() > 0) {
				if (itemList.get(0).getItemType() == 2) {
					req.setTitle(itemList.get(0).getContent());
				}
			}
			req.setTodoList(new ToDoDataProvider().toJson(itemList));
			if (!TextUtils.isEmpty(postItem.getDecodedContent())) {
				req.setContents(postItem.getDecodedContent());
			}
			LinkPreviewData linkPreviewData = postItem.getFirstLinkPreview();
			if (linkPreviewData != null) {
				req.setLinkUrl(linkPreviewData.getPreviewLink());
				req.setLinkTitle(linkPreviewData.getPreviewTitle());
				req.setLinkDescription(linkPreviewData.getPreviewContent());
				req.setLinkImage(linkPreviewData.getPreviewImage());
				req.setLinkType(linkPreviewData.getPreviewType());
				req.setLinkVideo(linkPreviewData.getPreviewVideo());
				req.setLinkDomain(linkPreviewData.getPreviewGb());
			}
			// Existing images are sent back as name, attachment serial and output order. Files are
			// sent as serial and name.
			ArrayList<AttachImageFileItem> attachImageFileItems = postItem.getAttachImageFiles();
			if (attachImageFileItems.size() > 0) {
				JSONArray images = new JSONArray();
				for (AttachImageFileItem attachImageFileItem : attachImageFileItems) {
					JSONObject image = new JSONObject();
					image.put("ORG_FILE_NM", attachImageFileItem.getOrgFileName());
					image.put("ATCH_SRNO", attachImageFileItem.getAtchSrno());
					image.put("OTPT_SQNC", attachImageFileItem.getOutputSequence());
					images.put(image);
				}
				req.setImageList(images);
			}
			ArrayList<AttachFileItem> attachFileItems = postItem.getAttachFiles();
			if (attachFileItems.size() > 0) {
				JSONArray files = new JSONArray();
				for (AttachFileItem attachFileItem : attachFileItems) {
					JSONObject file = new JSONObject();
					file.put("ATCH_SRNO", attachFileItem.getAtchSrno());
					file.put("FILE_NAME", attachFileItem.getFileName());
					files.put(file);
				}
				req.setFileList(files);
			}
			tran.request("COLABO2_COMMT_U101", req.getSendMessage());
		} else {
			// A new post targets the single colabo serial from the arguments.
			TX_COLABO2_COMMT_C101_REQ req = new TX_COLABO2_COMMT_C101_REQ(getActivity(), "COLABO2_COMMT_C101");
			req.setUserId(BizPref.Config.getUserId(getActivity()));
			req.setRgsnDttm(BizPref.Config.getRgsnDttm(getActivity()));
			req.setColaboSrno(content);
			req.setRangeType(this.postItem.getRangeType());
			req.setTmplYn("Y");
			if (itemList.size() > 0) {
				if (itemList.get(0).getItemType() == 2) {
					req.setTitle(itemList.get(0).getContent());
				}
			}
			req.setTodoList(new ToDoDataProvider().toJson(itemList));
			tran.request("COLABO2_COMMT_C101", req.getSendMessage());
		}
	}

	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.tv_Title:
				PostOpenSettingBottomDialog dialog = new PostOpenSettingBottomDialog(getActivity());
				dialog.show(postItem);
				break;
			// A new or copied post with content asks before leaving. Only the negative button
			// finishes the activity; the positive button has no callback, so the screen stays. An
			// edit always leaves.
			case R.id.rl_Back:
				if (!isModify) {
					if (hasContent()) {
						new MaterialDialog.Builder(getActivity())
								.title(R.string.ANOT_A_000)
								.content(R.string.WPOST_A_005)
								.positiveText(R.string.WPOST_A_006)
								.negativeText(R.string.PRJATTENDEE_A_012)
								.onNegative(new MaterialDialog.SingleButtonCallback() {
									@Override
									public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
										getActivity().finish();
									}
								})
								.show();
					} else {
						getActivity().finish();
					}
				} else {
					getActivity().finish();
				}
				// The back event is logged even when the dialog keeps the user on the screen.
				GAUtils.sendEvent(getActivity(), GAEventsConstants.TODO_WRITE.BACK);
				break;
			case R.id.rl_Save:
				try {
					boolean dataChanged = false;
					int requireScrollTo = -1;
					final ArrayList<ToDoItemData> itemList = new ArrayList<>();

					// Type-2 items are always collected. A type-0 item with text gets a default
					// assistant if it has none, and is collected. A type-0 item with a due date or
					// assistant but no text stops the scan at that item. Only type-0 text sets
					// dataChanged. For example, title "A" followed by an empty row with a due date
					// gives requireScrollTo = 1 and nothing is saved.
					for (int i = 0; i < getDataProvider().getCount(); ++i) {
						ToDoItemData item = getDataProvider().getItem(i);
						if (item.getItemType() == 2) {
							itemList.add(getDataProvider().getItem(i));
						} else if (item.getItemType() == 0) {
							if (!TextUtils.isEmpty(item.getContent())
									&& item.getAssistant() == null) {
								getDataProvider().getItem(i).setAssistant(ToDoAssistantData.createDefault(getActivity()));
							}
							// an item with a due date or assistant but no text blocks saving
							if ((!TextUtils.isEmpty(item.getDueDate()) || item.getAssistant() != null)
									&& TextUtils.isEmpty(item.getContent())) {
								requireScrollTo = i;
								break;
							} else {
								if (!TextUtils.isEmpty(item.getContent())) {
									itemList.add(getDataProvider().getItem(i));
									dataChanged = true;
								}
							}
						} else {
							item.getItemType();
						}
					}

					// Scrolls one row past the blocking item. If that item is not yet fully
					// visible, it waits 500 ms for the scroll before focusing its text and showing
					// the message. Otherwise it does this at once.
					if (requireScrollTo >= 0) {
						try {
							binding.recyclerView.smoothScrollToPosition(requireScrollTo + 1);
							int lastCompletelyVisibleItemPosition = ((LinearLayoutManager) binding.recyclerView.getLayoutManager()).findLastCompletelyVisibleItemPosition();
							if (lastCompletelyVisibleItemPosition < requireScrollTo) {
								final int position = requireScrollTo;
								binding.recyclerView.postDelayed(new Runnable() {
									@Override
									public void run() {
										WriteToDoAdapter.ToDoViewHolder viewHolder = (WriteToDoAdapter.ToDoViewHolder) binding.recyclerView.findViewHolderForItemId(getDataProvider().getItem(position).getId());
										if (viewHolder != null) {
											viewHolder.contentText.requestFocus();
										}
										UIUtils.showMessage(getActivity(), getString(R.string.WTODO_A_001));
									}
								}, 500);
							} else {
								WriteToDoAdapter.ToDoViewHolder viewHolder = (WriteToDoAdapter.ToDoViewHolder) binding.recyclerView.findViewHolderForItemId(getDataProvider().getItem(requireScrollTo).getId());
								if (viewHolder != null) {
									viewHolder.contentText.requestFocus();
								}
								UIUtils.showMessage(getActivity(), getString(R.string.WTODO_A_001));
							}
						} catch (Exception e) {
							PrintLog.printException(getClass().getCanonicalName(), e);
						}
						return;
					}

					// A title with no to-do text is not saved.
					if (dataChanged) {
						if (canSave) {
							canSave = false;
							requestSave(itemList);
							GAUtils.sendEvent(getActivity(), GAEventsConstants.TODO_WRITE.SAVE);
						}
						// ignore repeated save taps for two seconds
						new Handler().postDelayed(() -> resetSaving(), 2000);
					} else {
						UIUtils.showMessage(getActivity(), getString(R.string.WTODO_A_001));
					}
				} catch (Exception e) {
					ErrorUtils.showError(getActivity(), "\uc624\ub958\uac00 \ubc1c\uc0dd\ud558\uc600\uc2b5\ub2c8\ub2e4", e);
				}
				break;
		}
	}

	@Override
	public void scrollToPosition(final int position) {
		new Handler().postDelayed(() -> scrollToItem(position), 100);
	}

	/**
	 * Passes the assistant from a result intent to the adapter at POSITION, which defaults to 1.
	 * Failures are only logged.
	 */
	public void applyAssistantResult(Intent data) {
		try {
			adapter.setAssistantAt(data.getIntExtra("POSITION", 1), (ToDoAssistantData) data.getParcelableExtra(ToDoAssistantData.class.getSimpleName()));
		} catch (Exception e) {
			PrintLog.printException(getClass().getCanonicalName(), e);
		}
	}

	private boolean isLollipopOrLater() {
		return (Build.VERSION.SDK_INT >= 21);
	}

	/**
	 * Casts the host, so the fragment works only inside WriteToDoActivity.
	 */
	public ToDoDataProvider getDataProvider() {
		return ((WriteToDoActivity) getActivity()).getDataProvider();
	}

	/**
	 * Used by back, and looser than the save check. Any type-2 text, or a type-0 item with text,
	 * due date or assistant, counts as content.
	 */
	public boolean hasContent() {
		for (int i = 0; i < getDataProvider().getCount(); ++i) {
			ToDoItemData item = getDataProvider().getItem(i);
			if (item.getItemType() == 2) {
				if (!TextUtils.isEmpty(getDataProvider().getItem(i).getContent())) {
					return true;
				}
			} else if (item.getItemType() == 0) {
				if (!TextUtils.isEmpty(item.getContent())) {
					return true;
				} else if (!TextUtils.isEmpty(item.getDueDate())) {
					return true;
				} else if (item.getAssistant() != null) {
					return true;
				}
			}
		}
		return false;
	}

    @Override
	public void onTitleChanged(String title) {
		binding.tvSave.setTextColor(TextUtils.isEmpty(title) && isContentEmpty() ? Color.parseColor("#a6a8a9") : getResources().getColor(R.color.colorTitlebarText));
		binding.rlSave.setClickable(!TextUtils.isEmpty(title) || !isContentEmpty());
	}

	@Override
	public void onItemDeleted() {
		binding.tvSave.setTextColor(getDataProvider().getCount() <= 2 ?
				Color.parseColor("#a6a8a9") :
				getResources().getColor(R.color.colorTitlebarText));
		binding.rlSave.setClickable(!(getDataProvider().getCount() <= 2));
	}

	/**
	 * Stores the chosen range on postItem, which every request reads. "M" shows the WPOST_A_003
	 * title and any other value shows WPOST_A_002.
	 */
	public void setPostType(String postType) {
		postItem.setRangeType(postType);
		if ("M".equals(postType)) {
			binding.tvTitle.setText(R.string.WPOST_A_003);
		} else {
			binding.tvTitle.setText(R.string.WPOST_A_002);
		}
	}
}
