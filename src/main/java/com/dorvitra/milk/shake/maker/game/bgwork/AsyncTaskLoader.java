package com.dorvitra.milk.shake.maker.game.bgwork;

import android.os.AsyncTask;

import com.dorvitra.milk.shake.maker.game.interfaces.IAsyncCallback;

/**
 * Runs each callback's workToDo off the UI thread, then its onComplete on the UI thread.
 */
public class AsyncTaskLoader extends AsyncTask<IAsyncCallback, Void, IAsyncCallback[]> {

	@Override
	protected IAsyncCallback[] doInBackground(IAsyncCallback... callbacks) {
		for (IAsyncCallback callback : callbacks) {
			callback.workToDo();
		}
		return callbacks;
	}

	@Override
	protected void onPostExecute(IAsyncCallback[] callbacks) {
		for (IAsyncCallback callback : callbacks) {
			callback.onComplete();
		}
	}
}
