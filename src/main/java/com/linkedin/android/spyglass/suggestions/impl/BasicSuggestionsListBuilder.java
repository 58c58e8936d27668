/*
 * Turns cached search results into the visible suggestion list and fills each row view.
 * buildSuggestionList keeps only results whose token raw text matches the current query, ignoring
 * case. buildView binds one item into a recycled or newly inflated row that holds three
 * alternative containers: user, notice and tag. Each bind sets the visibility of all three, so a
 * recycled row never keeps its previous item's layout.
 */
package com.linkedin.android.spyglass.suggestions.impl;

import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.linkedin.android.spyglass.suggestions.SuggestionsResult;
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible;
import com.linkedin.android.spyglass.suggestions.interfaces.SuggestionsListBuilder;
import com.brilalin.bizplay.collabo.comm.util.CircleTransform;
import com.brilalin.bizplay.collabo.comm.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import team.flow.ktflow.R;

/**
 * Generates the list of {@link Suggestible} objects from the {@link SuggestionsResult} objects
 * matching the current query. Also generates the View for each list item in the suggestions list
 * by filling in the {@link team.flow.ktflow.R.layout#mention_suggestion_item}
 * layout with the {@link Suggestible} object data.
 */
public class BasicSuggestionsListBuilder implements SuggestionsListBuilder {

    /**
     * Holder of the row being bound; reassigned at the start of every buildView call.
     */
    private MentionViewHolder viewHolder;
    /**
     * Caches child view lookups so recycled rows skip findViewById.
     */
    private class MentionViewHolder {

        LinearLayout groupItem, emptyItem, tagGroupItem;
        TextView userName, rspt, subDescription, emptyText, tagName, refCount;
        ImageView profileImage;
    }

    @Override
    @NonNull
    public View buildView(@NonNull Suggestible suggestion, @Nullable View convertView, ViewGroup parent, @NonNull Context context, @NonNull LayoutInflater layoutInflater, @NonNull Resources res) {
        // A null convertView means there is no row to recycle, so one is inflated and its children
        // are looked up once.
        if (convertView == null){
            viewHolder = new MentionViewHolder();
            convertView = layoutInflater.inflate(R.layout.mention_suggestion_item, parent, false);

            viewHolder.groupItem = (LinearLayout) convertView.findViewById(R.id.ll_GroupItem);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.tv_UserName);
            viewHolder.rspt = (TextView) convertView.findViewById(R.id.tv_Rspt);
            viewHolder.subDescription = (TextView) convertView.findViewById(R.id.tv_SubDescription);
            viewHolder.profileImage = (ImageView)convertView.findViewById(R.id.iv_profile);

            viewHolder.emptyItem = (LinearLayout) convertView.findViewById(R.id.ll_EmptyItem);
            viewHolder.emptyText = (TextView) convertView.findViewById(R.id.tv_EmptyText);

            viewHolder.tagGroupItem = (LinearLayout) convertView.findViewById(R.id.ll_TagGroupItem);
            viewHolder.tagName = (TextView) convertView.findViewById(R.id.tv_TagNm);
            viewHolder.refCount = (TextView) convertView.findViewById(R.id.tv_RefCnt);

            // The holder is stored under the tv_UserName id, used here as a tag key, which the
            // else branch reads back from a recycled row.
            convertView.setTag(R.id.tv_UserName, viewHolder);
        }else {
            viewHolder = (MentionViewHolder) convertView.getTag(R.id.tv_UserName);
        }

        // Reset first because a recycled row may still show a previous user's sub description;
        // only the user branch turns it back on.
        viewHolder.subDescription.setVisibility(View.GONE);
        if(suggestion.getType() == 1) { /* user info*/
            viewHolder.groupItem.setVisibility(View.VISIBLE);
            viewHolder.tagGroupItem.setVisibility(View.GONE);
            // A user-type item with id MORE and exactly this display name is a notice rather than
            // a person, shown as plain text in the empty row.
            if(suggestion.getId().equals("MORE") && suggestion.getDisplayName().equals("100명 이상은 검색해주세요.")) {
                viewHolder.groupItem.setVisibility(View.GONE);
                viewHolder.emptyItem.setVisibility(View.VISIBLE);
                viewHolder.emptyText.setText(suggestion.getDisplayName());
            }else {
                viewHolder.groupItem.setVisibility(View.VISIBLE);
                viewHolder.emptyItem.setVisibility(View.GONE);
                // Profile images load asynchronously, cropped by CircleTransform, with the person
                // icon shown while loading and on failure.
                Glide.with(context)
                        .load(suggestion.getImageUrl())
                        .transform(new CircleTransform(context))
                        .placeholder(R.drawable.person_icon_circle)
                        .error(R.drawable.person_icon_circle)
                        .into(viewHolder.profileImage);
                viewHolder.userName.setText(suggestion.getDisplayName());
                viewHolder.rspt.setText(suggestion.getRspt());

                // The text is set before the visibility check below, which decides from the same
                // two fields whether to show it.
                viewHolder.subDescription.setText(CommonUtil.joinNonEmpty(suggestion.getCompanyName(), suggestion.getDepartment(), " | "));

                // Show the sub description only when a company name or department is present
                if(!TextUtils.isEmpty(suggestion.getCompanyName()) || !TextUtils.isEmpty(suggestion.getDepartment()))
                    viewHolder.subDescription.setVisibility(View.VISIBLE);
                else
                    viewHolder.subDescription.setVisibility(View.GONE);
            }
        }else { /* tag info*/
            // Tag rows show only the tag container, filled with the tag name and reference count.
            viewHolder.groupItem.setVisibility(View.GONE);
            viewHolder.tagGroupItem.setVisibility(View.VISIBLE);
            viewHolder.emptyItem.setVisibility(View.GONE);
            viewHolder.tagName.setText(suggestion.getTagName());
            viewHolder.refCount.setText(suggestion.getRefCount());
        }
        return convertView;
    }

    @Override
    @NonNull
    public List<Suggestible> buildSuggestionList(@NonNull Map<String, SuggestionsResult> results, @NonNull String currentQuery) {
        final List<Suggestible> newSuggestions = new ArrayList<>();
        // Iteration follows HashMap order, so the order of results in the merged list is not
        // fixed, and matching items are not deduplicated.
        for (Map.Entry<String, SuggestionsResult> entry : results.entrySet()) {
            final SuggestionsResult result = entry.getValue();
            // Example: with results keyed "@a" (token "@a") and "@al" (token "@AL"), the current
            // query "@al" keeps only the second result's items.
            if (currentQuery.equalsIgnoreCase(result.getToken().getRawText())) {
                List<? extends Suggestible> suggestions = result.getSuggestions();
                newSuggestions.addAll(suggestions);
            }
        }
        // Empty when no result matches, which leads the adapter to consider hiding the list.
        return newSuggestions;
    }
}
