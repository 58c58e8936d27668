/*
 * Binds one plain TextView per opened department, built in code with 8dp padding, with a "> "
 * separator before every entry but the first. Bold marks whichever entries have their selected
 * flag set. Taps go to the listener's onPathClick with the department and its position at tap
 * time.
 */
package com.brilalin.bizplay.collabo.participant.adapter;

import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.brilalin.bizplay.collabo.participant.Participant;
import com.brilalin.bizplay.collabo.participant.callback.Employee;

import java.util.List;

/**
 * The path of opened departments above the org chart list ("Company > Sales > Team A"). The
 * selected (current) department is bold; tapping another one goes back to it.
 */
public class DepartmentHorizontalAdapter extends RecyclerView.Adapter<DepartmentHorizontalAdapter.PathViewHolder> {

    private List<Participant> items;
    private Employee.ClickListener clickListener;

    public DepartmentHorizontalAdapter(List<Participant> items) {
        this.items = items;
    }

    public void setClickListener(Employee.ClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setItems(List<Participant> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public PathViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(parent.getContext());
        // 8 dp is converted to pixels for the screen density, e.g. 24 px at a density of 3.
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, parent.getResources().getDisplayMetrics());
        tv.setPadding(pad, pad, pad, pad);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return new PathViewHolder(tv);
    }

    @Override
    public void onBindViewHolder(PathViewHolder holder, int position) {
        Participant p = items.get(position);
        // For the path Company, Sales, Team A the rows read "Company", "> Sales", "> Team A".
        holder.name.setText(position == 0 ? p.getDvsnNm() : "> " + p.getDvsnNm());
        holder.name.setTypeface(null, p.isSelected() ? Typeface.BOLD : Typeface.NORMAL);
        holder.name.setOnClickListener(v -> {
            // The position is read at tap time, so it follows inserts and removals made since the
            // bind. The range check drops NO_POSITION (-1) and positions past the end after
            // setItems has shortened the list.
            int pos = holder.getAdapterPosition();
            if (clickListener != null && pos >= 0 && pos < getItemCount()) {
                clickListener.onPathClick(items.get(pos), pos);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    static class PathViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        PathViewHolder(TextView itemView) {
            super(itemView);
            name = itemView;
        }
    }
}
