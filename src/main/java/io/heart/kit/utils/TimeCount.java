/*
 * Wraps CountDownTimer and forwards each tick and the final finish to one listener.
 */
package io.heart.kit.utils;

import android.os.CountDownTimer;

public class TimeCount extends CountDownTimer{
	public TimeCount(long millisInFuture, long countDownInterval) {
		super(millisInFuture, countDownInterval);
	}

	private OnCountListener mListener;
	
	public void setListener(OnCountListener listener) {
		this.mListener = listener;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		// setListener must be called before the timer starts, because both callbacks call the
		// listener with no null check.
		mListener.ticking(millisUntilFinished);
	}

	@Override
	public void onFinish() {
		mListener.finishing();
	}

	public interface OnCountListener {
		/**
		 * 时刻
		 *
		 * @param millisUntilFinished
		 */
		public void ticking(long millisUntilFinished);

		/**
		 * 已经结束
		 */
		public void finishing();
	}
}
