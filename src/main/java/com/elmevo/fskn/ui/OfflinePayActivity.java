/*
 * Collects an offline payment record for an order and uploads it with attached files. The product
 * name comes from a static field on FillinInfoFirstStepActivity, and the price and order hash id
 * come from intent extras. Tapping the attachments grid requests storage write permission, with
 * the result going to OfflinePayCallback; picked file paths come back in onActivityResult and
 * replace the grid contents. Submitting checks the form, fills an OfflinePayBean, loads it into
 * the shared ArgChecks parameter map and posts it with the stored token. The back and previous
 * paths finish with result 0, the home path with RESULT_OK.
 */
package com.elmevo.fskn.ui;

import android.Manifest;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.OfflinePayBean;
import com.elmevo.fskn.view.GridViewForScrollView;

import adapter.AttachmentAdapter;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.ArgChecks;
import app.network.PrefsStore;
import app.network.ToastUtils;

import app.callbacks.OfflinePayCallback;

import filepicker.FilePickerBuilder;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.RequestBody;

import permissions.PermissionRequester;

import retrofit2.Call;

public class OfflinePayActivity extends BaseActivity implements AdapterView.OnItemClickListener {
    /**
     * Equal to Activity.RESULT_CANCELED, which is 0.
     */
    public static final int DEFAULT_RESULT = 0;

    @BindView(R.id.tv_offline_prduct_name)
    public TextView tvOfflinePrductName;

    @BindView(R.id.tv_offline_prduct_price)
    public TextView tvOfflinePrductPrice;

    @BindView(R.id.et_offline_pay_name)
    public EditText etOfflinePayName;

    @BindView(R.id.et_offline_pay_channel)
    public EditText etOfflinePayChannel;

    @BindView(R.id.et_offline_pay_way)
    public EditText etOfflinePayWay;

    @BindView(R.id.et_offline_pay_account)
    public EditText etOfflinePayAccount;

    @BindView(R.id.et_offline_pay_amount)
    public EditText etOfflinePayAmount;

    @BindView(R.id.et_offline_pay_note)
    public EditText etOfflinePayNote;

    @BindView(R.id.gv_offline_attachments)
    public GridViewForScrollView gvOfflineAttachments;

    @BindView(R.id.tv_top_right_title)
    public TextView tvTopRightTitle;

    /**
     * Grid data: an empty string first, then the picked paths. After picking two photos it holds
     * three entries while selectedFiles holds two.
     */
    public ArrayList gridItems = new ArrayList();
    public AttachmentAdapter attachmentAdapter;
    public OfflinePayBean bean = new OfflinePayBean();
    public String orderHashId;
    /**
     * Only the picked paths, turned into File objects on submit.
     */
    public ArrayList<String> selectedFiles = new ArrayList<>();
    /**
     * Holds the most recently submitted request.
     */
    public Call call;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_offline_pay;
    }

    @Override
    public final void initView() {
        // currentBuyUser must be non-null when this screen opens, or this read fails.
        tvOfflinePrductName.setText(FillinInfoFirstStepActivity.currentBuyUser.product_name);
        tvOfflinePrductPrice.setText(getIntent().getStringExtra("total_price"));
    }

    @Override
    public final void initData() {
        orderHashId = getIntent().getStringExtra("hash_id");

        // Seeds the grid with the empty leading entry before any file is picked.
        gridItems.add("");
        attachmentAdapter = new AttachmentAdapter(this, gridItems);
        gvOfflineAttachments.setAdapter(attachmentAdapter);
        gvOfflineAttachments.setOnItemClickListener(this);
    }

    public void backClick(View v) {
        setResult(DEFAULT_RESULT);
        finish();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The file picker returns either document or photo paths.
        if (requestCode == FilePickerBuilder.REQUEST_CODE) {
            // Either list counts; when both are present, the document list is used for both copies
            // below.
            if ((data != null && data.getStringArrayListExtra("SELECTED_DOCS") != null) ||
                    (data != null && data.getStringArrayListExtra("SELECTED_PHOTOS") != null)) {
                // Both lists are cleared so a new pick replaces the earlier one rather than adding
                // to it, and the leading empty entry is put back first.
                selectedFiles.clear();
                gridItems.clear();
                gridItems.add("");
                gridItems.addAll(data.getStringArrayListExtra(data.getStringArrayListExtra("SELECTED_DOCS") != null ?
                        "SELECTED_DOCS" : "SELECTED_PHOTOS"));
                selectedFiles.addAll(data.getStringArrayListExtra(data.getStringArrayListExtra("SELECTED_DOCS") != null ?
                        "SELECTED_DOCS" : "SELECTED_PHOTOS"));
                attachmentAdapter.notifyDataSetChanged();
            }
        }
        // Called after the handling above so the base class still sees every result.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.btn_first_step_previous, R.id.btn_first_step_next, R.id.ll_back_to_home, R.id.tv_top_right_title})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_first_step_previous:
                setResult(DEFAULT_RESULT);
                finish();
                break;

            case R.id.btn_first_step_next:
                String payerName = etOfflinePayName.getText().toString().trim();
                String payChannel = etOfflinePayChannel.getText().toString().trim();
                String payWay = etOfflinePayWay.getText().toString().trim();
                String payAccount = etOfflinePayAccount.getText().toString().trim();
                String amount = etOfflinePayAmount.getText().toString().trim();
                String note = etOfflinePayNote.getText().toString().trim();
                // Only amount and payer name are required, and both are checked after trimming.
                if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(payerName)) {
                    ToastUtils.show(this, "请完善支付信息");
                    return;
                }
                bean = new OfflinePayBean();
                bean.order_hash_id = orderHashId;
                bean.offline_payer = payerName;
                bean.offline_amount = amount;

                // Each submit fills a new bean, so an optional field emptied since an earlier
                // submit is left out.
                if (!TextUtils.isEmpty(payChannel)) {
                    bean.offline_pay_channel = payChannel;
                }
                if (!TextUtils.isEmpty(payWay)) {
                    bean.offline_pay_way = payWay;
                }
                if (!TextUtils.isEmpty(payAccount)) {
                    bean.offline_pay_account = payAccount;
                }
                if (!TextUtils.isEmpty(note)) {
                    bean.offline_note = note;
                }
                // The loading indicator is shown before the request is built; OfflinePayCallback
                // receives this activity.
                showLoading();
                ArgChecks argChecks = ArgChecks.getInstance();
                if (selectedFiles != null) {
                    ArrayList<File> attachments = new ArrayList<>();
                    for (String path : selectedFiles) {
                        attachments.add(new File(path));
                    }
                    bean.attachments = attachments;
                }
                // ArgChecks.params is a static map, so it is cleared to drop entries from any
                // earlier submit before the eight fields are put.
                ArgChecks.params.clear();
                argChecks.put("order_hash_id", bean.order_hash_id);
                argChecks.put("offline_payer", bean.offline_payer);
                argChecks.put("offline_pay_channel", bean.offline_pay_channel);
                argChecks.put("offline_pay_way", bean.offline_pay_way);
                argChecks.put("offline_pay_account", bean.offline_pay_account);
                argChecks.put("offline_amount", bean.offline_amount);
                argChecks.put("attachments", bean.attachments);
                argChecks.put("offline_note", bean.offline_note);
                // The shared map itself is handed to the request.
                HashMap<String, RequestBody> requestParams = ArgChecks.params;
                String token = (String) PrefsStore.getValue("Token");
                ApiService apiService = ApiClient.getInstance().createService();
                call = apiService.offlinePay(token, requestParams);
                call.enqueue(new OfflinePayCallback(this));

                break;

            case R.id.ll_back_to_home:
                // RESULT_OK differs from the previous button's result of 0, so the caller can tell
                // the two exits apart.
                setResult(RESULT_OK);
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Permission is requested on every tap, whatever the position; each tap subscribes a new
        // OfflinePayCallback to the result.
        new PermissionRequester(this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new OfflinePayCallback(this));
    }

}
