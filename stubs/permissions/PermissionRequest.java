// Replacement for RxPermissions under the name CustomPageActivity uses; see PermissionRequester.
package permissions;

import androidx.fragment.app.FragmentActivity;

public class PermissionRequest extends PermissionRequester {
    public PermissionRequest(FragmentActivity activity) {
        super(activity);
    }
}
