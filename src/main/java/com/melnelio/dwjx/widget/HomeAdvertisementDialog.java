/*
 * Shows a splash advertisement in a dialog that cannot be cancelled. It takes the first cached ad,
 * loads its picture, shows an optional countdown, and closes after the ad's show time. A tap on
 * the picture closes it early and runs the ad's action. The static getHomeAdvertisement requests
 * the list only when the cache is empty, preloads the first picture and stores the list, which
 * onCreateDialog reads. mRunnable drives the countdown through mHandler and is removed in
 * onDestroy, so no tick runs after the fragment is gone.
 */
package com.melnelio.dwjx.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.melnelio.dwjx.R;
import com.melnelio.dwjx.base.XltApplication;
import com.melnelio.dwjx.base.glide.GlideImageLoader;
import com.melnelio.dwjx.base.server.ApiError;
import com.melnelio.dwjx.base.server.ResponseCallback;
import com.melnelio.dwjx.base.server.bean.FirstIssueData;
import com.melnelio.dwjx.base.util.SystemUtil;
import com.melnelio.dwjx.server.HomeAdApi;
import com.melnelio.dwjx.server.bean.message.CustomMessageData;
import com.melnelio.dwjx.server.bean.operation.HomeAdvertisement;
import com.melnelio.dwjx.server.bean.operation.RspHomeAdvertisement;
import com.melnelio.dwjx.util.CacheManager;

import java.util.LinkedList;

public class HomeAdvertisementDialog extends DialogFragment implements View.OnClickListener {

	public static final int HOME_AD_INDEX = 1;
	private ImageView mAdvertisement;
	private ImageView mAdvertisementLogo;
	private TextView mTimer;
	private Handler mHandler = new Handler();
	/**
	 * Seconds left; the runnable decrements before it checks, so a show time of N keeps the dialog
	 * open about N seconds.
	 */
	private int mSecond = 0;

	public static HomeAdvertisementDialog newInstance() {
		HomeAdvertisementDialog dialog = new HomeAdvertisementDialog();
		return dialog;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
	}

	@Override
	public void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		if (mHandler != null) {

			mHandler.removeCallbacks(mRunnable);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
	}


	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		Dialog dialog = new Dialog(getActivity(), R.style.common_dialog);
		dialog.setContentView(R.layout.dialog_home_advertisement);
		// Together with the key listener below, this leaves only the countdown or a tap to close
		// the dialog.
		dialog.setCancelable(false);
		dialog.setCanceledOnTouchOutside(false);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
			@Override
			public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
				// Consumes BACK key events with no repeat count, so the initial back press never
				// reaches the dialog.
				if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0)
					return true;
				else
					return false;
			}
		});
		mAdvertisement = (ImageView) dialog.findViewById(R.id.iv_advertisement);
		mTimer = (TextView) dialog.findViewById(R.id.tv_Advertisement_timer);
		mAdvertisementLogo = (ImageView) dialog.findViewById(R.id.iv_advertisement_logo);
		FirstIssueData data = SystemUtil.getFirstIssueData();
		// The logo appears only for a positive resource id.
		if (data != null && data.resId > 0) {

			mAdvertisementLogo.setVisibility(View.VISIBLE);
			mAdvertisementLogo.setImageResource(data.resId);
		} else {

			mAdvertisementLogo.setVisibility(View.GONE);
		}

		mTimer.setVisibility(View.GONE);
		mAdvertisement.setOnClickListener(this);
		LinkedList<HomeAdvertisement> adList = CacheManager.getInstance().getHomeAdvertisement();
		// With no usable ad, the runnable runs at once with 0 seconds; it decrements to -1 and
		// dismisses right away.
		if (adList == null || adList.size() == 0 || adList.get(0) == null || adList.get(0).id == 0) {

			mSecond = 0;
			mHandler.post(mRunnable);
		} else {
			initDatas(adList);
		}
		return dialog;
	}

	boolean isShowTimer = false;

	private void initDatas(LinkedList<HomeAdvertisement> adList) {
		HomeAdvertisement data = adList.get(0);
		if (!TextUtils.isEmpty(data.advPic)) {

			GlideImageLoader.loadImageWithListener(Glide.with(getContext()), data.advPic, mAdvertisement, null);
		}
		// For show time 3 the timer reads 3, then 2 and 1, and the dialog closes on the third
		// tick. A show time of 0 or less hides the timer and closes the dialog after one second.
		mSecond = data.showTime;
		isShowTimer = mSecond > 0;
		mTimer.setVisibility(isShowTimer ? View.VISIBLE : View.GONE);
		mTimer.setText("" + mSecond);

		if (mHandler != null) {

			mHandler.postDelayed(mRunnable, 1000);
		}

	}

	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			// Decrement comes first, so the value shown is the time left after this tick.
			mSecond--;
			if (mSecond <= 0 || mHandler == null) {
				mTimer.setText("");
				DialogDismiss(false);
				return;
			}

			mTimer.setText("" + mSecond);
			mHandler.postDelayed(this, 1000);
		}
	};

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.iv_advertisement) {
			DialogDismiss(true);
		}
	}

	private void DialogDismiss(boolean isClick) {
		// With no dialog attached, nothing happens.
		if (getDialog() != null)
			try {
				LinkedList<HomeAdvertisement> list = CacheManager.getInstance().getHomeAdvertisement();
				// Only a tap runs the ad's action, and only when the first ad has a positive id; a
				// timeout just closes.
				if (isClick && list != null && list.size() > 0) {
					HomeAdvertisement data = list.get(0);
					if (data != null && data.id > 0) {

						CustomMessageData messageData = new CustomMessageData();
						messageData.op = data.oMode;
						messageData.url = data.advUrl;
						messageData.opAction(getContext());
					}
				}
				// Allows dismissal after the activity has saved its state without an
				// IllegalStateException.
				dismissAllowingStateLoss();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}
	}

	/**
	 * 获取开屏广告
	 */
	public static void getHomeAdvertisement(int advIndex) {
		LinkedList<HomeAdvertisement> advertisements = CacheManager.getInstance().getHomeAdvertisement();
		// Requests only when the cache is empty; a stored list is reused on later calls.
		if (advertisements == null || advertisements.size() <= 0) {
			HomeAdApi.requestHomeAdvertisement(advIndex, new ResponseCallback<RspHomeAdvertisement>() {
				@Override
				public void onResponse(RspHomeAdvertisement response, ApiError error) {

					// The list is cached only when the response has no error and a non-null first
					// entry.
					if (error == null && response != null && response.list != null && response.list != null && response.list.size() > 0 && response.list.get(0)
							!= null) {

						HomeAdvertisementDialog.preLoadImage(response.list.get(0).advPic);
						CacheManager.getInstance().setHomeAdvertisement(response.list);
					}
				}
			});
		}
	}

	public static void preLoadImage(String url) {
		if (TextUtils.isEmpty(url)) return;
		// Fetches the picture into Glide's cache so the dialog shows it at once.
		Glide.with(XltApplication.getAppContext()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL).preload();
	}
}
