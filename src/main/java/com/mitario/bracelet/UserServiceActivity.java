/*
 * Shows the user agreement as a local HTML asset page in a web view, picking the page from the
 * language code LanguageUtil reports. init sets the language and the title, then calls updateShow.
 * updateShow prepares the WebView, loads one asset page and installs a client that blocks link
 * navigation. The tb_title and mWeb fields are filled by UserServiceActivity_ViewBinding, which
 * requires both view ids to be present in the layout.
 */
package com.mitario.bracelet;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.mitario.bracelet.base.activity.BaseActivity;
import com.mitario.bracelet.base.title.TitleBar;
import com.mitario.bracelet.utils.LanguageUtil;

public class UserServiceActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    TitleBar tb_title;
    @BindView(R.id.wb_content)
    WebView mWeb;

    @Override
    protected int setLayoutId() {
        // This layout must contain views with ids tb_title and wb_content, or the generated
        // binding fails when it looks them up.
        return R.layout.activity_web_view;
    }

    @Override
    protected void init() {
        LanguageUtil.setDefaultLanguage(this);
        tb_title.setTitle(R.string.user_service_text);
        updateShow();
    }

    /**
     * This method is public and can be called again; each call reloads the agreement for the
     * current language and installs a new WebViewClient, replacing the previous one.
     */
    public void updateShow() {
        // Any objects registered under these three names are dropped before JavaScript is turned
        // on, so scripts in the loaded page cannot call them.
        mWeb.removeJavascriptInterface("searchBoxJavaBridge_");//避免潜在问题，尽早安全移除此类
        mWeb.removeJavascriptInterface("accessibility");
        mWeb.removeJavascriptInterface("accessibilityTraversal");
        mWeb.getSettings().setJavaScriptEnabled(true);
        //support the web js
        mWeb.getSettings().setJavaScriptEnabled(true);
        // Color 0 is fully transparent in ARGB, so whatever lies behind the web view shows through
        // around the page content.
        mWeb.setBackgroundColor(0);

        // default shares case 1's body, so any code without its own case, such as 8 or 14, loads
        // the English page. The order of the cases does not matter, because each one ends with
        // break.
        switch (LanguageUtil.getLanguage()) {
            case 0://中文
                mWeb.loadUrl("file:///android_asset/user_agrment.html");
                break;
            case 1://英国/美国
            default:
                mWeb.loadUrl("file:///android_asset/user_agrment_english.html");
                break;
            case 5://德语
                mWeb.loadUrl("file:///android_asset/user_agrment_deyu.html");
                break;
            case 10://荷兰
                mWeb.loadUrl("file:///android_asset/user_agrment_helan.html");
                break;
            case 6://西班牙
                mWeb.loadUrl("file:///android_asset/user_agrment_xibanya.html");
                break;
            case 18://意大利
                mWeb.loadUrl("file:///android_asset/user_agrment_yidali.html");
                break;
            case 9://马来西亚
                mWeb.loadUrl("file:///android_asset/user_agrment_malai.html");
                break;
            case 7://法国
                mWeb.loadUrl("file:///android_asset/user_agrment_fayu.html");
                break;
            case 2://中文繁体
                mWeb.loadUrl("file:///android_asset/user_agrment_fantizhongwen.html");
                break;
            case 3://日本
                mWeb.loadUrl("file:///android_asset/user_agrment_riyu.html");
                break;
            case 4://捷克
                mWeb.loadUrl("file:///android_asset/user_agrment_jieke.html");
                break;
            case 21://乌克兰
                mWeb.loadUrl("file:///android_asset/user_agrment_wukelan.html");
                break;
            case 15://泰国
                mWeb.loadUrl("file:///android_asset/user_agrment_taiyu.html");
                break;
            case 12://葡萄牙
                mWeb.loadUrl("file:///android_asset/user_agrment_putaoya.html");
                break;
            case 11://波兰
                mWeb.loadUrl("file:///android_asset/user_agrment_bolan.html");
                break;
            case 24://芬兰
                mWeb.loadUrl("file:///android_asset/user_agrment_fenlan.html");
                break;
            case 16://土耳其
                mWeb.loadUrl("file:///android_asset/user_agrment_tuerqi.html");
                break;
            case 17://越南
                mWeb.loadUrl("file:///android_asset/user_agrment_yuenan.html");
                break;
            case 13://俄罗斯
                mWeb.loadUrl("file:///android_asset/user_agrment_eyu.html");
                break;
            case 22://保加利亚
                mWeb.loadUrl("file:///android_asset/user_agrment_baojialiya.html");
                break;
            case 25://瑞典
                mWeb.loadUrl("file:///android_asset/user_agrment_ruidian.html");
                break;
            case 23://丹麦
                mWeb.loadUrl("file:///android_asset/user_agrment_danmai.html");
                break;
            case 20://印尼
                mWeb.loadUrl("file:///android_asset/user_agrment_yinni.html");
                break;
        }

        /**
         * 拦截页面内的链接跳转，链接既不在本wv中打开，也不交给默认浏览器或其他应用
         */
        mWeb.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning true marks every link request as handled without acting on it, so
                // tapping a link leaves the current page in place.
                return true;
            }

        });
    }
}
