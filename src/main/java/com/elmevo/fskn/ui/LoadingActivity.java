package com.elmevo.fskn.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevo.fskn.R;

import app.callbacks.LoadingCloseClickListener;
import listeners.CloseListener;

/**
 * The launcher: a loading screen that closes on its skip button or by itself after two seconds
 * and goes on to MainActivity.
 */
public class LoadingActivity extends AppCompatActivity implements CloseListener {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // The timer is posted on this view, so it runs on the main thread two seconds (2000 ms)
        // later.
        View close = findViewById(R.id.tv_loading_close);
        LoadingCloseClickListener closeClick = new LoadingCloseClickListener(this, this);
        close.setOnClickListener(closeClick);
        // Left by the button or by back before the time is up: the timer does not close it again.
        close.postDelayed(() -> {
            if (!isFinishing()) closeClick.onClick(close);
        }, 2000);
    }

    /**
     * Reached from the button or the timer. It only starts MainActivity and does not finish this
     * screen.
     */
    @Override
    public void onClose() {
        startActivity(new Intent(this, MainActivity.class));
    }
}
