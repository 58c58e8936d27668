/*
 * Feeds CompanyItem rows to a spinner using the platform's simple spinner layouts, with each label
 * taken from getName rather than the item's toString.
 */
package com.brilalin.bizplay.collabo.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.brilalin.bizplay.collabo.adapter.item.CompanyItem;

import java.util.List;

/** The company picker on the sign-in screen: one row a company, shown by its name. */
public class CompanyListAdapter extends ArrayAdapter<CompanyItem> {

    public CompanyListAdapter(Context context, List<CompanyItem> items) {
        super(context, android.R.layout.simple_spinner_item, items);
        // The closed spinner uses simple_spinner_item and the open list uses this dropdown layout;
        // both hold a TextView with id text1.
        setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        return named(super.getView(position, convertView, parent), position);
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        return named(super.getDropDownView(position, convertView, parent), position);
    }

    /**
     * Overwrites the text the base adapter set, for both the closed row and the dropdown row.
     */
    private View named(View row, int position) {
        ((TextView) row.findViewById(android.R.id.text1)).setText(getItem(position).getName());
        return row;
    }
}
