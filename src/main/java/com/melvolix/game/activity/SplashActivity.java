/*
 * Gates app start on a stored consent flag, then launches MainActivity. onCreate shows the splash
 * layout and calls checkPrivacy. If the flag is present, or once the user agrees in the dialog,
 * proceedToMain clears downloaded assets when the app version changed and then posts the launch.
 * Disagreeing closes the splash without launching. The flag and the last seen version both live in
 * the "share" preferences.
 */
package com.melvolix.game.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.melvolix.game.dialog.PrivacyDialog;
import com.melvolix.game.util.AppUtils;
import com.melvolix.game.util.FileUtils;

import org.cocos2dx.game.R;

/**
 * 闪屏页面
 */
public class SplashActivity extends FragmentActivity {

    private void proceedToMain() {
        clearCacheIfVersionChanged();
        scheduleLaunch();
    }

    private void scheduleLaunch() {
        // Posting with zero delay runs launchMain in a later message on this thread, after the
        // current callback (onCreate or the dialog choice) has returned.
        new Handler().postDelayed(this::launchMain, 0);
    }

    private void checkPrivacy() {
        SharedPreferences prefs = getSharedPreferences("share", Context.MODE_PRIVATE);
        // Only the key's presence is checked, not the stored value.
        if (prefs.contains("user_privacy")) {
            proceedToMain();
            return;
        }

        PrivacyDialog dialog = new PrivacyDialog(this);
        dialog.show();
        // The listener is set right after show; button clicks come as later events on the main
        // thread, so it is in place before any choice.
        dialog.setChoiceListener(choice -> onPrivacyChoice(dialog, prefs, choice));
    }

    private void launchMain() {
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    private void onPrivacyChoice(PrivacyDialog dialog, SharedPreferences prefs, int choice) {
        switch (choice) {
            case PrivacyDialog.CHOICE_AGREE:
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt("user_privacy", 1);
                editor.commit();
                dialog.dismiss();
                proceedToMain();
                break;
            case PrivacyDialog.CHOICE_DISAGREE:
                dialog.dismiss();
                finish();
                break;
            default:
                break;
        }
    }

    private void clearCacheIfVersionChanged() {
        SharedPreferences prefs = getSharedPreferences("share", Context.MODE_PRIVATE);

        // With no stored version, "empty" stands as the cached value, so on a first run the
        // comparison fails unless the current version is itself "empty".
        String cachedVersion = "empty";
        if (prefs.contains("app_version")) {
            cachedVersion = prefs.getString("app_version", "empty");
        }

        String currentVersion = AppUtils.getAppVersion();
        if (cachedVersion.equals(currentVersion)) {
            return;
        }

        // Deletes the remote-asset folder under the files dir before the new version is recorded.
        FileUtils.deleteDir(getFilesDir().getAbsolutePath() + "/remote-asset");

        SharedPreferences.Editor editor = prefs.edit();
        editor.putString("app_version", currentVersion);
        editor.commit();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = LayoutInflater.from(this).inflate(R.layout.activity_splash, null);
        setContentView(view);
        checkPrivacy();
    }
}
