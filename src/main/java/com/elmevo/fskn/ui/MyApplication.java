/*
 * Process-wide setup: keeps the application context and the created wxApi in static fields,
 * registers wxApi, and initialises PrefsStore, which screens later read the token from.
 */
package com.elmevo.fskn.ui;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import app.network.PrefsStore;

import wechat.WxApi;
import wechat.WxApiFactory;

public class MyApplication extends Application {

    public static WxApi wxApi;
    public static Context appContext;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        wxApi = (WxApi) WxApiFactory.create(this, "YOUR_WECHAT_APP_ID", false);
        wxApi.register();
        PrefsStore.init(this);
        MultiDex.install(this);
    }

}
