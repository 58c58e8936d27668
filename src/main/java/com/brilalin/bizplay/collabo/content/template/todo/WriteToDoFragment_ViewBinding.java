/*
 * Fills the fragment's two arrow drawables from resources for ButterKnife. The view-based
 * constructor forwards the view's context to the context constructor, and unbind does nothing
 * because no views are held.
 */
package com.brilalin.bizplay.collabo.content.template.todo;

import android.content.Context;
import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;

import com.brilalin.bizplay.collabo.R;

public class WriteToDoFragment_ViewBinding implements Unbinder {
	@Deprecated
	@UiThread
	public WriteToDoFragment_ViewBinding(WriteToDoFragment target, View source) {
		this(target, source.getContext());
	}

	@UiThread
	public WriteToDoFragment_ViewBinding(WriteToDoFragment target, Context context) {
		target.lightArrow = ContextCompat.getDrawable(context, R.drawable.ico_arrow_001);
		target.darkArrow = ContextCompat.getDrawable(context, R.drawable.ico_arrow_002);
	}

	@Override
	@CallSuper
	public void unbind() {
	}
}
