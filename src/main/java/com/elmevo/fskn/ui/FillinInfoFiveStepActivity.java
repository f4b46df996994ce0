/*
 * Runs the fifth step of a multi-step purchase form: it shows the product name and price, takes
 * remarks and attachment files, and moves on to BuyConfirmActivity. All form data lives in the
 * static FillinInfoFirstStepActivity.currentBuyUser, which initView reads and the save link, the
 * next button and picker results write back. The attachment grid is backed by attachmentItems,
 * which always begins with an empty string before the selected paths. Tapping any grid cell opens
 * a dialog whose two buttons hand this activity to permission listeners; picker results come back
 * through onActivityResult. When the confirmation screen returns OK, this screen finishes with OK
 * too.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;

import com.elmevo.fskn.R;
import com.elmevo.fskn.view.GridViewForScrollView;

import adapter.AttachmentAdapter;

import app.network.ToastUtils;

import app.callbacks.FiveStepStoragePermissionClickListener;
import app.callbacks.FiveStepCameraPermissionClickListener;

import filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class FillinInfoFiveStepActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Has the same value, 0, as Activity.RESULT_CANCELED, so a caller sees the previous button as
     * a cancel.
     */
    public static final int RESULT_NONE = 0;
    /**
     * Built over attachmentItems; each change to that list is followed by notifyDataSetChanged so
     * the grid redraws.
     */
    public AttachmentAdapter attachmentAdapter;

    @BindView(R.id.btn_first_step_next)
    public Button btn_first_step_next;

    @BindView(R.id.btn_first_step_previous)
    public Button btn_first_step_previous;

    @BindView(R.id.et_fillin_remarks)
    public EditText et_fillin_remarks;

    @BindView(R.id.gv_attachments)
    public GridViewForScrollView gv_attachments;

    @BindView(R.id.ll_back_to_home)
    public LinearLayout ll_back_to_home;

    @BindView(R.id.tv_fillin_info_title)
    public TextView tv_fillin_info_title;

    @BindView(R.id.tv_five_step_name)
    public TextView tv_five_step_name;

    @BindView(R.id.tv_five_step_price)
    public TextView tv_five_step_price;

    @BindView(R.id.tv_top_right_title)
    public TextView tv_top_right_title;
    /**
     * Index 0 always holds an empty string and the selected paths follow it, so with two chosen
     * files the size is 3.
     */
    public ArrayList attachmentItems = new ArrayList();
    /**
     * After a non-empty picker result, currentBuyUser.attachments_path is set to this same list
     * object, so later clears and adds here also change the shared data.
     */
    public ArrayList<String> attachmentPaths = new ArrayList<>();
    public boolean isStorageGranted = false;
    public boolean isCameraGranted = false;
    public boolean isPickerStarted = false;

    /**
     * Returns RESULT_NONE, the same code the previous button sends.
     */
    public void backClick(View view) {
        // finish() follows so the calling activity receives this result code in its
        // onActivityResult.
        setResult(RESULT_NONE);
        finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fillin_info_five_step;
    }

    @Override
    public final void initData() {
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // starts the confirmation screen once.
        RxView.clicks(this.btn_first_step_next).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public final void accept(Object obj) throws Exception {
                // The remarks are read from the EditText here on the UI thread, before the
                // background thread starts.
                FillinInfoFirstStepActivity.currentBuyUser.context = FillinInfoFiveStepActivity.this.et_fillin_remarks.getText().toString();
                new Thread(new Runnable() {
                    @Override
                    public final void run() {
                        // A null or empty path list stores null rather than an empty list, so with
                        // no attachments currentBuyUser.attachments is null.
                        if (FillinInfoFirstStepActivity.currentBuyUser.attachments_path != null && FillinInfoFirstStepActivity.currentBuyUser.attachments_path.size() > 0) {
                            ArrayList files = new ArrayList();
                            for (String path : FillinInfoFirstStepActivity.currentBuyUser.attachments_path) {
                                files.add(new File(path));
                            }
                            FillinInfoFirstStepActivity.currentBuyUser.attachments = files;
                        } else {
                            FillinInfoFirstStepActivity.currentBuyUser.attachments = null;
                        }
                        // The background thread only builds the File list; starting the next
                        // activity is posted back to the UI thread.
                        FillinInfoFiveStepActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                Intent intent = new Intent(FillinInfoFiveStepActivity.this, BuyConfirmActivity.class);
                                intent.putExtra("hash_id", (String) null);
                                // Request code 102 is matched in onActivityResult, where an OK
                                // result also finishes this screen with OK.
                                FillinInfoFiveStepActivity.this.startActivityForResult(intent, 102);
                            }
                        });
                    }
                }).start();
            }
        });
    }

    @Override
    public final void initView() {
        // Shows the five-step trail in one colour with the last, current step in another.
        this.tv_fillin_info_title.setText(Html.fromHtml("<font color=\"#222222\">购买人>使用人>联系人>执行人></font><font color=\"#AF3536\">备注</font><font color=\"#222222\"></font>"));
        this.ll_back_to_home.setOnClickListener(this);
        this.btn_first_step_previous.setOnClickListener(this);
        this.tv_top_right_title.setOnClickListener(this);
        this.tv_five_step_name.setText(FillinInfoFirstStepActivity.currentBuyUser.product_name);
        // The price is shown only when company_hash_id is non-empty; otherwise a fixed "----"
        // takes its place.
        this.tv_five_step_price.setText(TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.company_hash_id) ? "----" : FillinInfoFirstStepActivity.currentBuyUser.product_price);
        this.et_fillin_remarks.setText(FillinInfoFirstStepActivity.currentBuyUser.context);
        // The leading empty entry is added before the adapter is built, so the grid has at least
        // one cell even with no attachments.
        this.attachmentItems.add("");
        this.attachmentAdapter = new AttachmentAdapter(this, this.attachmentItems);
        this.gv_attachments.setAdapter(this.attachmentAdapter);
        this.gv_attachments.setOnItemClickListener(this);
        // Restores an earlier selection when the user comes back to this step: paths are copied
        // into attachmentPaths and attachmentItems is rebuilt as the empty entry plus the paths.
        if (FillinInfoFirstStepActivity.currentBuyUser.attachments_path != null) {
            this.attachmentPaths.clear();
            this.attachmentPaths.addAll(FillinInfoFirstStepActivity.currentBuyUser.attachments_path);
            this.attachmentItems.clear();
            this.attachmentItems.add("");
            this.attachmentItems.addAll(FillinInfoFirstStepActivity.currentBuyUser.attachments_path);
            this.attachmentAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Picker results are handled before the confirmation result; the two request codes are checked
     * separately on an OK result.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only an OK result is acted on; cancelled pickers leave the current attachments
        // untouched.
        if (resultCode == RESULT_OK) {
            // The picker answers with REQUEST_CODE. Documents take priority: photos are read only
            // when no SELECTED_DOCS list is present. Either way the new selection replaces the old
            // one rather than adding to it.
            if (requestCode == FilePickerBuilder.REQUEST_CODE) {
                // Documents take priority over photos; each getStringArrayListExtra call here
                // reads the same extra again.
                if (data != null && data.getStringArrayListExtra("SELECTED_DOCS") != null) {
                    this.attachmentPaths.clear();
                    this.attachmentItems.clear();
                    this.attachmentItems.add("");
                    this.attachmentItems.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                    this.attachmentPaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                    this.attachmentAdapter.notifyDataSetChanged();
                    // An empty selection stores null instead of an empty list, matching the null
                    // check in the next-button thread.
                    if (this.attachmentPaths.size() <= 0) {
                        FillinInfoFirstStepActivity.currentBuyUser.attachments_path = null;
                    } else {
                        FillinInfoFirstStepActivity.currentBuyUser.attachments_path = this.attachmentPaths;
                    }
                } else if (data != null && data.getStringArrayListExtra("SELECTED_PHOTOS") != null) {
                    // Same steps as the document branch, using the photo list instead.
                    this.attachmentPaths.clear();
                    this.attachmentItems.clear();
                    this.attachmentItems.add("");
                    this.attachmentItems.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    this.attachmentPaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                    this.attachmentAdapter.notifyDataSetChanged();
                    if (this.attachmentPaths.size() <= 0) {
                        FillinInfoFirstStepActivity.currentBuyUser.attachments_path = null;
                    } else {
                        FillinInfoFirstStepActivity.currentBuyUser.attachments_path = this.attachmentPaths;
                    }
                }
            }
            // 102 is the request code used when starting BuyConfirmActivity from the next button.
            if (requestCode == 102) {
                setResult(RESULT_OK);
                finish();
            }
        }
        // The superclass is called for every result, including non-OK ones and unknown request
        // codes.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        // Previous finishes with RESULT_NONE, back-to-home finishes with RESULT_OK, the top-right
        // title saves the remarks and stays open, and any other id does nothing.
        int id = view.getId();
        if (id != R.id.btn_first_step_previous) {
            if (id != R.id.ll_back_to_home) {
                if (id != R.id.tv_top_right_title) {
                    return;
                }
                // Saving copies only the remarks text and sets the shared saved flag; attachments
                // are already written back by onActivityResult.
                FillinInfoFirstStepActivity.currentBuyUser.context = this.et_fillin_remarks.getText().toString();
                FillinInfoFirstStepActivity.isInfoSaved = true;
                ToastUtils.showToast(this, "保存成功");
                return;
            }
            // Finishing with OK rather than RESULT_NONE is what sets back-to-home apart from the
            // previous button for the caller.
            setResult(RESULT_OK);
        } else {
            setResult(RESULT_NONE);
        }
        finish();
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The clicked position is ignored, so every cell, including the leading empty one, opens
        // the same choice: the positive button goes to the camera-permission listener and the
        // negative button to the storage-permission listener.
        new AlertDialog.Builder(this).setTitle("温馨提示").setMessage("选择文件类型").setPositiveButton("选择图片", new FiveStepCameraPermissionClickListener(this)).setNegativeButton("选择文件", new FiveStepStoragePermissionClickListener(this)).show();
    }
}
