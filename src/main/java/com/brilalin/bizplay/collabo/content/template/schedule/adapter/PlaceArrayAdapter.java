/*
 * Backs a list of place suggestions from the Places compat autocomplete service. queryPredictions
 * sends the text along with the bounds and filter given to the constructor. The result arrives
 * asynchronously. handleResponse copies each prediction's id, primary text and full text into a
 * new list, releases the response buffer, and notifies the list. Until the first successful
 * response, the adapter reports no rows.
 */
package com.brilalin.bizplay.collabo.content.template.schedule.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.tasks.Task;
import com.google.android.libraries.places.compat.AutocompleteFilter;
import com.google.android.libraries.places.compat.AutocompletePrediction;
import com.google.android.libraries.places.compat.AutocompletePredictionBufferResponse;
import com.google.android.libraries.places.compat.Places;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.content.template.schedule.model.PlaceAutocomplete;
import com.brilalin.sws.comm.debug.PrintLog;

import java.util.ArrayList;
import java.util.Iterator;

public class PlaceArrayAdapter extends BaseAdapter {

    private Context context;
    /**
     * Null until the first successful response. Each response replaces the whole list rather than
     * merging into it.
     */
    private ArrayList<PlaceAutocomplete> predictions = null;
    private LayoutInflater inflater;
    private LatLngBounds bounds = null;
    private AutocompleteFilter filter = null;
    /**
     * Scratch fields overwritten by each getView call. Between calls they hold the last row's view
     * and holder.
     */
    private View currentView;
    private ViewHolder holder;

    public PlaceArrayAdapter(final Context context, final int resource, final LatLngBounds bounds, final AutocompleteFilter filter) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.bounds = bounds;
        this.filter = filter;
    }

    private void handleResponse(AutocompletePredictionBufferResponse autocompletePredictionBufferResponse) {
        PrintLog.printSingleLog("sds","Query completed. Received " + autocompletePredictionBufferResponse.getCount() + " predictions.");
        Iterator<AutocompletePrediction> iterator = autocompletePredictionBufferResponse.iterator();
        AutocompletePrediction autocompletePrediction;
        // Sized to the response count so the copy does not need to grow the list.
        ArrayList<PlaceAutocomplete> resultList = new ArrayList<>(autocompletePredictionBufferResponse.getCount());

        while (iterator.hasNext()) {
            autocompletePrediction = iterator.next();
            PrintLog.printSingleLog("sds", String.format("placeId:%s, fullText:%s, primaryText:%s, secondText:%s ",
                    autocompletePrediction.getPlaceId(),
                    autocompletePrediction.getFullText(null),
                    autocompletePrediction.getPrimaryText(null),
                    autocompletePrediction.getSecondaryText(null)));
            // Passing null as the style returns plain text without match highlighting. The primary
            // text becomes the name and the full text the address that getView shows.
            resultList.add(new PlaceAutocomplete(autocompletePrediction.getPlaceId(), autocompletePrediction.getPrimaryText(null), autocompletePrediction.getFullText(null)));
        }

        // Released only after every prediction has been copied, because a released buffer can no
        // longer be read.
        autocompletePredictionBufferResponse.release();
        predictions = resultList;
        notifyDataSetChanged();
    }

    @Override
    public PlaceAutocomplete getItem(int position) {
        return predictions.get(position);
    }

    /**
     * A null text sends no query and keeps the current predictions. Each call starts a new
     * request. Failures are only logged and leave the list unchanged.
     */
    public void queryPredictions(CharSequence text) {
        if(text != null) {
            PrintLog.printSingleLog("sds","Executing autocomplete query for: " + text);
            Task<AutocompletePredictionBufferResponse> autocompletePredictionsTask = Places
                    .getGeoDataClient(context)
                    .getAutocompletePredictions(text.toString(), this.bounds, this.filter);

            autocompletePredictionsTask.addOnSuccessListener((AutocompletePredictionBufferResponse response) -> handleResponse(response));

            autocompletePredictionsTask.addOnFailureListener((Exception e) -> PrintLog.printSingleLog("sds", "addOnFailureListener >> " + e.toString()));
        }
    }

    @Override
    public int getCount() {
        return predictions == null ? 0 : predictions.size();
    }

    /**
     * Reuses the holder stored in a recycled view's tag, and inflates a new row only when
     * convertView is null. Errors are logged, and the view reached so far is returned.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        try {
            currentView = convertView;
            if (convertView == null) {
                holder = new ViewHolder();
                currentView = inflater.inflate(R.layout.search_place_item, null);
                holder.nameText = (TextView) currentView.findViewById(R.id.search_place_name);
                holder.addressText = (TextView) currentView.findViewById(R.id.search_place_address);
                currentView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            PlaceAutocomplete autocomplete = predictions.get(position);
            holder.nameText.setText(autocomplete.getName());
            holder.addressText.setText(autocomplete.getAddress());

        } catch (Exception e) {
            PrintLog.printException(getClass().getCanonicalName(), e);
        }
        return currentView;
    }

    /**
     * Always 0; rows are told apart by position only.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    private class ViewHolder {
        TextView nameText;
        TextView addressText;
    }


}
