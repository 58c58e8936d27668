package com.brilalin.bizplay.collabo.comm.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.brilalin.bizplay.collabo.R;
import com.brilalin.bizplay.collabo.comm.pref.BizPref;
import com.brilalin.bizplay.collabo.comm.util.NullToEmptyStringAdapterFactory;
import com.brilalin.bizplay.collabo.comm.util.UIUtils;
import com.brilalin.bizplay.collabo.ga.GAUtils;

/**
 * Fragment 기본클래스
 */
public class BaseFragment extends Fragment {

	/**
	 * Assigned in onViewCreated, so it stays null until this fragment's first view is created.
	 */
	private FirebaseAnalytics analytics;

	/** Fragment 의 루트 View */
	protected View rootView;

	/** FragmentTag */
	protected String fragmentTag;

	/**
	 * Subclasses must assign rootView first. This class never sets it, so an earlier call throws
	 * NullPointerException.
	 */
	protected View findRootViewById(int id) {
		return rootView.findViewById(id);
	}

	/**
	 * A null or empty tag falls back to the simple class name, so untagged instances of one class
	 * share the same tag.
	 */
	public String getFragmentTag() {

		if (TextUtils.isEmpty(fragmentTag)) {

			return getClass().getSimpleName();
		}

		return fragmentTag;
	}

	/**
	 * Builds a new Gson on every call, with NullToEmptyStringAdapterFactory registered.
	 */
	public <T> Gson createGson(Class<T> type) {
		return new GsonBuilder()
				.serializeNulls()
				.registerTypeAdapterFactory(new NullToEmptyStringAdapterFactory<T>())
				.create();
	}

	/**
	 * fl_Container 에 Fragment 를 띄운다.
	 * activity : Activity
	 * addBackStack : true (BackStack 에 추가), false (BackStack 에 추가하지 않음)
	 */
	public int showFragment(FragmentActivity activity, BaseFragment fragment, boolean addBackStack) {

		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();

		// Both branches pass getFragmentTag(), so the tag falls back to the class name when none
		// was set.
		if (addBackStack) {

			transaction.add(R.id.fl_Container, fragment, fragment.getFragmentTag());
			transaction.addToBackStack(null);

		} else {

			transaction.replace(R.id.fl_Container, fragment, fragment.getFragmentTag());
		}

		return transaction.commit();
	}

	/**
	 * BackStack 에 추가하지 않고 fl_Container 에 Fragment 를 변경한다.
	 */
	public int replaceFragment(FragmentActivity activity, BaseFragment fragment) {

		return replaceFragmentWithBackStack(activity, fragment, false);
	}

	/**
	 * fl_Container 에 Fragment 를 변경한다.
	 * addBackStack : true (BackStack 에 추가), false (BackStack 에 추가하지 않음)
	 */
	public int replaceFragmentWithBackStack(FragmentActivity activity, BaseFragment fragment, boolean addBackStack) {

		FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
		transaction.replace(R.id.fl_Container, fragment, fragment.getFragmentTag());

		if (addBackStack) {

			transaction.addToBackStack(null);
		}

		return  transaction.commit();
	}

	/**
	 * fragmentTag 저장
	 * fragmentTag : fragment 태그값
	 */
	protected void setFragmentTag(String fragmentTag) {

		this.fragmentTag = fragmentTag;
	}

	/**
	 * 메뉴 Icon 에 선택한 Theme 적용한다.
	 * v : MenuIcon
	 */
	public void applyMenuIconTheme(View v) {

		// The theme is read from BizPref on every call, so a theme change applies to the next
		// call. These theme helpers use getActivity(), which is null while the fragment is not
		// attached.
		UIUtils.applyThemeImage(v, R.drawable.menu_05, R.drawable.menu_05_bk, BizPref.Config.getTheme(getActivity()));
	}

	/**
	 * EditText 에 선택한 Theme 적용하는 함수
	 * editText : EditText
	 */
	public void applyEditTextTheme(EditText editText) {

		UIUtils.applyEditTextTheme(editText, BizPref.Config.getTheme(getActivity()));
	}

	/**
	 * View 의 Icon 에 선택한 Theme 적용하는 함수
	 * view : View Object
	 * normalImg : 보통일때의 Image Resource ID
	 * pressedImg : 선택된 상태일때의 Image Resource ID
	 */
	public void applyViewTheme(View view, int normalImg, int pressedImg) {

		UIUtils.applyThemeImage(view, normalImg, pressedImg, BizPref.Config.getTheme(getActivity()));
	}

	/**
	 * TextView Foreground 색상 Theme 적용하는 함수
	 * target : TextView Object
	 */
	public void applyTextViewTheme(TextView target) {

		UIUtils.applyTextViewTheme(target,  BizPref.Config.getTheme(getActivity()));
	}

	/**
	 * View 배경에 선택한 Theme 적용하는 함수
	 * topLayer : 대상 View
	 */
	public void applyViewBackgroundTheme(View topLayer) {

		String theme = BizPref.Config.getTheme(getActivity());
		UIUtils.applyTitleBarTheme(getActivity(), topLayer, theme);
	}

	/**
	 * view 배경색, 글씨색 설정하는 함수
	 * view : 배경색 변경 View
	 * textView : 글씨색 변경 TextView
	 */
	public void applyStyle(View view, TextView textView) {

		applyStyleWithText(view, textView, null);
	}

	/**
	 * view 배경색, 글씨색 설정하는 함수
	 * view : 배경색 변경 View
	 * textView : 글씨색 변경 TextView
	 * text : TextContent
	 */
	public void applyStyleWithText(View view, TextView textView, String text) {

		String theme = BizPref.Config.getTheme(getActivity());
		UIUtils.applyTitleBarTheme(getActivity(), view, theme);
		UIUtils.setToolbarTitle(textView, text,  theme);
	}

	public void applyToolbarTheme(Toolbar toolbar) {

		String theme = BizPref.Config.getTheme(getActivity());
		UIUtils.applyToolbarTheme(getActivity(), toolbar, theme);
		// Title and subtitle get the same theme text color.
		toolbar.setTitleTextColor(UIUtils.getTitleTextColor(theme));
		toolbar.setSubtitleTextColor(UIUtils.getTitleTextColor(theme));
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		// Runs on every view creation, so a fragment whose view is recreated logs the event again.
		// Content type and item id are both the activity's screen name, so fragments in the same
		// activity log identical values.
		analytics = FirebaseAnalytics.getInstance(this.getActivity());

		Bundle bundle = new Bundle();
		bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, GAUtils.getScreenName(this.getActivity()));
		bundle.putString(FirebaseAnalytics.Param.ITEM_ID, GAUtils.getScreenName(this.getActivity()));

		analytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);
	}
}
