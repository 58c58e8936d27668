/*
 * Binds ConfigProfileUpdate's toolbar, title, counter, spinner, input and clear-icon fields. It
 * forwards every text change in etInput to the activity's onTextChanged and sends ivClear clicks
 * to onViewClick. Lookups run from the given root view, or from the window's decor view with the
 * one-argument constructor. unbind may run only once; it nulls the fields and removes both the
 * watcher and the click listener.
 */
package com.brilalin.bizplay.collabo.config;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import team.flow.ktflow.R;

public class ConfigProfileUpdate_ViewBinding implements Unbinder {
    private ConfigProfileUpdate target;

    /**
     * viewInput and textWatcher are kept so unbind can remove exactly the watcher instance that
     * was added.
     */
    private View viewInput;

    private TextWatcher  textWatcher;

    private View viewClear;

    @UiThread
    public ConfigProfileUpdate_ViewBinding(ConfigProfileUpdate target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ConfigProfileUpdate_ViewBinding(final ConfigProfileUpdate target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws, naming the field, if the id is missing or the view has
        // another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.tvToolbarTitle = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvToolbarTitle, "field 'tvToolbarTitle'", TextView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.tvCounter = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.tvCounter, "field 'tvCounter'", TextView.class);
        target.countryCodes = Utils.findRequiredViewAsType(source, com.brilalin.bizplay.collabo.R.id.countryCodes, "field 'countryCodes'", Spinner.class);

        // One lookup serves both the etInput field and the text watcher; castView checks the view
        // is an EditText before it is stored.
        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.etInput, "field 'etInput' and method 'onTextChanged'");
        target.etInput = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.etInput, "field 'etInput'", EditText.class);


        viewInput = view;
        // Only onTextChanged is forwarded; castParam checks that the text handed over is an
        // Editable before calling the activity. The other two callbacks do nothing.
        textWatcher = new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                target.onTextChanged(Utils.castParam(s, "onTextChanged", 0, "onTextChanged", 0, Editable.class));
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

            @Override
            public void afterTextChanged(Editable s) {}
        };
        ((TextView) view).addTextChangedListener(textWatcher);



        view = Utils.findRequiredView(source, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear' and method 'onViewClick'");
        // ivClear is both a field and a click source, so the same view is cast for the field and
        // given the debounced listener.
        target.ivClear = Utils.castView(view, com.brilalin.bizplay.collabo.R.id.ivClear, "field 'ivClear'", ImageView.class);

        viewClear = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConfigProfileUpdate target = this.target;
        // Clearing this.target first makes a second unbind throw rather than touch views that are
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.tvToolbarTitle = null;
        target.tvTitle = null;
        target.tvCounter = null;
        target.countryCodes = null;
        target.etInput = null;
        target.ivClear = null;

        ((TextView) viewInput).removeTextChangedListener(textWatcher);
        textWatcher = null;
        viewInput = null;

        // Removing the click listener drops the last reference from ivClear back to the activity.
        viewClear.setOnClickListener(null);
        viewClear = null;
    }


}
