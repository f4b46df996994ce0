package com.elmevo.fskn.view;

import android.content.Context;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetDialog;

/**
 * A BottomSheetDialog that gives out its sheet: bottomSheet is the frame holding the content,
 * set by setContentView, so a touch listener can drag it and spring it back.
 */
public class SpringBackBottomSheetDialog extends BottomSheetDialog {
    public View bottomSheet;

    public SpringBackBottomSheetDialog(Context context, int theme) {
        super(context, theme);
    }

    /**
     * bottomSheet is set only here, after super has built the sheet; until this call it is null.
     */
    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        bottomSheet = findViewById(com.google.android.material.R.id.design_bottom_sheet);
    }
}
