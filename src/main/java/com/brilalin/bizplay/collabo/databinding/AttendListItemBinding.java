/*
 * Abstract binding for the attend_list_item layout, used once per attendee row. It exposes only
 * the nameCardView container. It holds three bindable variables: the Participant item, an
 * AttendListViewModel and an AttendListAdapter. The concrete subclass implements the setters that
 * store them, and the getters return whatever was last stored. Instances come from the static
 * inflate and bind methods through the default binding component.
 */
package com.brilalin.bizplay.collabo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import com.brilalin.bizplay.collabo.R;

/**
 * One attendee: photo, name, company and division, and the registrant mark; variables item, viewModel and adapter.
 */
public abstract class AttendListItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout nameCardView;

  @Bindable
  protected com.brilalin.bizplay.collabo.participant.Participant mItem;

  @Bindable
  protected com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel mViewModel;

  @Bindable
  protected com.brilalin.bizplay.collabo.content.template.schedule.adapter.AttendListAdapter mAdapter;

  /**
   * Only nameCardView is passed in. Other views in the row are not exposed as fields.
   */
  protected AttendListItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout nameCardView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nameCardView = nameCardView;
  }

  /**
   * Gives the row the attendee it shows. getItem returns null until this has been called.
   */
  public abstract void setItem(@Nullable com.brilalin.bizplay.collabo.participant.Participant item);

  @Nullable
  public com.brilalin.bizplay.collabo.participant.Participant getItem() {
    return mItem;
  }

  /**
   * Stored alongside the item so one row binding can reach shared list state as well as its own
   * Participant.
   */
  public abstract void setViewModel(@Nullable com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel viewModel);

  @Nullable
  public com.brilalin.bizplay.collabo.content.template.schedule.model.AttendListViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * The adapter is held as a variable, so the concrete subclass can use it when binding this row.
   */
  public abstract void setAdapter(@Nullable com.brilalin.bizplay.collabo.content.template.schedule.adapter.AttendListAdapter adapter);

  @Nullable
  public com.brilalin.bizplay.collabo.content.template.schedule.adapter.AttendListAdapter getAdapter() {
    return mAdapter;
  }

  /**
   * For a list row, attachToRoot is normally false, with the list's parent passed as root.
   */
  @NonNull
  public static AttendListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.attend_list_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AttendListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.attend_list_item, null, false, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds only for a view inflated from attend_list_item.
   */
  public static AttendListItemBinding bind(@NonNull View view) {
    return (AttendListItemBinding) ViewDataBinding.bind(DataBindingUtil.getDefaultComponent(), view, R.layout.attend_list_item);
  }
}
