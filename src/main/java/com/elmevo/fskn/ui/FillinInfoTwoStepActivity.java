/*
 * Collects the second step of a purchase form, the details of the person who will use the product,
 * by editing the shared static FillinInfoFirstStepActivity.currentBuyUser bean rather than holding
 * a copy of its own. initData copies that bean into the widgets. The radio listener writes the ID
 * type and sex codes back into the bean as soon as they are picked, while text fields are copied
 * in only by saveInfo. An ID number, typed or read from a photographed card by OCR, fills in age
 * and sex. Saving either stays here and marks the form saved, or opens step three with request
 * 102.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.IDCardParams;
import com.baidu.ocr.sdk.model.IDCardResult;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.BuyUserInfoBean;

import app.network.IdCardValidator;
import app.network.ToastUtils;

import io.reactivex.functions.Consumer;
import com.jakewharton.rxbinding2.view.RxView;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * @desc 填写个人信息
 */
public class FillinInfoTwoStepActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener,
        CompoundButton.OnCheckedChangeListener, TextWatcher {
    public static final int DEFAULT_INDEX = 0;

    @BindView(R.id.rgroup_fillin_include_type)
    public RadioGroup rgroup_fillin_include_type;  //证件类型
    @BindView(R.id.rgroup_fillin_include_buy_user_sex)
    public RadioGroup rgroup_fillin_include_buy_user_sex;  //性别
    @BindView(R.id.et_include_address)
    public EditText et_first_step_address;  //地址
    @BindView(R.id.et_fillin_include_card_number)
    public EditText et_fillin_include_card_number;  //证件号码
    @BindView(R.id.et_fillin_include_buy_user_name)
    public EditText et_fillin_include_buy_user_name;  //使用人姓名
    @BindView(R.id.et_fillin_include_buy_user_age)
    public EditText et_fillin_include_buy_user_age;    //年龄
    @BindView(R.id.et_fillin_include_buy_user_phone)
    public EditText et_fillin_include_buy_user_phone;  //使用人电话
    @BindView(R.id.et_fillin_include_buy_user_email)
    public EditText et_fillin_include_buy_user_email;  //邮箱
    @BindView(R.id.btn_first_step_next)
    public Button btn_first_step_next;  //下一页信息
    @BindView(R.id.btn_first_step_previous)
    public Button btn_first_step_previous;  //上一页信息
    @BindView(R.id.ll_back_to_home)
    public LinearLayout ll_back_to_home;   //返回首页
    @BindView(R.id.cb_with_purchaser)
    public CheckBox cb_with_purchaser;  //同购买人
    @BindView(R.id.layout_fillin_info_two_step)
    public LinearLayout layout_fillin_info_two_step;  //第二步layout
    @BindView(R.id.tv_two_step_name)
    public TextView tv_two_step_name;     //产品名称
    @BindView(R.id.tv_two_step_price)
    public TextView tv_two_step_price;    //产品价格
    @BindView(R.id.tv_top_right_title)
    public TextView tv_top_right_title;  //右上角“保存”按钮
    @BindView(R.id.tv_fillin_info_title)
    public TextView tv_fillin_info_title;  //顶部描述信息
    /**
     * Area that starts ID card capture; onCheckedChanged shows it only while the ID card type is
     * selected.
     */
    @BindView(R.id.ll_fillin_include_card_spot)
    public LinearLayout ll_fillin_include_card_spot;
    /**
     * Email row; initData hides it, and saveInfo never reads the email field.
     */
    @BindView(R.id.ll_email_include)
    public LinearLayout ll_email_include;
    @BindView(R.id.tv_include_buy_user_phone)
    public TextView tv_include_buy_user_phone;  //信息录入左边
    @BindView(R.id.tv_include_buy_user_phone_flag)
    public TextView tv_include_buy_user_phone_flag;  //信息录入中间
    /**
     * initView shows this row and its divider line, and hides ll_fillin_include_address.
     */
    @BindView(R.id.ll_include_address)
    public LinearLayout ll_include_address;
    @BindView(R.id.line_include_address)
    public View line_include_address;
    @BindView(R.id.ll_fillin_include_address)
    public LinearLayout ll_fillin_include_address;


    @Override
    public final int getLayoutId() {
        return R.layout.activity_fillin_info_two_step;
    }

    /**
     * Fills the widgets from currentBuyUser. The radio listeners are registered before check() is
     * called, so checking the stored ID type also runs onCheckedChanged, which shows the card-scan
     * area for type "1".
     */
    @Override
    public final void initData() {
        ll_email_include.setVisibility(View.GONE);
        rgroup_fillin_include_type.setOnCheckedChangeListener(this);
        rgroup_fillin_include_buy_user_sex.setOnCheckedChangeListener(this);

        tv_two_step_name.setText(FillinInfoFirstStepActivity.currentBuyUser.product_name);
        // With no company hash id, the price field shows only a dash placeholder.
        if (TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.company_hash_id)) {
            tv_two_step_price.setText("----");
        } else {
            tv_two_step_price.setText(FillinInfoFirstStepActivity.currentBuyUser.product_price);
        }
        // same_buy "1" means the user is the purchaser; any other value leaves the box unchecked.
        if (TextUtils.equals(FillinInfoFirstStepActivity.currentBuyUser.same_buy, "1")) {
            cb_with_purchaser.setChecked(true);
        } else {
            cb_with_purchaser.setChecked(false);
        }

        et_fillin_include_buy_user_age.setText(FillinInfoFirstStepActivity.currentBuyUser.use_age);
        // Stored codes start at 1 while child indexes start at 0, so use_idtype "3" checks child
        // 2. This relies on the radio buttons being laid out in code order.
        if (!TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.use_idtype)) {
            // clearCheck fires the listener with -1, which hides the card-scan area and leaves the
            // stored type unchanged.
            rgroup_fillin_include_type.clearCheck();
            rgroup_fillin_include_type.check(rgroup_fillin_include_type.getChildAt(Integer.valueOf(FillinInfoFirstStepActivity.currentBuyUser.use_idtype) - 1).getId());
        } else {
            // An empty ID type falls back to ID card in the bean only, with no button checked, so
            // afterTextChanged and saveInfo treat the number as an ID card number.
            FillinInfoFirstStepActivity.currentBuyUser.use_idtype = "1";
        }
        if (!TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.use_sex)) {
            // Clearing fires onCheckedChanged with -1, which lands in the female branch and sets
            // use_sex to "2" for a moment; the following check() writes the real code back.
            rgroup_fillin_include_buy_user_sex.clearCheck();
            rgroup_fillin_include_buy_user_sex.check(rgroup_fillin_include_buy_user_sex.getChildAt(Integer.valueOf(FillinInfoFirstStepActivity.currentBuyUser.use_sex) - 1).getId());
        } else {
            // An empty sex falls back to "1" in the bean, without checking a button.
            FillinInfoFirstStepActivity.currentBuyUser.use_sex = "1";
        }
        et_fillin_include_card_number.setText(FillinInfoFirstStepActivity.currentBuyUser.use_id);
        et_fillin_include_buy_user_name.setText(FillinInfoFirstStepActivity.currentBuyUser.use_name);
        et_fillin_include_buy_user_phone.setText(FillinInfoFirstStepActivity.currentBuyUser.use_tel);
        et_first_step_address.setText(FillinInfoFirstStepActivity.currentBuyUser.use_address);
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // runs saveInfo once and starts step three only once.
        RxView.clicks(btn_first_step_next)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        saveInfo(false);
                    }
                });

    }

    @Override
    public final void initView() {
        // Adapts the shared form layout for this step: shows the address row, relabels the phone
        // field and hides the phone marker view.
        ll_include_address.setVisibility(View.VISIBLE);
        line_include_address.setVisibility(View.VISIBLE);
        ll_fillin_include_address.setVisibility(View.GONE);
        tv_include_buy_user_phone.setText("电话号码");
        tv_include_buy_user_phone_flag.setVisibility(View.GONE);
        et_fillin_include_buy_user_phone.setHint("请输入电话号码");

        btn_first_step_previous.setOnClickListener(this);
        ll_back_to_home.setOnClickListener(this);
        cb_with_purchaser.setOnCheckedChangeListener(this);
        tv_top_right_title.setOnClickListener(this);
        ll_fillin_include_card_spot.setOnClickListener(this);
        // Watching the ID number lets afterTextChanged derive age and sex while the user types.
        et_fillin_include_card_number.addTextChangedListener(this);
        // Step trail, with the current step drawn in the accent colour and the rest in dark grey.
        tv_fillin_info_title.setText(Html.fromHtml("<font color=\"#222222\">购买人></font>" +
                "<font color=\"#AF3536\">使用人</font>" +
                "<font color=\"#222222\">>联系人>执行人>备注</font>"));

    }

    public void backClick(View view) {
        // Gives the same result as the previous-step button.
        setResult(RESULT_CANCELED);
        finish();
    }

    /**
     * @desc 证件类型监听
     */
    @Override
    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        // Both radio groups share this listener and are told apart by group id. Any change first
        // hides the card-scan area, and only the ID card button shows it again, so -1 from
        // clearCheck leaves it hidden.
        if (group.getId() == R.id.rgroup_fillin_include_type) {
            ll_fillin_include_card_spot.setVisibility(View.GONE);
            if (checkedId == R.id.rbtn_fillin_include_card) { //身份证

                FillinInfoFirstStepActivity.currentBuyUser.use_idtype = "1";
                ll_fillin_include_card_spot.setVisibility(View.VISIBLE);
            } else if (checkedId == R.id.rbtn_fillin_include_officer_card) {   //军官证

                FillinInfoFirstStepActivity.currentBuyUser.use_idtype = "2";
            } else if (checkedId == R.id.rbtn_fillin_include_passport) {   //护照

                FillinInfoFirstStepActivity.currentBuyUser.use_idtype = "3";
            } else if (checkedId == R.id.rbtn_fillin_include_other_card) {  //其他证件

                FillinInfoFirstStepActivity.currentBuyUser.use_idtype = "4";
            }

        } else if (group.getId() == R.id.rgroup_fillin_include_buy_user_sex) {
            // Every id other than the male button, including -1 from clearCheck, stores "2".
            if (checkedId == R.id.rbtn_fillin_include_buy_user_mael) {  //男
                FillinInfoFirstStepActivity.currentBuyUser.use_sex = "1";
            } else { //女
                FillinInfoFirstStepActivity.currentBuyUser.use_sex = "2";
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // This class finishes itself when step three returns RESULT_OK, so RESULT_OK from here
            // can pass back along steps that do the same.
            case R.id.ll_back_to_home:   //返回
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.btn_first_step_previous:   //上一页
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.tv_top_right_title:  //保存信息
                // saveInfo(true) validates and stores the bean but does not open step three.
                saveInfo(true);
                break;
            case R.id.ll_fillin_include_card_spot: { //识别身份证
                // Opens the OCR camera for the front of an ID card, with an output path from
                // createImageFile and the OCR license token; the result returns under request 103.
                Intent intent = new Intent(FillinInfoTwoStepActivity.this, CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        ToastUtils.createImageFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                        true);

                intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN,
                        OCR.getInstance(FillinInfoTwoStepActivity.this).getLicense());
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);

                startActivityForResult(intent, 103);
            }
            break;
        }
    }

    /**
     * Validates the form and copies it into currentBuyUser; on failure it shows a toast and
     * returns false. Name, age, ID number and address must all be non-empty unless "same as
     * purchaser" is checked, and phone is never required. In the unchecked case, ID type and sex
     * are not read here because the radio listener already wrote them into the bean.
     */
    public final boolean saveInfo(boolean isSaveOnly) {
        String buyUserName = et_fillin_include_buy_user_name.getText().toString();
        String buyUserAge = et_fillin_include_buy_user_age.getText().toString();
        String buyUserCard = et_fillin_include_card_number.getText().toString();
        String buyUseraddress = et_first_step_address.getText().toString();
        String buyUserMobile = et_fillin_include_buy_user_phone.getText().toString();
        boolean buyUserNameFlag = !TextUtils.isEmpty(buyUserName);
        boolean buyUserAgeFlag = !TextUtils.isEmpty(buyUserAge);
        boolean buyUserCardFlag = !TextUtils.isEmpty(buyUserCard);
        boolean buyUseraddressFlag = !TextUtils.isEmpty(buyUseraddress);
        // For example, all four fields filled with the box unchecked passes, and an empty address
        // with the box checked also passes, because the box alone is enough.
        if ((buyUseraddressFlag && buyUserAgeFlag && buyUserCardFlag && buyUserNameFlag) || cb_with_purchaser.isChecked()) {
            BuyUserInfoBean currentBuyUser = FillinInfoFirstStepActivity.currentBuyUser;
            // When checked, the typed fields are ignored and every use_* value, sex included, is
            // copied from the matching buy_* value.
            if (cb_with_purchaser.isChecked()) {
                currentBuyUser.same_buy = "1";
                currentBuyUser.use_id = currentBuyUser.buy_id;
                currentBuyUser.use_name = currentBuyUser.buy_name;
                currentBuyUser.use_address = currentBuyUser.buy_address;
                currentBuyUser.use_age = currentBuyUser.buy_age;
                currentBuyUser.use_tel = currentBuyUser.buy_tel;
                currentBuyUser.use_sex = currentBuyUser.buy_sex;
            } else {
                currentBuyUser.same_buy = "2";
                // The format check runs only for ID type "1"; the other types accept any non-empty
                // number.
                if (TextUtils.equals(currentBuyUser.use_idtype, "1") && !IdCardValidator.isValid(buyUserCard)) {
                    ToastUtils.showToast(this, "身份证格式错误");
                    return false;
                }
                currentBuyUser.use_id = buyUserCard;
                currentBuyUser.use_name = buyUserName;
                currentBuyUser.use_address = buyUseraddress;
                currentBuyUser.use_age = buyUserAge;
                currentBuyUser.use_tel = buyUserMobile;
            }

            // On success, false opens step three under request 102, and true only sets the shared
            // isInfoSaved flag and stays here.
            if (!isSaveOnly) {   //跳到下一页
                Intent nextIntent = new Intent(FillinInfoTwoStepActivity.this, FillinInfoThreeStepActivity.class);
                startActivityForResult(nextIntent, 102);
            } else {  //保存，提交
                FillinInfoFirstStepActivity.isInfoSaved = true;
                ToastUtils.showToast(this, "保存成功");
            }
            return true;
        } else {
            ToastUtils.showToast(this, "请完善信息");
            return false;
        }
    }


    /**
     * Request 102 is step three, whose RESULT_OK closes this step with RESULT_OK. Request 103 is
     * the ID card camera, where the returned content type picks the card side to recognize.
     * Results other than RESULT_OK are only passed to super.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        if (resultCode == RESULT_OK) {

            if (requestCode == 102) {
                setResult(RESULT_OK);
                finish();
            } else if (requestCode == 103) { //识别身份证
                if (data != null) {
                    String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    String filePath = ToastUtils.createImageFile(getApplicationContext()).getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                            recognizeIdCard(IDCardParams.ID_CARD_SIDE_FRONT, filePath);
                        } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                            recognizeIdCard(IDCardParams.ID_CARD_SIDE_BACK, filePath);
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * @desc 识别身份证
     */
    public final void recognizeIdCard(String idCardSide, String filePath) {
        // Sends the image to the OCR service with direction detection and image quality 20. The
        // callback fills only fields that come back non-empty and leaves the others as typed.
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        param.setIdCardSide(idCardSide);
        param.setDetectDirection(true);
        param.setImageQuality(20);
        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    if (result.getAddress() != null && !TextUtils.isEmpty(result.getAddress().toString())) {
                        et_first_step_address.setText(result.getAddress().toString());
                    }
                    if (result.getName() != null && !TextUtils.isEmpty(result.getName().toString())) {
                        et_fillin_include_buy_user_name.setText(result.getName().toString());
                    }
                    if (result.getIdNumber() != null && !TextUtils.isEmpty(result.getIdNumber().toString())) {
                        // Setting the number also runs afterTextChanged, which for ID type "1" and
                        // a valid number resets age and sex from the number itself.
                        et_fillin_include_card_number.setText(result.getIdNumber().toString());
                    }
                    if (result.getGender() != null && !TextUtils.isEmpty(result.getGender().toString())) {
                        // Checking a button runs the sex listener, so use_sex follows: "男" checks
                        // child 0 and any other value checks child 1.
                        rgroup_fillin_include_buy_user_sex.clearCheck();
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
                // On failure, every field keeps its current value.
                ToastUtils.showToast(FillinInfoTwoStepActivity.this, "识别失败");
            }
        });
    }


    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Checked hides the whole user form, since saveInfo then copies the buyer's data instead.
        layout_fillin_info_two_step.setVisibility(isChecked ? View.GONE : View.VISIBLE);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // Acts only for ID type "1" and only when IdCardValidator accepts the number, so partial
        // input changes nothing. Length 18 uses the 18-digit parser and any other valid length the
        // 15-digit one. The map's "age" fills the age field, and its "sex" of 1 or 2 checks child
        // sex-1; for example, "2" checks child 1, which the radio listener then stores in use_sex.
        if (TextUtils.equals(FillinInfoFirstStepActivity.currentBuyUser.use_idtype, "1")) {
            String id = s.toString();
            if (IdCardValidator.isValid(id)) {
                Map<String, String> map = id.length() == 18 ? ToastUtils.getIdCardInfo(id) : ToastUtils.getIdCard15Info(id);
                et_fillin_include_buy_user_age.setText(map.get("age"));
                rgroup_fillin_include_buy_user_sex.clearCheck();
                rgroup_fillin_include_buy_user_sex.check(rgroup_fillin_include_buy_user_sex.getChildAt(Integer.valueOf(map.get("sex")) - 1).getId());
            }
        }
    }


}
