/*
 * Compound view that shows a movie's rating badge, critics freshness icon and score, and runtime.
 * Both constructors inflate the same layout into this LinearLayout and cache its four child views.
 * updateDisplay then fills them from a Movie.
 */
package com.sellenor.filmy.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellenor.filmy.R;
import com.sellenor.filmy.model.Movie;

public class MovieInfoBar extends LinearLayout {

	private ImageView mMpaaRating;

	private ImageView mFreshnessImage;

	private TextView mFreshnessScore;

	private TextView mRuntime;

	public MovieInfoBar(Context context) {
		super(context);
		View.inflate(context, R.layout.movie_info_bar, this);

		mMpaaRating = (ImageView) findViewById(R.id.mpaa_rating);
		mFreshnessImage = (ImageView) findViewById(R.id.freshness_image);
		mFreshnessScore = (TextView) findViewById(R.id.freshness_score);
		mRuntime = (TextView) findViewById(R.id.runtime);
	}

	/**
	 * Used when the bar is declared in XML; it repeats the inflation so the cached views exist
	 * whichever constructor runs.
	 */
	public MovieInfoBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		View.inflate(context, R.layout.movie_info_bar, this);

		mMpaaRating = (ImageView) findViewById(R.id.mpaa_rating);
		mFreshnessImage = (ImageView) findViewById(R.id.freshness_image);
		mFreshnessScore = (TextView) findViewById(R.id.freshness_score);
		mRuntime = (TextView) findViewById(R.id.runtime);
	}

	public void updateDisplay(Movie movie) {
		mMpaaRating.setImageDrawable(getResources().getDrawable(movie.getMpaaRating().getDrawable()));
		// Scores below 50 show the rotten icon and 50 or more the fresh one, so a score of 46
		// gives rotten.
		mFreshnessImage.setImageDrawable(getResources().getDrawable(
				movie.getRatings().getCriticsScore() < 50 ? R.drawable.rotten : R.drawable.fresh));
		// The doubled percent sign prints a literal %, so 46 shows as 46%.
		mFreshnessScore.setText(String.format("%s%%", movie.getRatings().getCriticsScore()));
		mRuntime.setText(String.format("%s", movie.getRuntimeFriendly()));
	}

}
