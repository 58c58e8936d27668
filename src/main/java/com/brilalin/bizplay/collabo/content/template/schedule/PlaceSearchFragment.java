/*
 * Lets the user search for a place and returns the choice to the host activity that opened it.
 * Each text change passes the typed text to the adapter's queryPredictions unless
 * Conf.DISABLE_PLACE_AUTOCOMPLETE is set. Tapping a prediction that has a place id fetches the
 * full Place asynchronously, and the fetch callback programmatically clicks the save layout. The
 * save handler sends either that Place or the free text to WriteSchedule.setPlace or
 * EditPostActivity.addPlaceItem, then pops the back stack. selectedPlace and searchQuery are the
 * state shared by the item listener, the fetch callback and the save handler.
 */
package com.brilalin.bizplay.collabo.content.template.schedule;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.libraries.places.compat.Place;
import com.google.android.libraries.places.compat.PlaceBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.conf.Conf;
import com.brilalin.bizplay.collabo.comm.ui.BaseFragment;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.content.post.EditPostActivity;
import com.brilalin.bizplay.collabo.content.template.schedule.adapter.PlaceArrayAdapter;
import com.brilalin.bizplay.collabo.content.template.schedule.model.PlaceAutocomplete;
import com.brilalin.bizplay.collabo.ga.GAEventsConstants;
import com.brilalin.bizplay.collabo.ga.GAUtils;
import com.brilalin.sws.comm.debug.PrintLog;
import com.brilalin.sws.comm.util.ComUtil;

public class PlaceSearchFragment extends BaseFragment {

    public static final String TAG = "PlaceSearchFragment";

    /**
     * These fields are package-private because PlaceSearchFragment_ViewBinding assigns them
     * directly when ButterKnife.bind runs.
     */
    @BindView(R.id.rl_titleBar)
    RelativeLayout rl_titleBar;

    @BindView(R.id.iv_Back)
    ImageView iv_Back;

    @BindView(R.id.tv_Title)
    TextView tv_Title;

    @BindView(R.id.tv_Complete)
    TextView tv_Complete;

    /**
     * The field is final and null, so the adapter is always built with null bounds.
     */
    private static final LatLngBounds bounds = null;
    public PlaceArrayAdapter adapter;
    private ListView placeListView;

    private EditText searchEditText;
    private RelativeLayout saveLayout;
    private RelativeLayout backLayout;

    private View rootView2;

    /**
     * When this is non-null, the save handler uses the resolved place and ignores searchQuery.
     */
    private Place selectedPlace = null;
    /**
     * This is null before any tap, "" after tapping a prediction with an id, and the prediction
     * text after tapping one without an id. When it is empty at save time, the current edit text
     * is used instead.
     */
    private String searchQuery = null;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView2 = inflater.inflate(R.layout.fragment_place_search, container, false);
        // Binding must happen here so the views are set before onViewCreated applies the theme to
        // them.
        ButterKnife.bind(this, rootView2);

        adapter = new PlaceArrayAdapter(getActivity(),
                R.layout.search_place_item, bounds, null);

        placeListView = (ListView)rootView2.findViewById(R.id.PlaceSearchListView);
        placeListView.setAdapter(adapter);

        placeListView.setOnItemClickListener(itemClickListener);
        searchEditText = (EditText)rootView2.findViewById(R.id.et_PlaceSearch);

        // Autocomplete predictions are only queried while the flag is off
        if(!Conf.DISABLE_PLACE_AUTOCOMPLETE) {
            // The close icon is shown only while the text is non-empty; when the flag is on,
            // neither predictions nor this toggling happen.
            searchEditText.addTextChangedListener(new CustomTextWatcher(rootView2.findViewById(team.flow.ktflow.R.id.iv_Close)));
        }

        // setText("") fires the watcher, so clearing the box also re-queries predictions and hides
        // this icon.
        rootView2.findViewById(team.flow.ktflow.R.id.iv_Close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                searchEditText.setText("");
            }
        });

        saveLayout = (RelativeLayout)rootView2.findViewById(R.id.rl_Save);
        // Save is visible only for WriteSchedule hosts. performClick still runs its listener when
        // the view is gone, so the auto-save after a place fetch works for EditPostActivity hosts
        // too.
        if(getActivity() instanceof WriteSchedule)
            saveLayout.setVisibility(View.VISIBLE);
        else {
            saveLayout.setVisibility(View.GONE);
        }

        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(getActivity() instanceof WriteSchedule) {
                    // Example: the user types "Cafe". Tapping a prediction with an id gives
                    // setPlace(place, null), tapping one without an id gives setPlace(null,
                    // description), and saving with no tap gives setPlace(null, "Cafe").
                    if(selectedPlace != null) {
                        ((WriteSchedule) getActivity()).setPlace(selectedPlace, null);
                    } else {
                        if(TextUtils.isEmpty(searchQuery)) {
                            searchQuery =  searchEditText.getText().toString();
                        }

                        ((WriteSchedule) getActivity()).setPlace(null, searchQuery);
                    }
                } else if(getActivity() instanceof EditPostActivity) {
                    if(selectedPlace != null) {
                        ((EditPostActivity) getActivity()).addPlaceItem(selectedPlace, null);
                    } else {
                        if (TextUtils.isEmpty(searchQuery)) {
                            searchQuery = searchEditText.getText().toString();
                        }

                        ((EditPostActivity) getActivity()).addPlaceItem(null, searchQuery);
                    }
                }

                // The keyboard is hidden before popping so it does not stay open over the previous
                // screen.
                ComUtil.softkeyboardHide(getActivity(), searchEditText);
                getActivity().getSupportFragmentManager().popBackStack();

                GAUtils.sendEvent(getContext(), GAEventsConstants.PLACE_SEARCH.saveEvent);
            }
        });

        backLayout = (RelativeLayout)rootView2.findViewById(R.id.rl_Back);
        backLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ComUtil.softkeyboardHide(getActivity(), searchEditText);
                if(getActivity() instanceof EditPostActivity) {
                    // When the host is EditPostActivity, backing out also hides the search
                    // container.
                    getActivity().findViewById(R.id.containerSearchPlace).setVisibility(View.GONE);
                }
                getActivity().getSupportFragmentManager().popBackStack();
            }
        });

        // Arguments must be present. The word prefills the box and the cursor moves to its end.
        String searchWord = getArguments().getString("SEARCH_WORD");
        searchEditText.setText(searchWord);
        // The watcher was added before setText, so predictions for the prefilled word are
        // requested at once.
        searchEditText.setSelection(searchEditText.getText().length());

        return rootView2;
    }

    private AdapterView.OnItemClickListener itemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long rowId) {
            final PlaceAutocomplete item = adapter.getItem(position);
            final String placeId;

            // selectedPlace is left as it was until the fetch succeeds, so an earlier resolved
            // place remains in effect until then.
            if(item.placeId != null) {
                placeId = String.valueOf(item.placeId);
                Places.getGeoDataClient(getActivity()).getPlaceById(placeId)
                        .addOnSuccessListener(placeSuccessListener);
                searchQuery = "";
            } else {
                // A prediction without an id is treated as free text, and the resolved place is
                // cleared so that save uses the description.
                selectedPlace = null;
                searchQuery = item.getDescription();
            }

            GAUtils.sendEvent(getContext(), GAEventsConstants.PLACE_SEARCH.itemClickEvent);
        }
    };

    private OnSuccessListener<PlaceBufferResponse> placeSuccessListener = new OnSuccessListener<PlaceBufferResponse>() {

        @Override
        public void onSuccess(PlaceBufferResponse buffer) {
            // Only the first place in the buffer is used. freeze makes a copy that stays valid
            // after release, so release must come after it.
            final Place place = buffer.get(0);
            PrintLog.printSingleLog("sds", "place name >> " + place.getName() + " // place address >> " + place.getAddress());

            selectedPlace = place.freeze();
            buffer.release();

            // The fetch can finish after the fragment has detached; in that case the place is kept
            // but nothing is saved.
            if (getActivity() == null) {
                return;
            }

            // Picking a resolvable prediction completes the save flow right away, the same as
            // tapping save.
            PlaceSearchFragment.this.saveLayout.performClick();
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sent once per fragment creation, not each time the view is recreated.
        GAUtils.sendScreen(getContext(),
                GAEventsConstants.PLACE_SEARCH.screenName);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        applyViewBackgroundTheme(rl_titleBar);
        applyMenuIconTheme(iv_Back);

        applyTextViewTheme(tv_Title);
        applyTextViewTheme(tv_Complete);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The keyboard opens only if the box actually takes focus.
        if (searchEditText != null && searchEditText.requestFocus()) {
            ComUtil.softkeyboardShow(this.getActivity(), searchEditText);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        ComUtil.softkeyboardHide(this.getActivity(), searchEditText);
    }

    public class CustomTextWatcher implements TextWatcher {

        private View clearView = null;

        public CustomTextWatcher(View clearView) {
            this.clearView = clearView;
        }

        public void beforeTextChanged(CharSequence s, int start,
                                      int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each change re-queries with the full current text, not just the edited part.
            adapter.queryPredictions(s);

            UIUtils.setVisible(clearView, !TextUtils.isEmpty(s));
        }

        public void afterTextChanged(Editable s) {

        }
    }
}
