// Replacement for the file picker library's sort orders, under the name FilePickCallback uses; see
// pickeroptions.FilePickerMode.
package app.pickermode;

public final class FilePickerMode {
    public static final pickeroptions.FilePickerMode name = pickeroptions.FilePickerMode.name;

    private FilePickerMode() {
    }
}
