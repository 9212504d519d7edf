/*
 * Drives the settings tab of the main speed screen under Robolectric and checks what each entry
 * does. The unit switch writes the preference and relabels the speed view, while feedback and
 * update checks go to the stub server and answer with toasts. The rate, agreement and privacy rows
 * start activities whose intents and pages are inspected, and the ad-switch screen saves its flags
 * and reports them encrypted. Before every test, setUp starts the stub server, builds the main
 * activity and taps the settings tab. tearDown clears the stub system properties a test may set,
 * and clicks are followed by an idle of the main looper because the views change only when queued
 * messages run.
 */
package com.taltedex.speedtest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltedex.speedtest.activity.AdSettingActivity;
import com.taltedex.speedtest.activity.FeedBackActivity;
import com.taltedex.speedtest.activity.NetSpeedActivity;
import com.taltedex.speedtest.activity.WebViewActivity;
import com.taltedex.speedtest.settings.AdSwitchSettings;
import com.taltedex.speedtest.settings.NetSpeedPreferences;
import com.taltedex.speedtest.utils.RsaUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.Collections;
import java.util.Map;

import stub.StubServer;

/**
 * Jobs 1 (settings page), 10 to 15: the settings page of the main screen and its screens.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /**
     * The main activity built in setUp, already switched to its settings tab; both helpers below
     * look their views up in it.
     */
    NetSpeedActivity main;

    @Before
    public void setUp() throws Exception {
        // Started before the activity is built, since the feedback and update tests reach the
        // server through this activity's screens.
        StubServer.start();
        // Granted before the activity is built, so every test starts with the permission already
        // held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        main = Robolectric.buildActivity(NetSpeedActivity.class).setup().get();
        // Tapping the tab and then idling lets the tab switch's queued work finish before any test
        // looks at the page.
        main.findViewById(R.id.tab_setting).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @After
    public void tearDown() {
        // System properties live for the whole JVM, so a stub setting left behind here would leak
        // into the next test run in the same process.
        System.clearProperty("stub.drop");
        System.clearProperty("stub.newestVersion");
    }

    /**
     * Reads a view's text as a String; the id must name a TextView, or the cast throws
     * ClassCastException.
     */
    String text(int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Clicks and then idles the main looper, so posted UI updates have run by the time the caller
     * asserts.
     */
    void click(int id) {
        main.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void showsVersionAndSwitchesUnit() {
        // Starting state: the settings page is shown, the version reads V1.0, and the kb row's
        // marker line is the visible one.
        assertEquals(View.VISIBLE, main.findViewById(R.id.page_container).getVisibility());
        assertEquals("V1.0", text(R.id.tv_version));
        assertEquals(View.VISIBLE, main.findViewById(R.id.kb_line).getVisibility());

        // Choosing Mbps must change several things together: the stored preference, which row's
        // marker line shows, the highlight colour, and the download label of the speed view on the
        // other tab.
        click(R.id.mbps_layout);
        assertEquals("Mbps", new NetSpeedPreferences(main).getSpeedUnit());
        assertEquals(View.VISIBLE, main.findViewById(R.id.mbps_line).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.kb_line).getVisibility());
        assertEquals(main.getResources().getColor(R.color.C02_ST), ((TextView) main.findViewById(R.id.mbps_text)).getCurrentTextColor());
        assertEquals("下载/Mbps", ((TextView) main.findViewById(R.id.network_speed).findViewById(R.id.down_text)).getText().toString());
    }

    @Test
    public void feedbackIsSentOrRefused() throws Exception {
        // The feedback row starts FeedBackActivity; that intent is reused to build the activity,
        // so it gets the same extras.
        click(R.id.relative_feedback);
        Intent intent = shadowOf(main).getNextStartedActivity();
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class, intent).setup().get();
        EditText content = feedback.findViewById(R.id.content_one);
        TextView count = feedback.findViewById(R.id.tv_count);

        // An empty submit is refused with a toast and sends nothing.
        feedback.findViewById(R.id.submit_bt).performClick();
        assertEquals("请输入反馈内容", Toasts.latest());

        // Entering 301 copies of one character leaves only 300 in the field, with the counter at
        // 300/300 and a toast about the limit, so over-long input is cut rather than refused.
        content.setText(new String(new char[301]).replace('\0', '测'));
        assertEquals(300, content.getText().length());
        assertEquals("300/300", count.getText().toString());
        assertEquals("输入字数不能超过 300", Toasts.latest());

        // Four characters give 4/300, so the counter counts characters, not UTF-8 bytes.
        content.setText("测速很快");
        assertEquals("4/300", count.getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.submit_bt).performClick();
        // The send finishes off the main thread; success shows as the field being emptied, after
        // which the success toast must be the latest one.
        MainLooper.runUntil(() -> content.getText().length() == 0);
        assertEquals(feedback.getString(R.string.feed_success), Toasts.latest());
        // The recorded request for that path must end with the content parameter: the four
        // characters percent-encoded as UTF-8, with content as the last field.
        assertTrue(System.getProperty("stub.last/ddn_app/doWhat").endsWith("&content=%E6%B5%8B%E9%80%9F%E5%BE%88%E5%BF%AB"));

        // With feedback dropped by the stub, the send fails: the fail toast shows and the text
        // stays in the field, so the user can retry without retyping.
        System.setProperty("stub.drop", "feedback");
        content.setText("再试一次");
        shadowOf(Looper.getMainLooper()).idle();
        feedback.findViewById(R.id.submit_bt).performClick();
        MainLooper.runUntil(() -> feedback.getString(R.string.feed_fail).equals(Toasts.latest()));
        assertEquals("再试一次", content.getText().toString());
    }

    @Test
    public void updateCheckAnswersEachWay() throws Exception {
        // With the stub's default version, the check ends in the no-update toast.
        click(R.id.relative_check_update);
        MainLooper.runUntil(() -> main.getString(R.string.no_update).equals(Toasts.latest()));

        // A newer version from the stub makes the check open the store page instead of showing a
        // toast.
        System.setProperty("stub.newestVersion", "2");
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.relative_check_update);
        // The activity starts only after the network answer. peek waits without taking it, so the
        // getNextStartedActivity that follows still finds it.
        MainLooper.runUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        assertEquals("market://details?id=com.taltedex.speedtest", shadowOf(main).getNextStartedActivity().getDataString());

        // A dropped update request ends in the update_failed toast.
        System.setProperty("stub.drop", "update");
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.relative_check_update);
        MainLooper.runUntil(() -> main.getString(R.string.update_failed).equals(Toasts.latest()));
    }

    @Test
    public void rateOpensTheStorePage() {
        // The rate row makes no request; it goes straight to an ACTION_VIEW on the market URI for
        // this package.
        click(R.id.relative_comment);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.taltedex.speedtest", intent.getDataString());
    }

    @Test
    public void agreementAndPrivacyPagesLoad() {
        // The agreement row starts WebViewActivity, which loads the agreement URL with mixed
        // content never allowed.
        click(R.id.relative_user_agreement);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        assertEquals("http://www.netspeed.example/app/userAgreement.html", shadowOf(web).getLastLoadedUrl());
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.getSettings().getMixedContentMode());
        // The title bar follows the title reported to the WebChromeClient, and the return button
        // finishes the activity.
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "用户协议");
        assertEquals("用户协议", ((TextView) page.findViewById(R.id.title)).getText().toString());
        page.findViewById(R.id.return_btn).performClick();
        assertTrue(page.isFinishing());

        // Idled so that work queued by the first page is done before the privacy row is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        click(R.id.relative_privacy_policy);
        page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        // The privacy row uses the same activity, with a different host and a query carrying
        // source and aidx.
        assertEquals("http://www.apphost.example/appchanneldata/ddn_privacy?source=taltedex&aidx=34_",
                shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl());
    }

    @Test
    public void pageStaysWhenAnImageFailsAndShowsItsShareButton() throws Exception {
        click(R.id.relative_user_agreement);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView web = page.findViewById(R.id.web_view);
        // A host-lookup error on a sub-resource (isForMainFrame false) must not switch the page to
        // the error layout: after onPageFinished the web view stays visible and lay_content stays
        // gone.
        shadowOf(web).getWebViewClient().onReceivedError(web, new WebResourceRequest() {
            public Uri getUrl() { return Uri.parse("http://www.netspeed.example/app/logo.png"); }
            public boolean isForMainFrame() { return false; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        }, new WebResourceError() {
            public int getErrorCode() { return WebViewClient.ERROR_HOST_LOOKUP; }
            public CharSequence getDescription() { return "net::ERR_NAME_NOT_RESOLVED"; }
        });
        shadowOf(web).getWebViewClient().onPageFinished(web, "http://www.netspeed.example/app/userAgreement.html");
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.lay_content).getVisibility());

        // The page's script calls the bridge on a thread of its own, once the page is laid out.
        shadowOf(Looper.getMainLooper()).idle();
        // The bridge is reached by reflection under the name the page's script uses; setAccessible
        // lets the call work even if the bridge class is not public.
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidWebView");
        Method share = bridge.getClass().getMethod("showShareCallback", String.class);
        share.setAccessible(true);
        // A one-element array carries any exception out of the lambda, because locals captured by
        // a lambda must be effectively final.
        Throwable[] thrown = {null};
        Thread script = new Thread(() -> {
            try {
                share.invoke(bridge, "{\"title\":\"用户协议\"}");
            } catch (Exception e) {
                thrown[0] = e;
            }
        });
        // join makes the test wait until the bridge call has returned on its own thread.
        script.start();
        script.join();
        assertNull(thrown[0]);
        // The bridge's effect on the views is posted, so the looper is idled before the share
        // button is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_title_right).getVisibility());
    }

    @Test
    public void offlinePageShowsTheNotice() {
        // A null active network reads as offline: the page shows lay_content and hides the web
        // view instead of loading.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        click(R.id.relative_user_agreement);
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals(View.VISIBLE, page.findViewById(R.id.lay_content).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.web_view).getVisibility());
    }

    @Test
    public void adSwitchesAreSavedAndReported() throws Exception {
        // The ad-setting screen is built directly, not through the settings page.
        AdSettingActivity ads = Robolectric.buildActivity(AdSettingActivity.class).setup().get();
        ImageView first = ads.findViewById(R.id.switch_btn);
        // Tapping the first switch turns the first flag off, leaves the second on, shows the off
        // drawable, and sends the flags to the adConfig path as a data= form field.
        first.performClick();
        assertEquals(false, new AdSwitchSettings(ads).isAdSwitchOn());
        assertEquals(true, new AdSwitchSettings(ads).isAdSwitch1On());
        assertEquals(R.drawable.task_switch_off, shadowOf(first.getBackground()).getCreatedFromResId());
        MainLooper.runUntil(() -> System.getProperty("stub.last/ddn_app/adConfig") != null);
        assertTrue(System.getProperty("stub.last/ddn_app/adConfig").startsWith("data="));

        // Text beyond ASCII, 351 bytes in UTF-8, fills three whole RSA blocks.
        String[] blocks = RsaUtils.encryptLong(new String(new char[117]).replace('\0', '中')).split("#");
        // Blocks are joined by '#', and each is URL-safe Base64 of 128 bytes, which is the cipher
        // size of a 1024-bit RSA key.
        assertEquals(3, blocks.length);
        for (String block : blocks) {
            assertEquals(128, Base64.decode(block, Base64.URL_SAFE).length);
        }
    }
}
