/*
 * Shows a toast pinned to the top of the screen using the comm_toast layout. Each show method
 * inflates that layout and puts the message into its tv_Message view, either as plain text or
 * parsed as HTML. It then passes the view to showToast, which configures and shows this same
 * instance.
 */
package com.brilalin.bizplay.collabo.comm.ui;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brilalin.bizplay.collabo.R;

public class CommToast extends Toast {

    /**
     * Kept from the constructor because both show methods need it to get the layout inflater.
     */
    Context context = null;

    public CommToast(Context context) {

        super(context);
        this.context = context;
    }

    private void showToast(Toast toast, View vw, int duration) {

        // Gravity.TOP with zero offsets places the toast at the top edge.
        toast.setGravity(Gravity.TOP, 0, 0);
        toast.setDuration(duration);
        toast.setView(vw);
        toast.show();
    }

    public void showMessage(String message, int duration) {

        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.comm_toast, null);
        TextView textView = (TextView)v.findViewById(R.id.tv_Message);
        textView.setText(message);
        showToast(this, v, duration);
    }

    public void showHtmlMessage(String message, int duration) {

        LayoutInflater vi = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = vi.inflate(R.layout.comm_toast, null);
        TextView textView = (TextView)v.findViewById(R.id.tv_Message);
        // Markup in the message is rendered as styled text, not shown as literal tags.
        textView.setText(Html.fromHtml(message));
        showToast(this, v, duration);
    }
}
