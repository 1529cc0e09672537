/*
 * Scrolls one line of text left in an endless loop by drawing two copies of the same padded string
 * end to end and moving both on a handler timer. setText pads the text with spaces so each copy is
 * at least as wide as the screen, and places the second copy right after the first. startMarquee
 * then starts the timer after one second. Messages 0 and 1 take turns as the active loop: each
 * tick moves both copies by speed pixels, and once the tracked copy is fully off the left edge it
 * is placed behind the other and the other message takes over.
 */
package com.melnelio.dwjx.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.widget.TextView;

public class MarqueeTextView extends TextView{
	/**
	 * Pixels both copies move per tick; at speed 1 with a 25 ms delay that is about 40 pixels per
	 * second.
	 */
	private  float speed = 1;
	/**
	 * The second copy starts one padded width to the right of the first, so the two join without a
	 * gap.
	 */
	private  float mCoordinateFirstX;
	private  float mCoordinateSecondX;
	private boolean mStopMarquee;
	private String mText;
	private float mTextWidth;
	private  float mFillSpaceWidth;
	private float windowWith;
	private  long delayMillis = 25;
	public MarqueeTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	/**
	 * Empty or null text only clears mText, leaving widths and positions as they were, so
	 * startMarquee then returns early.
	 */
	public void setText(String text) {
		if(TextUtils.isEmpty(text)){
			mText="";
			return;
		}
		try {
			mText=text;
			mTextWidth = getPaint().measureText(mText);
			DisplayMetrics dm = getResources().getDisplayMetrics();
			windowWith=dm.widthPixels;
			float blankWidth = getPaint().measureText(" ");
			// Example: screen 1080, text 600, space 10 gives 480 left over, 49 spaces and 490 px
			// of fill, so the padded width of 1090 covers the screen.
			float backLaceWidth=windowWith-mTextWidth;
			StringBuilder spaceBuilder = new StringBuilder();
			if(backLaceWidth>0){
				int countBlack = (int) (backLaceWidth / blankWidth)+1;
				mFillSpaceWidth=countBlack*blankWidth;
				for(int i=0;i<countBlack; i++){
					spaceBuilder.append(" ");
				}
			}else{
				// Text already wider than the screen gets half a screen of spaces; 1080 / 2 / 10
				// gives 54 spaces, 540 px.
				int countBlack = (int) (dm.widthPixels/2 / blankWidth);
				mFillSpaceWidth=countBlack*blankWidth;
				for(int i=0;i<countBlack; i++){
					spaceBuilder.append(" ");
				}
			}
			// From here mTextWidth is the padded width, used both as the spacing between copies
			// and as the wrap threshold.
			mTextWidth+=mFillSpaceWidth;
			mText+=spaceBuilder.toString();

			mCoordinateFirstX = 0;
			mCoordinateSecondX = mTextWidth;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void startMarquee(){
		if(TextUtils.isEmpty(mText)){
			return;
		}
		// Both messages are cleared first so two loops never run at once, which would double the
		// speed.
		if (mHandler.hasMessages(0)) {
			mHandler.removeMessages(0);
		}
		if (mHandler.hasMessages(1)) {
			mHandler.removeMessages(1);
		}
		mHandler.sendEmptyMessageDelayed(0, 1000);
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onAttachedToWindow() {
		mStopMarquee = false;
		super.onAttachedToWindow();
	}
	
	@Override
	protected void onDetachedFromWindow() {
		mStopMarquee = true;
		if (mHandler.hasMessages(0)) {
			mHandler.removeMessages(0);
		}
		if(mHandler.hasMessages(1)){
			mHandler.removeMessages(1);
		}
		super.onDetachedFromWindow();
	}
	
	@SuppressLint("NewApi")
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if(mText!=null) {
			// Both copies use a fixed baseline of 30 px, whatever the view's gravity or padding.
			canvas.drawText(mText, mCoordinateFirstX, 30, getPaint());
			canvas.drawText(mText, mCoordinateSecondX, 30, getPaint());
		}
	}
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler(){
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case 0:
				// The wrap happens once this copy is more than one padded width left of zero; it
				// is then moved to mTextWidth, behind the other copy.
				if(mCoordinateFirstX<0 && Math.abs(mCoordinateFirstX)>mTextWidth){
					mCoordinateFirstX=mTextWidth;
					this.sendEmptyMessageDelayed(1, delayMillis);
				}else{
					mCoordinateFirstX=mCoordinateFirstX-speed;
					invalidate();
					this.sendEmptyMessageDelayed(0, delayMillis);
				}
				// The untracked copy moves on every tick too, so the spacing between the copies
				// holds.
				mCoordinateSecondX=mCoordinateSecondX-speed;
				break;
			case 1:
				if(mCoordinateSecondX<0 && Math.abs(mCoordinateSecondX)>mTextWidth){
					mCoordinateSecondX=mTextWidth;
					this.sendEmptyMessageDelayed(0, delayMillis);
				}else{
					mCoordinateSecondX=mCoordinateSecondX-speed;
					invalidate();
					this.sendEmptyMessageDelayed(1, delayMillis);
				}
				mCoordinateFirstX=mCoordinateFirstX-speed;
				break;
			default:
				break;
			}
		};
	};
	
	/**
	 * 得到指定字符串的Pixel值
	 */
	private int getContentWidth(String content){
		int width=0;
		if(content!=null&&content!=""){
			Rect bounds = new Rect();
			getPaint().getTextBounds(content, 0, content.length(), bounds);
			width = bounds.width();
		}
		return width;
	}
	
	private int getBlacktWidth(){
		int withDoubleBlank=getContentWidth("en en");
		int withNoBlank=getContentWidth("enen");
		return withDoubleBlank-withNoBlank;
	}
	
}
