package com.mitario.bracelet;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;

/**
 * Shows the privacy policy from its bundled asset page.
 */
public class PrivacyPolicyActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.wb_content)
    WebView mWeb;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        tb_title.setTitle(R.string.privacy_policy_text);
        mWeb.loadUrl("file:///android_asset/privacy_policy.html");
        // Links in the page open nowhere, as on the user-agreement page.
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return true;
            }
        });
    }
}
