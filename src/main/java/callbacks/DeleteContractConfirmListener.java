package callbacks;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.elmevo.fskn.ui.MyContractListActivity;

import app.callbacks.DeleteContractCallback;
import app.network.ApiClient;
import app.network.GsonConfig;
import app.network.PrefsStore;

/**
 * The delete dialog's confirm button: a pending contract (status "1") is taken off the stored
 * buyer list, any other is deleted on the server (DeleteContractCallback); the list then reloads.
 */
public final class DeleteContractConfirmListener implements DialogInterface.OnClickListener {
    public final MyContractListActivity activity;
    public final int position;

    public DeleteContractConfirmListener(MyContractListActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog closes before either path runs.
        dialog.dismiss();
        // Status "1" deletes from the locally stored list without a server call; every other
        // status asks the server.
        if (TextUtils.equals(activity.status, "1")) {
            activity.userInfos.remove(position);
            // The stored "BuyUserInfo" JSON is rewritten from the list after removal, so position
            // must index userInfos.
            PrefsStore.putValue("BuyUserInfo", GsonConfig.gson.toJson(activity.userInfos));
            activity.loadContracts(true);
            return;
        }
        // On this path the list is reloaded by DeleteContractCallback, not here; position must
        // index items.
        ApiClient.getInstance().createService()
                .deleteContract(activity.token, activity.items.get(position).hash_id)
                .enqueue(new DeleteContractCallback(activity));
    }
}
