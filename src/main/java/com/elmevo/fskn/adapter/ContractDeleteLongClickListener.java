/*
 * Handles a long press on a contract row. Unless the list activity's status is "2", it shows a
 * confirmation dialog. The positive button hands the activity and the row position to
 * DeleteContractConfirmListener, and the negative button uses CancelDialogListener. The adapter's
 * listener must be a MyContractListActivity, or the cast throws ClassCastException.
 */
package com.elmevo.fskn.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.elmevo.fskn.ui.MyContractListActivity;

import callbacks.DeleteContractConfirmListener;
import callbacks.CancelDialogListener;

/**
 * Long-click listener for a contract item in {@link MyContractListAdapter};
 * asks for confirmation before deleting the contract.
 */
public final class ContractDeleteLongClickListener implements View.OnLongClickListener {
    public final MyContractListAdapter adapter;
    /**
     * Row index captured when the listener is bound and passed unchanged to the delete listener.
     */
    public final int position;

    public ContractDeleteLongClickListener(MyContractListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        MyContractListActivity activity = (MyContractListActivity) adapter.listener;
        // no delete dialog for list type "2"
        if (!TextUtils.equals(activity.status, "2")) {
            new AlertDialog.Builder(activity.activity)
                    .setTitle("温馨提醒")
                    .setMessage("确定删除吗？")
                    .setNegativeButton("取消", new CancelDialogListener())
                    .setPositiveButton("确定", new DeleteContractConfirmListener(activity, position))
                    .show();
        }
        // Returning false leaves the long press unconsumed, so Android can still deliver a click
        // to the same view when the finger lifts.
        return false;
    }
}
