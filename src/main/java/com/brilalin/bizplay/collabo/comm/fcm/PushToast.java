/*
 * A Toast that shows a push in a custom layout pinned to the top of the screen, either as a title
 * with a plain message or as a message parsed from HTML. Both public methods inflate the same
 * layout with the Context kept from the constructor and fill it. They then hand the view to
 * showToast, which sets gravity, duration and view on this toast and shows it.
 */
package com.brilalin.bizplay.collabo.comm.fcm;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;

public class PushToast extends Toast{
    private Context context;
    public PushToast(Context context) {
        super(context);
        this.context = context;
    }
    private void showToast(Toast toast, View v, int toastDuration) {
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(toastDuration);
        toast.setView(v);
        toast.show();
    }
    public void showTitledToast(String push_message, String title, int toastDuration) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root the layout's own root parameters are ignored, and the view is only
        // attached when the toast shows it.
        View v = li.inflate(R.layout.comm_push_toast, null);
        ((TextView)v.findViewById(R.id.tv_Message)).setText(push_message);
		((TextView)v.findViewById(R.id.tv_PushTitle)).setText(title);
        showToast(this, v, toastDuration);
    }
    public void showHtmlToast(String push_message, int toastDuration) {
        LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = li.inflate(R.layout.comm_push_toast, null);
        ((TextView)v.findViewById(R.id.tv_Message)).setText(Html.fromHtml(push_message));
        showToast(this, v, toastDuration);
    }
}
