package com.cyvavia.modules.policy;

import android.os.Bundle;
import android.webkit.WebView;

import com.cyvavia.R;
import com.cyvavia.common_components.activities.NewTitleActivity;

/**
 * Shows one bundled page, picked by the "from_where" extra: 1 the privacy policy, 2 the Q&A.
 */
public class PrivacyPolicyAndQAActivity extends NewTitleActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_terms);
        boolean qa = getIntent().getIntExtra("from_where", 1) == 2;
        setCenterTitle(getString(qa ? R.string.qa : R.string.privacy_policy));
        ((WebView) findViewById(R.id.webview_terms))
                .loadUrl(qa ? "file:///android_asset/qa.html" : "file:///android_asset/privacy_policy.html");
    }
}
