/*
 * Fetches one page of reviews off the UI thread and reports the parsed ReviewsResponse to a
 * listener. The page URL comes in as the first execute argument and gets the API key appended
 * before Jackson reads the JSON reply.
 */
package com.sellenor.filmy.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sellenor.filmy.R;
import com.sellenor.filmy.model.ReviewsResponse;
import com.sellenor.task.AsyncTaskListener;

import java.net.URL;

import org.codehaus.jackson.map.ObjectMapper;

public class ReviewsDownloadTask extends AsyncTask<String, String, ReviewsResponse> {


	private AsyncTaskListener mListener;

	private Context mContext;

	public ReviewsDownloadTask(Context context, AsyncTaskListener listener) {
		mContext = context;
		mListener = listener;
	}

	@Override
	protected ReviewsResponse doInBackground(String... params) {
		Log.i("ReviewsDownloadTask", "Downloading");
		ReviewsResponse response = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			URL url = new URL(appendApiKey(params[0]));
			response = mapper.readValue(url.openStream(), ReviewsResponse.class);
		} catch (Throwable t) {
			Log.e("ReviewsDownloadTask", t.getMessage(), t);
		}
		return response;
	}

	@Override
	protected void onPostExecute(ReviewsResponse response) {
		mListener.onComplete(response);
	}

	/**
	 * Joins with & when the URL already has a query string and with ? otherwise, so a next-page
	 * link ending in &page=2 gets &apikey= added after it.
	 */
	private String appendApiKey(String url) {
		String apikey = mContext.getResources().getString(R.string.rotten_tomatoes_apikey);
		if (url.contains("?")) {
			return String.format("%s&apikey=%s", url, apikey);
		}
		return String.format("%s?apikey=%s", url, apikey);
	}

}
