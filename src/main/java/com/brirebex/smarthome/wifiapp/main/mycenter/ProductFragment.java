/*
 * Shows the same fixed web page inside a fragment, with a progress bar, and routes back navigation
 * and WebView teardown through a main-thread Handler. newInstance stores a title in the arguments,
 * and onCreate reads it back. onCreateView inflates the layout, and onViewCreated binds the views,
 * configures the WebView and loads the page. onDestroyView hides and empties the current WebView
 * and, after the zoom controls timeout plus one second, sends that same instance in message 1 so
 * the Handler destroys it. Passing the instance means a WebView created for a later view is not
 * destroyed by the delayed message.
 */
package com.brirebex.smarthome.wifiapp.main.mycenter;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.brirebex.smarthome.base.BaseFragment;

import com.brirebex.smarthome.wifiapp.R;
import java.util.Timer;
import java.util.TimerTask;

public class ProductFragment extends BaseFragment {

    @BindView(R.id.productWV)
    WebView productWV;
    @BindView(R.id.progressBar)
    ProgressBar mProgressBar;
    private String title;
    /**
     * Static, so every instance loads the same page. Unlike the activity, no timestamp is appended
     * here.
     */
    private static String url = "http://doc.smarthome.example:2000/index.html";

    /**
     * The title goes into the arguments bundle, which the framework keeps when it recreates the
     * fragment.
     */
    public static ProductFragment newInstance(String title) {
        Bundle args = new Bundle();
        args.putString("title", title);
        ProductFragment fragment = new ProductFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Hides the bar at 85 percent progress or more and shows it below that; the null checks cover
     * the bar not being bound.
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

    private void configureSettings(WebSettings settings) {
        settings.setJavaScriptEnabled(true); //支持JS
        settings.setSupportZoom(true); //支持缩放
        settings.setBuiltInZoomControls(true); //启用内置缩放装置
        settings.setUseWideViewPort(true); //将图片调整到适合webView的大小
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN); //支持内容重新布局
        settings.setLoadWithOverviewMode(true);//缩放至屏幕大小
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_product, container, false);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent when the fragment is created without newInstance; title then stays
        // null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            title = bundle.getString("title");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (productWV != null) {
            long timeout = ViewConfiguration.getZoomControlsTimeout();
            // The current WebView is captured here, so the delayed destroy hits this instance even
            // if productWV is reassigned for a new view.
            final WebView oldWV = productWV;
            final Timer timer = new Timer();
            TimerTask task = new TimerTask() {
                public void run() {
                    // Cancelling first does not stop this run; the task still builds and sends the
                    // message, and the timer thread then ends.
                    timer.cancel();
                    Message message = new Message();
                    message.what = 1;
                    message.obj = oldWV;
                    if (handler != null) {
                        handler.sendMessage(message);
                    }
                }
            };

            timer.schedule(task, timeout + 1000);

            productWV.setVisibility(View.GONE);
            productWV.removeAllViews();

        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Views are bound here against the inflated view, so productWV is set before the WebView
        // is configured below.
        ButterKnife.bind(this, view);
        configureSettings(productWV.getSettings());
        productWV.setWebViewClient(new WebViewClient());
        productWV.setWebChromeClient(chromeClient);
        productWV.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Back is consumed only while the page has history; otherwise returning false
                // passes the key on to the host.
                if ((keyCode == KeyEvent.KEYCODE_BACK) && productWV.canGoBack()) {
                    handler.sendEmptyMessage(0);
                    return true;
                }
                return false;
            }
        });
        productWV.loadUrl(url);
    }

    /**
     * Built with the thread that creates the fragment, so messages sent from the Timer thread are
     * handled on that thread.
     */
    Handler handler = new Handler() {

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                // The instanceof check skips messages whose obj is not a WebView before casting.
                if (msg.obj instanceof WebView) {
                    ((WebView) msg.obj).destroy();
                }
            }
            // what 0 steps back in the history of the current productWV.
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
