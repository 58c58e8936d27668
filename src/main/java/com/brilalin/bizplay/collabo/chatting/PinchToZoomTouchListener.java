/*
 * Turns a two-finger pinch into integer zoom steps reported through PinchToZoomCallback. It works
 * either as a View touch listener or as a RecyclerView item touch listener that only watches
 * events and never claims them. mode, the last finger spacing and zoomLevel persist between
 * events; zoomLevel moves one step at a time and is never pushed past minZoomLevel or
 * maxZoomLevel.
 */
package com.brilalin.bizplay.collabo.chatting;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/*
 * Pinch-to-zoom 제스처로 zoom level 을 조절하고 변경 시 callback 으로 알린다.
 */
public class PinchToZoomTouchListener implements View.OnTouchListener, RecyclerView.OnItemTouchListener {
	private PinchToZoomCallback callback;

	/**
	 * The mode is none after any finger lifts, drag while one finger is down, and pinch once a
	 * second finger lands.
	 */
	private final int modeNone = 0;
	private final int modeDrag = 1;
	private final int modePinch = 2;

	private int mode = modeNone;
	private int startX = 0;
	private int startY = 0;
	private int currentX = 0;
	private int currentY = 0;
	private float previousDistance = 1f;
	private float currentDistance = 1f;
	/**
	 * Pixel threshold for the drag dead zone and for the spacing change that makes one zoom step.
	 */
	private final int touchSlop = 5;

	private int minZoomLevel = 0;
	private int maxZoomLevel = 29;
	private int zoomLevel = 10;

	public PinchToZoomTouchListener(PinchToZoomCallback callback) {
		this.callback = callback;
	}

	public PinchToZoomTouchListener(PinchToZoomCallback callback, int startZoomLevel, int minZoomLevel, int maxZoomLevel) {
		this.callback = callback;
		this.zoomLevel = startZoomLevel;
		this.minZoomLevel = minZoomLevel;
		this.maxZoomLevel = maxZoomLevel;
	}

	/**
	 * Distance between pointers 0 and 1; only valid while at least two pointers are down.
	 */
	private float spacing(MotionEvent event) {
		float x = event.getX(0) - event.getX(1);
		float y = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(x * x + y * y);
	}

	@Override
	public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
		onTouch(rv, e);
		// Returning false leaves every event to the RecyclerView, so scrolling and child clicks
		// are unaffected.
		return false;
	}

	@Override
	public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
		return;
	}

	@Override
	public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
		return;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		/*--------------------------------------------------------------------------------*
			_||||_                 MultiTouch 사건을 분석한다.                                                 _||||_
			 ````  > (Touch Finger[첫번째], Touch Finger[두번째]) 등의 사건 종류를 판단한다. ````
		 *-------------------------------------------------------------------------------*/
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN: {
				startX = (int) event.getX();
				startY = (int) event.getY();
				mode = modeDrag;
				break;
			}
			case MotionEvent.ACTION_POINTER_UP:
			// Lifting any finger ends the pinch, even if one finger remains down; a new second
			// finger must land to resume zooming.
			case MotionEvent.ACTION_UP: {
				mode = modeNone;
				break;
			}
			case MotionEvent.ACTION_MOVE: {
				if (mode == modeDrag) {
					currentX = (int) event.getX();
					currentY = (int) event.getY();
					if (Math.abs(currentX - startX) <= touchSlop && Math.abs(currentY - startY) <= touchSlop) {
						break;
					}
					startX = currentX;
					startY = currentY;
					break;
				} else if (mode == modePinch) {
					currentDistance = spacing(event);
					// Example: with previousDistance 200, a spacing of 206 zooms in one level and
					// makes 206 the new reference, while 204 does nothing; the reference also
					// moves when the level is already at a limit.
					if (currentDistance - previousDistance > touchSlop) {
						previousDistance = currentDistance;
						if (zoomLevel < maxZoomLevel) {
							zoomLevel = zoomLevel + 1;
							callback.onZoomChanged(zoomLevel);
						}
					} else if (previousDistance - currentDistance > touchSlop) {
						previousDistance = currentDistance;
						if (zoomLevel > minZoomLevel) {
							zoomLevel = zoomLevel - 1;
							callback.onZoomChanged(zoomLevel);
						}
					}
					break;
				}
				break;
			}
			case MotionEvent.ACTION_POINTER_DOWN: {
				mode = modePinch;
				currentDistance = spacing(event);
				previousDistance = spacing(event);
				break;
			}
		} return false;
	}

	interface PinchToZoomCallback {
		public void onZoomChanged(int newLevel);
	}

}
