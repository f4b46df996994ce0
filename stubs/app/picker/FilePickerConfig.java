// Replacement for the file picker library's shared settings, under the name CameraPermissionCallback
// and FilePickCallback use; see filepicker.FilePickerConfig (its static fields are these).
package app.picker;

public class FilePickerConfig extends filepicker.FilePickerConfig {
}
