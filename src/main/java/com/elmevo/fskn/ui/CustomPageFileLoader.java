/*
 * Turns the contract file and other attachments of FillinInfoFirstStepActivity.currentBuyUser into
 * File objects, then submits the custom order. Any path containing "http" is downloaded through
 * Glide and any other path is wrapped as a local file. run does the blocking downloads on the
 * calling thread, which must not be the main thread because Glide's submit().get() blocks. It then
 * hands off to the UI thread, where the failed flag decides between a failure toast and the
 * saveCustomOrder request.
 */
package com.elmevo.fskn.ui;

import android.text.TextUtils;

import com.bumptech.glide.Glide;

import app.network.ApiClient;
import app.network.ArgChecks;
import app.network.PrefsStore;
import app.network.ToastUtils;

import app.callbacks.FilePickCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.Map;

public final class CustomPageFileLoader implements Runnable {
    public final CustomPageActivity activity;
    /** Set when a remote file could not be downloaded; the order is then not submitted. */
    public boolean failed;

    public CustomPageFileLoader(CustomPageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Only the first entry of contractFilePaths is read, and only when contract_file_path is
        // non-empty, so in that case the activity's list must hold at least one path.
        if (!TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.contract_file_path)) {
            if (activity.contractFilePaths.get(0).contains("http")) {
                try {
                    // blocks until the remote file has been downloaded
                    FillinInfoFirstStepActivity.currentBuyUser.contract_file = Glide.with(activity).asFile().load(activity.contractFilePaths.get(0)).submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                    failed = true;
                }
            } else {
                FillinInfoFirstStepActivity.currentBuyUser.contract_file = new File(activity.contractFilePaths.get(0));
            }
        }
        if (FillinInfoFirstStepActivity.currentBuyUser.other_file_path != null) {
            ArrayList<File> files = new ArrayList<>();
            for (String otherFilePath : activity.otherFilePaths) {
                // A failed download sets failed but adds no file, so files can end up shorter than
                // otherFilePaths.
                if (otherFilePath.contains("http")) {
                    try {
                        files.add(Glide.with(activity).asFile().load(otherFilePath).submit().get());
                    } catch (Exception e) {
                        e.printStackTrace();
                        failed = true;
                    }
                } else {
                    files.add(new File(otherFilePath));
                }
            }
            // The list replaces other_file even when failed is set, though the order is then not
            // sent.
            FillinInfoFirstStepActivity.currentBuyUser.other_file = files;
        }
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Runs on the UI thread so the loading dialog, toast and Retrofit call are handled
                // from the activity's main thread.
                if (failed) {
                    activity.dismissLoading();
                    ToastUtils.show(activity, "提交失败");
                    return;
                }
                // The whole currentBuyUser, with the File fields just filled in, is turned into
                // the request parameters.
                Map orderMap = ArgChecks.getInstance().toParams(true, FillinInfoFirstStepActivity.currentBuyUser);
                String token = (String) PrefsStore.getValue("Token");
                // The call is stored on the activity before enqueueing, and FilePickCallback gets
                // the activity to act on the reply.
                activity.pendingCall = ApiClient.getInstance().createService().saveCustomOrder(token, orderMap);
                activity.pendingCall.enqueue(new FilePickCallback(activity));
            }
        });

    }
}
