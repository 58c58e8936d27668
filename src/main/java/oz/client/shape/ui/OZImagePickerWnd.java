/*
 * Builds the camera image-picker screen: a full-size frame holding option, icon, tooltip and
 * prev/next button rows, placed around a component rectangle that the picker object supplies. The
 * constructor fits the preview box to the resize aspect ratio, asks getDefaultImagePickerView to
 * build the layout tree, then adds an optional ID guide overlay and a view that closes the picker
 * after the screen comes back on. The add* helpers share the layout fields nextLayout, prevLayout,
 * centerLayout and iconLayout, so each one relies on an earlier call having created the row it
 * fills. Clicks on the four icon buttons go to setReShootDescript, which dispatches either by
 * content description or by each button's action code.
 */
package oz.client.shape.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.os.PowerManager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import oz.main.OZStorage;
import oz.util.OZButton;

/**
 * Container view for the picker; most state lives on the ICImagePickerWnd it is given, and this
 * class writes layouts and buttons back into it.
 */
public class OZImagePickerWnd extends FrameLayout implements View.OnClickListener {
	Context context;
	ICImagePickerWnd picker;
	/**
	 * Single-line text view created only when the tooltip area above the component is built.
	 */
	TextView tooltipView;
	/**
	 * Pixels added on each side of the component rectangle when sizing the overlay, and to the
	 * size of the screen-watch view.
	 */
	int margin = 6;
	/**
	 * Starts true, so onDraw does nothing until it has once seen the screen off; the off-then-on
	 * transition is what triggers a close.
	 */
	boolean screenOnHandled = true;
	OZImagePickerIDGuideView idGuideView;
	/**
	 * Large spinner created only for camera type 7 and handed to the ID guide view, which owns its
	 * visibility after that.
	 */
	private ProgressBar mIDProgressBar;
	/**
	 * Both are assigned in getDefaultImagePickerView, which the constructor calls before it adds
	 * anything to overlayLayout.
	 */
	RelativeLayout overlayLayout = null;
	AbsoluteLayout absoluteLayout = null;
	/**
	 * Rows shared between the add* helpers; each helper may replace one of them, so call order in
	 * getDefaultImagePickerView decides which row a button ends up in.
	 */
	LinearLayout leftLayout,rightLayout,nextLayout,prevLayout,centerLayout,iconLayout;

	public OZImagePickerWnd(Context context,
			ICImagePickerWnd _picker, float width, float height, float resizeW, float resizeH) {
		super(context);
		picker = _picker;
		this.context = context;

		// The shutter-clicking flag starts true when the picker already holds a bitmap and false
		// when it has none.
		if(picker.isNullBitmap())
			picker.isShutterClicking=false;
		else
			picker.isShutterClicking=true;

		// Shrinks one side so width:height matches resizeW:resizeH. Example: width 1000, height
		// 500, resize 400x400 gives tempX 2.5 and tempY 1.25, so width becomes 400*500/400 = 500
		// and the box is 500x500.
		float tempX = (float) width / resizeW;
		float tempY = (float) height / resizeH;
		if (tempX != tempY) {
			if (tempX > tempY) {
				width = (resizeW * height) / resizeH;
			} else {
				height = (resizeH * width) / resizeW;
			}
		}

		// Must run before the overlay code below, because it creates overlayLayout and the four
		// icon buttons that the constructor uses afterwards.
		View defaultview=getDefaultImagePickerView(context, width, height);
		addView(defaultview, 
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		// Camera type 7 gets an ID guide overlay drawn above the default view, with the progress
		// spinner added last so it sits centered on top of both.
		if(picker.getCameraType()==7)
		{
			// The spinner starts GONE; the guide view receives it and decides when to show it.
			mIDProgressBar = new ProgressBar(picker.getContext(), null, android.R.attr.progressBarStyleLarge);
			mIDProgressBar.setVisibility(View.GONE);

			idGuideView = new OZImagePickerIDGuideView(getContext(), picker,mIDProgressBar);
			// The guide view gets the same component rectangle that the overlay is built around.
			idGuideView.setComponentPos(picker.compLeft,picker.compTop,picker.compRight,picker.compBottom);
			addView(idGuideView, new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.MATCH_PARENT));

			// Exposes the guide view through the picker so picker-side code can reach it.
			picker.idGuideView = idGuideView;
			addView(mIDProgressBar, new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.WRAP_CONTENT, 
					FrameLayout.LayoutParams.WRAP_CONTENT,
					Gravity.CENTER));
		}
		

		// closes the picker once the screen is turned on again after being turned off
		FrameLayout layout = new FrameLayout(context);
		// The power service is looked up once and captured by the anonymous view, which polls it
		// on every draw.
		final PowerManager powerManager = (PowerManager) getContext().getSystemService(Context.POWER_SERVICE);
		final View view = new View(context) {
			@Override
			public void onDraw(Canvas canvas) {
				// State machine on screen power: a draw while the screen is off clears the flag,
				// and the first draw after it is on again closes the window without the flush
				// animation and then re-arms the flag.
				boolean screenOn = powerManager.isScreenOn();
				if (screenOn && !screenOnHandled) {
					picker.isFlushAnimation = false;
					picker.closeWindow(false);
					picker.postInvalidate();
					screenOnHandled = true;
				} else if (!screenOn) {
					screenOnHandled = false;
				}
			}
		};
		// this alpha animation makes the view redraw perpetually
		Animation fadeIn = new AlphaAnimation(0, 1);
		// Fade in over 1000 ms, then fade out over 1000 ms starting at 1000 ms, so one cycle lasts
		// 2 s.
		fadeIn.setDuration(1000);

		Animation fadeOut = new AlphaAnimation(1, 0);
		fadeOut.setDuration(1000);
		fadeOut.setStartOffset(1000);

		final AnimationSet animation = new AnimationSet(true);
		animation.addAnimation(fadeIn);
		animation.addAnimation(fadeOut);
		view.startAnimation(animation);

		// Restarting the same set from its end callback keeps the view animating, and so drawing,
		// for as long as it is attached.
		animation.setAnimationListener(new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
			}
			@Override
			public void onAnimationRepeat(Animation animation) {
			}
			@Override
			public void onAnimationEnd(Animation animation) {
				view.startAnimation(animation);
			}
		});
		// The watcher view is sized to the fitted box plus margin and centered; it only has to be
		// attached and drawn, not seen.
		layout.addView(view, new FrameLayout.LayoutParams((int) width + margin, (int) height + margin, Gravity.CENTER));

		RelativeLayout.LayoutParams para;
		para = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,  RelativeLayout.LayoutParams.MATCH_PARENT);
		para.addRule(RelativeLayout.CENTER_VERTICAL);
		// Puts the watcher inside the component overlay so it is drawn as part of the visible
		// tree.
		overlayLayout.addView(layout, para);    
		// All four icon buttons route to onClick here; the buttons already exist because
		// getDefaultImagePickerView created them.
		picker.setOZButtonOnClickListener(picker.firstIconButton, this);
		picker.setOZButtonOnClickListener(picker.nextIconButton, this);
		picker.setOZButtonOnClickListener(picker.prevIconButton, this);
		picker.setOZButtonOnClickListener(picker.lastIconButton, this);
	}

	/**
	 * Handles an icon button press. When every custom action equals its default index (first 1,
	 * next 0, and prev 2 plus last 3 unless neither prev nor last icon is present), the button's
	 * content description picks the action; otherwise the OZButton action code does. Either way
	 * the view must be an OZButton on the shutter path.
	 */
	private void setReShootDescript(View view) {
		CharSequence desc = view.getContentDescription();
		// default action layout: dispatch by the button's content description
		if (picker.getCustomAction(1) == 1
				&& (!picker.hasPrevIcon && !picker.hasLastIcon || picker.getCustomAction(2) == 2
						&& picker.getCustomAction(3) == 3) 
				&& picker.getCustomAction(0) == 0) {
			// Shutter and reshutter share one handler, which receives the pressed view plus three
			// other buttons: pressing the first button passes next, prev and last; pressing any
			// other passes first, prev and last.
			if ("shutter".equals(desc) || "reshutter".equals(desc)) {
				OZButton btn = (OZButton) view;
				if (btn == picker.firstIconButton)
					picker.onShutterClick(view, picker.nextIconButton, picker.prevIconButton, picker.lastIconButton);
				else
					picker.onShutterClick(view, picker.firstIconButton, picker.prevIconButton, picker.lastIconButton);
			} else if ("choose".equals(desc)) {
				picker.showGallery();
			}  else if ("save".equals(desc)) {
				// Saving only happens when the picker has a bitmap and the button is still
				// clickable.
				if ( !picker.isNullBitmap(false) && view.isClickable())
					picker.showSave();
			}  else {
				// Any other description is treated as close, which also ends the ignore-scroll
				// state.
				picker.closeAction();
				picker.endIgnoreScrollEvent();
			}
			return;
		}

		OZButton btn = (OZButton) view;
		// Action codes follow the same mapping as the descriptions: 1 shutter, 2 gallery, 3 save,
		// anything else close.
		switch (btn.getAction()) {
		case 1:
			if (btn == picker.firstIconButton)
				picker.onShutterClick(view, picker.nextIconButton, picker.prevIconButton, picker.lastIconButton);
			else
				picker.onShutterClick(view, picker.firstIconButton, picker.prevIconButton, picker.lastIconButton);
			break;
		case 2:
			picker.showGallery();
			break;
		case 3:
			// Clickable is turned off around showSave so a second tap during the call is not
			// handled, then restored.
			if ( !picker.isNullBitmap(false) && view.isClickable()) {
				view.setClickable(false);
				picker.showSave();
				view.setClickable(true);
			}
			break;
		default:
			picker.closeAction();
			picker.endIgnoreScrollEvent();
			break;
		}
	}
	
	/**
	 * True when the prev/next position is the icon position plus four: 5 with 1, 6 with 2, 7 with
	 * 3, or 8 with 4, so both share the same row.
	 */
	boolean isPrevNextIconPosMatched() {
		if( (picker.prevNextPos==5 && picker.m_ImagePickerIconPos==1) 
				|| (picker.prevNextPos==6 && picker.m_ImagePickerIconPos==2) 
				|| (picker.prevNextPos==7 && picker.m_ImagePickerIconPos==3) 
				|| (picker.prevNextPos==8 && picker.m_ImagePickerIconPos==4) )
			return true;
		else 
			return false;
	}
	
	/**
	 * Adds a button to a row and applies the component button text size. When isMiddle() is true
	 * the button goes straight into the row; otherwise it is wrapped in a new LinearLayout first.
	 */
	public void addViewbutton(LinearLayout iconLayout,OZButton btn)
	{
		LinearLayout sublay=null;
		if (picker.isMiddle() && (!picker.isLanguage_US() || !picker.isMiddle())) {
			iconLayout.addView(btn);
		} else {
			sublay = new LinearLayout(getContext());
			if(picker.isMiddle())
				iconLayout.addView(btn);
			else{
				sublay.addView(btn);
				iconLayout.addView(sublay);
			}
		}
		btn.setTextSize(picker.getOZInputComponentButtonTextSize());	
	}
	
	/**
	 * Positions 5 to 8 are the ones where prev/next buttons share a row with the icons; 1 to 4 use
	 * the separate prev/next layout.
	 */
	boolean isPrevNextEnabledType() {
		return (picker.prevNextPos==5 || picker.prevNextPos==6 || picker.prevNextPos==7 || picker.prevNextPos==8);
	}

	/**
	 * Places the prev icon button (icon index 2), with a padding_5 spacer on each side. In
	 * vertical mode it returns early because addFirstIconView already stacks the prev icon under
	 * the first one.
	 */
	void addPrevIconView() {

		TextView spaceView;
		// In prev/next mode the icon joins nextLayout, which addFirstIconView or addNextIconView
		// has already created.
		OZButton btn = picker.getIconButton(picker.prevIconButton, 2, true);
		if(picker.isEnablePrevNext() && isPrevNextEnabledType()) {
			if(!picker.isHorizontal()) return;
				spaceView = new TextView(context);
			nextLayout.addView(spaceView, 
					new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			addViewbutton(nextLayout,btn);
			
			spaceView = new TextView(context);
			nextLayout.addView(spaceView,
					new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
		} else {
			if(!picker.isHorizontal()) return;
			// Matched positions 1/1 or 2/2 put the icon into prevLayout, which addPrevButton built
			// earlier; any other pair uses iconLayout from addFirstIconView.
			if(picker.prevNextPos==1 && picker.m_ImagePickerIconPos==1) {
				spaceView = new TextView(context);
				prevLayout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(prevLayout, btn);

				spaceView = new TextView(context);
				prevLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			} else if(picker.prevNextPos==2 && picker.m_ImagePickerIconPos==2) {
				spaceView = new TextView(context);
				prevLayout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(prevLayout,btn);

				spaceView = new TextView(context);
				prevLayout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			} else {
				spaceView = new TextView(context);
				iconLayout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(iconLayout,btn);

				spaceView = new TextView(context);
				iconLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			}
		}
	}

	/**
	 * Places the next icon button (icon index 0). It always starts a fresh centerLayout, and later
	 * calls (addNextButton) may use it. Vertical mode puts the button in a right-aligned weighted
	 * column of picker.centerIconLayout, which getDefaultImagePickerView creates only when the
	 * icon position is 5.
	 */
	void addNextIconView() {	

		TextView spaceView;
		
		OZButton btn = picker.getIconButton(picker.nextIconButton, 0, true);
		
		centerLayout = new LinearLayout(context);
		
		if (picker.isEnablePrevNext() && isPrevNextEnabledType()) {
			if (!picker.isHorizontal()) { // vertical
				LinearLayout layout = new LinearLayout(context);
				layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

				spaceView = new TextView(context);
				layout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(layout, btn);

				spaceView = new TextView(context);
				layout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));

				// Weight 0.5 shares the center row with the first-icon column that
				// addFirstIconView adds with the same weight.
				LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
				layout.setLayoutParams(lparam);

				picker.centerIconLayout.addView(layout);
			} else {
				// When positions match, this call runs before addFirstIconView, so it creates
				// nextLayout and the next icon ends up first in that row.
				if (isPrevNextIconPosMatched())
					nextLayout = new LinearLayout(context);

				// For 5/1 and 6/2 the icon joins nextLayout and returns; addFirstIconView later
				// hands nextLayout to the picker.
				if( (picker.prevNextPos==5 && picker.m_ImagePickerIconPos==1)) {
					spaceView = new TextView(context);
					nextLayout.addView(spaceView,
							new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
					addViewbutton(nextLayout,btn);
				
					spaceView = new TextView(context);
					nextLayout.addView(spaceView, 
							new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
					return;
				} else if ( (picker.prevNextPos==6 && picker.m_ImagePickerIconPos==2)) {
					spaceView = new TextView(context);
					nextLayout.addView(spaceView,
							new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
					addViewbutton(nextLayout,btn);
				
					spaceView = new TextView(context);
					nextLayout.addView(spaceView, 
							new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
					return;
				} else 
				if (picker.prevNextPos == 7 || picker.prevNextPos == 8) {
					int iconpos = picker.m_ImagePickerIconPos;
					if (picker.prevNextPos == 7) {
						if (iconpos == 4) {
							centerLayout.setGravity(Gravity.LEFT|Gravity.BOTTOM);
						} else {
							centerLayout.setGravity(Gravity.RIGHT|Gravity.BOTTOM);

							if (picker.m_ImagePickerIconPos == 3)
								nextLayout.addView(centerLayout);

						}
					} else {
						if (iconpos == 3) {
							centerLayout.setGravity(Gravity.LEFT|Gravity.TOP);
						} else {
							centerLayout.setGravity(Gravity.RIGHT|Gravity.TOP);
							if (picker.m_ImagePickerIconPos == 4)
								nextLayout.addView(centerLayout);
						}
					}
				} else {
					int iconpos = picker.m_ImagePickerIconPos;
					// Positions 5 and 6 without a match choose the top or bottom edge by position
					// and the left side when icons sit above or below the component (3 or 4).
					if (picker.prevNextPos == 5) {
						if (iconpos == 3 || iconpos == 4) {
							centerLayout.setGravity(Gravity.LEFT|Gravity.TOP);
						} else {
							centerLayout.setGravity(Gravity.RIGHT|Gravity.TOP);
						}
					} else {
						if (iconpos == 3 || iconpos == 4) {
							centerLayout.setGravity(Gravity.LEFT|Gravity.BOTTOM);
						} else {
							centerLayout.setGravity(Gravity.RIGHT|Gravity.BOTTOM);
						}
					}
				}
				
				spaceView = new TextView(context);
				centerLayout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(centerLayout,btn);
	
				spaceView = new TextView(context);
				centerLayout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				
				// A nested centerLayout gets plain wrap sizing because its parent row already
				// takes the weight; a standalone one is weighted 0.5 and given to the picker as
				// its own icon row.
				if ((picker.prevNextPos == 7 && picker.m_ImagePickerIconPos == 3)
						|| (picker.prevNextPos == 8 && picker.m_ImagePickerIconPos == 4)) 
				{
					centerLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT));
				}
				else {
					LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
							LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
					centerLayout.setLayoutParams(lparam);
					picker.addIconLayout(centerLayout);
				}
			}
		} else {
			// Without prev/next placement, nextLayout is replaced here. Gravity by icon position:
			// 1 right-top, 3 left-bottom, 4 left-top, anything else right-bottom.
			if (picker.isHorizontal()) {
				nextLayout = new LinearLayout(context);
				if (picker.m_ImagePickerIconPos != 3
						&& picker.m_ImagePickerIconPos != 4) {
					if (picker.m_ImagePickerIconPos == 1)
						nextLayout.setGravity(Gravity.RIGHT | Gravity.TOP);
					else
						nextLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
				} else {
					if (picker.m_ImagePickerIconPos == 3)
						nextLayout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
					else
						nextLayout.setGravity(Gravity.LEFT | Gravity.TOP);
				}
				LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
				nextLayout.setLayoutParams(lparam);
				spaceView = new TextView(context);
				nextLayout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));

				addViewbutton(nextLayout,btn);

				spaceView = new TextView(context);
				nextLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));

				// addNextButton runs after this on the same path and may append the next button to
				// this row for the 1/1 and 2/2 cases.
				picker.addIconLayout(nextLayout);

			} else {

				// Vertical mode: same right-aligned weighted column as the prev/next vertical
				// branch, again inside picker.centerIconLayout.
				LinearLayout layout = new LinearLayout(context);
				layout.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);

				spaceView = new TextView(context);
				layout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(layout,btn);

				spaceView = new TextView(context);
				layout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));

				LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
				layout.setLayoutParams(lparam);

				picker.centerIconLayout.addView(layout);
			}
		}
	}

	/**
	 * Creates the next-component button, stores it on the picker and places it in a row. Its click
	 * handler is attached only when prev/next buttons are shown.
	 */
	void addNextButton() {
		OZButton btn = picker.getNextButton(!picker.isShowNextBtn());
		picker.nextButton = btn;
		
		if (picker.isShowPrevNextBtn())
			picker.setNextButtonOnClickListener(btn, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Clicks are ignored while the picker reports that the current action can't be
					// closed.
					if (!picker.canCloseAction()) {
						return;
					}

					if (picker.isShowNextBtn() && v.isClickable()) {
						// Clickable is set false before navigating so repeated taps don't start a
						// second move; the handler never restores it itself.
						v.setClickable(false);

						picker.showPrevNextComp(picker.getNextCompId(), false);

					}
					picker.postInvalidate();
				}
			});

		TextView spaceView = new TextView(context);
		TextView spaceViewRight = new TextView(context);

		// Prev/next disabled hides the button entirely. When enabled but the buttons aren't shown,
		// position 7 collapses button and both spacers, while other positions keep it INVISIBLE so
		// it still takes space.
		if(!picker.isEnablePrevNext()) btn.setVisibility(View.GONE);
		else if(!picker.isShowPrevNextBtn()) {
			if(picker.prevNextPos==7)
			{
				btn.setVisibility(View.GONE);
				spaceView.setVisibility(View.GONE);
				spaceViewRight.setVisibility(View.GONE);
			}
			else
				btn.setVisibility(View.INVISIBLE);
		}

		// In prev/next mode the next button joins prevLayout, which addPrevButton has just
		// created, so both buttons share one row.
		if (picker.isEnablePrevNext() && isPrevNextEnabledType()) {

			prevLayout.addView(spaceView,
					new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			addViewbutton(prevLayout,btn);

			prevLayout.addView(spaceViewRight, 
					new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
		} else {
			// For 1/1 and 2/2 it joins nextLayout, built just before by addNextIconView.
			if(picker.prevNextPos == 1 && picker.m_ImagePickerIconPos == 1) {
				nextLayout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(nextLayout,btn);

				nextLayout.addView(spaceViewRight, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			} else if(picker.prevNextPos == 2 && picker.m_ImagePickerIconPos==2) {
				nextLayout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(nextLayout,btn);

				nextLayout.addView(spaceViewRight, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			} else {
				// Equivalent to any position other than 1 or 4: those two use the top edge, every
				// other one the bottom edge.
				if (picker.prevNextPos == 3 || (picker.prevNextPos != 4 && picker.prevNextPos != 1)) {
					centerLayout.setGravity(Gravity.RIGHT | Gravity.BOTTOM);
				} else
					centerLayout.setGravity(Gravity.RIGHT | Gravity.TOP);
				
				LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
				centerLayout.setLayoutParams(lparam);

				centerLayout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(centerLayout,btn);
	
				centerLayout.addView(spaceViewRight,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));

				// Uses the centerLayout that addNextIconView left behind and hands it to the
				// picker as a prev/next row.
				picker.addPrevNextLayout(centerLayout);
			}
		}
	}

	/**
	 * Creates the previous-component button and its row. prevLayout is cleared and always rebuilt
	 * here, so any icon helper that writes to prevLayout must run after this.
	 */
	void addPrevButton() {

		prevLayout = null;
		OZButton btn = picker.getPrevButton(!picker.isShowPrevBtn());
		picker.prevButton = btn;
		
		if (picker.isShowPrevNextBtn())
			picker.setPrevButtonOnClickListener(btn, new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					if (!picker.canCloseAction()) {
						return;
					}
					// Same guard as the next button: skip unless closing is allowed, then disable
					// the view before moving to the previous component.
					if (picker.isShowPrevBtn() && v.isClickable()) {
						v.setClickable(false);
						picker.showPrevNextComp(picker.getPrevCompId(), true);

					}
					picker.postInvalidate();
				}
			});
		TextView spaceView = new TextView(context);
		TextView spaceViewRight = new TextView(context);

		// Visibility follows the next button's rules, except that position 7 collapses only the
		// button and its leading spacer.
		if (!picker.isEnablePrevNext()) {
			btn.setVisibility(View.GONE);
		} else if (!picker.isShowPrevNextBtn()) {
			if(picker.prevNextPos==7)
			{
				btn.setVisibility(View.GONE);		
				spaceView.setVisibility(View.GONE);
			}
			else
				btn.setVisibility(View.INVISIBLE);
		}

		{
			prevLayout = new LinearLayout(context);
		
			// Left edge always; top for positions 1 and 4, bottom for every other position.
			if (picker.prevNextPos == 3 || (picker.prevNextPos != 4 && picker.prevNextPos != 1)) {
				prevLayout.setGravity(Gravity.LEFT | Gravity.BOTTOM);
			} else
				prevLayout.setGravity(Gravity.LEFT | Gravity.TOP);

			LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
					LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f);
			prevLayout.setLayoutParams(lparam);

			prevLayout.addView(spaceView,
					new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			addViewbutton(prevLayout,btn);

			prevLayout.addView(spaceViewRight, 
					new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));

			// The row is registered with the picker before any icon helper appends to it.
			picker.addPrevNextLayout(prevLayout);
		}
	}

	/**
	 * Places the last icon button (icon index 3) under the same rules as addPrevIconView:
	 * nextLayout in prev/next mode, prevLayout for 1/1 or 2/2, else iconLayout, and nothing in
	 * vertical mode because addFirstIconView stacks it.
	 */
	void addLastIconView() {

		TextView spaceView;
		OZButton btn = picker.getIconButton(picker.lastIconButton, 3, true);
		
		if(picker.isEnablePrevNext() && isPrevNextEnabledType()) {
			if(!picker.isHorizontal()) return;
				spaceView = new TextView(context);
			nextLayout.addView(spaceView, 
					new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			addViewbutton(nextLayout,btn);
			
			spaceView = new TextView(context);
			nextLayout.addView(spaceView, 
					new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
		} else {
			if(!picker.isHorizontal()) return;
			if(picker.prevNextPos==1 && picker.m_ImagePickerIconPos==1) {
				spaceView = new TextView(context);
				prevLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(prevLayout,btn);

				spaceView = new TextView(context);
				prevLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			} else if(picker.prevNextPos==2 && picker.m_ImagePickerIconPos==2) {
				spaceView = new TextView(context);
				prevLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(prevLayout,btn);

				spaceView = new TextView(context);
				prevLayout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			} else {
				spaceView = new TextView(context);
				iconLayout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(iconLayout,btn);

				spaceView = new TextView(context);
				iconLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			}
		}

	}

	/**
	 * Builds and returns the whole picker frame, also writing many of its layouts back into the
	 * picker fields. Order matters: the row containers are created first, then the four buttons
	 * and their init calls, then the add* helpers that fill the rows, and finally the tooltip
	 * init.
	 */
	public View getDefaultImagePickerView(Context context, final float width, final float height) {

		FrameLayout frameLayout = new FrameLayout(context);
		frameLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		// The absolute layout positions overlayLayout around the component rectangle grown by
		// margin. Example: component 100,200 to 500,400 with margin 6 gives a 412x212 box at
		// 94,194.
		absoluteLayout = new AbsoluteLayout(context);

		overlayLayout = new RelativeLayout(context);
		overlayLayout.setLayoutParams(new AbsoluteLayout.LayoutParams((int) (picker.compRight - picker.compLeft + 2*margin),
                    (int) (picker.compBottom - picker.compTop + 2*margin), (int) (picker.compLeft-margin), (int) (picker.compTop-margin)));
		// layout() also sets the bounds immediately, before the first layout pass.
		overlayLayout.layout((int)(picker.compLeft-margin), (int)(picker.compTop-margin), (int)(picker.compRight+margin), (int)(picker.compBottom+margin));
		absoluteLayout.addView(overlayLayout);

		picker.topLayout = new LinearLayout(context);
		picker.topLayout.setOrientation(LinearLayout.VERTICAL);
		picker.topLayout.setLayoutParams(new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		picker.topLayout.setPadding(OZStorage.padding_5, OZStorage.padding_10, OZStorage.padding_5, OZStorage.padding_10);
		frameLayout.addView(picker.topLayout,
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT, 
						FrameLayout.LayoutParams.WRAP_CONTENT,
						Gravity.TOP));

		// The option row appears only when options are on, at least one option is enabled and the
		// camera type is not 4.
		if ((picker.showOptions) && (picker.showFirstOption || picker.showSecondOption) && picker.getCameraType()!=4) {
			picker.optionLayout = new LinearLayout(context);
			picker.optionLayout.setOrientation(LinearLayout.HORIZONTAL);
			picker.optionLayout.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			picker.topLayout.addView(picker.optionLayout);

			if (picker.showFirstOption) {
				picker.firstOptionLayout = new LinearLayout(context);
				picker.firstOptionLayout.setOrientation(LinearLayout.HORIZONTAL);
				picker.firstOptionLayout.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				picker.firstOptionLayout.setPadding(OZStorage.padding_5, 0, OZStorage.padding_5, OZStorage.padding_10);
				picker.optionLayout.addView(picker.firstOptionLayout);
			}
			if (picker.showSecondOption) {
				picker.secondOptionLayout = new LinearLayout(context);
				picker.secondOptionLayout.setOrientation(LinearLayout.HORIZONTAL);
				picker.secondOptionLayout.setLayoutParams(new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));
				picker.secondOptionLayout.setPadding(OZStorage.padding_5, 0, OZStorage.padding_5, OZStorage.padding_10);
				picker.optionLayout.addView(picker.secondOptionLayout);
			}
		}

		// 상단 아이콘 레이아웃
		if (picker.m_ImagePickerIconPos == 1
				|| picker.prevNextPos == 1
				|| picker.prevNextPos == 5) {
			picker.topIconLayout = new LinearLayout(context);
			picker.topIconLayout.setOrientation(LinearLayout.HORIZONTAL);
			picker.topIconLayout.setLayoutParams(
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			picker.topLayout.addView(picker.topIconLayout);
		}

		// 하단 아이콘 레이아웃
		if (picker.m_ImagePickerIconPos == 2
				|| picker.prevNextPos == 2
				|| picker.prevNextPos == 6) {
			picker.bottomIconLayout = new LinearLayout(context);
			picker.bottomIconLayout.setOrientation(LinearLayout.HORIZONTAL);
			picker.bottomIconLayout.setLayoutParams(
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			picker.bottomIconLayout.setPadding(OZStorage.padding_5, OZStorage.padding_10, OZStorage.padding_5, OZStorage.padding_10);
			frameLayout.addView(picker.bottomIconLayout,
					new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT, 
							FrameLayout.LayoutParams.WRAP_CONTENT,
							Gravity.BOTTOM));
		}

		//근접 영역
		if (picker.m_ImagePickerIconPos == 3 || picker.prevNextPos == 3
				|| picker.prevNextPos == 7
				|| (picker.getTooltip_2()!=null && !"".equalsIgnoreCase(picker.getTooltip_2()))) {
			picker.aboveIconLayout = new LinearLayout(context);
			picker.aboveIconLayout.setOrientation(LinearLayout.HORIZONTAL);
			int areaHeight = LayoutParams.WRAP_CONTENT;
			// With icons in this area the row wraps its content; with only a tooltip it is held to
			// the tooltip height.
			if (picker.m_ImagePickerIconPos == 3 || picker.prevNextPos == 3
					|| picker.prevNextPos == 7) {
			} else {
				areaHeight = picker.getTooltipHeight();
			}
			picker.aboveIconLayout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, areaHeight));
			picker.aboveIconLayout.setGravity(Gravity.BOTTOM);

			// tooltip 좌우 버튼영역
			picker.tooltipButtonLayout = new LinearLayout(this.context);
			picker.tooltipButtonLayout.setGravity(Gravity.CENTER);
			picker.tooltipButtonLayout.setLayoutParams(
					new android.widget.LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			//상단 툴팁 영역
			picker.tooltipLayout = new LinearLayout(this.context);
			picker.tooltipLayout.setGravity(Gravity.CENTER);
			picker.tooltipLayout.setLayoutParams(
					new android.widget.LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, picker.getTooltipHeight()));
			picker.tooltipLayout.setVisibility(View.VISIBLE);
			picker.tooltipLayout.setPadding(OZStorage.padding_10, OZStorage.padding_5, OZStorage.padding_10, OZStorage.padding_5);
			picker.tooltipLayout.setBackgroundColor(Color.WHITE);

			tooltipView = new TextView(this.context);
			tooltipView.setText(picker.getTooltip_2());
			tooltipView.setSingleLine();
			tooltipView.setGravity(picker.getOZInputComponentTitleTextAlign());
			tooltipView.setPadding(0, 0, 0, 0);
			tooltipView.setTextColor(Color.BLACK);
			tooltipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, picker.getOZInputComponentTitleTextSize());

			picker.tooltipLayout.addView(tooltipView, new android.widget.LinearLayout.LayoutParams(
					LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

			AbsoluteLayout layoutabs = new AbsoluteLayout(context);
			Point pt = OZStorage.m_ImagePickericonMargin;
			int tempX = pt.x;
			// Width starts at the icon margin. Icons above with prev/next above (3 or 7) add the
			// prev/next margin, and centered icons (5) with prev/next above use the prev/next
			// margin alone.
			if(picker.isShowPrevNextBtn())
			{
				if ((picker.m_ImagePickerIconPos == 3 && picker.prevNextPos == 3)
						|| (picker.m_ImagePickerIconPos == 3 && picker.prevNextPos == 7))
				{
					tempX += OZStorage.m_ImagePickerPrevNexticonMargin.x;
				}
				else if ((picker.m_ImagePickerIconPos == 5 && picker.prevNextPos == 3)
					|| (picker.m_ImagePickerIconPos == 5 && picker.prevNextPos == 7)) {
					tempX = OZStorage.m_ImagePickerPrevNexticonMargin.x;			
				}
				
			}
			RelativeLayout layoutRel = new RelativeLayout(context);		
			// The area spans the wider of that margin and the fitted box width, centered on the
			// component. Its bottom edge meets the top of the fitted box: center y 300, height
			// 200, pt.y 60 and tooltip 40 give top 300-100-100 = 100 and bottom 200.
			float areaWidth = tempX > width ? tempX : width;
			picker.tooltipWidth = areaWidth;
			layoutRel.setLayoutParams(new AbsoluteLayout.LayoutParams(
					(int) areaWidth, pt.y + picker.getTooltipHeight(), 
					(int) ((picker.compLeft + picker.compRight) / 2.0f - areaWidth / 2.0f),
					(int) ((picker.compTop + picker.compBottom) / 2.0f - height / 2.0f - (pt.y + picker.getTooltipHeight()))));

			// Stacks a padding_5 spacer, the tooltip row and the above-icon row from top to
			// bottom.
			LinearLayout layoutParent = new LinearLayout(this.context);
			layoutParent.setOrientation(LinearLayout.VERTICAL);

			TextView spaceView = new TextView(getContext());
			layoutParent.addView(spaceView,
					new android.widget.LinearLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							OZStorage.padding_5));

			layoutParent.addView(picker.tooltipLayout,
					new android.widget.LinearLayout.LayoutParams(
							LayoutParams.MATCH_PARENT, picker.getTooltipHeight()));
			layoutParent.addView(picker.aboveIconLayout);
			if(picker.getTooltip_2()!=null && !"".equalsIgnoreCase(picker.getTooltip_2()))
				picker.aboveIconLayout.setBackgroundColor(Color.WHITE);

			layoutabs.addView(layoutRel);
			layoutRel.addView(layoutParent, new android.widget.LinearLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
			layoutRel.setGravity(Gravity.BOTTOM);

			frameLayout.addView(layoutabs);
		}

		// The area below the component exists when icons or prev/next buttons sit there (positions
		// 4 or 8).
		if (picker.m_ImagePickerIconPos == 4 || picker.prevNextPos == 4
				|| picker.prevNextPos == 8) {
			picker.belowIconLayout = new LinearLayout(context);
			picker.belowIconLayout.setOrientation(LinearLayout.HORIZONTAL);
			picker.belowIconLayout.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT,
					FrameLayout.LayoutParams.WRAP_CONTENT));
			
			AbsoluteLayout layoutabs = new AbsoluteLayout(context);

			Point pt = OZStorage.m_ImagePickericonMargin;
			int tempX = pt.x;
			// The margin rules match the area above, but this one checks isEnablePrevNext, while
			// the area above checks isShowPrevNextBtn.
			if(picker.isEnablePrevNext())
			{
				if ((picker.m_ImagePickerIconPos == 4 && picker.prevNextPos == 4)
						|| (picker.m_ImagePickerIconPos == 4 && picker.prevNextPos == 8))
					tempX += OZStorage.m_ImagePickerPrevNexticonMargin.x;
				else if ((picker.m_ImagePickerIconPos == 5 && picker.prevNextPos == 4)
					|| (picker.m_ImagePickerIconPos == 5 && picker.prevNextPos == 8)) {
					tempX = OZStorage.m_ImagePickerPrevNexticonMargin.x;			
				}
			}
			RelativeLayout layoutRel = new RelativeLayout(context);		
			float areaWidth = tempX > width ? tempX : width;
			// Its top edge is the bottom of the fitted box, center y plus half the height, and its
			// height is pt.y.
			layoutRel.setLayoutParams(new AbsoluteLayout.LayoutParams(
					(int) areaWidth, pt.y,
					(int) ((picker.compLeft + picker.compRight) / 2.0f - areaWidth / 2.0f),
					(int) ((picker.compTop + picker.compBottom) / 2.0f + height / 2.0f)));

			layoutabs.addView(layoutRel);
			layoutRel.addView(picker.belowIconLayout);
			layoutRel.setGravity(Gravity.TOP);
			
			layoutRel.setGravity(Gravity.TOP);
			frameLayout.addView(layoutabs);
			
		}

		// Only icon position 5 creates centerIconLayout, a full-width row vertically centered on
		// the frame; the vertical branches of the icon helpers add their columns to it.
		if (picker.m_ImagePickerIconPos == 5) {
			picker.centerIconLayout = new LinearLayout(context);
			picker.centerIconLayout.setOrientation(LinearLayout.HORIZONTAL);
			picker.centerIconLayout.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
					));
			picker.centerIconLayout.setPadding(OZStorage.padding_10, 0, OZStorage.padding_10, 0);

			frameLayout.addView(picker.centerIconLayout, new FrameLayout.LayoutParams(
							FrameLayout.LayoutParams.MATCH_PARENT,
							FrameLayout.LayoutParams.WRAP_CONTENT,
							Gravity.CENTER_VERTICAL));
		}  
		       
		// Added after the icon areas, so the component overlay is drawn above them.
		frameLayout.addView(absoluteLayout);
		iconLayout = new LinearLayout(context);
		if (picker.isHorizontal()) {
			iconLayout.setOrientation(LinearLayout.HORIZONTAL);
			iconLayout.setLayoutParams(new FrameLayout.LayoutParams(
					FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
		}

		// Each button's action index matches the defaults setReShootDescript checks for: first 1,
		// next 0, prev 2, last 3.
		picker.firstIconButton = new OZButton(context, picker);
		picker.firstIconButton.setAction(picker.getCustomAction(1));
		picker.firstIconButton.setPadding(OZStorage.padding_5, 0, OZStorage.padding_5, 0);

		picker.nextIconButton = new OZButton(context, picker);
		picker.nextIconButton.setAction(picker.getCustomAction(0));
		picker.nextIconButton.setPadding(OZStorage.padding_5, 0, OZStorage.padding_5, 0);

		picker.prevIconButton = new OZButton(context, picker);
		picker.prevIconButton.setAction(picker.getCustomAction(2));
		picker.prevIconButton.setPadding(OZStorage.padding_5, 0, OZStorage.padding_5, 0);

		picker.lastIconButton = new OZButton(context, picker);
		picker.lastIconButton.setAction(picker.getCustomAction(3));
		picker.lastIconButton.setPadding(OZStorage.padding_5, 0, OZStorage.padding_5, 0);

		// Flash, option and icon setup run after all four buttons exist, since they configure
		// those buttons.
		picker.flashMode =picker.nativeGetFlashMode();
		picker.applyFlashMode();
		picker.initOptionButtons();
		picker.initIconButtons();
		
		// Prev/next mode builds both prev/next buttons first so prevLayout exists, then the
		// optional tooltip button row, then the icons.
		if (picker.isEnablePrevNext() && isPrevNextEnabledType()) {
			addPrevButton();
			addNextButton();

			if((picker.m_ImagePickerIconPos!=3 || 
					(picker.m_ImagePickerIconPos == 3 && picker.prevNextPos==7))
					&& picker.hasTooltip()) {
				// The tooltip button row fills the height when prev/next buttons are shown and
				// otherwise matches the tooltip; weight 17 lets it take most of the row.
				int _h = picker.isShowPrevNextBtn() ? ViewGroup.LayoutParams.MATCH_PARENT :  picker.getTooltipHeight();
				picker.aboveIconLayout.addView(picker.tooltipButtonLayout, new android.widget.LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, _h, 17f));
			}
			
			// With matched positions the next icon goes first so it creates the shared nextLayout;
			// otherwise addFirstIconView creates it and the next icon gets its own row last.
			if (isPrevNextIconPosMatched()) {
				addNextIconView();
				addFirstIconView();
				if(picker.hasPrevIcon)
					addPrevIconView();
				if(picker.hasLastIcon)
					addLastIconView();
			} else {
				addFirstIconView();
				if(picker.hasPrevIcon)
					addPrevIconView();
				if(picker.hasLastIcon)
					addLastIconView();
				addNextIconView();
			}
		} else {
			// Otherwise the prev button comes first, because the icon helpers may write into
			// prevLayout, and the next button comes last because it may write into nextLayout or
			// the centerLayout from addNextIconView.
			addPrevButton();
			if((picker.m_ImagePickerIconPos!=3 && picker.hasTooltip())) {
				int _h = picker.isShowPrevNextBtn() ? ViewGroup.LayoutParams.MATCH_PARENT :  picker.getTooltipHeight();
				picker.aboveIconLayout.addView(picker.tooltipButtonLayout, new android.widget.LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, _h, 17f));
			}
			addFirstIconView();
			if(picker.hasPrevIcon)
				addPrevIconView();
			if(picker.hasLastIcon)
				addLastIconView();
			addNextIconView();
			addNextButton();
		}

		// Tooltip setup runs last, once every layout it may touch exists.
		if (picker.hasTooltip()) {
			picker.initTooltip();
		}

		return frameLayout;
	}

	/**
	 * Places the first icon button (icon index 1) and starts the row that the prev and last icons
	 * join. In vertical mode it builds a left-aligned weighted column that stacks first, prev and
	 * last buttons, with padding_5 gaps, inside picker.centerIconLayout.
	 */
	void addFirstIconView()
	{
		LinearLayout sub_layout = null;
		TextView spaceView;

		OZButton btn = picker.getIconButton(picker.firstIconButton, 1, true);

		if(picker.isEnablePrevNext() && isPrevNextEnabledType()) {
			if(picker.isHorizontal())
			{
				// When positions match, addNextIconView already created nextLayout with the next
				// icon in it, so the row is reused rather than replaced.
				if (!isPrevNextIconPosMatched())
					nextLayout = new LinearLayout(context);
				// Gravity: icon position 1 uses the top edge, 3 bottom, 4 top, and any other the
				// bottom; the side is left unless prev/next share that edge (5 on top, 6 on
				// bottom) or the icons are at 3 or 4, then right.
				if(picker.m_ImagePickerIconPos!=3 &&
					picker.m_ImagePickerIconPos!=4) {
					if(picker.m_ImagePickerIconPos==1) {
						if(picker.prevNextPos!=5)
							nextLayout.setGravity(Gravity.LEFT|Gravity.TOP);
						else nextLayout.setGravity(Gravity.RIGHT|Gravity.TOP);
					} else if(picker.prevNextPos!=6)
						nextLayout.setGravity(Gravity.LEFT|Gravity.BOTTOM);
					else nextLayout.setGravity(Gravity.RIGHT|Gravity.BOTTOM);
				} else {
					if(picker.m_ImagePickerIconPos!=3)
						nextLayout.setGravity(Gravity.RIGHT|Gravity.TOP);
					else nextLayout.setGravity(Gravity.RIGHT|Gravity.BOTTOM);
				}
				android.widget.LinearLayout.LayoutParams lparam = new android.widget.LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.5f);
				nextLayout.setLayoutParams(lparam);

				spaceView = new TextView(context);
				nextLayout.addView(spaceView, 
					new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(nextLayout,btn);
				spaceView = new TextView(context);
				nextLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
			} else {
				sub_layout = new LinearLayout(context);
				sub_layout.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

				LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, 0.5f);
				sub_layout.setLayoutParams(lparam);

				spaceView = new TextView(context);
				sub_layout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));	
				
				// The prev and last icons are stacked here because addPrevIconView and
				// addLastIconView return early in vertical mode.
				if(picker.hasPrevIcon)
				{
					LinearLayout subview = new LinearLayout(context);
					subview.setOrientation(LinearLayout.VERTICAL);
					subview.setGravity(Gravity.CENTER);
					subview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					addViewbutton(subview,btn);
					spaceView = new TextView(context);
					subview.addView(spaceView,
								new FrameLayout.LayoutParams(OZStorage.padding_5, OZStorage.padding_5));
					addViewbutton(subview,picker.prevIconButton);
					if(picker.hasLastIcon)
					{
						spaceView = new TextView(context);
						subview.addView(spaceView,
								new FrameLayout.LayoutParams(OZStorage.padding_5, OZStorage.padding_5));
						addViewbutton(subview,picker.lastIconButton);
					}
					sub_layout.addView(subview);
				} else {
					if(!picker.hasLastIcon){
						addViewbutton(sub_layout,btn);
					}
					else{
						LinearLayout subview = new LinearLayout(context);
						subview.setOrientation(LinearLayout.VERTICAL);
						subview.setGravity(Gravity.CENTER);
						subview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						addViewbutton(subview,btn);
						spaceView = new TextView(context);
						subview.addView(spaceView,
								new FrameLayout.LayoutParams(OZStorage.padding_5, OZStorage.padding_5));
						addViewbutton(subview,picker.lastIconButton);
						sub_layout.addView(subview);
					}
				}

				spaceView = new TextView(context);
				sub_layout.addView(spaceView,
					new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));

				picker.centerIconLayout.addView(sub_layout);
			}
			// The shared nextLayout is registered with the picker after the first icon has been
			// added to it.
			picker.addIconLayout(nextLayout);
		} else {
			if(picker.isHorizontal())
			{
				// For 1/1 and 2/2 the icon goes into prevLayout and returns, since addPrevButton
				// already registered that row with the picker.
				if(picker.prevNextPos==1 && picker.m_ImagePickerIconPos==1) {
					spaceView = new TextView(context);
					prevLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
					addViewbutton(prevLayout,btn);	
					spaceView = new TextView(context);
					prevLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));	
					return;
				} else if(picker.prevNextPos==2 && picker.m_ImagePickerIconPos==2) {
					spaceView = new TextView(context);
					prevLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
					addViewbutton(prevLayout,btn);
					spaceView = new TextView(context);
					prevLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));	
					return;
				} else {
					// Otherwise a new iconLayout is created. Gravity by icon position: 1 left-top,
					// 3 right-bottom, 4 right-top, anything else left-bottom.
					iconLayout = new LinearLayout(context);
					if(picker.m_ImagePickerIconPos!=3 &&
						picker.m_ImagePickerIconPos!=4) {
						if(picker.m_ImagePickerIconPos==1)
							iconLayout.setGravity(Gravity.LEFT|Gravity.TOP);
						else iconLayout.setGravity(Gravity.LEFT|Gravity.BOTTOM);
					} else {
						if(picker.m_ImagePickerIconPos==3)
							iconLayout.setGravity(Gravity.RIGHT|Gravity.BOTTOM);
						else iconLayout.setGravity(Gravity.RIGHT|Gravity.TOP);
					}
				}
				android.widget.LinearLayout.LayoutParams lparam = new android.widget.LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, 0.5f);
				iconLayout.setLayoutParams(lparam);

				spaceView = new TextView(context);
				iconLayout.addView(spaceView, 
					new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));
				addViewbutton(iconLayout,btn);
				spaceView = new TextView(context);
				iconLayout.addView(spaceView, 
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));	
				// addPrevIconView and addLastIconView append to this same iconLayout afterwards.
				picker.addIconLayout(iconLayout);
			} else {
				sub_layout = new LinearLayout(context);
				sub_layout.setGravity(Gravity.LEFT|Gravity.CENTER_VERTICAL);

				spaceView = new TextView(context);
				sub_layout.addView(spaceView,
						new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));	
				
				if(picker.hasPrevIcon)
				{
					LinearLayout subview = new LinearLayout(context);
					subview.setOrientation(LinearLayout.VERTICAL);
					subview.setGravity(Gravity.CENTER);
					subview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
						LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
					addViewbutton(subview,btn);
					spaceView = new TextView(context);
					subview.addView(spaceView,
								new FrameLayout.LayoutParams(OZStorage.padding_5, OZStorage.padding_5));
					addViewbutton(subview,picker.prevIconButton);
					if(picker.hasLastIcon)
					{
						spaceView = new TextView(context);
						subview.addView(spaceView,
								new FrameLayout.LayoutParams(OZStorage.padding_5, OZStorage.padding_5));
						addViewbutton(subview,picker.lastIconButton);
					}
					sub_layout.addView(subview);
				} else {
					if(!picker.hasLastIcon){
						addViewbutton(sub_layout,btn);
					}
					else{
						LinearLayout subview = new LinearLayout(context);
						subview.setOrientation(LinearLayout.VERTICAL);
						subview.setGravity(Gravity.CENTER);
						subview.setLayoutParams(new android.widget.LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
						addViewbutton(subview,btn);
						spaceView = new TextView(context);
						subview.addView(spaceView,
								new FrameLayout.LayoutParams(OZStorage.padding_5, OZStorage.padding_5));
						addViewbutton(subview,picker.lastIconButton);
						sub_layout.addView(subview);
					}
				}

				spaceView = new TextView(context);
				sub_layout.addView(spaceView,
					new FrameLayout.LayoutParams(OZStorage.padding_5, FrameLayout.LayoutParams.WRAP_CONTENT));

				LinearLayout.LayoutParams lparam = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT, 0.5f);
				sub_layout.setLayoutParams(lparam);	
				picker.centerIconLayout.addView(sub_layout);
			}
		}
	}

	/**
	 * Every icon button press goes through setReShootDescript.
	 */
	@Override
	public void onClick(View v) {
		setReShootDescript(v);
	}

	/**
	 * Searches first, next, prev, then last for a button whose content description is "reshutter"
	 * and replays its press. shotTaken is cleared before the dispatch, so the shutter handler runs
	 * as if no shot was taken.
	 */
	public void setReShoot() {
		OZButton shutter = null;
		if ("reshutter".equals(picker.firstIconButton.getContentDescription())) {
			shutter = picker.firstIconButton;
		} else if ("reshutter".equals(picker.nextIconButton.getContentDescription())) {
			shutter = picker.nextIconButton;
		} else if ("reshutter".equals(picker.prevIconButton.getContentDescription())) {
			shutter = picker.prevIconButton;
		} else if ("reshutter".equals(picker.lastIconButton.getContentDescription())) {
			shutter = picker.lastIconButton;
		}
		picker.shotTaken = false;

		setReShootDescript(shutter);
	}
}
