/*
 * Captures four sizes when create is called and replays them into PlayRunnableHost.applyPlaySize
 * when run executes, so that a size change can be deferred as a Runnable. The order is video
 * width, video height, frame width, height; swapping a pair passes the wrong dimension.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

/**
 * Runnable that passes the four captured sizes to
 * {@link PlayRunnableHost#applyPlaySize(int, int, int, int)}.
 */
final class DelegatingQuadIntRunnable implements Runnable {
  private final PlayRunnableHost host;
  private final int videoWidth;
  private final int videoHeight;
  private final int frameWidth;
  private final int height;

  private DelegatingQuadIntRunnable(PlayRunnableHost host, int videoWidth, int videoHeight, int frameWidth, int height) {
    this.host = host;
    this.videoWidth = videoWidth;
    this.videoHeight = videoHeight;
    this.frameWidth = frameWidth;
    this.height = height;
  }

  public static Runnable create(PlayRunnableHost host, int videoWidth, int videoHeight, int frameWidth, int height) {
    return new DelegatingQuadIntRunnable(host, videoWidth, videoHeight, frameWidth, height);
  }

  @Override public void run() {
    host.applyPlaySize(videoWidth, videoHeight, frameWidth, height);
  }
}
