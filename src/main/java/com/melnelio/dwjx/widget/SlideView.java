/*
 * A horizontal row whose content scrolls left to reveal its second child, settling either fully
 * open (scrolled by that child's measured width) or closed. A GestureDetector scrolls the content
 * during drags and handles flings, while onTouchEvent records the press x and on release chooses
 * open or closed by how far the finger travelled. totalDistance follows the scroll offset so drag
 * steps stop at the revealed width. Taps reach the listener only while closed, since open clears
 * clickEnable.
 */
package com.melnelio.dwjx.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.melnelio.dwjx.base.util.AppLogger;

public class SlideView extends LinearLayout{
	private Scroller myScroller;
	private OnClickViewListener onClickViewListener;
	private GestureDetector detector;
	private int firstX;
	private int totalDistance;
	private boolean isFling;
	private boolean clickEnable=true;
	private Context context;
	
	public SlideView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context=context;
		init();
	}
	
	public SlideView(Context context) {
		super(context);
		this.context=context;
		init();
	}

	private void init() {
		setHorizontalGravity(0);
		myScroller = new Scroller(context);
		detector = new GestureDetector(context, new GestureDetector.OnGestureListener() {
			
			@Override
			public void onShowPress(MotionEvent e) {
				
			}
			
			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				if(onClickViewListener!=null && clickEnable){
					onClickViewListener.onClick(SlideView.this);
				}
					
				return false;
			}
			
			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2,
					float distanceX, float distanceY) {
				// With fewer than two children there is nothing to reveal.
				if(getChildCount()<2){
					return false;
				}
				// The offset from the press point decides the direction, while distanceX (previous
				// x minus current, positive when moving left) is the step given to scrollBy.
				int distance=(int) e2.getX()-firstX;
				int width=getChildAt(1).getMeasuredWidth();
				AppLogger.d("width==>"+width);
				AppLogger.d("totalDistance==>"+totalDistance);
				AppLogger.d("distanceX==>"+distanceX);
				if(distance<0){// slide left
					// Example: second child 200 wide, finger 150 left with totalDistance 140
					// scrolls by the step; once either reaches 200 it jumps to fully open.
					if(Math.abs(distance)<width && totalDistance<width){
						totalDistance+=Math.abs(distanceX);
						scrollBy((int)distanceX, 0);
					}else{
						scrollTo(width, 0);
					}
				}else{// slide right
					// A rightward drag scrolls back step by step only from fully open; from part
					// way it snaps closed at once.
					if(totalDistance>0 && totalDistance>=width){
						totalDistance-=Math.abs(distanceX);
						scrollBy((int)distanceX, 0);
					}else{
						scrollTo(0, 0);
					}
				}
				// Keeps totalDistance within 0 to width.
				if(totalDistance<0 || totalDistance>width){
					totalDistance=0;
				}
				return false;
			}
			
			@Override
			public void onLongPress(MotionEvent e) {
				
			}
			
			@Override
			public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
					float velocityY) {
				// isFling tells the up handler to skip its own open-or-close choice so the fling's
				// result stands.
				isFling=true;
				if(velocityX>0){ // 快速右滑
					reset();
				}else if(velocityX<0 && getChildCount()>=2){// 快速左滑
					open(getChildAt(1).getMeasuredWidth());
				}
				return false;
			}
			
			@Override
			public boolean onDown(MotionEvent e) {
				
				// The return value has no effect, since onTouchEvent ignores the detector's
				// result.
				return false;
			}
		});
	}

	public boolean onTouchEvent(MotionEvent event) {
		// The detector sees each event before the switch, so on release onFling has already set
		// isFling before it is checked.
		detector.onTouchEvent(event);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			firstX=(int) event.getX();
			break;
		case MotionEvent.ACTION_UP:
			if(!isFling && getChildCount()>=2){ // 判断是否发生的快速滑动
				int width=getChildAt(1).getMeasuredWidth();// get width of second child view
				int distance = (int) (event.getX()-firstX) ;
				AppLogger.d("ontouch distance == >"+distance);
				if(distance<0){// slide left
					// Example: second child 200 wide, releasing 120 left opens it; 80 left closes
					// it.
					if(Math.abs(distance)>width/2){// exceeding half the width of the second child view
						AppLogger.d("ontouch == >1");
						open(width);
					}else{
						AppLogger.d("ontouch == >2");
						reset();
					}					
				}else{// slide right
					AppLogger.d("ontouch == >3");
					reset();// reset state
				}
			}
			// Cleared on every release so the next gesture starts without a fling.
			isFling=false;
			break;
		}
		// Always consuming keeps move and up events coming to this view.
		return true;
	}
	
	private void open(int width){
		scrollTo(width, 0);
		totalDistance=width;
		// Taps are ignored while open; reset turns them back on.
		clickEnable=false;
		invalidate();
	}
	
	private void reset(){
		scrollTo(0, 0);
		totalDistance=0;
		clickEnable=true;
		invalidate();
	}

	public OnClickViewListener getOnClickViewListener() {
		return onClickViewListener;
	}

	public void setOnClickViewListener(OnClickViewListener onClickViewListener) {
		this.onClickViewListener = onClickViewListener;
	}

	public interface OnClickViewListener{
		public void onClick(View view);
	}
}
