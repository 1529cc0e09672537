/*
 * Shows an HTML intro text, passed in by the caller, in a WebView under a fixed toolbar title.
 */
package com.melnelio.dwjx.ui.course;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import butterknife.BindView;

import com.tencent.smtt.sdk.WebView;
import com.melnelio.dwjx.BaseCompatActivity;
import com.melnelio.dwjx.R;

public class CategoryIntroActivity extends BaseCompatActivity {

    @BindView(R.id.webview)
    WebView mWebView;

    /**
     * The HTML travels as the string extra param, which onCreate reads back.
     */
    public static void start(Context context, String content) {
        Intent starter = new Intent(context, CategoryIntroActivity.class);
        starter.putExtra("param", content);
        context.startActivity(starter);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_intro);
        setToolbarTitle("简介");
        String param = getIntent().getStringExtra("param");
        // Loads the text as UTF-8 text/html with no base URL; a missing extra passes null as the
        // data.
        mWebView.loadDataWithBaseURL(null, param, "text/html", "utf-8", null);
    }
}
