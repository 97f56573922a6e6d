/*
 * Keeps a list of items that carry an internal id and serves it to a list view as a BaseAdapter.
 * refill, update and clear change that list in place and then call notifyDataSetChanged so the
 * view redraws. A null list reads as empty through getCount, getItem and getItemId, where the id
 * is -1.
 */
package com.sellenor.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import com.sellenor.model.InternalId;

import java.util.List;

/**
 * Extends BaseAdapter to provide the ability to be refilled with new items
 */
public abstract class RefillableBaseAdapter<T extends InternalId> extends BaseAdapter {
  protected Context mContext;
  protected List<T> mItems;

  protected RefillableBaseAdapter(Context context, List<T> items) {
    mContext = context;
    mItems = items;
  }

  public void refill(List<T> items) {
    mItems.clear();
    mItems.addAll(items);
    notifyDataSetChanged();
  }

  /**
   * Replaces the first element that equals the given item, keeping its position, and notifies
   * once; if none matches, nothing changes.
   */
  public void update(T item) {
    if(mItems == null || item == null) return;
    for(int i = 0; i < mItems.size(); i++) {
      T currentItem = mItems.get(i);
      if(item.equals(currentItem)) {
        mItems.remove(i);
        mItems.add(i, item);
        notifyDataSetChanged();
        break;
      }
    }
  }

  public void clear() {
    mItems.clear();
    notifyDataSetChanged();
  }

  @Override
  public int getCount() {
    return mItems != null ? mItems.size() : 0;
  }

  @Override
  public T getItem(int i) {
    return mItems != null ? mItems.get(i) : null;
  }

  @Override
  public long getItemId(int i) {
    return mItems != null ? mItems.get(i).getInternalId() : -1;
  }
}
