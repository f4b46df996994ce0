// Replacement for the file picker library's builder, under the name CameraPermissionCallback and
// FilePickCallback use; see filepicker.FilePickerBuilder.
package app.picker;

public class PickerRequestBuilder extends filepicker.FilePickerBuilder {
}
