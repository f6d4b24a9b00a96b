/*
 * Drives the app's start from WelcomeActivity under Robolectric against the shared server,
 * answering or inspecting the consent dialog through Ui and following each activity it starts.
 * startToMain bundles the accepting path so the tab test begins on MainActivity. Waits go through
 * TestServer.waitUntil, which idles the main looper so posted work and server replies are
 * delivered before asserting. Init is judged by the JPush registration id: non-empty after
 * consent, empty after declining.
 */
package com.example.yao12345;

import android.app.Dialog;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.yao12345.mvp.ui.activity.main.MainActivity;
import com.example.yao12345.mvp.ui.activity.main.WelcomeActivity;
import com.example.yao12345.mvp.ui.activity.other.RegistrationProtocolActivity;
import com.example.yao12345.mvp.ui.fragment.CartFragment;
import com.example.yao12345.mvp.ui.fragment.CateFragment;
import com.example.yao12345.mvp.ui.fragment.HomeFragment;
import com.example.yao12345.mvp.ui.fragment.MyFragment;

import org.junit.Test;
import org.robolectric.Robolectric;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs 1-3: splash, its ad and consent, the agreement pages, the four tabs and quitting. */
public class StartTest extends AppTest {

    /**
     * Ui.follow throws if the splash starts an activity of another class, and it resets FastClick
     * so the first tab click below goes through.
     */
    private MainActivity startToMain() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.clickInDialog(welcome, "同意");
        return Ui.follow(welcome, MainActivity.class);
    }

    @Test
    public void acceptedConsentRunsInitAndReachesTheHomeTab() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        ImageView ad = welcome.findViewById(R.id.img_app_advertisement);
        TestServer.waitUntil(() -> ad.getDrawable() != null); // the splash ad (locate 11) from the server
        assertTrue(ad.isShown());
        Ui.clickInDialog(welcome, "同意");
        MainActivity main = Ui.follow(welcome, MainActivity.class);

        // A non-empty registration id shows the push SDK was initialised, which the declining test
        // expects not to happen.
        assertFalse(JPushInterface.getRegistrationID(main).isEmpty());
        // Waits for a label that appears only once the home tab has content, not merely for the
        // fragment to exist.
        TestServer.waitUntil(() -> Ui.findText(main.getWindow().getDecorView(), "品牌专区") != null);
        HomeFragment home = (HomeFragment) main.getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        assertTrue(home.isVisible());
    }

    @Test
    public void declinedConsentFinishesWithoutInit() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Ui.clickInDialog(welcome, "暂不使用");

        assertTrue(welcome.isFinishing());
        assertTrue(JPushInterface.getRegistrationID(welcome).isEmpty());
        // getNextStartedActivity gives null when no activity was started.
        assertEquals(null, shadowOf(welcome).getNextStartedActivity());
    }

    @Test
    public void consentDialogOpensBothAgreementPages() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        Dialog dialog = Ui.shownDialog(welcome);
        TextView content = dialog.findViewById(R.id.content);
        // The consent text must carry exactly two clickable spans; index 0 is expected to open the
        // service agreement and index 1 the privacy policy.
        ClickableSpan[] links = ((Spanned) content.getText()).getSpans(0, content.length(), ClickableSpan.class);
        assertEquals(2, links.length);

        links[0].onClick(content);
        RegistrationProtocolActivity service = Ui.follow(welcome, RegistrationProtocolActivity.class);
        assertNotNull(Ui.findText(service.getWindow().getDecorView(), "服务协议"));
        WebView page = service.findViewById(R.id.webview);
        // The page shows its HTML through loadDataWithBaseURL, and the shadow keeps the last
        // call's data to check the agreement's text.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("服务协议"));

        links[1].onClick(content);
        RegistrationProtocolActivity privacy = Ui.follow(welcome, RegistrationProtocolActivity.class);
        assertNotNull(Ui.findText(privacy.getWindow().getDecorView(), "隐私政策"));
        assertTrue(shadowOf((WebView) privacy.findViewById(R.id.webview)).getLastLoadDataWithBaseURL().data.contains("隐私政策"));
    }

    @Test
    public void tabsSwitchAndBackAsksToQuit() {
        MainActivity main = startToMain();

        // Tab views and expected fragments pair index for index; ending on tab1 checks the switch
        // back to home.
        int[] tabs = {R.id.ll_tab2, R.id.cl_tab3, R.id.ll_tab4, R.id.ll_tab1};
        Class<?>[] shown = {CateFragment.class, CartFragment.class, MyFragment.class, HomeFragment.class};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // An always-true condition returns at once after one final idle of the main looper,
            // which runs the posted fragment change.
            TestServer.waitUntil(() -> true);
            for (androidx.fragment.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
                // Each fragment must be visible exactly when it is the expected one, so a tab left
                // showing also fails; the class name is the failure message.
                assertEquals(f.getClass().getSimpleName(), shown[i].isInstance(f), f.isVisible());
            }
        }

        // Back alone must only ask, leaving the activity running until the dialog's quit label is
        // clicked.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        Ui.clickInDialog(main, "退出");
        assertTrue(main.isFinishing());
    }
}
