/*
 * A toast that shows a caller-supplied view centred on screen for the short duration. The view,
 * gravity and duration are applied in show(), just before display.
 */
package net.melvivio.droidx3.view;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

public class DialogIntroToast extends Toast {
    private View view;

    public DialogIntroToast(Context context, View content) {
        super(context);
        this.view = content;
    }

    @Override
    public void show() {
        super.setDuration(0);
        super.setGravity(17, 0, 0);
        super.setView(view);
        super.show();
    }
}
