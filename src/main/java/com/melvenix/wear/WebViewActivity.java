/*
 * Shows a page whose title and address arrive as the "title" and "url" extras of the starting
 * intent. The back button finishes the activity.
 */
package com.melvenix.wear;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

/**
 * 网页界面：显示传入的标题(title)，加载传入的地址(url)
 */
public class WebViewActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.web_view);
        ((TextView) findViewById(R.id.tv_top_title)).setText(getIntent().getStringExtra("title"));
        ((WebView) findViewById(R.id.web_view)).loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Only btn_back is handled; any other id falls through the switch with no effect.
     */
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back: {
                finish();
                break;
            }
        }
    }
}
