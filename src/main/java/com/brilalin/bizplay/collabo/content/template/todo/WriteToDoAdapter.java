package com.brilalin.bizplay.collabo.content.template.todo;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Intent;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ParticipantList;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.config.team.OptionMenuDialog;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoAssistantData;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoDataProvider;
import com.brilalin.bizplay.collabo.content.template.todo.model.ToDoItemData;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.sws.comm.util.Convert;

import java.util.ArrayList;

public class WriteToDoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements DraggableItemAdapter<WriteToDoAdapter.ToDoViewHolder> {

  /**
   * When true, tapping an item's assistant photo shows a notice instead of opening the assistant
   * picker.
   */
  private boolean locked = false;
  /**
   * Index of the item row that should take focus the next time it is bound; -1 means none, and the
   * bind resets it after one use.
   */
  private int focusPosition = -1;
  /**
   * Counter behind generateId, shared by both constructors and every new row, so each id is unique
   * within this adapter as setHasStableIds needs.
   */
  private long nextId = 1;

  public static final int VIEW_TYPE_ITEM = 0;
  public static final int VIEW_TYPE_ADD = 1;
  public static final int VIEW_TYPE_SUBJECT = 2;

  Activity activity;
  ToDoDataProvider provider;
  private ScrollToPositionListener scrollListener;
  private String roomId;
  private Callback callback;

  /**
   * Seeds an empty form: subject at 0, one blank item at 1 and the add row at 2, which take ids 1,
   * 2 and 3 from a fresh counter.
   */
  public WriteToDoAdapter(final Activity activity, final ToDoDataProvider provider, final String roomId, final Callback callback) {
    this.activity = activity;
    this.provider = provider;
    this.roomId = roomId;
    this.callback = callback;
    provider.insert(0, new ToDoItemData(generateId(), VIEW_TYPE_SUBJECT,""));
    this.provider.insert(1, new ToDoItemData(generateId(), VIEW_TYPE_ITEM,""));
    this.provider.insert(2, new ToDoItemData(generateId(), VIEW_TYPE_ADD,""));
    setHasStableIds(true);
  }

  /**
   * Dates are held as yyyyMMdd strings; DatePickerDialog months are zero-based, so the start month
   * subtracts 1 and the chosen month adds 1 back with zero padding, turning month index 0 into
   * "01".
   */
  final void showDatePicker(final int position, String date) {
    DatePickerDialog.OnDateSetListener listener = new DatePickerDialog.OnDateSetListener() {
      @Override
      public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // Writes to the position captured when the picker opened; the full rebind refreshes the
        // date text and its colour.
        provider.get(position).setDate(String.format("%04d%02d%02d", year, monthOfYear + 1, dayOfMonth));
        notifyDataSetChanged();
        GAUtils.sendEvent(activity, GAEventsConstants.TODO_WRITE.DATE_SET);
      }
    };
    // Empty or too-short dates fall back to today so the substring parsing below always has eight
    // characters to read.
    if(TextUtils.isEmpty(date) || date.length() < 8) {
      date = Convert.ComDate.today();
    }
    int startYear = Integer.parseInt(date.substring(0, 4));
    int startMonth = Integer.parseInt(date.substring(4, 6)) - 1;
    int startDay = Integer.parseInt(date.substring(6, 8));
    DatePickerDialog dialog = new DatePickerDialog(activity, listener, startYear, startMonth, startDay);
    dialog.show();
  }

  /**
   * Meant for the "POSITION" extra returned from the assistant picker; the rebind reloads the
   * row's photo.
   */
  public void setAssistantAt(int position, ToDoAssistantData assistant) {
    provider.get(position).setAssistant(assistant);
    notifyDataSetChanged();
  }

  /**
   * Linear search by id, so the result stays right after moves and deletes. When no row has the id
   * it returns 0, the subject row's index.
   */
  public int findPosition(ToDoViewHolder viewHolder) {
    for(int i=0; i<provider.size(); ++i) {
      if(viewHolder.itemId == provider.get(i).getId()) {
        return i;
      }
    }
    return 0;
  }

  /**
   * Post-increment: returns the current value, then advances the counter.
   */
  public long generateId() {
    return nextId++;
  }

  @Override
  public void onMoveItem(int fromPosition, int toPosition) {
    if (fromPosition == toPosition) {
      return;
    }
    if(toPosition == 0 || toPosition == provider.size() - 1) {// subject, add가 있는 index는 아이템이 위치할 수 없음
      return;
    }

    // The provider is moved first so it matches the animation notifyItemMoved starts; holders keep
    // their itemId, so later findPosition lookups still find them.
    provider.move(fromPosition, toPosition);
    notifyItemMoved(fromPosition, toPosition);
  }

  @Override
  public boolean onCheckCanStartDrag(ToDoViewHolder holder, int position, int x, int y) {
    final View containerView = holder.groupLayout;
    final int offsetX = containerView.getLeft() + (int) (containerView.getTranslationX() + 0.5f);
    final int offsetY = containerView.getTop() + (int) (containerView.getTranslationY() + 0.5f);

    return ViewUtils.isPointInView(containerView,x - offsetX, y - offsetY);
  }

  @Override
  public ItemDraggableRange onGetItemDraggableRange(ToDoViewHolder holder, int position) {
    return null;
  }

  @Override
  public boolean onCheckCanDrop(int i, int i1) {
    return false;
  }

  @Override
  public void onItemDragStarted(int position) {

  }

  @Override
  public void onItemDragFinished(int fromPosition, int toPosition, boolean b) {
  }

  @Override
  public int getItemCount() {
    return provider.size();
  }

  @Override
  public long getItemId(int position) {
    // Ids come from the provider entries, which is what setHasStableIds(true) relies on for drag
    // and change animations.
    return provider.get(position).getId();
  }

  @Override
  public int getItemViewType(int position) {
    return provider.get(position).getViewType();
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    RecyclerView.ViewHolder viewHolder;
    View view;
    switch (viewType) {
      case VIEW_TYPE_ADD:
        view = inflater.inflate(R.layout.content_template_todo_write_item_footer, parent, false);
        viewHolder = new AddViewHolder(view);
        break;
      case VIEW_TYPE_SUBJECT:
        view = inflater.inflate(R.layout.content_template_todo_write_item_header, parent, false);
        viewHolder = new SubjectViewHolder(view);
        break;
      default:
        view = inflater.inflate(R.layout.content_template_todo_write_item, parent, false);
        viewHolder = new ToDoViewHolder(view);
        break;
    }
    return viewHolder;
  }

  public void setLocked(boolean locked) {
    this.locked = locked;
  }

  public void setScrollListener(ScrollToPositionListener scrollListener) {
    this.scrollListener = scrollListener;
  }

  @Override
  public void onBindViewHolder(final RecyclerView.ViewHolder parentHolder, final int position) {
    final ToDoItemData item = provider.get(position);
    if(item.getViewType() == VIEW_TYPE_ITEM) {
      final ToDoViewHolder viewHolder = (ToDoViewHolder) parentHolder;
      viewHolder.itemId = item.getId();
      viewHolder.deleteButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // Removes the row, tells the host, then rebinds everything so the remaining rows show
          // their new positions.
          provider.remove(findPosition(viewHolder));
          callback.onItemDeleted();
          notifyDataSetChanged();
        }
      });

      // The old watcher must come off before setText; otherwise a recycled holder's old watcher
      // would copy this item's title into the item it was last bound to.
      if (viewHolder.contentWatcher != null) {
        viewHolder.contentText.removeTextChangedListener(viewHolder.contentWatcher);
      }
      viewHolder.contentText.setText(item.getTitle());
      viewHolder.contentWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence csq, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence csq, int start, int before, int count) {
          // Each keystroke updates the title in the provider; afterTextChanged then reports the
          // full text to the host.
          provider.get(findPosition(viewHolder)).setTitle(csq.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
          callback.onTitleChanged(editable.toString());
        }
      };
      viewHolder.contentText.addTextChangedListener(viewHolder.contentWatcher);
      viewHolder.contentText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
          // On losing focus, a filled-in item without an assistant gets the current user
          if (!hasFocus) {
            if (!activity.isFinishing() &&
                    !TextUtils.isEmpty(viewHolder.contentText.getText()) &&
                    provider.get(findPosition(viewHolder)).getAssistant() == null) {
              provider.get(findPosition(viewHolder)).setAssistant(ToDoAssistantData.createFromUser(activity));
              Glide.with(activity)
                      .load(BizPref.Config.getProfilePhoto(activity))
                      .diskCacheStrategy(DiskCacheStrategy.DATA)
                      .transform(new CircleTransform(activity))
                      .placeholder(R.drawable.selector_btn_todo_02)
                      .error(R.drawable.selector_btn_todo_02)
                      .into((viewHolder.assistantPhoto));
            }
          }
        }
      });

      viewHolder.contentText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
        @Override
        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
          // Only the Done action adds a new empty item, before the add row, and marks it to take
          // focus on its next bind. Other actions return false, so their default handling still
          // runs.
          if(actionId == EditorInfo.IME_ACTION_DONE) {
            // Only IME_ACTION_DONE reaches this branch; any other action returns false and keeps
            // its default handling.
            ToDoItemData item = new ToDoItemData(generateId(), VIEW_TYPE_ITEM,"");
            provider.add(item);
            // After the add, with 5 rows, the new item is expected at index 3, just above the add
            // row at 4; that index is scrolled to, and its next bind requests focus.
            focusPosition = provider.size() - 2;
            scrollListener.scrollToPosition(focusPosition);
            notifyDataSetChanged();
            return true;
          } else {
            return false;
          }
        }
      });
      // Passes whether this item's date flag is "Y" to UIUtils.setStrikeThrough.
      UIUtils.setStrikeThrough(viewHolder.contentText, "Y".equals(provider.get(findPosition(viewHolder)).getDateYn()));

      // set content
      if(TextUtils.isEmpty(item.getDate())) {
        viewHolder.dateView.setBackgroundResource(R.drawable.selector_btn_todo_01);
      } else {
        viewHolder.dateView.setBackgroundResource(R.drawable.transparent);
        // 날짜 비교
        if("N".equals(item.getDateYn())) {
          // Compares the first eight characters with today as strings, which orders correctly
          // because both are yyyyMMdd. Today or later gets the default colour, earlier gets the
          // overdue colour. Colours change only when the flag is "N".
          if (item.getDate().substring(0, 8).compareTo(Convert.ComDate.today()) >= 0) {
            viewHolder.dateView.setTextColor(activity.getResources().getColor(R.color.default_datetime_color));
          } else {
            viewHolder.dateView.setTextColor(activity.getResources().getColor(R.color.over_deadline_date));
          }
        }
      }
      viewHolder.dateView.setText(FormatUtil.formatDate(item.getDate()));
      viewHolder.dateView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // With a date set, a two-entry menu offers index 0 to change the date, reopening the
          // picker at the current date, and index 1 to clear it. With no date, the picker opens at
          // today.
          if(!TextUtils.isEmpty(provider.get(findPosition(viewHolder)).getDate())) {
            final OptionMenuDialog dialog = new OptionMenuDialog(activity);
            dialog.setOnMenuItemSelectedListener(new OptionMenuDialog.OnMenuItemSelectedListener() {
              @Override
              public void onMenuItemSelected(int groupId, int itemIndex) {
                if(itemIndex == 0) {
                  int position = findPosition(viewHolder);
                  showDatePicker(position, provider.get(findPosition(viewHolder)).getDate());
                } else if(itemIndex == 1) {
                  provider.get(findPosition(viewHolder)).setDate("");
                  notifyDataSetChanged();
                }
              }
            });
            dialog.showItems(0, activity.getString(R.string.WTODO_A_002), activity.getString(R.string.WTODO_A_003));
          } else {
            showDatePicker(findPosition(viewHolder), Convert.ComDate.today());
          }
        }
      });
      // With no assistant the row shows the empty-assistant icon; otherwise Glide loads the
      // assistant photo cropped to a circle.
      if(item.getAssistant() == null) {
        viewHolder.assistantPhoto.setImageResource(R.drawable.selector_btn_todo_02);
      } else {
        Glide.with(activity)
                .load(item.getAssistant().getPhotoUrl())
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .transform(new CircleTransform(activity))
                .placeholder(R.drawable.person_icon_circle)
                .error(R.drawable.person_icon_circle)
                .into(viewHolder.assistantPhoto);
      }
      viewHolder.assistantPhoto.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // While locked only a notice is shown. Otherwise the picker opens with the room key, any
          // current assistant and this row's index, under request code 4095, so the host can match
          // the result and call setAssistantAt.
          if(locked) {
            new MaterialDialog.Builder(activity)
                    .content(R.string.WTODO_A_004)
                    .positiveText(R.string.ANOT_A_001)
                    .show();
          } else {
            Extra_ParticipantList extras = new Extra_ParticipantList(activity);
            extras.params.setRoomKey(roomId);
            Intent intent = new Intent(activity, SelectableAssistantList.class);
            intent.putExtras(extras.getBundle());
            if (item.getAssistant() != null) {
              intent.putExtra(ToDoAssistantData.class.getSimpleName(), item.getAssistant());
            }
            intent.putExtra("POSITION", findPosition(viewHolder));
            activity.startActivityForResult(intent, 4095);
            GAUtils.sendEvent(activity, GAEventsConstants.TODO_WRITE.ASSISTANT_CLICK);
          }
        }
      });

      // Consumes the focus request made by the Done action, so only one bind takes focus.
      if(position == focusPosition) {
        viewHolder.contentText.requestFocus();
        focusPosition = -1;
      }
    } else if(item.getViewType() == VIEW_TYPE_ADD){
      final AddViewHolder viewHolder = (AddViewHolder) parentHolder;
      // Appends a blank item the same way the Done action does, but sets no focus and requests no
      // scroll.
      viewHolder.addItemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          ToDoItemData item = new ToDoItemData(generateId(), VIEW_TYPE_ITEM,"");
          provider.add(item);
          notifyDataSetChanged();
          GAUtils.sendEvent(activity, GAEventsConstants.TODO_WRITE.ADD_ITEM);
        }
      });
    } else if(item.getViewType() == VIEW_TYPE_SUBJECT) {

      final SubjectViewHolder viewHolder = (SubjectViewHolder) parentHolder;
      // The same watcher swap as on item rows. The title is always written to index 0, because the
      // subject row is kept there and onMoveItem never moves a row into that slot.
      if (viewHolder.titleWatcher != null) {
        viewHolder.editText.removeTextChangedListener(viewHolder.titleWatcher);
      }
      viewHolder.editText.setText(item.getTitle());
      viewHolder.titleWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence csq, int start, int count, int after) {
        }
        @Override
        public void onTextChanged(CharSequence csq, int start, int before, int count) {
          provider.get(0).setTitle(csq.toString());
        }

        @Override
        public void afterTextChanged(Editable editable) {
        }
      };
      viewHolder.editText.addTextChangedListener(viewHolder.titleWatcher);

    }
  }

  /**
   * Loads existing items: each item gets a fresh id in list order and is inserted at its own
   * index, then an add row goes at the end. Three items get ids 1, 2 and 3, and the add row gets
   * 4. No subject row is added here, yet the subject watcher and onMoveItem treat index 0 as the
   * subject.
   */
  public WriteToDoAdapter(final Activity activity, final ToDoDataProvider provider, ArrayList<ToDoItemData> itemData, final String roomId, Callback callback) {
    this.activity = activity;
    this.provider = provider;
    this.roomId = roomId;
    this.callback = callback;
    for(int i=0; i<itemData.size(); ++i) {
      itemData.get(i).setId(generateId());
      provider.insert(i, itemData.get(i));
    }
    this.provider.insert(itemData.size(), new ToDoItemData(generateId(), VIEW_TYPE_ADD,""));
    setHasStableIds(true);
  }

  /**
   * Holds only the label that appends a new item when tapped.
   */
  public static class AddViewHolder extends RecyclerView.ViewHolder {
    public TextView addItemView;

    public AddViewHolder(View itemView) {
      super(itemView);
      addItemView = (TextView) itemView.findViewById(R.id.tv_AddItem);
    }
  }

  /**
   * Keeps its watcher so the next bind can detach it before setting new text.
   */
  public static class SubjectViewHolder extends RecyclerView.ViewHolder {
    public EditText editText;
    public TextWatcher titleWatcher;

    public SubjectViewHolder(View itemView) {
      super(itemView);
      editText = (EditText) itemView.findViewById(R.id.editText);
    }
  }



  /**
   * itemId ties the holder to its provider entry for findPosition, and contentWatcher is kept so a
   * rebind can detach it.
   */
  public class ToDoViewHolder extends AbstractDraggableItemViewHolder {
    public LinearLayout groupLayout;
    public ImageView deleteButton;
    public EditText contentText;
    public TextView dateView;
    public ImageView assistantPhoto;
    public long itemId;
    public TextWatcher contentWatcher;

    public ToDoViewHolder(View itemView) {
      super(itemView);
      groupLayout = (LinearLayout) itemView.findViewById(R.id.ll_ToDoGroup);
      deleteButton = (ImageView) itemView.findViewById(R.id.iv_ItemDelete);
      contentText = (EditText) itemView.findViewById(R.id.et_ToDo);
      dateView = (TextView) itemView.findViewById(R.id.tv_Calendar);
      assistantPhoto = (ImageView) itemView.findViewById(R.id.iv_AssistantPhoto);
      // Every item view is created with the strike-through flag set; each bind then passes the
      // item's date flag to UIUtils.setStrikeThrough.
      contentText.setPaintFlags(contentText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
    }
  }

  public static class ViewUtils {
    /**
     * Tests the point against the view's left, top, right and bottom, each shifted by its rounded
     * translation; all four edges count as inside.
     */
    public static boolean isPointInView(View view, int localX, int localY) {
      final int offsetX = (int) (view.getTranslationX() + 0.5f);
      final int offsetY = (int) (view.getTranslationY() + 0.5f);

      final int left = view.getLeft() + offsetX;
      final int right = view.getRight() + offsetX;
      final int top = view.getTop() + offsetY;
      final int bottom = view.getBottom() + offsetY;

      return (localX >= left) && (localX <= right) && (localY >= top) && (localY <= bottom);
    }
  }


  /**
   * setScrollListener must be called before the user presses Done, because that action calls the
   * listener with no null check.
   */
  public interface ScrollToPositionListener {
    void scrollToPosition(int position);
  }

  /**
   * onTitleChanged gets an item row's full text after each edit; subject edits don't call it.
   * onItemDeleted fires after a row is removed and before the rebind.
   */
  public interface Callback {
    void onTitleChanged(String title);
    void onItemDeleted();
  }
}
