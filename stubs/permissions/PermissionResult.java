// Replacement for RxPermissions' Permission (the runtime-permission library is not served here).
package permissions;

/** The answer for one permission. */
public class PermissionResult {
    /**
     * RxPermissions' Permission names its third field shouldShowRequestPermissionRationale.
     */
    public final String name;
    public final boolean granted;
    /** After a denial: true if Android will ask again, false if the user chose not to be asked. */
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
