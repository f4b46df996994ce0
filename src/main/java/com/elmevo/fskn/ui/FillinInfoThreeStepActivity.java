/*
 * Collects the emergency contact's ID type, ID number, name, phone and address as the third page
 * of a multi-page form, and keeps them in the shared static
 * FillinInfoFirstStepActivity.currentBuyUser record. initView copies the record into the widgets,
 * and the widgets write back to the record when the user moves on or saves. The ID type is stored
 * as the strings "1" to "4", set by the radio listener. A camera capture with request code 103
 * feeds the Baidu OCR call, which fills the form fields. Request code 102 opens the next page, and
 * when it returns RESULT_OK this page also finishes with RESULT_OK.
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

import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

public class FillinInfoThreeStepActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener{
	
	@BindView(R.id.tv_fillin_info_title)
	public TextView tv_fillin_info_title;
	
	@BindView(R.id.tv_three_step_name)
	public TextView tv_three_step_name;
	
	@BindView(R.id.tv_three_step_price)
	public TextView tv_three_step_price;
	
	@BindView(R.id.rgroup_fillin_include_type)
	public RadioGroup rgroup_fillin_include_type;
	
	@BindView(R.id.et_fillin_include_card_number)
	public EditText et_fillin_include_card_number;
	
	@BindView(R.id.et_fillin_include_buy_user_name)
	public EditText et_fillin_include_buy_user_name;
	
	@BindView(R.id.et_fillin_include_buy_user_phone)
	public EditText et_fillin_include_buy_user_phone;
	
	@BindView(R.id.ll_fillin_include_card_spot)
	public LinearLayout ll_fillin_include_card_spot;
	
	@BindView(R.id.et_three_step_address)
	public EditText et_three_step_address;
	
	@BindView(R.id.btn_first_step_next)
	public Button btn_first_step_next;
	
	@BindView(R.id.btn_first_step_previous)
	public Button btn_first_step_previous;
	
	@BindView(R.id.ll_back_to_home)
	public LinearLayout ll_back_to_home;
	
	@BindView(R.id.tv_top_right_title)
	public TextView tv_top_right_title;
	
	/**
	 * Supplies the layout inflated for this page, whose views are then bound to the fields above.
	 */
	@Override
	public final int getLayoutId()
	{
		return R.layout.activity_fillin_info_three_step;
	}

	

	@Override
	public final void onDestroy()
	{
		super.onDestroy();
	}
	
	@Override
	public final void initView()
	{
		// Builds the step breadcrumb, colouring the contact segment differently from its
		// neighbours to mark it as the current step.
		tv_fillin_info_title.setText(Html.fromHtml("<font color=\"#222222\">购买人>使用人></font>"
				+"<font color=\"#AF3536\">联系人</font>"+"<font color=\"#222222\">>执行人>备注</font>"));
		
		tv_top_right_title.setOnClickListener(this);
		
		btn_first_step_previous.setOnClickListener(this);
		
		ll_back_to_home.setOnClickListener(this);
		ll_fillin_include_card_spot.setOnClickListener(this);
		tv_three_step_name.setText(FillinInfoFirstStepActivity.currentBuyUser.product_name);
		// The price is shown only when the record has a company hash id; otherwise a dash
		// placeholder is shown.
		if(!TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.company_hash_id)){
			tv_three_step_price.setText(FillinInfoFirstStepActivity.currentBuyUser.product_price);
		}else{
			tv_three_step_price.setText("----");
		}

		// The stored type is a one-based index into the radio group's children, so "3" checks
		// getChildAt(2); the record must hold a numeric string that matches the child order. When
		// it is empty it defaults to "1", but no button is checked here.
		if(!TextUtils.isEmpty(FillinInfoFirstStepActivity.currentBuyUser.emer_contact_idtype)){
			rgroup_fillin_include_type.clearCheck();
            rgroup_fillin_include_type.check(rgroup_fillin_include_type.getChildAt(Integer.valueOf(FillinInfoFirstStepActivity.currentBuyUser.emer_contact_idtype) - 1).getId());
		}else {
			FillinInfoFirstStepActivity.currentBuyUser.emer_contact_idtype = 1+"";
		}

		et_fillin_include_card_number.setText(FillinInfoFirstStepActivity.currentBuyUser.emer_contact_id);
		et_fillin_include_buy_user_name.setText(FillinInfoFirstStepActivity.currentBuyUser.emer_contact_name);
		et_fillin_include_buy_user_phone.setText(FillinInfoFirstStepActivity.currentBuyUser.emer_contact_tel);
		et_three_step_address.setText(FillinInfoFirstStepActivity.currentBuyUser.emer_contact_address);

	}

	
	@Override
	public final void initData()
	{
		// The radio listener is registered here, separately from initView.
		rgroup_fillin_include_type.setOnCheckedChangeListener(this);
		
		// throttleFirst drops further taps for one second after the first one, so a quick double
		// tap cannot start the next page twice.
		RxView.clicks(btn_first_step_next).throttleFirst(1, TimeUnit.SECONDS).subscribe(
				new Consumer<Object>() {
					@Override
					public void accept(Object o) throws Exception {
						String emer_contact_name = et_fillin_include_buy_user_name.getText().toString();
						String emer_contact_id = et_fillin_include_card_number.getText().toString();
						String emer_contact_address = et_three_step_address.getText().toString();
						String emer_contact_tel = et_fillin_include_buy_user_phone.getText().toString();

						// The ID number is checked only when it is non-empty and the type is "1";
						// other types and an empty number pass unchecked.
						if(!TextUtils.isEmpty(emer_contact_id)){
							if (TextUtils.equals(FillinInfoFirstStepActivity.currentBuyUser.emer_contact_idtype, "1") && 
									!IdCardValidator.isValid(emer_contact_id)) {
								ToastUtils.showToast(FillinInfoThreeStepActivity.this, "身份证格式错误");

								return ;
							}
						}

						
						// The record is updated only after validation passes, so a rejected number
						// leaves the stored values unchanged.
						FillinInfoFirstStepActivity.currentBuyUser.emer_contact_id = emer_contact_id;
						FillinInfoFirstStepActivity.currentBuyUser.emer_contact_name = emer_contact_name;
						FillinInfoFirstStepActivity.currentBuyUser.emer_contact_address = emer_contact_address;
						FillinInfoFirstStepActivity.currentBuyUser.emer_contact_tel = emer_contact_tel;

						Intent nextIntent = new Intent(FillinInfoThreeStepActivity.this,FillinInfoFourStepActivity.class);
                        // Its result comes back to onActivityResult with code 102.
                        startActivityForResult(nextIntent, 102);

					}
				}
				);
	}
	
	/**
	 * Cancels and closes the page, the same as the previous button.
	 */
	public void backClick(View v) {
        setResult(RESULT_CANCELED);
        finish();
    }
	
	@Override
	public void onClick(View v)
	{
		Intent intent = null;
		switch (v.getId())
		{
			// Save runs the same validation and copy as Next, but also sets isInfoSaved and stays
			// on this page.
			case R.id.tv_top_right_title:
				String emer_contact_name = et_fillin_include_buy_user_name.getText().toString();
				String emer_contact_id = et_fillin_include_card_number.getText().toString();
				String emer_contact_address = et_three_step_address.getText().toString();
				String emer_contact_tel = et_fillin_include_buy_user_phone.getText().toString();

				if(!TextUtils.isEmpty(emer_contact_id)){
					if (TextUtils.equals(FillinInfoFirstStepActivity.currentBuyUser.emer_contact_idtype, "1") && 
							!IdCardValidator.isValid(emer_contact_id)) {
						ToastUtils.showToast(FillinInfoThreeStepActivity.this, "身份证格式错误");

						return ;
					}
				}

				FillinInfoFirstStepActivity.currentBuyUser.emer_contact_id = emer_contact_id;
				FillinInfoFirstStepActivity.currentBuyUser.emer_contact_name = emer_contact_name;
				FillinInfoFirstStepActivity.currentBuyUser.emer_contact_address = emer_contact_address;
				FillinInfoFirstStepActivity.currentBuyUser.emer_contact_tel = emer_contact_tel;
				FillinInfoFirstStepActivity.isInfoSaved = true;
				
				ToastUtils.showToast(this, "保存成功");
				break;
				
			// Previous returns RESULT_CANCELED, while back-to-home returns RESULT_OK, which
			// onActivityResult here also treats as a signal to finish.
			case R.id.btn_first_step_previous:
                setResult(RESULT_CANCELED);
                finish();
				break;
				
			case R.id.ll_back_to_home:
                setResult(RESULT_OK);
                finish();
				break;
			case R.id.ll_fillin_include_card_spot:
				// Opens the OCR camera for the front of an ID card, passing an output path from
				// createImageFile and the OCR licence for native mode; the capture returns with
				// code 103.
				intent = new Intent(FillinInfoThreeStepActivity.this,CameraActivity.class);
                intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                        ToastUtils.createImageFile(getApplication()).getAbsolutePath());
                intent.putExtra(CameraActivity.KEY_NATIVE_ENABLE,
                        true);
                intent.putExtra(CameraActivity.KEY_NATIVE_TOKEN, OCR.getInstance(this).getLicense());

                intent.putExtra(CameraActivity.KEY_CONTENT_TYPE, CameraActivity.CONTENT_TYPE_ID_CARD_FRONT);
                startActivityForResult(intent, 103);

				break;
		}
	}
	
	@Override
	public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        
        // Results other than RESULT_OK are ignored, and super is still called for every result.
        if(RESULT_OK == resultCode){
            if (requestCode == 102) {
                setResult(RESULT_OK);
                finish();
                
            }else if (requestCode == 103) {
            	
            	if (null != data) {
					String contentType = data.getStringExtra(CameraActivity.KEY_CONTENT_TYPE);
                    // The image path is obtained again from createImageFile rather than read from
                    // the returned intent, and that path is what recognizeIdCard reads.
                    String filePath = ToastUtils.createImageFile(getApplicationContext()).getAbsolutePath();
                    if (!TextUtils.isEmpty(contentType)) {
                        String idCardSide = null;
                        // Both the front and back content types start recognition, each with its
                        // own card side; any other type does nothing.
                        if (CameraActivity.CONTENT_TYPE_ID_CARD_FRONT.equals(contentType)) {
                        	idCardSide = IDCardParams.ID_CARD_SIDE_FRONT;
                            recognizeIdCard(idCardSide,filePath);
                        } else if (CameraActivity.CONTENT_TYPE_ID_CARD_BACK.equals(contentType)) {
                        	idCardSide = IDCardParams.ID_CARD_SIDE_BACK;
                            recognizeIdCard(idCardSide,filePath);
                        }
                        
                    }
				}
			}

		}
		
		
        super.onActivityResult(requestCode, resultCode, data);
    }
	
	/**
	 * Sends the image file to the OCR service for the given side, with direction detection on and
	 * image quality 20; the result arrives asynchronously through the listener.
	 */
	public final void recognizeIdCard(String idCardSide, String filePath) {
		IDCardParams param = new IDCardParams();
		param.setImageFile(new File(filePath));
	    param.setIdCardSide(idCardSide);
	    param.setDetectDirection(true);
	    param.setImageQuality(20);
		OCR.getInstance(this).recognizeIDCard(param, new OnResultListener<IDCardResult>() {
            @Override
            public void onResult(IDCardResult result) {
                // Each field is overwritten only when OCR returns a non-empty value for it, so
                // missing fields keep what the user typed.
                if (result != null) {
                	if (null != result.getAddress()) {
                		if (!TextUtils.isEmpty(result.getAddress().toString())) {
                        	et_three_step_address.setText(result.getAddress().toString());
						}
					}

                    if (null != result.getName()) {
                    	if (!TextUtils.isEmpty(result.getName().toString())) {
                    		et_fillin_include_buy_user_name.setText(result.getName().toString());
						}
					}

                    if (null != result.getIdNumber()) {
                    	if (!TextUtils.isEmpty(result.getIdNumber().toString())) {
                    		et_fillin_include_card_number.setText(result.getIdNumber().toString());
						}
					}
                }
            }

            @Override
            public void onError(OCRError error) {
            	// On failure only a toast is shown and the form is left unchanged.
            	ToastUtils.showToast(FillinInfoThreeStepActivity.this, "识别失败");
            }
        });
	}

	@Override
	public final void onCheckedChanged(RadioGroup group, int checkedId) {
		// The card-scan row is hidden first and shown again only for the ID-card type, so
		// switching to any other type hides it.
		if (group.getId() == R.id.rgroup_fillin_include_type) {
			ll_fillin_include_card_spot.setVisibility(View.GONE);
			
			if (checkedId == R.id.rbtn_fillin_include_card) {
				// These codes are the values the validation compares against, where "1" triggers
				// IdCardValidator, and also the indexes initView uses to restore the checked
				// button.
				FillinInfoFirstStepActivity.currentBuyUser.emer_contact_idtype = 1+"";
				ll_fillin_include_card_spot.setVisibility(View.VISIBLE);
			}else if (checkedId == R.id.rbtn_fillin_include_officer_card) {
				FillinInfoFirstStepActivity.currentBuyUser.emer_contact_idtype = 2+"";
			}else if (checkedId == R.id.rbtn_fillin_include_passport) {
				FillinInfoFirstStepActivity.currentBuyUser.emer_contact_idtype = 3+"";
			}else if (checkedId == R.id.rbtn_fillin_include_other_card) {
				FillinInfoFirstStepActivity.currentBuyUser.emer_contact_idtype = 4+"";
			}
		}
	}
}
