// Replacement for the file picker library's sort orders (droidninja FilePicker, not served here).
package pickeroptions;

public enum FilePickerMode {
    /** Files listed by name. */
    name
}
