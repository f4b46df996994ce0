// Replacement for the file picker library's shared settings (droidninja FilePicker's PickerManager,
// not served here). They are static: what one caller sets stays for later pickers.
package filepicker;

import pickeroptions.FilePickerMode;

public class FilePickerConfig {
    /** The picker screen's theme; 0 keeps the manifest's. */
    public static int theme;
    /** The picker screen's title; null keeps the app's label. */
    public static String title;
    /** Order of the listed files; null lists them as found. */
    public static FilePickerMode mode;
    /** Set by callers; this picker always allows up to the maximum count. */
    public static boolean allowMultiple;
    /** Set by callers; this picker has no folder view. */
    public static boolean showFolderView;
}
