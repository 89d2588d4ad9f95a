/*
 * Shows the terms of service in a transparent WebView. When the launching intent sets
 * "need_service_term" to true, it shows HTML fetched from the server. Otherwise it loads a bundled
 * asset page chosen by the app's language. The WebView receives the activity's resume and pause
 * calls and is torn down by hand in onDestroy.
 */
package com.cyvavia.modules.auth.login_signup;

import android.graphics.Color;
import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.TitledActivity;
import com.cyvavia.managers.AppManager;
import com.cyvavia.managers.network.NetworkManager;
import com.cyvavia.managers.network.ToastProcessSubscriber;
import com.cyvavia.models.beans.web.common.CommonDataBean;
import com.cyvavia.models.beans.web.common.ServiceTermsBean;
import com.cyvavia.network_endpoints.ICallService;
import com.cyvavia.support.utils.IntentUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class TermsActivity extends TitledActivity {
    @BindView(R.id.webview_terms)
    WebView webViewTerms;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        init();
    }

    private void init() {
        webViewTerms.setBackgroundColor(Color.TRANSPARENT);
        webViewTerms.getBackground().setAlpha(0);
        // LOAD_CACHE_ONLY tells the WebView to use cached resources and not go to the network for
        // them.
        webViewTerms.getSettings().setCacheMode(WebSettings.LOAD_CACHE_ONLY);
        // A missing extra counts as false, so the bundled page is the default.
        if (IntentUtils.optBoolean(this, "need_service_term", false)) {
            // The request runs on a new thread, and its result is delivered on the main thread,
            // where the WebView may be touched.
            NetworkManager.INSTANCE.createService(ICallService.class)
                    .getRedawningTos()
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ToastProcessSubscriber<CommonDataBean<ServiceTermsBean>>(this) {
                        @Override
                        public void onResult(CommonDataBean<ServiceTermsBean> serviceTermsBeanCommonDataBean) {
                            // The response content is HTML text and is loaded directly as the
                            // page.
                            webViewTerms.loadData(serviceTermsBeanCommonDataBean.getData().getContent(), "text/html", null);
                        }
                    });
        } else {
            // Only "zh-cn" and "zh-tw" have their own pages; any other value, null included, falls
            // back to English.
            String language = AppManager.load().getLanguage();
            if ("zh-cn".equals(language)) {
                webViewTerms.loadUrl("file:///android_asset/terms_zh_cn.html");
            } else if ("zh-tw".equals(language)) {
                webViewTerms.loadUrl("file:///android_asset/terms_zh_tw.html");
            } else {
                webViewTerms.loadUrl("file:///android_asset/terms_en.html");
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        webViewTerms.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        webViewTerms.onPause();
    }

    /**
     * Blanks the page and its history, removes the WebView from its parent, and only then destroys
     * it, since a WebView is meant to be detached before destroy. The field is nulled afterwards
     * so nothing later reaches the destroyed view.
     */
    @Override
    protected void onDestroy() {
        if (webViewTerms != null) {
            webViewTerms.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webViewTerms.clearHistory();

            ((ViewGroup) webViewTerms.getParent()).removeView(webViewTerms);
            webViewTerms.destroy();

            webViewTerms = null;
        }
        super.onDestroy();
    }
}
