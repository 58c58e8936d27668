/*
 * Lets an activity reach the password entry views without any view lookups. inflate builds the
 * layout and bind wraps one already inflated. Both return the concrete binding for this layout,
 * with the four views filled in by the constructor.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/** Exposes the views of edit_password_setting_activity: the two password fields, the error line and the confirm button. The layout has no variables. */
public abstract class EditPasswordSettingActivityBinding extends ViewDataBinding {
    @NonNull
    public final EditText etPassword;

    @NonNull
    public final EditText etPasswordConfirm;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvError;

    /**
     * Parameters follow the alphabetical order of the field names, so the caller must pass views
     * in that order.
     */
    protected EditPasswordSettingActivityBinding(Object _bindingComponent, View _root, int _localFieldCount, EditText etPassword, EditText etPasswordConfirm, TextView tvConfirm, TextView tvError) {
        super(_bindingComponent, _root, _localFieldCount);
        this.etPassword = etPassword;
        this.etPasswordConfirm = etPasswordConfirm;
        this.tvConfirm = tvConfirm;
        this.tvError = tvError;
    }

    @NonNull
    public static EditPasswordSettingActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // There is no inflate(inflater) overload here, so callers always pass a parent or null,
        // plus attachToRoot.
        return ViewDataBinding.inflateInternal(inflater, R.layout.edit_password_setting_activity, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static EditPasswordSettingActivityBinding bind(@NonNull View view) {
        // view is expected to be the root of edit_password_setting_activity, and the cast relies
        // on that.
        return (EditPasswordSettingActivityBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.edit_password_setting_activity);
    }
}
