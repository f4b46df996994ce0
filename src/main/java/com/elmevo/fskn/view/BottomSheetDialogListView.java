package com.elmevo.fskn.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/** The list of a bottom sheet; coordinatorLayout is the sheet's parent that drags the sheet. */
public class BottomSheetDialogListView extends ListView {
    /**
     * Null until a caller sets it; nothing in this class reads it.
     */
    public CoordinatorLayout coordinatorLayout;

    public BottomSheetDialogListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
