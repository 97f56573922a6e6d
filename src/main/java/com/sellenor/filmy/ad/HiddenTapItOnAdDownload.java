/*
 * Listens to TapIt ad view events and ignores all of them except begin, which clears the held ad
 * view's background to transparent.
 */
package com.sellenor.filmy.ad;

import android.graphics.Color;

import com.tapit.adview.AdView;
import com.tapit.adview.AdViewCore;

public class HiddenTapItOnAdDownload implements AdViewCore.OnAdDownload {

  /**
   * Set once in the constructor and never replaced.
   */
  private AdView mAdView;

  public HiddenTapItOnAdDownload(AdView adView) {
    mAdView = adView;
  }

  @Override
  public void didPresentFullScreen(AdViewCore adView) {
  }

  @Override
  public void willPresentFullScreen(AdViewCore adView) {
  }

  @Override
  public void willLeaveApplication(AdViewCore adView) {
  }

  @Override
  public void willDismissFullScreen(AdViewCore adView) {
  }

  @Override
  public void end(AdViewCore adView) {
  }

  @Override
  public void error(AdViewCore adView, String error) {
  }

  @Override
  public void clicked(AdViewCore adView) {
  }

  @Override
  public void begin(AdViewCore adView) {
    // Acts on the view given to the constructor, not on the adView argument.
    mAdView.setBackgroundColor(Color.TRANSPARENT);
  }

}
