/*
 * Lays out a post being edited as an ordered list of rows: a title, rich-text editor blocks,
 * images, file attachments, link previews and a map, each row backed by a ModifyPostEditItem in
 * one shared list. Each holder finds its item again through findPositionById using the id it
 * stored at bind time, and writes edits back into that item. Rows can move and are re-indexed as
 * the list changes, so a stale adapter position is never used to save text. normalizeItems is
 * rerun after every structural change. It merges neighbouring editor rows, inserts an empty tail
 * editor between two non-editor rows and appends one at the end. Style toggles and the focused
 * editor live on the adapter, and mention and hashtag queries are sent to the hosting
 * EditPostActivity through a debounce timer shared by all editor holders.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.tokenization.QueryToken;
import com.linkedin.android.spyglass.ui.MentionsEditText;
import com.linkedin.android.spyglass.ui.wrappers.MultiEditorView;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.adapter.item.AttachFileItem;
import com.brilalin.bizplay.collabo.adapter.item.ModifyPostEditItem;
import com.brilalin.bizplay.collabo.adapter.item.PhotoFileItem;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.data.LinkPreviewData;
import com.brilalin.bizplay.collabo.comm.data.MentionDataModel;
import com.brilalin.bizplay.collabo.comm.extras.Extra_ProjectPicture;
import com.brilalin.bizplay.collabo.comm.ui.BaseActivity;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewCallback;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.LinkPreviewLayout;
import com.brilalin.bizplay.collabo.comm.ui.LinkPreview.URLTextWatcher;
import com.brilalin.bizplay.collabo.comm.ui.browser.BizBrowser;
import com.brilalin.bizplay.collabo.comm.ui.dragdrop.ItemTouchHelperAdapter;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;
import com.brilalin.bizplay.collabo.comm.util.FormatUtil;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.gallery.ProjectPictureView;
import com.brilalin.bizplay.collabo.content.gallery.model.ProjectFileData;
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.Convert;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Adapter for the post edit list. Each row is a ModifyPostEditItem whose type selects the
 * holder. The hosting activity is expected to be an EditPostActivity, and it is cast to one.
 */
public class ModifyPostEditAdapter extends RecyclerView.Adapter implements ItemTouchHelperAdapter {
    /**
     * Also passed as the second argument of onSuggestionsResult when queryToken pushes suggestion
     * lists to an editor.
     */
    public static final String TAG = "ModifyPostEditAdapter";

    /**
     * Keys of the style map handed to onTextChangedStyled; every map built here holds all four
     * keys, each set to true or false.
     */
    private final String tagBold = "BOLD";
    private final String tagItalic = "ITALIC";
    private final String tagUnderline = "UNDER";
    private final String tagStrike = "STRIKE";

    /**
     * Source of ids for rows the adapter creates itself (tail editors, link previews). nextId()
     * hands out the current value and then increments it, so the first call returns 1.
     */
    private long nextId = 1;

    /**
     * These values are stored in ModifyPostEditItem.type and returned as-is by
     * getItemViewType.
     */
    public static int TYPE_HEADER_TITLE = 0;
    /**
     * TYPE_EDITOR rows bind through bindEditable with their stored Editable and spans.
     * TYPE_EDITOR_TAIL rows bind through collapseEditor as a short plain-text row. A non-first
     * editor's watcher flips its item between these two types depending on whether its text is
     * empty.
     */
    public static int TYPE_EDITOR = 1;
    public static int TYPE_EDITOR_TAIL = 2;
    public static int TYPE_IMAGE = 3;
    public static int TYPE_FILE = 4;
    public static int TYPE_PREVIEW_LINK = 5;
    public static int TYPE_MAP = 6;


    /**
     * Cast to EditPostActivity for mention loading, scrolling and attachment removal, and to
     * BaseActivity for the fragment manager and shared file list, so the host has to be both.
     */
    private Activity activity;

    /**
     * The constructor and setItems keep the caller's list reference rather than copying it, so
     * getItems and the caller see the same list that holders edit in place.
     */
    private ArrayList<ModifyPostEditItem> items = new ArrayList<>();

    /**
     * Index after which insertItemAfterCursor places new rows. normalizeItems and attachment
     * deletion shift it whenever a row is added or removed at or before it, so it keeps pointing
     * at the same row.
     */
    private int insertPosition = 1;
    /**
     * Position of the editor that last took focus through setFocusedEditor; bindEditable requests
     * focus again only for the row at this position.
     */
    private int cursorPosition = 1;

    /**
     * Map instance from the most recent bindMap callback.
     */
    private GoogleMap googleMap;

    private OnTitleTextChangeListener titleChangeListener;
    private TextWatcher externalWatcher;
    /**
     * Editor holder that receives style toggles via refreshFocusedEditor; replaced each time an
     * editor is touched or is the first one bound.
     */
    private PostEditorViewHolder focusedHolder = null;

    /**
     * Current style toggles, read by every editor's text watcher on each change and by applyStyle
     * when a selection is restyled.
     */
    private boolean boldEnabled = false;
    private boolean italicEnabled = false;
    private boolean underlineEnabled = false;
    private boolean strikeEnabled = false;

    /**
     * When true, queryToken returns the loader's current suggestions without cancelling,
     * scheduling or pushing anything to the editor.
     */
    private boolean suggestionsSuppressed = false;
    /**
     * One pending delayed query shared across all editor holders; each new query cancels the
     * previous task and timer before scheduling its own.
     */
    private TimerTask suggestionTask = null;
    private Timer suggestionTimer = null;

    public ModifyPostEditAdapter( Activity activity, ArrayList<ModifyPostEditItem> items, TextWatcher externalWatcher){
        this.activity = activity;
        this.items = items;
        this.externalWatcher = externalWatcher;
        // Stable ids require getItemId to return a distinct id per row, which comes from each
        // item's id field.
        setHasStableIds(true);
    }

    @Override
    public PostViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        PrintLog.printSingleLog("sds", "onCreateViewHolder // view type >> " + viewType);
        if(viewType == TYPE_HEADER_TITLE){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_header_title_item, parent, false);
            return new PostHeaderTitleViewHolder(view, titleChangeListener);
        } else if(viewType == TYPE_EDITOR){
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_editor_item, parent, false);
            return new PostEditorViewHolder(view, true);
        } else if(viewType == TYPE_EDITOR_TAIL) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_editor_item, parent, false);
            return new PostEditorViewHolder(view, false);
        } else if(viewType == TYPE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_image_item, parent, false);
            return new PostImageViewHolder(view);
        } else if(viewType == TYPE_FILE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_file_item, parent, false);
            return new PostFileViewHolder(view);
        } else if(viewType == TYPE_PREVIEW_LINK) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.preview_view_layout, parent, false);
            return new PreviewLinkViewHolder(view);
        } else if(viewType == TYPE_MAP) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_map_item, parent, false);
            return new PostMapViewHolder(view);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_editor_item, parent, false);
            return new PostEditorViewHolder(view, false);
        }

    }

    /**
     * Base holder with no-op bind and applyStyle; only the editor holder overrides applyStyle, and
     * editor rows are bound through bindEditor instead of bind.
     */
    public abstract class PostViewHolder extends RecyclerView.ViewHolder{
        public PostViewHolder(View itemView) {
            super(itemView);
        }

        public void bind(){}

        public void applyStyle(){}
    }

    public class PostHeaderTitleViewHolder extends PostViewHolder {
        public View itemLayout;
        public EditText titleEdit;

        public long itemId;

        /**
         * The listener is captured when the holder is created, so a listener set later with
         * setTitleChangeListener reaches only title holders created after that call.
         */
        public PostHeaderTitleViewHolder(View itemView, OnTitleTextChangeListener listener) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.rl_Item);
            this.titleEdit = (EditText)itemView.findViewById(R.id.et_HeaderTitle);

            titleEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if(listener != null){
                        listener.onTextChanged(s, start, before, count);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                    // The item is looked up by id rather than adapter position because rows shift
                    // when normalizeItems merges or inserts editors; if the item is gone the index
                    // is -1 and nothing is saved.
                    int index = findPositionById(itemId);
                    if(index < 0) return;
                    ModifyPostEditItem item = items.get(index);
                    item.setText(s.toString());
                }
            });
        }

        @Override
        public void bind() {
            int position = getAdapterPosition();
            ModifyPostEditItem item = items.get(position);

            // itemId is set before setText so the watcher fired by setText writes into this row's
            // item, not the item the recycled holder showed before.
            itemId = item.getId();
            titleEdit.setText(item.getText());
        }
    }

    public class PostEditorViewHolder extends PostViewHolder {
        public View itemLayout;
        private LinearLayout linkPreviewContainer;
        public MultiEditorView editor;

        /**
         * Id of the bound item, used by every watcher in this holder to locate the item to update.
         */
        public long itemId;

        public int viewType = 0;
        public boolean hasHashtagSpan;
        public boolean isFirstEditor;
        /**
         * True while bindEditable loads stored text. The styling watcher and its afterTextChanged
         * then skip style handling and write-back, so loading text neither restyles nor re-saves
         * it.
         */
        public boolean isBinding = false;

        /**
         * Set in onTextChanged and read in the following afterTextChanged, so the two callbacks
         * agree on whether the change was an insertion and what was typed.
         */
        private boolean isInserting = false;
        private String lastTrigger = "";

        /**
         * Matches a "#" followed by one or more non-whitespace characters; used to find the
         * hashtag the caret is in.
         */
        public final String mentionPattern = "(#){1}(\\S)+";

        public PostEditorViewHolder(View itemView, boolean isFirst) {
            super(itemView);
            hasHashtagSpan = false;
            this.isFirstEditor = isFirst;
            this.itemLayout = itemView.findViewById(R.id.rl_Item);

            // Handed only to URLTextWatcher; when a link preview loads, linkPreviewCallback adds a
            // separate preview row to the list.
            linkPreviewContainer = new LinearLayout(activity);

            this.editor = (MultiEditorView)itemView.findViewById(R.id.editor);
            editor.setEditTextShouldWrapContent(true);

            editor.setTokenizerWithTag(true);

            editor.addTextChangedListener(new URLTextWatcher(activity, editor.getEditText(), linkPreviewContainer, linkPreviewCallback));
            // Only holders created for TYPE_EDITOR rows forward edits to externalWatcher; tail
            // editors do not.
            if(isFirst) {
                editor.addTextChangedListener(externalWatcher);
            }

            // Highlights the hashtag under the caret, applies the current style toggles to new
            // text, and saves the editor state back into the item after each change.
            editor.addTextChangedListener(new TextWatcher() {
                String previousText = "";
                String currentText = "";
                String previousStyle = "";
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    previousText = s.toString();
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Recomputed on every change: true only when a hashtag around the caret was
                    // highlighted during this call.
                    hasHashtagSpan = false;
                    currentText = s.toString();

                    // The scan runs only when the selection end is at least 2. For example, the
                    // caret at 2 after typing "#a" is scanned, while the caret at 1 after typing
                    // "#" alone is not.
                    if(editor.getEditText().getSelectionEnd() - 1 > 0) {
                        // 해시태그 전용 패턴
                        Pattern pattern = Pattern.compile(mentionPattern);

                        try {
                            Matcher matcher = pattern.matcher(s.toString());

                            // Only the first match spanning the caret is highlighted. For text "hi
                            // #tag" with the caret at 7, the match runs from 3 to 7, so that range
                            // gets the background span and the loop stops.
                            while(matcher.find()) {
                                if(matcher.start() <= editor.getEditText().getSelectionStart() &&
                                        matcher.end() >= editor.getEditText().getSelectionStart() ) {
                                    editor.getEditable().setSpan(
                                            new BackgroundColorSpan(Color.parseColor("#FFE0DEF1")),
                                            matcher.start(), matcher.end(),
                                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                    hasHashtagSpan = true;

                                    break;
                                }
                            }
                        } catch(Exception ex) {
                            PrintLog.printException(getClass().getCanonicalName(), ex);
                        }
                    }

                    // Returning here, after the highlight but before any style handling, lets
                    // bound text show hashtag highlights without being restyled or saved.
                    if(isBinding) return;

                    String str = s.toString();

                    // With an insertion, start+before to start+count spans the new characters.
                    // Typing one letter at index 5 gives start 5, before 0, count 1, so the
                    // substring is 5 to 6. An IME replacing "ab" with "abc" at 5 gives before 2,
                    // count 3, so the substring is 7 to 8, the appended letter.
                    int valueStart = start + before;
                    int valueEnd = start + count;


                    isInserting = false;
                    // A change counts as an insertion only when more characters arrived than were
                    // replaced; deletions and same-length replacements take the else branch.
                    if(before < count) {
                        isInserting = true;
                    }
                    // Built fresh on each change from the adapter toggles. The style string gets
                    // its letters in the fixed order B, U, I, S, so bold plus italic gives "BI".
                    HashMap<String, Boolean> map = new HashMap();
                    String style = "";
                    if(boldEnabled){
                        style += "B";
                        map.put(tagBold, true);
                    } else {
                        map.put(tagBold, false);
                    }

                    if(underlineEnabled){
                        style += "U";
                        map.put(tagUnderline, true);
                    } else {
                        map.put(tagUnderline, false);
                    }

                    if(italicEnabled){
                        style += "I";
                        map.put(tagItalic, true);
                    } else {
                        map.put(tagItalic, false);
                    }

                    if(strikeEnabled){
                        style += "S";
                        map.put(tagStrike, true);
                    } else {
                        map.put(tagStrike, false);
                    }

                    if(isInserting){
                        lastTrigger = s.toString().substring(valueStart, valueEnd);
                        // A lone trigger character returns early and does not update
                        // previousStyle. Only "#" is passed to onTextChangedPlain. afterTextChanged also skips
                        // saving in this case, so the item is written back on the next change.
                        if(lastTrigger.equals("@") || lastTrigger.equals("#")) {
                            if(lastTrigger.equals("#")) {
                                editor.onTextChangedPlain(s, start, before, count);
                            }
                            return;
                        }

                        // Text typed inside a highlighted hashtag stays plain even when style
                        // toggles are on.
                        if(hasHashtagSpan) {
                            editor.onTextChangedPlain(s, start, before, count);
                        } else {
                            if(boldEnabled || underlineEnabled || italicEnabled || strikeEnabled){
                                // Mention spans in the changed range are restyled first, then the
                                // editor records the style map for the inserted characters.
                                UIUtils.Mention.applyStyleToMentions((MentionsEditText)editor.getEditText(), start, before, count, style);
                                editor.onTextChangedStyled(s, start, before, count, map);
                            } else {
                                editor.onTextChangedPlain(s, start, before, count);
                            }
                        }



                    } else {
                        // Identical text before and after means only the style state changed. In
                        // that case onTextChangedStyled runs only when the style letters differ from the previous
                        // call.
                        if(str.equals(previousText)){
                            if(!style.equals(previousStyle)) {
                                editor.onTextChangedStyled(s, start, before, count, map);
                            }
                        } else {
                            // A deletion or replacement with a style toggle on still goes through
                            // onTextChangedStyled, so tag locations get adjusted with the current
                            // style.
                            if(boldEnabled || underlineEnabled || italicEnabled || strikeEnabled){
                                editor.onTextChangedStyled(s, start, before, count, map);
                            } else {
                                editor.onTextChangedPlain(s, start, before, count);
                            }
                        }

                    }

                    // Remembered so the next call with unchanged text can tell whether only the
                    // style toggles moved; the lone-trigger early return skips this update.
                    previousStyle = style;

                }

                @Override
                public void afterTextChanged(Editable s) {
                    // Skipped while binding and right after a lone "@" or "#" is typed, matching
                    // the early return in onTextChanged.
                    if(isBinding) return;

                    if(isInserting){
                        if(lastTrigger.equals("@") || lastTrigger.equals("#")) {
                            return;
                        }
                    }

                    int position = findPositionById(itemId);
                    if(position < 0) return;

                    ModifyPostEditItem item = items.get(position);
                    // Editable, multi-format text and tag locations are saved together.
                    // bindEditable restores from the Editable and tag array, while collapseEditor
                    // and mergeItems work from the text.
                    item.setEditable(editor.getEditable());
                    item.setText(editor.getMultiFormatMessage());
                    item.setHtmlTagLocationArray(editor.getHtmlTagLocationArray());
                }
            });


            // Queries raised by the editor for "@" or "#" tokens go to queryToken, which returns
            // the list the editor shows.
            editor.setQueryTokenReceiver(token -> queryToken(token));

            editor.setQueryTokenShowReceiver((shown, token) -> onQueryTokenShown(shown, token));

            // Touching a first editor marks it focused; touching a tail editor expands it and
            // marks it focused.
            editor.setOnCustomTouchListener((view, event) -> onEditorTouch(isFirst, view, event));

            // Keeps a tail editor's item in step with what is typed. Empty text makes the row
            // TYPE_EDITOR_TAIL and any text makes it TYPE_EDITOR, and the plain string is stored
            // each time. No notify call is made, so the row keeps its current holder until it is
            // rebound.
            editor.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                    // Editors created as TYPE_EDITOR rows are handled by the styling watcher
                    // alone.
                    if(isFirst) return;
                    if(findPositionById(itemId) < 0) return;
                    if(TextUtils.isEmpty(s.toString())){
                        items.get(findPositionById(itemId)).setType(TYPE_EDITOR_TAIL);
                    } else {
                        items.get(findPositionById(itemId)).setType(TYPE_EDITOR);
                    }
                    items.get(findPositionById(itemId)).setText(s.toString());
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
        }

        /**
         * Reads the loader's current suggestions first and returns them unchanged when suggestions
         * are suppressed or the token starts with neither "@" nor "#". Otherwise any pending
         * delayed query is cancelled, the loader is refilled or cleared, and the fresh list is
         * pushed into the editor. That same list is returned. Hashtag tokens are ignored while
         * binding so loading stored text never opens a suggestion list.
         */
        private List queryToken(QueryToken queryToken){
            String tag = queryToken.getRawText();
            List<MentionDataModel> resultList = ((EditPostActivity)activity).mentionsLoader.getSuggestions(queryToken);

            if(suggestionsSuppressed) {
                return resultList;
            }

            if(suggestionTask != null) {
                suggestionTask.cancel();
            }

            if(suggestionTimer != null) {
                suggestionTimer.cancel();
            }


            // With more than 100 participants and a non-empty query, the lookup is deferred 500 ms
            // to querySendienceSuggestions. Otherwise the loader is filled straight from the
            // activity's sendienceResRec. When typing "@kim" quickly, each keystroke cancels the
            // earlier timer, so only the last one within 500 ms runs.
            if(tag.startsWith("@")) {
                if(((EditPostActivity)activity).participantCount > 100 && queryToken.getQueryText().length() > 0) {
                    suggestionTask = new TimerTask() {
                        public void run() {
                            try {
                                // java.util.Timer runs tasks on its own background thread, so the
                                // activity call is moved onto the UI thread.
                                activity.runOnUiThread(() -> showSuggestions(queryToken));
                            } catch(Exception ex) {
                                PrintLog.printException(getClass().getCanonicalName(), ex);
                            }

                        }

                        private void showSuggestions(QueryToken queryToken) {
                            ((EditPostActivity)activity).querySendienceSuggestions(queryToken, editor);
                        }
                    };

                    suggestionTimer = new Timer();
                    suggestionTimer.schedule(suggestionTask, 500);
                    ((EditPostActivity)activity).mentionsLoader.clear();
                } else {
                    ((EditPostActivity)activity).mentionsLoader.setData(
                            ((EditPostActivity)activity).sendienceResRec,
                            ((EditPostActivity)activity).sendienceFlag);
                }

                resultList = ((EditPostActivity)activity).mentionsLoader.getSuggestions(queryToken);
                // The editor is told the list is shown only when it holds at least one suggestion.
                editor.onQueryTokenShown(resultList.size() > 0, queryToken);
                SuggestionsResult result = new SuggestionsResult(queryToken, resultList);
                editor.onSuggestionsResult(result, TAG);
            } else if (tag.startsWith("#")) {
                if(!isBinding) {
                    // An empty hashtag query fills the loader from the activity's tagResRec at
                    // once; a non-empty one is deferred 500 ms to queryTagSuggestions, with the
                    // loader cleared meanwhile.
                    if(queryToken.getQueryText().length() > 0) {
                        suggestionTask = new TimerTask() {
                            public void run() {
                                try {
                                    activity.runOnUiThread(() -> showSuggestions(queryToken));
                                } catch(Exception ex) {
                                    PrintLog.printException(getClass().getCanonicalName(), ex);
                                }

                            }

                            private void showSuggestions(QueryToken queryToken) {
                                ((EditPostActivity)activity).queryTagSuggestions(queryToken, editor);
                            }
                        };

                        suggestionTimer = new Timer();
                        suggestionTimer.schedule(suggestionTask, 500);
                        ((EditPostActivity)activity).mentionsLoader.clear();
                    } else {
                        ((EditPostActivity)activity).mentionsLoader.loadTags(
                                ((EditPostActivity)activity).tagResRec,
                                ((EditPostActivity)activity).sendienceFlag);
                    }

                    resultList = ((EditPostActivity)activity).mentionsLoader.getSuggestions(queryToken);
                    editor.onQueryTokenShown(resultList.size() > 0 ? true : false, queryToken);
                    SuggestionsResult result = new SuggestionsResult(queryToken, resultList);
                    editor.onSuggestionsResult(result, TAG);
                }
            }


            return resultList;
        }

        /**
         * While a mention or hashtag list is shown, the row gets a 41dp bottom margin and is
         * scrolled into view. Any other case re-enables layout scrolling and removes the margin.
         * The params cast requires itemLayout's parent to use LinearLayout params.
         */
        private void onQueryTokenShown(boolean shown, QueryToken queryToken){
            String tag = queryToken != null ? queryToken.getRawText() : "";

            if(shown && tag.startsWith("@")){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.weight = 1.0f;
                params.bottomMargin = Convert.getDipToPixel(activity, 41);
                itemLayout.setLayoutParams(params);
                ((EditPostActivity)activity).scrollToItem(getAdapterPosition());
            } else if(shown && tag.startsWith("#")){
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.weight = 1.0f;
                params.bottomMargin = Convert.getDipToPixel(activity, 41);
                itemLayout.setLayoutParams(params);
                ((EditPostActivity)activity).scrollToItem(getAdapterPosition());
            } else {
                ((EditPostActivity)activity).enableLayoutScroll();
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
                params.height = LinearLayout.LayoutParams.WRAP_CONTENT;
                params.weight = 1.0f;
                params.bottomMargin = 0;
                itemLayout.setLayoutParams(params);
            }
        }

        /**
         * Returns false so the touch still reaches the editor for caret placement and typing.
         */
        private boolean onEditorTouch(boolean isFirst, View view, MotionEvent event){
            if(isFirst){
                markFocused(getAdapterPosition());
            } else {
                expandEditor(getAdapterPosition());
            }

            return false;
        }

        /**
         * Binds a tail row from the item's plain text and tag locations rather than its stored
         * Editable, clears the hint and shrinks the row to 20dp; expandEditor grows it to 100dp on
         * touch.
         */
        public void collapseEditor(){
            int position = getAdapterPosition();
            ModifyPostEditItem item = items.get(position);
            this.itemId = item.getId();
            this.viewType = item.type;
            editor.setText(item.getText());
            editor.setHtmlTagLocationArray(item.getHtmlTagLocationArray());
            editor.setEditTextHint("");

            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
            params.height = Convert.getDipToPixel(activity, 20);
            itemLayout.setLayoutParams(params);
        }

        /**
         * The row becomes the target of style toggles before it grows, so a toggle pressed right
         * after the touch applies here.
         */
        private void expandEditor(int position){
            setFocusedEditor(position, this);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemLayout.getLayoutParams();
            params.height = Convert.getDipToPixel(activity, 100);
            itemLayout.setLayoutParams(params);
        }

        private void markFocused(int position) {
            setFocusedEditor(position, this);
        }

        /**
         * Applies the current toggles to the selected range only. With no selection, start equals
         * end and nothing happens, and the watcher styles text as it is typed instead. A selection
         * from 3 to 8 is passed as start 3 with before and count both 5, as if those 5 characters
         * were retyped.
         */
        @Override
        public void applyStyle(){
            int start = editor.getEditText().getSelectionStart();
            int end = editor.getEditText().getSelectionEnd();

            if(start < end) {
                HashMap<String, Boolean> map = new HashMap();
                String style = "";
                if(boldEnabled){
                    style += "B";
                    map.put(tagBold, true);
                } else {
                    map.put(tagBold, false);
                }

                if(underlineEnabled){
                    style += "U";
                    map.put(tagUnderline, true);
                } else {
                    map.put(tagUnderline, false);
                }

                if(italicEnabled){
                    style += "I";
                    map.put(tagItalic, true);
                } else {
                    map.put(tagItalic, false);
                }

                if(strikeEnabled){
                    style += "S";
                    map.put(tagStrike, true);
                } else {
                    map.put(tagStrike, false);
                }

                UIUtils.Mention.applyStyleToMentions((MentionsEditText)editor.getEditText(), start, end-start, end-start, style);
                editor.onTextChangedStyled(editor.getEditText().getText().toString(), start, end-start, end-start, map);
                // The styled result is saved immediately, because restyling a selection fires no
                // insertion that afterTextChanged would store.
                int position = findPositionById(itemId);
                if(position < 0) return;
                ModifyPostEditItem item = items.get(position);
                item.setEditable(editor.getEditable());
                item.setText(editor.getMultiFormatMessage());
                item.setHtmlTagLocationArray(editor.getHtmlTagLocationArray());

            }
        }

        /**
         * The flag comes from the item's type at bind time: TYPE_EDITOR binds the full Editable,
         * TYPE_EDITOR_TAIL binds collapsed.
         */
        public void bindEditor(boolean isFirstEditor){
            this.isFirstEditor = isFirstEditor;

            if(this.isFirstEditor){
                bindEditable();
            } else {
                collapseEditor();
            }

        }

        public void bindEditable(){
            int position = getAdapterPosition();
            ModifyPostEditItem item = items.get(position);
            // The first full editor bound while nothing is focused becomes the focused one; later
            // binds only regain focus when their position matches the remembered cursor position.
            if(focusedHolder == null) {
                setFocusedEditor(position, this);
                editor.requestFocus();
            } else {
                if(getCursorPosition() == position) {
                    editor.requestFocus();
                }
            }

            this.itemId = item.getId();
            this.viewType = item.type;
            // While isBinding is true the styling watcher skips styling and saving, so setText and
            // the mention pass below leave the item as stored.
            this.isBinding = true;

            Editable editable = (Editable) item.getEditable();
            editor.setText(editable);
            editor.setHtmlTagLocationArray(item.getHtmlTagLocationArray());

            // Mention spans are rebuilt from the loaded text so they act as mentions again after
            // rebinding.
            UIUtils.Mention.setMentions((MentionsEditText)editor.getEditText(),
                    UIUtils.Mention.findMentions(activity, editor.getText()));

            this.isBinding = false;
        }

    }

    public class PostImageViewHolder extends PostViewHolder {
        public View itemLayout;

        public long itemId;
        public int viewType = 0;

        public ImageView imageView;

        public PostImageViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.rl_Item);
            this.imageView = (ImageView)itemView.findViewById(R.id.iv_Image);
        }

        @Override
        public void bind() {
            int position = getAdapterPosition();
            ModifyPostEditItem item = items.get(position);

            this.itemId = item.getId();
            this.viewType = item.type;

            // Touching the image row moves focus onto it; returning false lets the click still
            // reach the image.
            itemLayout.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent motionEvent) {
                    view.requestFocus();
                    return false;
                }
            });

            PhotoFileItem photoItem = item.getPhotoFileItem();


            // DiskCacheStrategy.DATA caches the original downloaded data; fail_img shows while
            // loading and on failure.
            Glide.with(activity)
                    .load(photoItem.getUrl())
                    .diskCacheStrategy(DiskCacheStrategy.DATA)
                    .placeholder(R.drawable.fail_img)
                    .error(R.drawable.fail_img)
                    .into(imageView);

            // Passes the holder's current position to the photo dialog.
            imageView.setOnClickListener(((View v) -> {
                        // The item is the one bound here, while the position is read at click time
                        // so it reflects any rows added or removed since binding.
                        onImageClicked(item, getAdapterPosition(), v);
                    })
            );

        }

        private void onImageClicked(ModifyPostEditItem item, int position, View v) {
            showImageDialog(item, position);
        }
    }

    public class PostFileViewHolder extends PostViewHolder {
        public View itemLayout;

        public LinearLayout fileItemLayout;
        public TextView nameView;
        public TextView sizeView;
        public ImageView iconView;
        public ImageView driveIconView;
        public ImageButton removeButton;

        public long itemId;
        public int position = 0;

        public PostFileViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.rl_Item);
            this.fileItemLayout = (LinearLayout)itemView.findViewById(R.id.ll_FileItem);
            this.nameView = (TextView)itemView.findViewById(R.id.tv_FileName);
            this.sizeView = (TextView)itemView.findViewById(R.id.tv_FileSize);
            this.iconView = (ImageView)itemView.findViewById(R.id.iv_AttachFileItem);
            this.driveIconView = (ImageView)itemView.findViewById(R.id.iv_drmImage);
            this.removeButton = (ImageButton) itemView.findViewById(R.id.btn_FileRemove);
            // The per-file remove button stays hidden; deletion goes through the dialog opened by
            // tapping the row.
            removeButton.setVisibility(View.GONE);
        }

        @Override
        public void bind() {
            int position = getAdapterPosition();
            ModifyPostEditItem item = items.get(position);
            AttachFileItem attachFileItem = item.getAttachFileItem();
            itemLayout.setFocusable(true);
            itemLayout.setFocusableInTouchMode(true);
            this.itemId = item.getId();
            String storageDiv = attachFileItem.getStorageType();
            // DROPBOX and GOOGLEDRIVE storage get fixed icons; any other storage type picks an
            // icon from the file name.
            if(storageDiv.equals("DROPBOX")){
                iconView.setBackgroundResource(
                        R.drawable.img_file_dropbox);
            }else if(storageDiv.equals("GOOGLEDRIVE")){
                iconView.setBackgroundResource(
                        R.drawable.img_file_drive);
            }else {
                UIUtils.setFileIcon(attachFileItem.getFileName(), iconView);
            }

            nameView.setText(attachFileItem.getFileName());
            sizeView.setText(FormatUtil.formatFileSize(attachFileItem.getFileSize()));

            fileItemLayout.setOnClickListener(((View v) -> {
                onFileClicked(getAdapterPosition(), v);
            }));
        }

        private void onFileClicked(int position, View v) {
            showDeleteDialog(position);
        }
    }

    public class PreviewLinkViewHolder extends PostViewHolder {
        public View itemLayout;

        public LinearLayout previewContainer;

        public long itemId;
        public int position = 0;

        public PreviewLinkViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.rl_Item);
            this.previewContainer = (LinearLayout)itemView.findViewById(R.id.ll_Layout);
        }

        @Override
        public void bind() {
            int position = getAdapterPosition();
            ModifyPostEditItem item = items.get(position);
            itemLayout.setFocusable(true);
            itemLayout.setFocusableInTouchMode(true);
            this.itemId = item.getId();

            // A new preview view is built on each bind and replaces whatever the container held,
            // so a recycled holder never shows two previews.
            LinkPreviewLayout previewLayout = new LinkPreviewLayout(activity);
            previewLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            previewLayout.setViewType(LinkPreviewLayout.ViewTYPE.WRITE);
            previewLayout.setLinkPreviewData(item.linkPreviewData);

            // The removal uses the position captured when bind ran.
            previewLayout.setOnRemoveLinkPreviewLayout(()-> {
                removeItem(position);
            });

            previewLayout.refresh();
            previewContainer.removeAllViews();
            previewContainer.addView(previewLayout);
            previewContainer.setOnTouchListener((View view, MotionEvent motionEvent) -> {
                view.requestFocus();
                return false;
            });
        }
        /**
         * The row is removed and the list refreshed, then normalizeItems merges the editors that
         * may now touch and sends its own item notifications.
         */
        private void removeItem(int position){
            items.remove(position);
            notifyDataSetChanged();
            normalizeItems();
        }
    }

    public class PostMapViewHolder extends PostViewHolder {
        public View itemLayout;

        public View mapView;
        public RelativeLayout placeLayout;
        public TextView placeNameView;
        public TextView placeAddressView;

        public long mapItemId;
        public int position = 0;

        public PostMapViewHolder(View itemView) {
            super(itemView);
            this.itemLayout = itemView.findViewById(R.id.rl_Item);
            this.mapView = itemView.findViewById(R.id.googleMapView);
            this.placeLayout = (RelativeLayout)itemView.findViewById(R.id.rl_PlaceLayout);
            this.placeNameView = (TextView)itemView.findViewById(R.id.tv_PlaceName);
            this.placeAddressView = (TextView)itemView.findViewById(R.id.tv_PlaceAddress);
        }

        @Override
        public void bind() {
            int position = getAdapterPosition();
            ModifyPostEditItem item = items.get(position);
            this.mapItemId = item.getId();

            // The map fragment is looked up in the activity's fragment manager by the
            // googleMapView id; drawing happens later in bindMap when the map is ready.
            FragmentManager fragmentManager = ((BaseActivity)activity).getSupportFragmentManager();
            SupportMapFragment mapFragment = (SupportMapFragment) fragmentManager.findFragmentById(R.id.googleMapView);

            mapFragment.getMapAsync((GoogleMap googleMap) -> {
                bindMap(item, position, googleMap);
            });

            placeNameView.setText(item.getPlaceName());
            if(!TextUtils.isEmpty(item.getPlaceAddress()))
                placeAddressView.setText(item.getPlaceAddress());
        }

        private void bindMap(ModifyPostEditItem item, int position, GoogleMap googleMap) {
            ModifyPostEditAdapter.this.googleMap = googleMap;
            googleMap.setOnMapClickListener((LatLng latLng)-> {
                onMapClicked(item, position, latLng);
            });
            // Scroll gestures and zoom controls are off so the map acts as a fixed preview inside
            // the scrolling list; a tap opens the item menu instead.
            googleMap.getUiSettings().setScrollGesturesEnabled(false);
            googleMap.getUiSettings().setZoomControlsEnabled(false);

            // With a latitude, the camera centres at zoom 15 and a marker carries the place name
            // and address. Without one the map view is hidden and only the place text shows.
            if(item.getLatitude() != null) {
                LatLng latLng = new LatLng(item.getLatitude(), item.getLongitude());
                googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        latLng, 15));

                googleMap.addMarker(new MarkerOptions().title(item.getPlaceName()).snippet(item.getPlaceAddress()).position(latLng));

                mapView.setVisibility(View.VISIBLE);
            } else {
                mapView.setVisibility(View.GONE);
            }
        }

        private void onMapClicked(ModifyPostEditItem item, int position, LatLng latLng){
            showItemMenu(item, position);
        }

    }

    /**
     * Only choice 0, the single delete entry, acts. The attachment is dropped from the activity,
     * then from the list, and insertPosition is adjusted. For example, with insertPosition 4,
     * deleting row 2 makes it 3, deleting row 4 makes it 3, and deleting row 5 leaves it 4.
     */
    private void onAttachItemChosen(final int position, DialogInterface dialog, int which){
        switch (which) {
            case 0:

                ((EditPostActivity) activity).removeAttachItem(items.get(position).getAttachFileItem());

                items.remove(position);

                // Decremented when the deleted attachment sat at or before it.
                if(position <= insertPosition) {
                    insertPosition--;
                }

                // Removing a row can leave two editors adjacent, so they are merged before the
                // full refresh.
                normalizeItems();

                notifyDataSetChanged();
        }
    }

    /**
     * The position comes from the holder at click time and is passed through to onAttachItemChosen
     * unchanged.
     */
    private void showDeleteDialog(final int position){
        CharSequence[] charSequenceArrayList = new CharSequence[] {
                activity.getString(R.string.WPOST2_A_004) // 삭제
        };
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);

        builder.setItems(charSequenceArrayList, (dialog, which) -> onAttachItemChosen(position, dialog, which));

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * Entry 0 opens the photo viewer and entry 1 deletes the photo, matching the cases in
     * onPhotoChoice.
     */
    public void showImageDialog(ModifyPostEditItem item, final int position){
        CharSequence[] charSequenceArrayList = new CharSequence[] {
                activity.getString(R.string.WPOST_A_012),
                activity.getString(R.string.WPOST_A_013),};// 삭제

        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);

        builder.setItems(charSequenceArrayList, (dialog, which) -> {
                    onPhotoChoice(item, position, dialog, which);

                }
        );

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    private void onPhotoChoice(ModifyPostEditItem item, int position, DialogInterface dialog, int which){

        switch (which) {
            case 0:
                try{
                    // The viewer is given a one-photo list built from this item.
                    ArrayList<PhotoFileItem> imageList = new ArrayList<>();

                    imageList.add(item.getPhotoFileItem());

                    // Conf.USE_FILE_VIEWER chooses between BizBrowser and
                    // ProjectPictureView.
                    if(Conf.USE_FILE_VIEWER) {
                        // The browser path sends the photo's URL, file id, converted attachment
                        // item and title as extras.
                        Intent intent = new Intent(activity, BizBrowser.class);
                        intent.putExtra("URL", imageList.get(0).getUrl());
                        intent.putExtra("FID", imageList.get(0).getFileId());
                        intent.putExtra("FILE_ITEM", (Parcelable) CommonUtil.toAttachFileItem(imageList.get(0)));
                        intent.putExtra("TITLE", imageList.get(0).getTitle());

                        activity.startActivity(intent);
                    } else {
                        // The picture viewer reads its file list from the shared Collabo object
                        // rather than from the intent, so the list has to be set before the
                        // activity starts.
                        ArrayList<ProjectFileData> projectFileList = CommonUtil.toProjectFileList(imageList);

                        ((BaseActivity) activity).getCollabo().setProjectFileList(projectFileList);

                        Intent in = new Intent(activity, ProjectPictureView.class);

                        Extra_ProjectPicture extra = new Extra_ProjectPicture(activity);
                        extra.params.setSelectedIndex(1);
                        extra.params.setTotalCount(1);
                        extra.params.setEditable(false);

                        in.putExtras(extra.getBundle());

                        activity.startActivity(in);
                    }
                } catch(Exception ex) {
                    PrintLog.printException(getClass().getCanonicalName(), ex);
                }

                break;
            case 1:
                try{
                    ((EditPostActivity) activity).removePhotoItem(items.get(position).getPhotoFileItem());
                    items.remove(position);
                    normalizeItems();
                    notifyDataSetChanged();
                } catch(Exception ex) {
                    PrintLog.printException(getClass().getCanonicalName(), ex);
                }

                break;
        }
    }

    /**
     * Menu entries depend on Conf.USE_GOOGLE_MAP and on whether the place has a latitude.
     * handleMapAction picks the action by comparing the chosen entry's label, not its index, so
     * all three menu shapes share one handler.
     */
    public void showItemMenu(ModifyPostEditItem item, final int position){
        CharSequence[] charSequenceArrayList;
        if(Conf.USE_GOOGLE_MAP) {
            charSequenceArrayList = new CharSequence[] {
                    activity.getString(R.string.POSTDETAIL_A_073), //구글지도
                    activity.getString(R.string.WPOST2_A_003) //삭제
            };
        } else {
            if(item.getLatitude() != null) {
                charSequenceArrayList = new CharSequence[] {
                        activity.getString(R.string.POSTDETAIL_A_071), //네이버 지도
                        activity.getString(R.string.POSTDETAIL_A_072), //카카오 맵
                        activity.getString(R.string.POSTDETAIL_A_073), //구글지도
                        activity.getString(R.string.WPOST2_A_003) //삭제
                };
            } else {
                charSequenceArrayList = new CharSequence[] {
                        activity.getString(R.string.POSTDETAIL_A_072), //카카오 맵
                        activity.getString(R.string.POSTDETAIL_A_073), //구글지도
                        activity.getString(R.string.WPOST2_A_003) //삭제
                };
            }
        }


        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);

        builder.setItems(charSequenceArrayList, (dialog, which) -> {
                    handleMapAction(item,charSequenceArrayList, position, dialog, which);

                }
        );

        final android.app.AlertDialog dialog = builder.create();
        dialog.show();
    }

    /**
     * The items parameter here is the menu labels and shadows the adapter's list, which is why the
     * delete branch uses this.items.
     */
    private void handleMapAction(ModifyPostEditItem item, CharSequence[] items, int position, DialogInterface dialog, int which){
        String name = item.getPlaceName();
        LatLng latLng = null;
        if(item.getLatitude() != null) {
            latLng = new LatLng(item.getLatitude(), item.getLongitude());
        }

        if(item.getLatitude() == null && which == 0) {
            which = which + 1;
        }

        // Opens the app behind the POSTDETAIL_A_071 label through its URI scheme with coordinates
        // and title; if starting it throws, the store link from market_naver_map is opened
        // instead.
        if (activity.getString(R.string.POSTDETAIL_A_071).equals(items[which].toString())) {
            try {
                String uri = "navermaps://?menu=location&pinType=place&lat=" + FormatUtil.getLatitude(latLng)+
                        "&lng=" + FormatUtil.getLongitude(latLng) +
                        "&title=" + name;
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                activity.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.market_naver_map)));
                activity.startActivity(intent);
            }
        } else if(activity.getString(R.string.POSTDETAIL_A_072).equals(items[which].toString())) {
            try {
                Intent intent = null;
                // With coordinates the place is opened by latitude and longitude; without them the
                // name is UTF-8 URL-encoded and sent as a search query.
                if(latLng != null) {
                    String uri = "daummaps://look?p=" + FormatUtil.getLatitude(latLng) +","+FormatUtil.getLongitude(latLng);
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                } else {
                    String uri = "daummaps://search?q=" + URLEncoder.encode(name, "UTF-8");
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                }

                activity.startActivity(intent);
            } catch (Exception e) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.market_daum_map)));
                activity.startActivity(intent);
            }
        } else if(activity.getString(R.string.POSTDETAIL_A_073).equals(items[which].toString())) {
            try {
                // The geo URI is pinned to the package named in package_google_map. Without
                // coordinates "geo:0,0?q=" searches by name alone, and a failure is only logged.
                if (latLng != null) {
                    Intent googleMapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(FormatUtil.getGeoUri(latLng) + "?q=" + Uri.encode(name)));
                    googleMapIntent.setPackage(activity.getString(R.string.package_google_map));
                    activity.startActivity(googleMapIntent);
                } else {
                    Intent googleMapIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + Uri.encode(name)));
                    googleMapIntent.setPackage(activity.getString(R.string.package_google_map));
                    activity.startActivity(googleMapIntent);
                }
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        } else if(activity.getString(R.string.WPOST2_A_003).equals(items[which].toString())) {
            try {
                // Removes the map row, then merges editors that may now be adjacent before
                // refreshing.
                this.items.remove(position);
                normalizeItems();
                notifyDataSetChanged();
            } catch (Exception e) {
                PrintLog.printException(getClass().getCanonicalName(), e);
            }
        }
    }

    /**
     * Each style setter stores the flag and at once restyles the focused editor's selection
     * through applyStyle.
     */
    public void setBoldEnabled(boolean boldEnabled) {
        this.boldEnabled = boldEnabled;
        refreshFocusedEditor();
    }

    public void setItalicEnabled(boolean italicEnabled) {
        this.italicEnabled = italicEnabled;
        refreshFocusedEditor();
    }

    public void setUnderlineEnabled(boolean underlineEnabled) {
        this.underlineEnabled = underlineEnabled;
        refreshFocusedEditor();
    }

    public void setStrikeEnabled(boolean strikeEnabled) {
        this.strikeEnabled = strikeEnabled;
        refreshFocusedEditor();
    }

    public void setSuggestionsSuppressed(boolean suppressed) {
        suggestionsSuppressed = suppressed;
    }

    public void setTitleChangeListener(OnTitleTextChangeListener listener){
        this.titleChangeListener = listener;
    }

    private boolean isNewPreview(LinkPreviewData linkPreviewData){
        if(TextUtils.isEmpty(linkPreviewData.getPreviewLink())){
            return true;
        }

        for(ModifyPostEditItem postEditItem : items){
            if(postEditItem.type == TYPE_PREVIEW_LINK) {
                if (linkPreviewData.getPreviewLink().contains(postEditItem.linkPreviewData.getPreviewLink())
                        || postEditItem.linkPreviewData.getPreviewLink().contains(linkPreviewData.getPreviewLink())) {
                    return false;
                }
            }
        }

        return true;
    }

    public LinkPreviewCallback linkPreviewCallback = new LinkPreviewCallback() {
        @Override
        public void onLinkPreviewLoaded(LinkPreviewData linkPreviewData, boolean b) {
            // A loaded, non-duplicate preview is appended at the end of the list rather than at
            // insertPosition; normalizeItems then adds a tail editor after it.
            if(b == true && isNewPreview(linkPreviewData)) {
                ModifyPostEditItem item = new ModifyPostEditItem();
                item.id = nextId();
                item.type = TYPE_PREVIEW_LINK;
                item.linkPreviewData = linkPreviewData;
                items.add(item);
                notifyDataSetChanged();
                normalizeItems();
            }
        }

        @Override
        public void onLinkPreviewCleared() {

        }
    };


    public interface OnTitleTextChangeListener{
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /**
     * Joins the two texts with a newline, for example "abc" and "def" becomes "abc\ndef". The
     * markup is re-parsed into fresh tag locations, and mentions, hashtags and links are applied
     * through a throwaway editor view to get the Editable. item0 is updated in place and returned,
     * and the caller drops item1.
     */
    private ModifyPostEditItem mergeItems(ModifyPostEditItem item0, ModifyPostEditItem item1){
        String savedMessage0 = item0.getText();
        String savedMessage1 = item1.getText();
        MultiEditorView editorView0 = new MultiEditorView(activity);

        ArrayList<HashMap<String, Boolean>> htmlTagArray = new ArrayList<HashMap<String, Boolean>>();
        final String message = savedMessage0 + "\n" + savedMessage1;

        SpannableStringBuilder ret = UIUtils.parseMarkUp(message, htmlTagArray);

        ret = UIUtils.Mention.applyMention(activity, ret, htmlTagArray, null);
        ret = UIUtils.applyHashTags(activity, ret);
        editorView0.setText(UIUtils.applyLinks(activity, ret));

        item0.setEditable(editorView0.getEditable());
        item0.setHtmlTagLocationArray(htmlTagArray);
        item0.setText(message);

        return item0;
    }

    /**
     * Walks neighbouring pairs. Two editor rows collapse into one: both with text are merged, an
     * empty first row takes the second's content, and an empty second row is dropped. Two
     * non-editor rows get an empty tail editor between them. For example, [title, image, file]
     * becomes [title, tail, image, tail, file, tail]. A final tail editor is appended when the
     * last row is not an editor.
     */
    public void normalizeItems() {
        for(int i = 0; i < items.size() - 1; i++) {
            if(items.size() > (i+1)) {
                ModifyPostEditItem item0 = items.get(i);
                ModifyPostEditItem item1 = items.get(i+1);


                if(item0.type == TYPE_EDITOR || item0.type == TYPE_EDITOR_TAIL) {
                    if(item1.type == TYPE_EDITOR || item1.type == TYPE_EDITOR_TAIL) {
                        if(!TextUtils.isEmpty(item0.text) && !TextUtils.isEmpty(item1.text)) {
                            item0 = mergeItems(item0, item1);
                        } else if(TextUtils.isEmpty(item0.text) && !TextUtils.isEmpty(item1.text)) {
                            item0.text = item1.text;
                            item0.setEditable(item1.getEditable());
                            item0.type = TYPE_EDITOR;
                            item0.setHtmlTagLocationArray(item1.getHtmlTagLocationArray());
                        }

                        // The second row is always removed once two editors meet, whichever of the
                        // branches above ran.
                        items.remove(i+1);
                        notifyItemChanged(i);
                        notifyItemRemoved(i+1);

                        // Rows after i move up by one, so an insertPosition past i follows its
                        // row; for example, a merge at i=1 turns insertPosition 3 into 2.
                        if(insertPosition > i) {
                            insertPosition--;
                        }

                        // Undoing the loop increment rechecks the same row against its new
                        // neighbour, so runs of three or more editors collapse fully.
                        i--;
                        continue;
                    }
                }
                if(item0.type == TYPE_EDITOR || item0.type == TYPE_EDITOR_TAIL) {
                    continue;
                }
                if(item1.type == TYPE_EDITOR || item1.type == TYPE_EDITOR_TAIL) {
                    continue;
                }


                ModifyPostEditItem tailItem = new ModifyPostEditItem();
                tailItem.id = nextId();
                tailItem.type = TYPE_EDITOR_TAIL;

                items.add(i+1, tailItem);

                notifyItemInserted(i+1);

                // A tail inserted at i+1 pushes later rows down, so an insertPosition past i moves
                // up by one with them.
                if(insertPosition > i) {
                    insertPosition++;
                }
                continue;
            }
        }

        // This append fires no notification of its own; setItems follows with
        // notifyDataSetChanged.
        if(items.size() > 0) {
            if (items.get(items.size() - 1).type != TYPE_EDITOR
                    && items.get(items.size() - 1).type != TYPE_EDITOR_TAIL) {
                ModifyPostEditItem item = new ModifyPostEditItem();
                item.id = nextId();
                item.type = TYPE_EDITOR_TAIL;
                items.add(item);
            }
        }

    }

    /**
     * The new row goes right after insertPosition, which then points at it, so repeated inserts
     * stay in order. From [title, tail] with insertPosition 1, an image lands at 2, giving [title,
     * tail, image, tail]. A file then lands at 3, and normalize adds a tail before it, moving
     * insertPosition to 4, which is the file.
     */
    public void insertItemAfterCursor(ModifyPostEditItem item) {
        items.add(insertPosition+1, item);
        setInsertPosition(insertPosition + 1);
        normalizeItems();
    }

    /**
     * Adopts the caller's list as-is, normalizes it and refreshes every row.
     */
    public void setItems(ArrayList<ModifyPostEditItem> items) {
        this.items = items;
        normalizeItems();
        notifyDataSetChanged();
    }

    public ArrayList<ModifyPostEditItem> getItems() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PrintLog.printSingleLog("sds", "onBindViewHolder // position >> " + position + " // getNowCursorPosition >> " + getCursorPosition());
        int type = items.get(position).type;
        if(type == TYPE_HEADER_TITLE) {
            ((PostHeaderTitleViewHolder)holder).bind();
        } else if(type == TYPE_EDITOR) {
            ((PostEditorViewHolder)holder).bindEditor(true);
        } else if(type == TYPE_EDITOR_TAIL) {
            ((PostEditorViewHolder)holder).bindEditor(false);
        } else if(type == TYPE_IMAGE) {
            ((PostImageViewHolder)holder).bind();
        } else if(type == TYPE_FILE) {
            ((PostFileViewHolder)holder).bind();
        } else if(type == TYPE_PREVIEW_LINK) {
            ((PreviewLinkViewHolder)holder).bind();
        } else if(type == TYPE_MAP) {
            ((PostMapViewHolder)holder).bind();
        }

    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).type;
    }

    @Override
    public long getItemId(int position) {
        return items.get(position).id;
    }


    /**
     * Only a dismiss at position 0 does anything, and it only renormalizes; no row is removed
     * here.
     */
    @Override
    public void onItemDismiss(int position) {
        if(position == 0){
            normalizeItems();
        }
    }

    /**
     * Moves are ignored for negative indexes, for dragging a tail editor, for anything touching
     * the title row, and for a move onto itself. normalizeItems is not called here, so editor
     * adjacency is restored only by a later call.
     */
    @Override
    public void onItemMove(int from, int to) {
        if (from < 0 || to < 0) {
            return;
        }

        if(items.get(from).type == TYPE_EDITOR_TAIL) {
            return;
        }

        if(items.get(to).type == TYPE_HEADER_TITLE || items.get(from).type == TYPE_HEADER_TITLE) {
            return;
        }


        if (from == to) {
            return;
        }

        Collections.swap(items, from, to);
        notifyItemMoved(from, to);
    }

    @Override
    public void onItemSelected(int position) {

    }

    /**
     * When no item has this id, -1 is returned.
     */
    public int findPositionById(long id) {
        // Linear scan by id; holders use it because their adapter positions can be stale after
        // merges and inserts.
        for(int i = 0; i < items.size(); i++) {
            if(id == items.get(i).getId()) {
                return i;
            }
        }

        return -1;
    }

    public void setInsertPosition(int position) {

        if(position > items.size()) {
            insertPosition = items.size();
        }

        insertPosition = position;
    }

    /**
     * Reads are clamped to items.size(), so an insertPosition of 7 with 5 rows reads as 5.
     */
    public int getInsertPosition() {
        if(insertPosition > items.size()) {
            return items.size();
        }

        return insertPosition;
    }

    public int getCursorPosition() {
        return cursorPosition;
    }

    /**
     * Records both where focus is and which holder receives style toggles; called from touches and
     * from the first full editor bound.
     */
    public void setFocusedEditor(int position, PostEditorViewHolder holder) {
        cursorPosition = position;
        focusedHolder = holder;
    }

    private void refreshFocusedEditor() {
        focusedHolder.applyStyle();
    }

    /**
     * Post-increment returns the current value before advancing, so ids issued here start at 1 and
     * rise by one per call.
     */
    public long nextId() {
        return nextId++;
    }
}
