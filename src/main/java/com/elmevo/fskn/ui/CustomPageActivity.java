/*
 * Drives a form screen where a buyer attaches contract files and other files and sets an agreement
 * price. Depending on the custom_status extra, the screen then submits the form for review, waits,
 * or goes on to payment. Each attachment grid shows an adapter list whose first entry is an empty
 * placeholder followed by the chosen paths, while a parallel path list holds the paths alone.
 * Picked files, the price and the saved flag are written into the static
 * FillinInfoFirstStepActivity.currentBuyUser bean, which is shared with other screens and must be
 * set before this one opens. A tap on any grid cell asks for storage permission, then a dialog
 * hands off to a picker whose result returns through onActivityResult.
 */
package com.elmevo.fskn.ui;

import android.Manifest;
import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.BuyUserInfoBean;
import com.elmevo.fskn.view.GridViewForScrollView;

import app.callbacks.CustomPagePermissionClickListener;
import app.callbacks.CustomPageStorageClickListener;

import app.network.ToastUtils;

import java.util.concurrent.TimeUnit;

import adapter.AttachmentAdapter;

import com.jakewharton.rxbinding2.view.RxView;

import filepicker.FilePickerBuilder;

import permissions.PermissionRequester;
import permissions.PermissionResult;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;

import retrofit2.Call;

/**
 * Acts as the item-click listener for both grids and as the click listener for the back, previous
 * and save views, telling them apart by view id.
 */
public class CustomPageActivity extends BaseActivity  implements AdapterView.OnItemClickListener, View.OnClickListener {

    @BindView(R.id.gv_custom_zip)
    public GridViewForScrollView zipGridView;
    @BindView(R.id.et_custom_product_price)
    public EditText et_custom_product_price;
    @BindView(R.id.tv_custom_act_price)
    public TextView tv_custom_act_price;
    @BindView(R.id.gv_custom_other)
    public GridViewForScrollView otherGridView;
    @BindView(R.id.ll_back_to_home)
    public LinearLayout ll_back_to_home;
    @BindView(R.id.btn_first_step_previous)
    public Button btn_first_step_previous;
    @BindView(R.id.btn_first_step_next)
    public Button btn_first_step_next;
    @BindView(R.id.tv_first_step_name)
    public TextView tv_first_step_name;
    @BindView(R.id.tv_top_right_title)
    public TextView tv_top_right_title;
    @BindView(R.id.tv_custom_info_title)
    public TextView tv_custom_info_title;

    /**
     * Adapter list for the contract grid: each rebuild puts an empty string at index 0 as the add
     * cell, and any later entries are file paths.
     */
    public ArrayList contractItems = new ArrayList<>();
    public AttachmentAdapter contractAdapter;
    public ArrayList otherItems = new ArrayList<>();
    public AttachmentAdapter otherAdapter;
    public boolean isStorageGranted = false;
    public boolean isCameraGranted = false;
    /**
     * Path lists without the placeholder; for two picked photos, otherItems is ["", a, b] while
     * otherFilePaths is [a, b].
     */
    public ArrayList<String> otherFilePaths = new ArrayList<>();
    public ArrayList<String> contractFilePaths = new ArrayList<>();
    public boolean isPickerStarted = false;
    /**
     * Set in initView from the custom_status extra: 1 means payment is pending and 0 means under
     * review. Any other value, including the default 3 when the extra is missing, means the form
     * can be submitted.
     */
    public int customStatus;
    /**
     * Cancelled in onDestroy if a request has been stored here.
     */
    public Call pendingCall;
    public static final int defaultStatus = 0;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_custom_page;
    }

    @Override
    public final void initData() {
        //合同资料
        contractItems.add("");
        contractAdapter = new AttachmentAdapter(this, contractItems);
        zipGridView.setAdapter(contractAdapter);
        zipGridView.setOnItemClickListener(this);
        //其他资料
        otherItems.add("");
        otherAdapter = new AttachmentAdapter(this, otherItems);
        otherGridView.setAdapter(otherAdapter);
        otherGridView.setOnItemClickListener(this);

        // Restore earlier picks from the shared bean. The contract side holds a single path, so at
        // most one contract file is shown here.
        if (!TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.contract_file_path)) {
            contractFilePaths.clear();
            contractFilePaths.add(FillinInfoFirstStepActivity.currentBuyUser.contract_file_path);
            contractItems.clear();
            contractItems.add("");
            contractItems.add(FillinInfoFirstStepActivity.currentBuyUser.contract_file_path);
            contractAdapter.notifyDataSetChanged();
        }
        // Other files are restored as a whole list; an empty but non-null list leaves only the
        // placeholder.
        if (FillinInfoFirstStepActivity.currentBuyUser.other_file_path != null) {
            otherFilePaths.clear();
            otherFilePaths.addAll(FillinInfoFirstStepActivity.currentBuyUser.other_file_path);
            otherItems.clear();
            otherItems.add("");
            otherItems.addAll(FillinInfoFirstStepActivity.currentBuyUser.other_file_path);
            otherAdapter.notifyDataSetChanged();
        }
        // act_price is restored only alongside a non-empty product_price.
        if (!TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.product_price)) {
            et_custom_product_price.setText(FillinInfoFirstStepActivity.currentBuyUser.product_price);
            tv_custom_act_price.setText(FillinInfoFirstStepActivity.currentBuyUser.act_price);
        }
        //提交信息
        RxView.clicks(btn_first_step_next)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (customStatus == 1) {//去支付
                            String hashId = getIntent().getExtras().getString("hash_id","");
                            Intent intent = new Intent(CustomPageActivity.this, SelectPaymentMethodActivity.class);//支付
                            intent.putExtra("hash_id", hashId);
                            intent.putExtra("is_sales", 1);
                            // The price field is disabled for status 1, so this sends the price
                            // restored from the bean. Request code 102 is matched in
                            // onActivityResult.
                            intent.putExtra("total_price", et_custom_product_price.getText().toString());
                            startActivityForResult(intent, 102);
                        } else if (customStatus == 0) {//审核中
                            ToastUtils.show(CustomPageActivity.this, "契约正在审核中");
                        } else {//提交表单审核
                            String agreementPrice = et_custom_product_price.getText().toString();
                            // An empty price stops the submit before the loading indicator shows
                            // or the bean changes.
                            if (TextUtils.isEmpty(agreementPrice)) {
                                ToastUtils.show(CustomPageActivity.this, "请输入契约价格");
                                return;
                            }
                            showLoading();
                            BuyUserInfoBean buyUser = FillinInfoFirstStepActivity.currentBuyUser;
                            // Both price fields get the same typed value, overwriting any earlier
                            // act_price.
                            buyUser.act_price = agreementPrice;
                            buyUser.product_price = agreementPrice;
                            // File loading runs on its own thread, off the UI thread. No flag marks
                            // a submit in progress, so only throttleFirst drops repeated taps, and
                            // only those within its window.
                            new Thread(new CustomPageFileLoader(CustomPageActivity.this)).start();
                        }
                    }
                });
    }

    @Override
    public final void initView() {
        tv_custom_info_title.setText(Html.fromHtml("<font color=\"#222222\">" + "本产品定制仅针对" + "</font><font color=\"#AF3536\">" + "销售用户" + "</font>"
                + "<font color=\"#222222\">" + "，并需要经过促销审核定单才会生效。定单审核通过后请在您的个人中心查看定单。" + "</font>"));

        // 0:待审核, 1:未支付
        customStatus = getIntent().getIntExtra("custom_status", 3);
        // For status 1 the price is locked and the save action hidden. Other statuses keep both
        // and only relabel the button.
        if (customStatus == 1) {
            btn_first_step_next.setText("立即支付");
            et_custom_product_price.setEnabled(false);
            tv_top_right_title.setVisibility(View.GONE);
        } else btn_first_step_next.setText(customStatus == 0 ? "待审核" : "提交审核");
        btn_first_step_previous.setOnClickListener(this);
        ll_back_to_home.setOnClickListener(this);
        tv_top_right_title.setOnClickListener(this);
        et_custom_product_price.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the field leaves the last non-empty value in the act price label rather
                // than blanking it.
                if (!TextUtils.isEmpty(s)) {
                    tv_custom_act_price.setText(s);
                }
            }
        });
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The clicked position is ignored, so any cell, whether placeholder or file, reopens the
        // chooser. Only the grid's id decides whether the contract lists or the other lists get
        // replaced.
        chooseFileSource(parent.getId() == R.id.gv_custom_zip);
    }

    public final void chooseFileSource(final boolean isContract) {
        // Each permission result arrives through the subscriber. Only a grant opens the type
        // dialog, which passes isContract on to both button listeners.
        new PermissionRequester(CustomPageActivity.this).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object response) throws Exception {
                        PermissionResult result = (PermissionResult) response;
                        if (result.granted) {
                            new AlertDialog.Builder(CustomPageActivity.this)
                                    .setTitle("温馨提示")
                                    .setMessage("选择文件类型")
                                    .setPositiveButton("选择图片", new CustomPagePermissionClickListener(CustomPageActivity.this, isContract))
                                    .setNegativeButton("选择文件", new CustomPageStorageClickListener(CustomPageActivity.this, isContract))
                                    .show();
                        } else {
                            // After a denial, a false shouldShowRationale means the system will
                            // not ask again, so the user is sent to app settings instead.
                            if (result.shouldShowRationale) {
                                ToastUtils.show(CustomPageActivity.this, "拒绝权限，等待下次询问哦");
                            } else {
                                ToastUtils.show(CustomPageActivity.this, "拒绝权限，不再弹出询问框，请前往APP应用设置中打开此权限");
                            }
                        }
                    }
                });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // 233 and 234 both mean a contract pick, whether photo or document. REQUEST_CODE means "other"
        // files. Docs are checked before photos when both extras exist.
        if (requestCode == 234 || requestCode == 233) {
            // A new pick replaces the whole contract list rather than appending, and the
            // placeholder is re-added first to keep it at index 0. The result code is not checked,
            // so only a null intent or a missing extra leaves the list unchanged.
            if (data != null && data.getStringArrayListExtra("SELECTED_DOCS") != null) {
                contractFilePaths.clear();
                contractItems.clear();
                contractItems.add("");
                contractFilePaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                contractItems.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                contractAdapter.notifyDataSetChanged();
                // An empty returned list clears the bean's contract path; otherwise only the first
                // pick, at index 0, is kept there.
                if (contractFilePaths.size() <= 0)
                    FillinInfoFirstStepActivity.currentBuyUser.contract_file_path = null;
                else
                    FillinInfoFirstStepActivity.currentBuyUser.contract_file_path = contractFilePaths.get(0);
            } else if (data != null && data.getStringArrayListExtra("SELECTED_PHOTOS") != null) {
                contractFilePaths.clear();
                contractItems.clear();
                contractItems.add("");
                contractFilePaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                contractItems.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                contractAdapter.notifyDataSetChanged();
                if (contractFilePaths.size() <= 0)
                    FillinInfoFirstStepActivity.currentBuyUser.contract_file_path = null;
                else
                    FillinInfoFirstStepActivity.currentBuyUser.contract_file_path = contractFilePaths.get(0);
            }
        } else if (requestCode == FilePickerBuilder.REQUEST_CODE) {
            if (data != null && data.getStringArrayListExtra("SELECTED_DOCS") != null) {
                otherFilePaths.clear();
                otherItems.clear();
                otherItems.add("");
                otherItems.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                otherFilePaths.addAll(data.getStringArrayListExtra("SELECTED_DOCS"));
                otherAdapter.notifyDataSetChanged();
                // Unlike the contract side, the bean gets the otherFilePaths list object itself,
                // so later clears and adds here also change what the bean holds.
                if (otherFilePaths.size() <= 0)
                    FillinInfoFirstStepActivity.currentBuyUser.other_file_path = null;
                else
                    FillinInfoFirstStepActivity.currentBuyUser.other_file_path = otherFilePaths;
            } else if (data != null && data.getStringArrayListExtra("SELECTED_PHOTOS") != null) {
                otherFilePaths.clear();
                otherItems.clear();
                otherItems.add("");
                otherItems.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                otherFilePaths.addAll(data.getStringArrayListExtra("SELECTED_PHOTOS"));
                otherAdapter.notifyDataSetChanged();
                if (otherFilePaths.size() <= 0)
                    FillinInfoFirstStepActivity.currentBuyUser.other_file_path = null;
                else
                    FillinInfoFirstStepActivity.currentBuyUser.other_file_path = otherFilePaths;
            }
        } else if (requestCode == 102) {
            // Any return from the payment screen, whatever its result code, ends this screen with
            // RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
        // super runs after the handling above, so the base class still receives every result,
        // including the ones handled here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_first_step_previous:
            case R.id.ll_back_to_home:
                // Both back views report RESULT_OK, unlike backClick, which reports
                // RESULT_CANCELED.
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.tv_top_right_title:
                String agreementPrice = et_custom_product_price.getText().toString();
                String toastMsg;
                // Saving is refused only when the price and both file paths are all empty. For
                // example, a price with no files still saves.
                if (TextUtils.isEmpty(agreementPrice) && FillinInfoFirstStepActivity.currentBuyUser.contract_file_path == null && FillinInfoFirstStepActivity.currentBuyUser.other_file_path == null)
                    toastMsg = "请选择文件";
                else {
                    // An empty price with files present saves without touching the stored prices.
                    if (!TextUtils.isEmpty(agreementPrice)) {
                        FillinInfoFirstStepActivity.currentBuyUser.act_price = agreementPrice;
                        FillinInfoFirstStepActivity.currentBuyUser.product_price = agreementPrice;
                    }
                    toastMsg = "保存成功";
                    // Marks the shared info as saved; nothing is sent from here.
                    FillinInfoFirstStepActivity.isInfoSaved = true;
                }
                ToastUtils.show(CustomPageActivity.this, toastMsg);
                break;
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels any request held in pendingCall so it does not outlive the screen.
        if (pendingCall != null) {
            pendingCall.cancel();
        }
    }

    /**
     * Leaves with RESULT_CANCELED. No view in this class is set to call it.
     */
    public void backClick(View view) {
        setResult(RESULT_CANCELED);
        finish();
    }
}
