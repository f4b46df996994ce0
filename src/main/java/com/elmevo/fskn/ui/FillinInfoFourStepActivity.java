/*
 * Runs the fourth step of a multi-step form, which collects the executor's ID type, ID number,
 * name and phone into the static `FillinInfoFirstStepActivity.currentBuyUser` object that the
 * steps share. `initView` fills the views from that object. `onCheckedChanged` writes the selected
 * ID type back at once. The next button and the top-right title both validate the ID number and
 * copy the text fields into the object; only the next button then opens step five under request
 * 102. Tapping the card spot opens the OCR camera under request 103, and the scanned name and
 * number are put back into the text fields.
 */
package com.elmevo.fskn.ui;

import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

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

import app.network.IdCardValidator;
import app.network.ToastUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * Serves as its own click listener and radio-group listener, so `onClick` and `onCheckedChanged`
 * switch on view ids.
 */
public class FillinInfoFourStepActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.tv_four_step_name)
    public TextView tv_four_step_name;
    @BindView(R.id.tv_four_step_price)
    public TextView tv_four_step_price;
    @BindView(R.id.rgroup_fillin_include_type)
    public RadioGroup rgroup_fillin_include_type;
    @BindView(R.id.et_fillin_include_card_number)
    public EditText et_fillin_include_card_number;
    @BindView(R.id.ll_fillin_include_card_spot)
    public LinearLayout ll_fillin_include_card_spot;
    @BindView(R.id.et_fillin_include_buy_user_name)
    public EditText et_fillin_include_buy_user_name;
    @BindView(R.id.et_fillin_include_buy_user_phone)
    public EditText et_fillin_include_buy_user_phone;
    @BindView(R.id.btn_first_step_next)
    public Button btn_first_step_next;
    @BindView(R.id.btn_first_step_previous)
    public Button btn_first_step_previous;
    @BindView(R.id.ll_back_to_home)
    public LinearLayout ll_back_to_home;
    @BindView(R.id.tv_top_right_title)
    public TextView tv_top_right_title;
    @BindView(R.id.tv_fillin_info_title)
    public TextView tv_fillin_info_title;


    /**
     * Reports `RESULT_CANCELED` to the starting activity, the same result the previous button
     * sends; the home button sends `RESULT_OK` instead.
     */
    public void backClick(View v){
        setResult(RESULT_CANCELED);
        finish();
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_fillin_info_four_step;
    }

    @Override
    public final void initData() {
        rgroup_fillin_include_type.setOnCheckedChangeListener(this);
        // 下一步按钮点击：校验并保存执行人信息后进入下一步
        RxView.clicks(btn_first_step_next)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String buyUserName = et_fillin_include_buy_user_name.getText().toString();
                        String buyCarNumber = et_fillin_include_card_number.getText().toString();
                        String buyPhone = et_fillin_include_buy_user_phone.getText().toString();

                        // The format check runs only when a number was typed and the ID type is
                        // "1". An empty number passes and is stored as an empty string, and
                        // numbers for types 2 to 4 are stored unchecked.
                        if(!TextUtils.isEmpty(buyCarNumber)){
                            if (TextUtils.equals(FillinInfoFirstStepActivity.currentBuyUser.executor_idtype, "1")){
                                if (!IdCardValidator.isValid(buyCarNumber)) {
                                    ToastUtils.showToast(FillinInfoFourStepActivity.this,"身份证格式错误");
                                    return;
                                }
                            }
                        }

                        // The fields are written only after validation passes, so an invalid ID
                        // returns early and leaves the stored values as they were.
                        FillinInfoFirstStepActivity.currentBuyUser.executor_id = buyCarNumber;
                        FillinInfoFirstStepActivity.currentBuyUser.executor_name = buyUserName;
                        FillinInfoFirstStepActivity.currentBuyUser.executor_tel = buyPhone;
                        Intent intent = new Intent(FillinInfoFourStepActivity.this, FillinInfoFiveStepActivity.class);
                        // Request code 102 is matched in `onActivityResult`, which closes this
                        // screen when step five returns OK.
                        startActivityForResult(intent, 102);
                    }
                });
    }

    @Override
    public final void initView() {

        // Shows the step breadcrumb, with the current step, the executor, in a different colour
        // from the others.
        tv_fillin_info_title.setText(Html.fromHtml("<font color=\"#222222\">购买人>使用人>联系人></font><font color=\"#AF3536\">执行人</font><font color=\"#222222\">>备注</font>"));

        btn_first_step_previous.setOnClickListener(this);
        ll_back_to_home.setOnClickListener(this);
        tv_top_right_title.setOnClickListener(this);
        ll_fillin_include_card_spot.setOnClickListener(this);

        tv_four_step_name.setText(FillinInfoFirstStepActivity.currentBuyUser.product_name);
        // The price shows as "----" whenever `company_hash_id` is empty, even if `product_price`
        // is set.
        if(TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.company_hash_id)){
            tv_four_step_price.setText("----");
        }else {
            tv_four_step_price.setText(FillinInfoFirstStepActivity.currentBuyUser.product_price);
        }

        // `executor_idtype` is a 1-based string index into the radio group's children: "3" selects
        // `getChildAt(2)`, the third button. It must parse as an int between 1 and the child
        // count. `clearCheck` resets any earlier selection before the stored one is checked.
        if(!TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.executor_idtype)){
            rgroup_fillin_include_type.clearCheck();
            rgroup_fillin_include_type.check(rgroup_fillin_include_type.getChildAt(Integer.valueOf(FillinInfoFirstStepActivity.currentBuyUser.executor_idtype)-1).getId());
        }else {
            // Defaults the type to "1" so the ID format check on save applies even if the user
            // never touches the group.
            FillinInfoFirstStepActivity.currentBuyUser.executor_idtype = "1";
        }



        et_fillin_include_card_number.setText(FillinInfoFirstStepActivity.currentBuyUser.executor_id);
        et_fillin_include_buy_user_name.setText(FillinInfoFirstStepActivity.currentBuyUser.executor_name);
        et_fillin_include_buy_user_phone.setText(FillinInfoFirstStepActivity.currentBuyUser.executor_tel);

    }

    /**
     * Recognition runs asynchronously with direction detection on and image quality 20. The
     * listener only fills the name and number fields; it does not change the ID type or save
     * anything to `currentBuyUser`.
     */
    public void recognizeIdCard(String idCardSide, final String filePath) {
        IDCardParams param = new IDCardParams();
        param.setImageFile(new File(filePath));
        // 设置身份证正反面
        param.setIdCardSide(idCardSide);
        // 设置方向检测
        param.setDetectDirection(true);
        // 设置图像参数压缩质量
        param.setImageQuality(20);

        OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                if (result != null) {
                    // A field is overwritten only when the result carries non-empty text for it;
                    // otherwise it keeps what the user typed.
                    if (result.getName() != null && !TextUtils.isEmpty(result.getName().toString())) {
                        et_fillin_include_buy_user_name.setText(result.getName().toString());
                    }
                    if (result.getIdNumber() != null && !TextUtils.isEmpty(result.getIdNumber().toString())) {
                        et_fillin_include_card_number.setText(result.getIdNumber().toString());
                    }
                }
            }

            @Override
            public void onError(OCRError error) {
                ToastUtils.showToast(FillinInfoFourStepActivity.this,"识别失败");
            }
        });
    }

    //接收返回数据
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only `RESULT_OK` results are handled, so cancelling step five keeps this screen open.
        if (resultCode == RESULT_OK){
            if (requestCode == 102){
                // Passes `RESULT_OK` on to this screen's own caller and finishes.
                setResult(RESULT_OK);
                finish();
            }else if(requestCode == 103){
                if (data != null) {
                    final String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);

                    // The photo to recognise is located by calling `createImageFile` again rather
                    // than reading a path from the result. This path must name the same file given
                    // as `KEY_OUTPUT_FILE_PATH` in `onClick`.
                    String filePath = ToastUtils.createImageFile(getApplicationContext()).getAbsolutePath();
                    // A missing or unknown content type starts no recognition.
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

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // The scan spot is hidden first and shown again only for the ID card button, so scanning
        // is offered only for type "1".
        if (radioGroup.getId() == R.id.rgroup_fillin_include_type){
            ll_fillin_include_card_spot.setVisibility(View.GONE);

            // The values "1" to "4" must follow the children's order in the group, because
            // `initView` turns the stored value back into a child index.
            if (checkedId == R.id.rbtn_fillin_include_card){
                FillinInfoFirstStepActivity.currentBuyUser.executor_idtype = "1";
                ll_fillin_include_card_spot.setVisibility(View.VISIBLE);
            }else if (checkedId == R.id.rbtn_fillin_include_officer_card){
                FillinInfoFirstStepActivity.currentBuyUser.executor_idtype = "2";
            }else if (checkedId == R.id.rbtn_fillin_include_passport){
                FillinInfoFirstStepActivity.currentBuyUser.executor_idtype = "3";
            }else if (checkedId == R.id.rbtn_fillin_include_other_card){
                FillinInfoFirstStepActivity.currentBuyUser.executor_idtype = "4";
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Previous cancels and home returns OK. The top-right title saves without moving on. The
        // card spot opens the camera.
        switch (view.getId()){
            case R.id.btn_first_step_previous:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.ll_back_to_home:
                setResult(RESULT_OK);
                finish();
                break;
            // Runs the same validation and copying as the next button, but stays on this screen.
            case R.id.tv_top_right_title:
                String buyUserName = et_fillin_include_buy_user_name.getText().toString();
                String buyCarNumber = et_fillin_include_card_number.getText().toString();
                String buyPhone = et_fillin_include_buy_user_phone.getText().toString();

                if (!TextUtils.isEmpty(buyCarNumber)){
                    if (TextUtils.equals(FillinInfoFirstStepActivity.currentBuyUser.executor_idtype, "1")){
                        if (!IdCardValidator.isValid(buyCarNumber)) {
                            ToastUtils.showToast(this,"身份证格式错误");
                            return;
                        }
                    }
                }

                FillinInfoFirstStepActivity.currentBuyUser.executor_id = buyCarNumber;
                FillinInfoFirstStepActivity.currentBuyUser.executor_name = buyUserName;
                FillinInfoFirstStepActivity.currentBuyUser.executor_tel = buyPhone;
                // Set only by this save path; the next button does not set it.
                FillinInfoFirstStepActivity.isInfoSaved = true;
                ToastUtils.showToast(this,"保存成功");

                break;
            case R.id.ll_fillin_include_card_spot:
                // Request 103 opens the camera for the front of an ID card. The output file path
                // comes from `createImageFile`, and the native token is the OCR license.
                Intent intent = new Intent(FillinInfoFourStepActivity.this,CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        ToastUtils.createImageFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                        true);
                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                        CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN,
                        OCR.getInstance(this).getLicense());
                startActivityForResult(intent, 103);
                break;

        }
    }

    @Override
    public void onDestroy() {
        // Only calls the superclass; no bindings or subscriptions are released here.
        super.onDestroy();
    }
}
