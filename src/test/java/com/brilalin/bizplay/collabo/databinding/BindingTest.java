/*
 * Checks the generated data-binding mapper. Inflating walkthroughs through setContentView and
 * config_menu_item through inflate must yield their BindingImpl classes. Setting BR.data to a
 * MenuItem and running executePendingBindings must put its title into some TextView of the row.
 * findTexts gathers every TextView, so the check doesn't depend on which view holds the title.
 */
package com.brilalin.bizplay.collabo.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.LayoutInflater;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brilalin.bizplay.collabo.BR;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.config.adapter.item.MenuItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The app's mapper gives each layout its Impl, and a set variable reaches the bound view. */
@RunWith(RobolectricTestRunner.class)
public class BindingTest {

    @Test
    public void activityAndItemLayoutsGetTheirImpls() {
        // setup() gives the activity a window before setContentView uses it.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ViewDataBinding screen = DataBindingUtil.setContentView(activity, R.layout.walkthroughs);
        assertTrue(screen instanceof WalkthroughsBindingImpl);

        // No parent and no attaching, so the row binding stands alone.
        ViewDataBinding row = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.config_menu_item, null, false);
        assertTrue(row instanceof ConfigMenuItemBindingImpl);
    }

    @Test
    public void aSetVariableUpdatesTheBoundText() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ConfigMenuItemBinding row = DataBindingUtil.inflate(LayoutInflater.from(activity), R.layout.config_menu_item, null, false);
        // setVariable returns true only when the layout declares that variable, so this also
        // checks that config_menu_item has data.
        assertTrue(row.setVariable(BR.data, new MenuItem("Notifications", R.drawable.menu_02)));
        // Bindings are applied later by default; this applies them now, on this thread.
        row.executePendingBindings();
        boolean shown = false;
        // contentEquals compares the text as a CharSequence, spanned or not; one matching TextView
        // is enough.
        for (TextView text : findTexts(row.getRoot())) shown |= "Notifications".contentEquals(text.getText());
        assertTrue(shown);
    }

    /**
     * Collects depth-first, the view itself first, then its children in order.
     */
    private static java.util.List<TextView> findTexts(android.view.View view) {
        java.util.List<TextView> out = new java.util.ArrayList<>();
        if (view instanceof TextView) out.add((TextView) view);
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) out.addAll(findTexts(group.getChildAt(i)));
        }
        return out;
    }
}
