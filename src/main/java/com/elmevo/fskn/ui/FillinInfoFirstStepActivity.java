/*
 * Collects the buyer's details as the first step of a multi-step order form, whose progress line
 * in the title shows buyer, user, contact, executor and notes. initData loads the cached buyer
 * list from PrefsStore under "BuyUserInfo". It then either starts a new buyer from the product
 * passed in the intent or refills the form from an existing entry. The form state lives in the
 * public static currentBuyUser, which the radio groups, the ID-number watcher and the ID-card OCR
 * callback all update. Next and save run the same validation, and onDestroy writes the buyer back
 * into the cached list only when isInfoSaved is set.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import app.callbacks.OcrAccessTokenListener;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import io.reactivex.functions.Consumer;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.BuyUserInfoBean;
import com.elmevo.fskn.bean.ProductListBean;

import app.network.GsonConfig;
import app.network.IdCardValidator;
import app.network.PrefsStore;
import app.network.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Description:第一步看信息界面
 */
public class FillinInfoFirstStepActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, TextWatcher {

    @BindView(R.id.tv_top_right_title)
    public TextView tv_top_right_title;
    @BindView(R.id.ll_fillin_include_card_spot)
    public LinearLayout ll_fillin_include_card_spot;
    /**
     * 输入个人信息
     **/
    @BindView(R.id.tv_fillin_info_title)
    public TextView tv_fillin_info_title;
    @BindView(R.id.ll_back_to_home)
    public LinearLayout ll_back_to_home;
    @BindView(R.id.rgroup_fillin_include_type)
    public RadioGroup rgroup_fillin_include_type;
    @BindView(R.id.rgroup_fillin_include_buy_user_sex)
    public RadioGroup rgroup_fillin_include_buy_user_sex;
    @BindView(R.id.et_fillin_include_card_number)
    public EditText et_fillin_include_card_number;
    @BindView(R.id.et_fillin_include_buy_user_name)
    public EditText et_fillin_include_buy_user_name;
    @BindView(R.id.et_fillin_include_buy_user_age)
    public EditText et_fillin_include_buy_user_age;
    @BindView(R.id.et_fillin_include_buy_user_email)
    public EditText et_fillin_include_buy_user_email;
    @BindView(R.id.et_fillin_include_buy_user_phone)
    public EditText et_fillin_include_buy_user_phone;
    @BindView(R.id.et_first_step_address)
    public EditText et_first_step_address;
    @BindView(R.id.tv_first_step_price)
    public TextView tv_first_step_price;
    @BindView(R.id.tv_first_step_name)
    public TextView tv_first_step_name;
    @BindView(R.id.btn_first_step_next)
    public Button btn_first_step_next;
    /**
     * Product passed in under "INFO"; when it is null the screen refills an existing buyer instead
     * of starting a new one.
     */
    public ProductListBean.DataBean product;
    public List<BuyUserInfoBean> buyUserInfoList;
    /**
     * Static, so it outlives this instance and can be read or set from other classes; within this
     * class only a successful save tap sets it, and onDestroy clears it.
     */
    public static boolean isInfoSaved = false;
    /**
     * Static buyer bean that the form reads and writes; onDestroy sets it to null, so it is only
     * usable while this screen is alive.
     */
    public static BuyUserInfoBean currentBuyUser = new BuyUserInfoBean();
    /**
     * infoReady is set by either a valid Next or a valid save; onDestroy requires it, together
     * with isInfoSaved, before persisting.
     */
    public boolean infoReady, cardScanEnabled;
    /**
     * Raw JSON read from the cache; onDestroy uses its emptiness to decide whether to start a new
     * list.
     */
    public String cachedBuyUserJson;
    /**
     * Index of the cached buyer being edited, or -1 when a new buyer is being added.
     */
    public int editPosition = -1;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fillin_info_first_step;
    }

    @Override
    public final void initData() {
        // Colours the first step, 购买人, differently from the remaining steps to mark it as the
        // current one.
        tv_fillin_info_title.setText(Html.fromHtml("<font color=\"#AF3536\">购买人</font><font color=\"#222222\">>使用人>联系人>执行人>备注</font>"));
        //获取购买人信息缓存(如果有)
        cachedBuyUserJson = (String) PrefsStore.getValue("BuyUserInfo");
        if (!TextUtils.isEmpty(cachedBuyUserJson)) {
            // Deserialises through BuyUserInfoListType so Gson keeps the generic element type as
            // BuyUserInfoBean.
            buyUserInfoList = GsonConfig.gson.fromJson(cachedBuyUserJson, new BuyUserInfoListType().getType());
        }
        //包含pos下标时,取出缓存中对应位置的购买人信息
        if (getIntent().getExtras().containsKey("pos")) {
            editPosition = getIntent().getExtras().getInt("pos");
            // Edits the cached entry at that index, so buyUserInfoList must have been loaded from
            // a non-empty cache for this lookup to work.
            currentBuyUser = buyUserInfoList.get(editPosition);
        }
        product = (ProductListBean.DataBean) getIntent().getSerializableExtra("INFO");
        // A product in the intent means a new purchase, and its fields are copied into the buyer
        // bean.
        if (product != null) {
            String companyId = getIntent().getStringExtra("compay_id");
            String companyHashId = getIntent().getStringExtra("compay_hash_id");
            currentBuyUser.company_id = companyId;
            currentBuyUser.is_sales = getIntent().getExtras().getInt("is_sales", 0);
            // With no company hash id there is no price to show, so the district id is stored and
            // the price shows "----"; otherwise the price and discount fields are copied from the
            // product.
            if (TextUtils.isEmpty(companyHashId)) {
                currentBuyUser.district_id = getIntent().getStringExtra("district_id");
                tv_first_step_price.setText("----");
            } else {
                currentBuyUser.company_hash_id = companyHashId;
                tv_first_step_price.setText(product.money + "");
                currentBuyUser.product_price = product.money + "";
                currentBuyUser.product_id = product.hash_id;
                currentBuyUser.mDeposit_discount_money = product.deposit_discount_money;
                currentBuyUser.mSale_set = product.sale_set;
                currentBuyUser.mSale_discount_money = product.sale_discount_money;
                currentBuyUser.mTotal_price = product.total_price;
            }
            tv_first_step_name.setText(product.name);
            currentBuyUser.product_name = product.name;
            // New buyers default to ID type "1" and sex "1", matching the first radio button of
            // each group.
            currentBuyUser.buy_idtype = "1";
            currentBuyUser.buy_sex = "1";
        } else {//回填已有的购买人信息
            if (!TextUtils.isEmpty(currentBuyUser.buy_idtype)) {
                rgroup_fillin_include_type.clearCheck();
                // ID type codes are 1-based positions of the radio buttons, so "3" checks child
                // index 2; clearCheck first makes the change fire onCheckedChanged again.
                rgroup_fillin_include_type.check(rgroup_fillin_include_type.getChildAt(Integer.valueOf(currentBuyUser.buy_idtype) - 1).getId());
            } else {
                currentBuyUser.buy_idtype = "1";
            }
            if (!TextUtils.isEmpty(currentBuyUser.buy_sex)) {
                rgroup_fillin_include_buy_user_sex.clearCheck();
                rgroup_fillin_include_buy_user_sex.check(rgroup_fillin_include_buy_user_sex.getChildAt(Integer.valueOf(currentBuyUser.buy_sex) - 1).getId());
            } else {
                currentBuyUser.buy_sex = "1";
            }
            et_fillin_include_card_number.setText(currentBuyUser.buy_id);
            et_fillin_include_buy_user_name.setText(currentBuyUser.buy_name);
            et_fillin_include_buy_user_age.setText(currentBuyUser.buy_age);
            et_fillin_include_buy_user_phone.setText(currentBuyUser.buy_tel);
            et_fillin_include_buy_user_email.setText(currentBuyUser.buy_email);
            et_first_step_address.setText(currentBuyUser.buy_address);
            // Uses the same rule as a new purchase: the price is shown only when a company hash id
            // exists.
            tv_first_step_price.setText(TextUtils.isEmpty(currentBuyUser.company_hash_id) ? "----" : currentBuyUser.product_price);
            tv_first_step_name.setText(currentBuyUser.product_name);
        }
        //设置监听
        ll_back_to_home.setOnClickListener(this);
        rgroup_fillin_include_type.setOnCheckedChangeListener(this);
        rgroup_fillin_include_buy_user_sex.setOnCheckedChangeListener(this);
        et_fillin_include_card_number.addTextChangedListener(this);
        // throttleFirst keeps only the first tap within each one-second window, so a double tap
        // cannot open step two twice.
        RxView.clicks(btn_first_step_next).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                String name = et_fillin_include_buy_user_name.getText().toString();
                String age = et_fillin_include_buy_user_age.getText().toString();
                String idcard = et_fillin_include_card_number.getText().toString();
                String address = et_first_step_address.getText().toString();
                String email = et_fillin_include_buy_user_email.getText().toString();
                String phone = et_fillin_include_buy_user_phone.getText().toString();
                boolean hasName = !TextUtils.isEmpty(name);
                boolean hasAge = !TextUtils.isEmpty(age);
                boolean hasIdCard = !TextUtils.isEmpty(idcard);
                boolean hasPhone = !TextUtils.isEmpty(phone);
                // Address, age, ID number, name and phone are required; email is optional but must
                // be well formed when given.
                if (TextUtils.isEmpty(address) || !(hasAge && hasIdCard && hasName && hasPhone)) {
                    ToastUtils.showToast(FillinInfoFirstStepActivity.this, "请完善信息");
                } else if (!TextUtils.isEmpty(email) && !ToastUtils.isEmail(email)) {
                    ToastUtils.showToast(FillinInfoFirstStepActivity.this, "邮箱格式错误");
                } else if (TextUtils.equals(currentBuyUser.buy_idtype, "1") && !IdCardValidator.isValid(idcard)) {
                    ToastUtils.showToast(FillinInfoFirstStepActivity.this, "身份证格式错误");
                } else if (ToastUtils.isPhone(phone)) {
                    currentBuyUser.buy_id = idcard;
                    currentBuyUser.buy_name = name;
                    currentBuyUser.buy_address = address;
                    currentBuyUser.buy_age = age;
                    // Sets infoReady but not isInfoSaved, so moving on alone does not make
                    // onDestroy persist the buyer.
                    infoReady = true;
                    currentBuyUser.buy_email = email;
                    currentBuyUser.buy_tel = phone;
                    Intent intent = new Intent(FillinInfoFirstStepActivity.this, FillinInfoTwoStepActivity.class);
                    // Request code 102 is matched in onActivityResult, which closes this screen
                    // once step two reports success.
                    startActivityForResult(intent, 102);
                } else {
                    ToastUtils.showToast(FillinInfoFirstStepActivity.this, "手机号格式错误");
                }
            }
        });
    }

    @Override
    public final void initView() {
        isInfoSaved = false;
        tv_top_right_title.setOnClickListener(this);
        ll_back_to_home.setOnClickListener(this);
        ll_fillin_include_card_spot.setOnClickListener(this);
        currentBuyUser = new BuyUserInfoBean();
        OCR.getInstance(FillinInfoFirstStepActivity.this).initAccessTokenWithAkSk(new OcrAccessTokenListener(this), getApplicationContext(), "YOUR_OCR_API_KEY", "YOUR_OCR_SECRET_KEY");
    }

    /**
     * Sends the image at authPath to the OCR ID-card service; type is "front" or "back", and the
     * callback writes recognised values into the form fields.
     */
    public final void recognizeIdCard(String type, String authPath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(authPath));
        // 设置身份证正反面
        param.setIdCardSide(type);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像压缩质量
        param.setImageQuality(20);
        OCR.getInstance(FillinInfoFirstStepActivity.this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Only non-empty recognised values overwrite fields, so anything the OCR misses
                // keeps what the user typed.
                if (result != null) {
                    if (result.getAddress() != null && !TextUtils.isEmpty(result.getAddress().toString())) {
                        et_first_step_address.setText(result.getAddress().toString());
                    }
                    if (result.getName() != null && !TextUtils.isEmpty(result.getName().toString())) {
                        et_fillin_include_buy_user_name.setText(result.getName().toString());
                    }
                    if (result.getIdNumber() != null && !TextUtils.isEmpty(result.getIdNumber().toString())) {
                        et_fillin_include_card_number.setText(result.getIdNumber().toString());
                    }
                    if (result.getGender() != null && !TextUtils.isEmpty(result.getGender().toString())) {
                        rgroup_fillin_include_buy_user_sex.clearCheck();
                        // A gender of 男 checks the first sex button, and any other value checks
                        // the second.
                        if (TextUtils.equals(result.getGender().toString(), "男")) {
                            rgroup_fillin_include_buy_user_sex.check(rgroup_fillin_include_buy_user_sex.getChildAt(0).getId());
                        } else {
                            rgroup_fillin_include_buy_user_sex.check(rgroup_fillin_include_buy_user_sex.getChildAt(1).getId());
                        }
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.showToast(FillinInfoFirstStepActivity.this, "识别失败");
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results other than RESULT_OK are ignored and go straight to the superclass.
        if (resultCode == RESULT_OK) {
            if (requestCode == 102) {
                // Step two finished successfully, so success is passed back to this screen's
                // caller and this step closes.
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 103) {
                if (data != null) {
                    String contentType = data.getStringExtra("contentType");
                    String filePath = ToastUtils.createImageFile(getApplicationContext()).getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        // The camera reports which side was captured, and that side is passed on
                        // to the recognition call.
                        if ("IDCardFront".equals(contentType)) {
                            recognizeIdCard("front", filePath);
                        } else if ("IDCardBack".equals(contentType)) {
                            recognizeIdCard("back", filePath);
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        // The top-right title acts as a save button: it validates like Next but sets isInfoSaved,
        // so onDestroy stores the buyer.
        if (v.getId() == R.id.tv_top_right_title) {
            String name = et_fillin_include_buy_user_name.getText().toString();
            String age = et_fillin_include_buy_user_age.getText().toString();
            String idcard = et_fillin_include_card_number.getText().toString();
            String address = et_first_step_address.getText().toString();
            String email = et_fillin_include_buy_user_email.getText().toString();
            String phone = et_fillin_include_buy_user_phone.getText().toString();
            if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idcard) || TextUtils.isEmpty(address) || TextUtils.isEmpty(age) || TextUtils.isEmpty(phone)) {
                ToastUtils.showToast(this, "输入信息不完整");
            } else if (!TextUtils.isEmpty(email) && !ToastUtils.isEmail(email)) {
                ToastUtils.showToast(this, "邮箱格式错误");
            } else if (TextUtils.equals(currentBuyUser.buy_idtype, "1") && !IdCardValidator.isValid(idcard)) {
                ToastUtils.showToast(this, "身份证格式错误");
            } else if (ToastUtils.isPhone(phone)) {
                currentBuyUser.buy_id = idcard;
                currentBuyUser.buy_name = name;
                currentBuyUser.buy_address = address;
                currentBuyUser.buy_age = age;
                currentBuyUser.buy_email = email;
                currentBuyUser.buy_tel = phone;
                //保存状态
                infoReady = true;
                isInfoSaved = true;
                ToastUtils.showToast(this, "保存成功");
            } else {
                ToastUtils.showToast(this, "手机号格式错误");
            }
        } else if (v.getId() == R.id.ll_fillin_include_card_spot) {
            // Opens the camera only when cardScanEnabled is true; otherwise the tap does nothing.
            if (cardScanEnabled) {
                Intent intent = new Intent(this, CameraActivity.class);
                // Output path, native-mode flags and license token are passed to the camera
                // screen, which is started on the front side with request code 103.
                intent.putExtra("outputFilePath", ToastUtils.createImageFile(getApplication()).getAbsolutePath());
                intent.putExtra("nativeEnable",
                        true);
                intent.putExtra("nativeToken", OCR.getInstance(this).getLicense());
                intent.putExtra("contentType", "IDCardFront");
                startActivityForResult(intent, 103);
            }
        } else {
            // Any other registered view, including ll_back_to_home, closes the screen with
            // RESULT_OK.
            setResult(RESULT_OK);
            finish();
        }
    }

    //返回,不带结果
    public void backClick(View view) {
        // Unlike the back-to-home tap, this reports RESULT_CANCELED to the caller.
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.rgroup_fillin_include_type) {
            // The panel is hidden first and shown again only for the ID-card type; a clearCheck
            // call, which passes -1, leaves it hidden and keeps the old ID type.
            ll_fillin_include_card_spot.setVisibility(View.GONE);
            if (checkedId == R.id.rbtn_fillin_include_card) {
                // ID type codes run from 1 to 4 in radio-button order, matching the child index
                // used when refilling.
                currentBuyUser.buy_idtype = "1";
                ll_fillin_include_card_spot.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rbtn_fillin_include_officer_card) {
                currentBuyUser.buy_idtype = "2";
            } else if (checkedId == R.id.rbtn_fillin_include_passport) {
                currentBuyUser.buy_idtype = "3";
            } else if (checkedId == R.id.rbtn_fillin_include_other_card) {
                currentBuyUser.buy_idtype = "4";
            }
        } else if (group.getId() == R.id.rgroup_fillin_include_buy_user_sex) {
            if (checkedId == R.id.rbtn_fillin_include_buy_user_mael) {
                currentBuyUser.buy_sex = "1";
            } else {
                currentBuyUser.buy_sex = "2";
            }
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Age and sex are filled automatically only for ID type "1" and only once the number
        // passes IdCardValidator.
        if (TextUtils.equals(currentBuyUser.buy_idtype, "1")) {
            String idcard = s.toString();
            if (IdCardValidator.isValid(idcard)) {
                // An 18-character number uses getIdCardInfo and any other valid length uses the
                // 15-digit variant; both return "age" and a "sex" of "1" or "2".
                Map<String, String> map = idcard.length() == 18 ? ToastUtils.getIdCardInfo(idcard) : ToastUtils.getIdCard15Info(idcard);
                et_fillin_include_buy_user_age.setText(map.get("age"));
                rgroup_fillin_include_buy_user_sex.clearCheck();
                // A "sex" of "2" checks child index 1, the second radio button.
                rgroup_fillin_include_buy_user_sex.check(rgroup_fillin_include_buy_user_sex.getChildAt(Integer.valueOf(map.get("sex")) - 1).getId());
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        //保存购买人信息,然后清除全局变量
        if (currentBuyUser != null && isInfoSaved) {
            // With no cache, a new list is started; an edit index would then not match any entry.
            if (TextUtils.isEmpty(cachedBuyUserJson)) {
                buyUserInfoList = new ArrayList<>();
            }
            if (buyUserInfoList != null && infoReady) {
                //是修改以前的购买信息,就替换其原来位置,否则就直接添加
                if (editPosition == -1 || buyUserInfoList.size() <= 0) {
                    buyUserInfoList.add(currentBuyUser);
                } else {
                    // Replaces the entry by inserting before it and removing the old one, which
                    // shifted up by one: for [A,B,C] and editPosition 1, the insert gives
                    // [A,X,B,C] and removing index 2 gives [A,X,C].
                    buyUserInfoList.add(editPosition, currentBuyUser);
                    buyUserInfoList.remove(editPosition + 1);
                }
                // The whole list is serialised back under the same key that initData reads.
                PrefsStore.putValue("BuyUserInfo", GsonConfig.gson.toJson(buyUserInfoList));
            }
        }
        // Static state is cleared here so the next use of this screen starts without a saved flag
        // or a leftover buyer.
        isInfoSaved = false;
        currentBuyUser = null;
        OCR.getInstance(this).release();
    }
}
