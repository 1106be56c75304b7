/*
 * Shows a web page in a WebView with a progress bar, and sends WebView teardown and back
 * navigation through a main-thread Handler. onCreate configures the view, wires the progress
 * callback and a back-key listener, then loads a fixed page with the current time appended as a
 * query value, so each load has a distinct URL. The back key posts message 0, which steps back in
 * the page history. onDestroy hides and empties the view and schedules message 1 on a Timer, which
 * destroys the WebView after the zoom controls timeout plus one second.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseActivity;

import com.brirebex.smarthome.wifiapp.R;
import statusbar.StatusBarHelper;

import java.util.Timer;
import java.util.TimerTask;

public class ProductActivity extends BaseActivity {

    @BindView(R.id.productWV)
    WebView productWV;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    /**
     * Hides the bar once loading reaches 85 percent or more and shows it below that. The null
     * checks cover the case where the bar is not bound.
     */
    private WebChromeClient chromeClient = new WebChromeClient() {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (newProgress >= 85) {
                if (null != mProgressBar) mProgressBar.setVisibility(View.GONE);
            } else {
                if (null != mProgressBar) mProgressBar.setVisibility(View.VISIBLE);
            }
        }
    };

    /**
     * Enables JavaScript and zooming with the built-in controls, and fits wide pages to the screen
     * in overview mode.
     */
    private void configureSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true); //支持JS
        settings.setSupportZoom(true); //支持缩放
        settings.setBuiltInZoomControls(true); //启用内置缩放装置
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        settings.setLoadWithOverviewMode(true);//缩放至屏幕大小
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarHelper.setup(this);
        setContentView(R.layout.activity_product);
        ButterKnife.bind(this);

        configureSettings(productWV.getSettings());
        // A plain WebViewClient makes link clicks load inside this WebView instead of being handed
        // to another app.
        productWV.setWebViewClient(new WebViewClient());
        productWV.setWebChromeClient(chromeClient);
        productWV.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while the page has history; otherwise returning false lets
                // the activity handle the key and close.
                if (keyCode == KeyEvent.KEYCODE_BACK && productWV.canGoBack()) {
                    handler.sendEmptyMessage(0);
                    return true;
                }
                return false;
            }
        });
        productWV.loadUrl("http://doc.smarthome.example:2000/index.html" + "?t=" + System.currentTimeMillis());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (productWV != null) {
            // Destruction is deferred by the zoom controls timeout plus 1000 ms instead of
            // happening here, while the view is hidden and emptied right away.
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                    // The timer is cancelled after its single run so its background thread ends.
                    timer.cancel();
                }
            };

            timer.schedule(task, timeout + 1000);

            productWV.setVisibility(View.GONE);
            productWV.removeAllViews();

        }
    }

    public static void start(Context context) {
        Intent intent = new Intent(context, ProductActivity.class);
        context.startActivity(intent);
    }

    /**
     * Created while the activity is being constructed on the main thread, so messages sent from
     * the Timer thread are handled on the main thread, where WebView calls belong.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // what 1 destroys the WebView, what 0 steps back in its history, and any other value
            // is ignored.
            if (msg.what == 1) {
                if (null != productWV) {
                    productWV.destroy();
                }
            }
            if (msg.what == 0) {
                if (productWV != null) {
                    goBack();
                }
            }

        }

    };

    private void goBack() {
        productWV.goBack();
    }

}
