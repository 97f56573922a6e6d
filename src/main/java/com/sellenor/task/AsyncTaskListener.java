/*
 * Abstract callback that keeps the Context given at construction and receives an untyped result
 * through onComplete.
 */
package com.sellenor.task;

import android.content.Context;

abstract public class AsyncTaskListener {
	protected Context mContext;
	public AsyncTaskListener(Context context) {
        mContext = context;
    }
	
	public Context getContext() {
		return mContext;
	}
	
	abstract public void onComplete(Object r);
}
