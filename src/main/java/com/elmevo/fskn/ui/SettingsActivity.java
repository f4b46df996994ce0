package com.elmevo.fskn.ui;

import android.text.TextUtils;
import android.view.View;

import com.elmevo.fskn.R;

import org.greenrobot.eventbus.EventBus;

import app.network.PrefsStore;
import events.TokenEvent;

/**
 * Settings, opened from the profile tab: signing out clears the stored token and user and posts an
 * empty TokenEvent, which turns the profile tab back to its guest view.
 */
public class SettingsActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_settings;
    }

    @Override
    public void initView() {
        setToolbarTitle("设置");
        View logout = findViewById(R.id.bt_logout);
        // The sign-out button is shown only while a token is stored.
        logout.setVisibility(TextUtils.isEmpty((String) PrefsStore.getValue("Token")) ? View.GONE : View.VISIBLE);
        logout.setOnClickListener(v -> {
            // The token and user are set to empty, not removed. Readers test them with isEmpty.
            PrefsStore.putValue("Token", "");
            PrefsStore.putValue("USER", "");
            TokenEvent event = new TokenEvent();
            // An empty token tells subscribers that the user signed out; LoginActivity stays open
            // on it.
            event.token = "";
            EventBus.getDefault().post(event);
            finish();
        });
    }
}
