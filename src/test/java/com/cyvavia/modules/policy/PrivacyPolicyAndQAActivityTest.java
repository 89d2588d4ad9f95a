/*
 * Opens the policy-and-Q&A page twice through Robolectric, once for each "from_where" value, and
 * checks that this value alone picks both the title text and the bundled page the WebView loads.
 * The helpers open, title and url build a fully set-up activity, read its title TextView, and read
 * the URL last loaded into the web view's shadow.
 */
package com.cyvavia.modules.policy;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.cyvavia.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PrivacyPolicyAndQAActivityTest {

    private static PrivacyPolicyAndQAActivity open(int fromWhere) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyPolicyAndQAActivity.class)
                .putExtra("from_where", fromWhere);
        // setup() runs create, start and resume, so the page has already loaded its URL when url()
        // reads it.
        return Robolectric.buildActivity(PrivacyPolicyAndQAActivity.class, intent).setup().get();
    }

    private static String title(PrivacyPolicyAndQAActivity page) {
        return ((TextView) page.findViewById(R.id.title)).getText().toString();
    }

    private static String url(PrivacyPolicyAndQAActivity page) {
        return shadowOf((WebView) page.findViewById(R.id.webview_terms)).getLastLoadedUrl();
    }

    @Test
    public void theDrawerPicksThePrivacyPolicyOrTheQuestionsAndAnswers() throws Exception {
        PrivacyPolicyAndQAActivity privacy = open(1);
        assertEquals("Privacy policy", title(privacy));
        assertEquals("file:///android_asset/privacy_policy.html", url(privacy));
        PrivacyPolicyAndQAActivity qa = open(2);
        assertEquals("Q&A", title(qa));
        assertEquals("file:///android_asset/qa.html", url(qa));
        // the bundled pages are there to show
        privacy.getAssets().open("privacy_policy.html").close();
        qa.getAssets().open("qa.html").close();
    }
}
