package com.sellenor.filmy.ad;

import com.tapit.adview.AdView;
import com.tapit.adview.AdViewCore;

/**
 * Only begin reacts to the ad lifecycle; every other callback is deliberately a no-op.
 */
public class HiddenTapItOnAdDownload implements AdViewCore.OnAdDownload {

  private AdView mAdView;

  public HiddenTapItOnAdDownload(AdView adView) {
    mAdView = adView;
  }

  @Override
  public void didPresentFullScreen(AdViewCore arg0) {
  }

  @Override
  public void willPresentFullScreen(AdViewCore arg0) {
  }

  @Override
  public void willLeaveApplication(AdViewCore arg0) {
  }

  @Override
  public void willDismissFullScreen(AdViewCore arg0) {
  }

  @Override
  public void end(AdViewCore arg0) {
  }

  @Override
  public void error(AdViewCore arg0, String arg1) {
  }

  @Override
  public void clicked(AdViewCore arg0) {
  }

  @Override
  public void begin(AdViewCore arg0) {
    // 0x000000 has a zero alpha byte, so this makes the background fully transparent rather than
    // black.
    mAdView.setBackgroundColor(0x000000);
  }

}
