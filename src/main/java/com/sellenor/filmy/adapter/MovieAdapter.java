/*
 * Turns each Movie held by a RefillableBaseAdapter into a list row, with the background
 * alternating by position and a background poster fetch aimed at the row's ImageView. A recycled
 * row keeps its ViewHolder as its tag, and every field is set again on each call so nothing from
 * the previous movie stays.
 */
package com.sellenor.filmy.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.sellenor.adapter.RefillableBaseAdapter;
import com.sellenor.filmy.R;
import com.sellenor.filmy.model.Movie;
import com.sellenor.filmy.net.DrawableManager;
import com.sellenor.filmy.view.MovieInfoBar;

import java.util.List;

/**
 * Fills movie rows: thumbnail poster, title and info bar, built and recycled as in ReviewAdapter.
 */
public class MovieAdapter extends RefillableBaseAdapter<Movie> {

  public MovieAdapter(Context context, List<Movie> items) {
    super(context, items);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LinearLayout itemView = null;
    if (convertView == null) {
      // A fresh LinearLayout is the root that movie_item is inflated into, so every row is a
      // LinearLayout and the cast of a recycled view holds.
      itemView = new LinearLayout(mContext);
      LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      vi.inflate(R.layout.movie_item, itemView);
    } else {
      itemView = (LinearLayout) convertView;
    }
    // The holder is built at most once per row view, so findViewById runs only for new rows.
    ViewHolder holder = (ViewHolder) itemView.getTag();
    if (holder == null) {
      holder = new ViewHolder(itemView);
      itemView.setTag(holder);
    }
    Movie item = mItems.get(position);

    // Even positions are white and odd ones grey, so position 3 is grey; this is set on every call
    // because a recycled row keeps its old background.
    itemView.setBackgroundDrawable(mContext.getResources().getDrawable(
        position % 2 == 0 ? R.drawable.movie_item_white : R.drawable.movie_item_grey));

    // The thumbnail is scaled to the 40 by 60 dp that movie_item gives the poster.
    DrawableManager.instance().fetchDrawableOnThread(item.getPosters().getThumbnail(), holder.poster, 40, 60);
    holder.title.setText(item.getTitle());
    holder.movieInfoBar.updateDisplay(item);

    return itemView;
  }

  private static class ViewHolder {
    public ViewHolder(View v) {
      poster = (ImageView) v.findViewById(R.id.poster);
      title = (TextView) v.findViewById(R.id.title);
      movieInfoBar = (MovieInfoBar) v.findViewById(R.id.movie_info_bar);
    }

    public ImageView poster;
    public TextView title;
    public MovieInfoBar movieInfoBar;
  }
}
