/*
 * Shows the signed-in user's profile and lets them edit it and send it back. initData reads the
 * stored token, starts the profile request whose MyInfoCallback receives this activity, and seeds
 * year, month and day from today's date. Tapping the top-right title switches to edit mode: it
 * enables the inputs, swaps the gender text for radio buttons and reveals the save button. Saving
 * builds an UpdateUserBean from the form and posts it with the same token. Tapping the date opens
 * a picker whose DateSetListener gets the chosen date.
 */
package com.elmevo.fskn.ui;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.UpdateUserBean;
import com.elmevo.fskn.bean.UserBean;

import app.callbacks.DateSetListener;
import app.callbacks.MyInfoCallback;
import app.callbacks.UpdateUserCallback;

import app.network.ApiClient;
import app.network.ApiService;
import app.network.PrefsStore;
import app.network.ToastUtils;

import java.util.Calendar;

public class MyInfoActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        View.OnClickListener {
    @BindView(R.id.et_info_user_name)
    public EditText et_info_user_name;

    @BindView(R.id.et_info_phone_number)
    public EditText et_info_phone_number;

    @BindView(R.id.tv_info_date)
    public TextView tv_info_date;

    @BindView(R.id.et_info_email)
    public EditText et_info_email;

    @BindView(R.id.et_info_address)
    public EditText et_info_address;

    @BindView(R.id.btn_info_save)
    public Button btn_info_save;

    @BindView(R.id.rgroup_info_sex)
    public RadioGroup rgroup_info_sex;

    @BindView(R.id.rbtn_info_sex_male)
    public RadioButton rbtn_info_sex_male;

    @BindView(R.id.rbtn_info_sex_female)
    public RadioButton rbtn_info_sex_female;

    @BindView(R.id.tv_top_right_title)
    public TextView tv_top_right_title;

    @BindView(R.id.tv_info_sex)
    public TextView tv_info_sex;

    @BindView(R.id.iv_info_next)
    public ImageView iv_info_next;

    /**
     * Read once from PrefsStore in initData and reused for the update request, so initData must
     * run before a save.
     */
    public String token;
    /**
     * Stays null until the getUser callback fills it; until then the gender is read from the radio
     * buttons.
     */
    public UserBean user;

    /**
     * Picker start date: today's date from initData, replaced by the shown birthdate each time the
     * date field is tapped.
     */
    public int year;//获取当前年份
    /**
     * Zero-based like Calendar.MONTH, which is also the form DatePickerDialog takes, so May is
     * stored as 4.
     */
    public int month;//获取当前月份
    public int day;//获取当前日

    @Override
    public final int getLayoutId() {
        return R.layout.activity_my_info;
    }

    @Override
    public final void initData() {
        token = (String) PrefsStore.getValue("Token");
        ApiService apiService = ApiClient.getInstance().createService();
        // The response arrives asynchronously, so user can still be null while the form is in use;
        // every read of user below checks for that.
        apiService.getUser(token).enqueue(new MyInfoCallback(this));

        Calendar calendar = Calendar.getInstance();
        year = calendar.get(Calendar.YEAR);
        month = calendar.get(Calendar.MONTH);
        day = calendar.get(Calendar.DAY_OF_MONTH);
    }

    @Override
    public final void initView() {
        setToolbarTitle("我的信息");
        tv_top_right_title.setText("编辑");
        rgroup_info_sex.setOnCheckedChangeListener(this);
        tv_top_right_title.setOnClickListener(this);
        btn_info_save.setOnClickListener(this);
        tv_info_date.setOnClickListener(this);
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        // A choice made before the profile arrives is not stored here; save then reads the radio
        // buttons directly.
        if (user == null) {
            return;
        }
        // Stored codes are 1 for male and 2 for female; any other id leaves gender unchanged.
        switch (checkedId) {
            case R.id.rbtn_info_sex_male:
                user.data.gender = 1;
                break;
            case R.id.rbtn_info_sex_female:
                user.data.gender = 2;
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_info_save:
                // Only the name is required; the other fields are sent even when empty.
                if (TextUtils.isEmpty(et_info_user_name.getText().toString())) {
                    ToastUtils.show(this, "请输入姓名");
                    return;
                }
                UpdateUserBean bean = new UpdateUserBean();
                bean.mobile = et_info_phone_number.getText().toString();
                bean.name = et_info_user_name.getText().toString();
                // Gender comes from the user object, which the radio listener updates, or from the
                // radio buttons before the profile has arrived.
                bean.gender = user != null ? user.data.gender
                        : rbtn_info_sex_male.isChecked() ? 1 : rbtn_info_sex_female.isChecked() ? 2 : 0;
                // Sent as the displayed text, which the date branch below reads as year-month-day.
                bean.birthdate = tv_info_date.getText().toString();
                bean.email = et_info_email.getText().toString();
                bean.address = et_info_address.getText().toString();
                ApiService apiService = ApiClient.getInstance().createService();
                apiService.updateUser(token, bean).enqueue(new UpdateUserCallback(this, token));
                break;

            case R.id.tv_info_date:
                // The text must be three dash-separated integers. For example, "1990-05-17" gives
                // year 1990, month 4 and day 17, with the month lowered by one to match the
                // picker's zero-based months. An empty field keeps the previous values.
                String birthDate = tv_info_date.getText().toString();
                if (!TextUtils.isEmpty(birthDate)) {
                    year = Integer.valueOf(birthDate.split("-")[0]);
                    month = Integer.valueOf(birthDate.split("-")[1]) - 1;
                    day = Integer.valueOf(birthDate.split("-")[2]);
                }
                //创建DatePickerDialog对象
                DatePickerDialog datePickerDialog = new DatePickerDialog(this,
                        new DateSetListener(this), year, month, day);
                //显示日期选择框
                datePickerDialog.show();
                break;

            case R.id.tv_top_right_title:
                // Nothing in this class switches back from edit mode once it is entered.
                tv_top_right_title.setVisibility(View.GONE);
                btn_info_save.setVisibility(View.VISIBLE);

                tv_info_sex.setVisibility(View.GONE);
                rgroup_info_sex.setVisibility(View.VISIBLE);
                // Before the profile arrives no radio button is preset.
                if (user != null) {
                    // Any gender other than 1, including 0, presets the female button.
                    if (user.data.gender == 1) {
                        rbtn_info_sex_male.setChecked(true);
                        rbtn_info_sex_female.setChecked(false);
                    } else {
                        rbtn_info_sex_female.setChecked(true);
                        rbtn_info_sex_male.setChecked(false);
                    }
                }
                iv_info_next.setVisibility(View.VISIBLE);

                et_info_address.setEnabled(true);
                et_info_email.setEnabled(true);
                tv_info_date.setEnabled(true);
                et_info_phone_number.setEnabled(true);
                et_info_user_name.setEnabled(true);
                break;

            default:
                break;
        }
    }

}
