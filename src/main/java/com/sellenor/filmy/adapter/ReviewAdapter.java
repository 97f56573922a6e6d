/*
 * Binds Review items to list rows. getView reuses a recycled row or inflates review_item into a
 * new LinearLayout. It caches the row's child views in a ViewHolder stored as the row's tag, then
 * fills them from the review at that position, using mItems and mContext from
 * RefillableBaseAdapter.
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
import com.sellenor.filmy.model.Review;

import java.util.List;

public class ReviewAdapter extends RefillableBaseAdapter<Review> {

  public ReviewAdapter(Context context, List<Review> items) {
    super(context, items);
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    LinearLayout itemView = null;
    // A new row is a LinearLayout with the layout inflated into it, which is why a recycled row
    // can be cast back to LinearLayout.
    if (convertView == null) {
      itemView = new LinearLayout(mContext);
      LayoutInflater vi = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      vi.inflate(R.layout.review_item, itemView);
    } else {
      itemView = (LinearLayout) convertView;
    }
    ViewHolder holder = (ViewHolder) itemView.getTag();
    // The tag holds the row's looked-up child views, so findViewById runs only once per row.
    if (holder == null) {
      holder = new ViewHolder(itemView);
      itemView.setTag(holder);
    }
    Review item = mItems.get(position);

    // Rows alternate backgrounds: even positions (0, 2, ...) are white and odd positions are grey.
    itemView.setBackgroundDrawable(position % 2 == 0 ? mContext.getResources().getDrawable(R.drawable.movie_item_white) : mContext.getResources().getDrawable(
        R.drawable.movie_item_grey));

    holder.critic.setText(item.getCritic());
    // Only the exact strings fresh and rotten pick an icon. Any other value, including null,
    // clears the image so that a recycled row does not keep the previous icon.
    if ("fresh".equals(item.getFreshness())) {
      holder.freshness.setImageDrawable(mContext.getResources().getDrawable(R.drawable.fresh));
    } else if ("rotten".equals(item.getFreshness())) {
      holder.freshness.setImageDrawable(mContext.getResources().getDrawable(R.drawable.rotten));
    } else {
      holder.freshness.setImageDrawable(null);
    }
    holder.originalScore.setText(item.getOriginalScore());
    holder.publication.setText(item.getPublication());
    holder.quote.setText(item.getQuote());

    return itemView;
  }

  private static class ViewHolder {
    public ViewHolder(View v) {
      critic = (TextView) v.findViewById(R.id.critic);
      freshness = (ImageView) v.findViewById(R.id.freshness);
      originalScore = (TextView) v.findViewById(R.id.original_score);
      publication = (TextView) v.findViewById(R.id.publication);
      quote = (TextView) v.findViewById(R.id.quote);
    }

    public TextView critic;
    public ImageView freshness;
    public TextView originalScore;
    public TextView publication;
    public TextView quote;
  }
}
