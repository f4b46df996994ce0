// Replacement for RxPermissions under the name OfflinePayActivity uses; see permissions.PermissionRequester.
package permission;

import androidx.fragment.app.FragmentActivity;

public class PermissionRequester extends permissions.PermissionRequester {
    public PermissionRequester(FragmentActivity activity) {
        super(activity);
    }
}
