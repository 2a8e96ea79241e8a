/*
 * Subclasses supply loadData, which AsyncTask runs on a worker thread. The optional callback hears
 * onPrepare before the load and onLoadFinished after it, both on the main thread.
 */
package com.melvenix.wear.common.data;

import android.os.AsyncTask;

/**
 * 异步数据加载：后台线程里执行 loadData()，结果在主线程交给回调
 */
public abstract class AbstractAsyncDataLoader extends AsyncTask<Void, Void, byte[]> {

	public interface LoaderCallback {
		void onPrepare();

		void onLoadFinished(byte[] data);
	}

	/**
	 * May stay null, since both hooks check it. Set it before execute, because onPreExecute reads
	 * it at once.
	 */
	private LoaderCallback callback;

	public void setCallback(LoaderCallback callback) {
		this.callback = callback;
	}

	/**
	 * 在后台线程里加载数据，没有数据时返回null
	 */
	protected abstract byte[] loadData();

	@Override
	protected void onPreExecute() {
		if (callback != null) {
			callback.onPrepare();
		}
	}

	@Override
	protected byte[] doInBackground(Void... params) {
		return loadData();
	}

	@Override
	protected void onPostExecute(byte[] data) {
		if (callback != null) {
			callback.onLoadFinished(data);
		}
	}
}
