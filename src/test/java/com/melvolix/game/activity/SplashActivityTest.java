/*
 * Robolectric tests of the splash screen's privacy consent flow, launched the way the launcher
 * does. A first start shows a non-cancelable PrivacyDialog. Agreeing stores user_privacy 1 and the
 * app version in the "share" preferences, deletes the remote-asset folder under the files dir and
 * starts MainActivity. Disagreeing finishes the splash with nothing stored or started. A stored
 * consent for the same version skips the dialog and keeps the folder. After each launch or click
 * the main looper is idled so posted work runs before the checks.
 */
package com.melvolix.game.activity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;

import com.melvolix.game.dialog.PrivacyDialog;

import org.cocos2dx.game.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * Expected both inside the dialog text and as the exact range of its clickable span.
     */
    private static final String LABEL = "《隐私条款&用户协议》";

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Not created by launch itself; tests seed it to see whether the splash deletes it.
     */
    private final File remoteAsset = new File(app.getFilesDir(), "remote-asset");

    // 与 Android 一样, 按清单中的启动入口打开闪屏页
    private SplashActivity launch() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // Fails if the manifest's launcher entry is not SplashActivity, so the manifest is checked
        // too.
        assertEquals(SplashActivity.class.getName(), launcher.getComponent().getClassName());
        // setup runs create, start, resume and visible in turn before the looper is idled.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        shadowOf(getMainLooper()).idle();
        return splash;
    }

    private SharedPreferences prefs() {
        return app.getSharedPreferences("share", Context.MODE_PRIVATE);
    }

    private String started(SplashActivity splash) {
        // Robolectric removes the intent it returns, so null means nothing was started or it was
        // already read.
        Intent next = shadowOf(splash).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void firstStartAgreeStoresConsentClearsOldAssetsAndOpensGame() throws Exception {
        // A nested file proves the whole tree is removed, not only an empty folder.
        assertTrue(new File(remoteAsset, "main").mkdirs());
        assertTrue(new File(remoteAsset, "main/index.js").createNewFile());

        SplashActivity splash = launch();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Back presses and outside touches cannot dismiss it, so one of the buttons must be
        // chosen.
        assertFalse(shadowOf(dialog).isCancelable());
        TextView content = dialog.findViewById(R.id.userArgTv);
        assertTrue(content.getText().toString().contains(LABEL));

        dialog.findViewById(R.id.agreeBtn).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertEquals(1, prefs().getInt("user_privacy", 0));
        // 1.0.0 is this build's versionName; the same-version test seeds this value to skip the
        // dialog.
        assertEquals("1.0.0", prefs().getString("app_version", null));
        assertFalse(remoteAsset.exists());
        assertEquals(MainActivity.class.getName(), started(splash));
        assertTrue(splash.isFinishing());
    }

    @Test
    public void disagreeClosesSplashWithoutGameOrConsent() {
        SplashActivity splash = launch();
        PrivacyDialog dialog = (PrivacyDialog) ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.notAgreeBtn).performClick();
        shadowOf(getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertTrue(splash.isFinishing());
        assertNull(started(splash));
        // No key at all is written, not even a zero consent value.
        assertTrue(prefs().getAll().isEmpty());
    }

    @Test
    public void laterStartOfSameVersionSkipsDialogAndKeepsAssets() {
        // commit writes synchronously, so the values exist before launch reads them.
        prefs().edit().putInt("user_privacy", 1).putString("app_version", "1.0.0").commit();
        assertTrue(remoteAsset.mkdirs());

        SplashActivity splash = launch();

        assertNull(ShadowDialog.getLatestDialog());
        assertTrue(remoteAsset.exists());
        assertEquals(MainActivity.class.getName(), started(splash));
    }

    @Test
    public void policyLinkOpensPrivacyPage() {
        SplashActivity splash = launch();
        TextView content = ShadowDialog.getLatestDialog().findViewById(R.id.userArgTv);
        Spanned text = (Spanned) content.getText();
        ClickableSpan link = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals(LABEL, text.subSequence(text.getSpanStart(link), text.getSpanEnd(link)).toString());

        // The span is invoked directly rather than through a touch on the text.
        link.onClick(content);

        Intent browse = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browse.getAction());
        assertEquals("https://game.example/policy/privacy.html", browse.getDataString());
    }
}
