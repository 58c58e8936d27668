package com.brilalin.bizplay.collabo.content.template.todo.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

/** The rows of the to-do editor, in order, and their form for the server (TODO_REC). */
public class ToDoDataProvider {

    private final ArrayList<ToDoItemData> items = new ArrayList<>();

    public int size() {
        return items.size();
    }

    public int getCount() {
        return items.size();
    }

    public ToDoItemData get(int position) {
        return items.get(position);
    }

    public ToDoItemData getItem(int position) {
        return items.get(position);
    }

    /** A new row goes before the add row (view type 1), which the editor keeps last. */
    public void add(ToDoItemData item) {
        int last = items.size() - 1;
        items.add(last >= 0 && items.get(last).getViewType() == 1 ? last : items.size(), item);
    }

    public void insert(int position, ToDoItemData item) {
        items.add(Math.min(position, items.size()), item);
    }

    public void remove(int position) {
        items.remove(position);
    }

    /** Moves one row, shifting the rows between. */
    public void move(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) return;
        ToDoItemData item = items.remove(fromPosition);
        items.add(toPosition, item);
    }

    /** The items (not the title or add rows) as TODO_REC records, in order. */
    public JSONArray toJson(ArrayList<ToDoItemData> list) throws JSONException {
        JSONArray array = new JSONArray();
        for (ToDoItemData item : list) {
            if (item.getViewType() != 0) continue;
            JSONObject json = new JSONObject();
            json.put("CNTN", item.getContent());
            json.put("DUE_DT", item.getDueDate());
            json.put("COMPLETE_YN", item.getCompleteYn());
            json.put("WORKER_ID", item.getAssistant() == null ? "" : item.getAssistant().getUserId());
            array.put(json);
        }
        return array;
    }
}
