/*
 * Shows one web page in a WebView, with the URL and toolbar title passed as intent extras by
 * start. onCreate reads the extras, applies the settings, installs a client that cancels loads on
 * certificate errors and a chrome client that drives the progress bar and title, then loads the
 * URL. On destroy the view is hidden and emptied at once, but destroy() itself is deferred: a
 * Timer posts message 1 to messageHandler, which destroys the WebView later. The back key steps
 * through the page history before it leaves the screen.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;

import statusbar.StatusBarHelper;

import java.util.Timer;
import java.util.TimerTask;

import rsd.main.lib.R;

public class WebViewActivity extends BaseActivity {
  @BindView(R.id.webView)
  WebView mWebView;
  @BindView(R.id.progress_bar)
  ProgressBar mProgressBar;
  private String url;
  private String title;
  private WebViewClient sslErrorClient = new WebViewClient() {
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
      handler.cancel(); // 证书校验失败时不加载页面
      super.onReceivedSslError(view, handler, error);
    }
  };

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    StatusBarHelper.apply(this);
    setContentView(R.layout.my_center_web_activity);
    ButterKnife.bind(this);
    prepareData();
    WebSettings webSettings = mWebView.getSettings();
    configureSettings(webSettings);
    // The cancelling client is installed before loadUrl, so it already covers the first request.
    mWebView.setWebViewClient(sslErrorClient);
    mWebView.setWebChromeClient(chromeClient);
    // url is set by prepareData, so prepareData must run before this call.
    mWebView.loadUrl(url);
  }

  @SuppressLint("SetJavaScriptEnabled")
  private void configureSettings(WebSettings settings) {
    settings.setJavaScriptEnabled(true);    //支持JavaScript
    settings.setSupportZoom(true);  //支持缩放
    settings.setBuiltInZoomControls(true);    //启用内置的缩放装置
    settings.setUseWideViewPort(true); //支持 viewport 元标签的宽视口
    settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局,一共有四种方式
    settings.setLoadWithOverviewMode(true);//缩放至屏幕的大小
    settings.setAllowUniversalAccessFromFileURLs(false);//不允许 file 协议页面的脚本跨源访问
    settings.setAllowFileAccessFromFileURLs(false);

  }

  /**
   * The extra keys "url" and "title" must match the ones prepareData reads.
   */
  public static void start(Activity startingActivity, String url, String title) {
    Intent intent = new Intent(startingActivity, WebViewActivity.class);
    intent.putExtra("url",url);
    intent.putExtra("title",title);
    startingActivity.startActivity(intent);
  }

  @Override public void finish() {
    // Without a window this returns before super.finish(), so neither the views are cleared nor
    // the activity finished.
    if (getWindow() == null) {
      return;
    }
    ViewGroup view = (ViewGroup) getWindow().getDecorView();
    // Removing every decor child detaches the WebView from the window before the activity
    // finishes.
    view.removeAllViews();
    super.finish();
  }

  @Override protected void onDestroy() {
    if (mWebView != null) {
      // The delay is the zoom-controls timeout plus one second; a timeout of N ms schedules the
      // destroy N + 1000 ms after onDestroy.
      long timeout = ViewConfiguration.getZoomControlsTimeout() + 1000;// 延时销毁webview
      final Timer timer = new Timer();
      timer.schedule(new TimerTask() {
        @Override public void run() {
          // The timer runs only once; cancelling it here ends its background thread.
          timer.cancel();
          // what = 1 is the only value messageHandler acts on.
          Message message = new Message();
          message.what = 1;
          if (messageHandler != null) {
            messageHandler.sendMessage(message);
          }
        }
      }, timeout);

      // Only destroy() waits; hiding the view and removing its children happen right away.
      mWebView.setVisibility(View.GONE);
      mWebView.removeAllViews();
    }
    super.onDestroy();
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
    // Back is consumed only while the page has history; otherwise the activity handles it as
    // usual.
    if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
      mWebView.goBack();
      return true;
    }
    return super.onKeyDown(keyCode, event);
  }
  /**
   * Stores both extras; title is also checked later in onReceivedTitle to decide whether the
   * page's own title may replace it.
   */
  public void prepareData()
  {
    url = getIntent().getStringExtra("url");
    title = getIntent().getStringExtra("title");
    setToolbarTitle(title);
  }

  private WebChromeClient chromeClient = new WebChromeClient() {

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
      super.onProgressChanged(view, newProgress);

      // 客户端判断 progressbar 消失的逻辑
      if (newProgress >= 85) {
        // The bar field is nulled by unbind, hence the check.
        if (mProgressBar != null) {
          mProgressBar.setVisibility(View.GONE);
        }
      } else if (newProgress < 20) {
        if (mProgressBar != null) {
          mProgressBar.setVisibility(View.VISIBLE);
        }
      }

    }

    @Override
    public void onReceivedTitle(WebView view, final String title) {
      super.onReceivedTitle(view, title);
      // 未传入标题时使用网页自身的标题
      if (TextUtils.isEmpty(WebViewActivity.this.title) && !TextUtils.isEmpty(title)) {
        // runOnUiThread runs the update at once when already on the UI thread and posts it
        // otherwise.
        WebViewActivity.this.runOnUiThread(new Runnable() {
          @Override
          public void run() {
            setToolbarTitle(title);
          }
        });
      }
    }
  };

  /**
   * Created without a Looper argument, so it uses the looper of the thread that builds the
   * activity; destroy() therefore runs there and not on the Timer thread.
   */
  Handler messageHandler = new Handler() {
    @Override public void handleMessage(Message msg) {
      super.handleMessage(msg);

      switch (msg.what) {
        case 1:
          // The field may already have been cleared by unbind.
          if (mWebView != null) {
            mWebView.destroy();
          }
          break;
      }
    }
  };
}
