/*
 * Stand-in for TapIt's ad SDK, which no package registry serves. There is no ad server here, so a
 * view that is attached to a window tells its listener that loading began and then failed.
 */
package com.tapit.adview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdViewCore extends View {

  public interface OnAdDownload {
    void begin(AdViewCore adView);

    void end(AdViewCore adView);

    void error(AdViewCore adView, String error);

    void clicked(AdViewCore adView);

    void willPresentFullScreen(AdViewCore adView);

    void didPresentFullScreen(AdViewCore adView);

    void willDismissFullScreen(AdViewCore adView);

    void willLeaveApplication(AdViewCore adView);
  }

  private OnAdDownload mOnAdDownload;

  public AdViewCore(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public void setOnAdDownload(OnAdDownload onAdDownload) {
    mOnAdDownload = onAdDownload;
  }

  @Override
  protected void onAttachedToWindow() {
    super.onAttachedToWindow();
    if (mOnAdDownload != null) {
      mOnAdDownload.begin(this);
      // Only begin and error are ever called here, never clicked as TapIt does for a tapped ad.
      mOnAdDownload.error(this, "no ad server");
    }
  }
}
