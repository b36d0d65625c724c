package com.ixnevex.cloud.webtv.utils;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * A Handler on the main looper that holds its owner weakly, so queued messages do not keep the
 * owner alive. getOwner() returns null once the owner is collected.
 */
public class WeakHandler<T> extends Handler {
	private final WeakReference<T> mOwner;

	public WeakHandler(T owner) {
		super(Looper.getMainLooper());
		mOwner = new WeakReference<T>(owner);
	}

	public T getOwner() {
		return mOwner.get();
	}
}
