/*
 * Stand-in for TapIt's banner view (see AdViewCore): the view that layouts inflate.
 */
package com.tapit.adview;

import android.content.Context;
import android.util.AttributeSet;

public class AdView extends AdViewCore {

  public AdView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }
}
