/*
 * Holds a PlayRunnableHost and an int fixed at create time so that a play-mode change can be
 * deferred as a plain Runnable. run passes that captured value, not a value read later.
 */
package com.brirebex.smarthome.wifiapp.smartcamera.fragment.play;

/**
 * Runnable that passes the captured int to {@link PlayRunnableHost#applyPlayMode(int)}.
 */
final class DelegatingIntRunnable implements Runnable {
  private final PlayRunnableHost host;
  private final int value;

  private DelegatingIntRunnable(PlayRunnableHost host, int value) {
    this.host = host;
    this.value = value;
  }

  public static Runnable create(PlayRunnableHost host, int value) {
    return new DelegatingIntRunnable(host, value);
  }

  @Override public void run() {
    host.applyPlayMode(value);
  }
}
