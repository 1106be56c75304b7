/*
 * Runs a frame-by-frame animation loop. Each step advances the decoder and loads that frame into a
 * delay target, which posts the bitmap to a main-looper handler at the frame's due time. The
 * handler makes it the current frame, reports its index, posts the old frame for release and
 * starts the next load. Flag d is set while running, e while a load is pending, and h after c(),
 * so that late frames are released rather than shown.
 */
package com.bumptech.glide.load.resource.c;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

import com.bumptech.glide.e_2;
import com.bumptech.glide.g_2;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.util.UUID;

class f {
  private final com.bumptech.glide.b.a_2 b;
  private final Handler c;
  private final b_2 a;
  private boolean d = false;
  private boolean e = false;
  private boolean h;
  private a_2 g;
  private e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> f_3;

  public f(Context context, b_2 frameCallback, com.bumptech.glide.b.a_2 decoder,
           int targetWidth, int targetHeight) {
    // A null handler makes the other constructor create one on the main looper, with c_2 as its
    // callback.
    this(frameCallback, decoder, null,
        a(context, decoder, targetWidth, targetHeight,
            g_2.a(context).a()));
  }

  f(
      b_2 frameCallback,
      com.bumptech.glide.b.a_2 decoder,
      Handler handler,
      e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap>
          requestBuilder) {
    if (handler == null) {
      handler = new Handler(Looper.getMainLooper(), new c_2());
    }

    this.a = frameCallback;
    this.b = decoder;
    this.c = handler;
    this.f_3 = requestBuilder;
  }

  private static e_2<com.bumptech.glide.b.a_2, com.bumptech.glide.b.a_2, Bitmap, Bitmap> a(Context context,
      com.bumptech.glide.b.a_2 decoder, int targetWidth, int targetHeight,
      com.bumptech.glide.load.b.a.c_2 bitmapPool) {
    h frameDecoder = new h(bitmapPool);
    g frameLoader = new g();
    com.bumptech.glide.load.b_2 encoder = com.bumptech.glide.load.resource.a_2.b();
    return g_2.b(context)
        .a(frameLoader, com.bumptech.glide.b.a_2.class)
        .a(decoder)
        .a(Bitmap.class)
        .b(encoder)
        .c(frameDecoder)
        .b(true)
        .b(com.bumptech.glide.load.b.b_2.NONE)
        .b(targetWidth, targetHeight);
  }

  public void a(com.bumptech.glide.load.g<Bitmap> transformation) {
    if (transformation == null) {
      throw new NullPointerException("Transformation must not be null");
    }
    this.f_3 = f_3.b(new com.bumptech.glide.load.g[]{transformation});
  }

  public void a() {
    if (d) {
      return;
    }

    d = true;
    // Clearing h lets a restart after c() show frames again instead of releasing them.
    h = false;
    e();
  }

  public void b() {
    // Only stops new loads; a pending frame still arrives and becomes current, then e() returns
    // early.
    d = false;
  }

  public void c() {
    b();
    if (g != null) {
      g_2.a(g);
      g = null;
    }
    // Set last, so a frame still in flight goes to message 2 rather than being shown.
    h = true;
  }

  public Bitmap d() {
    return g != null ? g.a() : null;
  }

  private void e() {
    // At most one load runs at a time; e stays true until the loaded frame reaches a(a_2).
    if (!d || e) {
      return;
    }
    e = true;

    b.a();
    // Uses uptime because sendMessageAtTime compares against it: with uptime 1000 and a delay of
    // 100, the frame is shown at 1100 even if it loads at 1040.
    long targetTime = SystemClock.uptimeMillis() + b.b();
    a_2 target = new a_2(c, b.d(),
        targetTime);
    // Each load gets a new random signature that is equal to no other.
    f_3.b(new d_2()).a(target);
  }

  // Message codes: 1 = frame ready, 2 = clear a target.
  void a(a_2 next) {
    if (h) {
      c.obtainMessage(2, next).sendToTarget();
    } else {
      a_2 previous = g;
      g = next;

      // The callback runs after g is updated, so d() already returns the new frame inside it.
      a.b(next.b);

      if (previous != null) {
        c.obtainMessage(2, previous).sendToTarget();
      }

      // e must be cleared first, or the e() call below would return without loading.
      e = false;
      e();
    }
  }

  public interface b_2 {
    void b(int index);
  }

  static class d_2 implements com.bumptech.glide.load.c_2 {
    private final UUID a;

    public d_2() {
      this(UUID.randomUUID());
    }

    d_2(UUID uuid) {
      this.a = uuid;
    }

    @Override
    public void a(MessageDigest messageDigest)
        throws UnsupportedEncodingException {
      throw new UnsupportedOperationException("Not implemented");
    }

    @Override
    public boolean equals(Object o) {
      if (o instanceof d_2) {
        d_2 other = (d_2) o;
        return other.a.equals(this.a);
      }
      return false;
    }

    @Override
    public int hashCode() {
      return a.hashCode();
    }
  }

  /**
   * Keeps one frame's index and due time; once its bitmap is ready, it stores it and posts itself
   * as message 1 at that time.
   */
  static class a_2 extends com.bumptech.glide.g.b.g<Bitmap> {
    private final Handler a;
    private final int b;
    private final long c;
    private Bitmap d;

    public a_2(Handler handler, int index, long time) {
      this.a = handler;
      this.b = index;
      this.c = time;
    }

    public Bitmap a() {
      return d;
    }

    @Override
    public void a(Bitmap resource, com.bumptech.glide.g.a.c_2<? super Bitmap> transition) {
      this.d = resource;

      Message msg = a.obtainMessage(1, this);
      a.sendMessageAtTime(msg, c);
    }
  }

  private class c_2 implements Handler.Callback {

    @Override
    public boolean handleMessage(Message message) {
      if (message.what == 1) {
        a_2 delayTarget = (a_2) message.obj;
        f.this.a(delayTarget);
        return true;
      } else if (message.what == 2) {
        g_2.a((a_2) message.obj);
      }
      return false;
    }
  }
}
