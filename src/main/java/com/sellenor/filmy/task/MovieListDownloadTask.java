/*
 * Fetches one movie list off the UI thread and reports it to a listener. The constructor builds
 * the request URL once from the list type and an API key string resource. doInBackground then
 * parses the JSON reply with Jackson, and onPostExecute passes the resulting list to the listener.
 */
package com.sellenor.filmy.task;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.sellenor.filmy.R;
import com.sellenor.filmy.model.Movie;
import com.sellenor.filmy.model.MoviesResponse;
import com.sellenor.task.AsyncTaskListener;

import java.net.URL;
import java.util.List;

import org.codehaus.jackson.map.ObjectMapper;

public class MovieListDownloadTask extends AsyncTask<String, String, List<Movie>> {

	private AsyncTaskListener mListener;

	private final String API_URL;

	public MovieListDownloadTask(String type, Context context, AsyncTaskListener listener) {
		mListener = listener;
		API_URL = String.format("http://api.rottentomatoes.com/api/public/v1.0/lists/movies/%s.json?apikey=%s", type,
				context.getResources().getString(R.string.rotten_tomatoes_apikey));
	}

	@Override
	protected List<Movie> doInBackground(String... params) {
		Log.i("MovieListDownloadTask", "Downloading");
		List<Movie> movies = null;
		try {
			ObjectMapper mapper = new ObjectMapper();
			URL url = new URL(API_URL);
			MoviesResponse response = mapper.readValue(url.openStream(), MoviesResponse.class);
			movies = response.getMovies();
		} catch (Throwable t) {
			Log.e("MovieListDownloadTask", t.getMessage(), t);
		}
		return movies;
	}

	@Override
	protected void onPostExecute(List<Movie> list) {
		mListener.onComplete(list);
	}

}
