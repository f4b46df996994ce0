// Replacement for the file picker library's screen (droidninja FilePicker, not served here): lists
// the images, or the documents of the asked extensions, found on the device's storage, lets the
// user tick up to the maximum count, and answers the ticked paths.
package filepicker;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.elmevo.fskn.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import pickeroptions.FilePickerMode;

public class FilePickerActivity extends AppCompatActivity {
    static final String EXTRA_MAX_COUNT = "EXTRA_MAX_COUNT";
    static final String EXTRA_SELECTED = "EXTRA_SELECTED";
    static final String EXTRA_FILE_TYPES = "EXTRA_FILE_TYPES";
    private static final List<String> IMAGE_TYPES = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp");

    private final List<File> files = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (FilePickerConfig.theme != 0) {
            setTheme(FilePickerConfig.theme);
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_picker);
        if (FilePickerConfig.title != null) {
            setTitle(FilePickerConfig.title);
        }
        Intent intent = getIntent();
        final boolean images = intent.getIntExtra(FilePickerBuilder.EXTRA_PICKER_TYPE,
                FilePickerBuilder.MEDIA_PICKER) == FilePickerBuilder.MEDIA_PICKER;
        final int maxCount = intent.getIntExtra(EXTRA_MAX_COUNT, 9);
        // This stub finds files by walking the external storage directory with File.listFiles,
        // whereas the library's picker queries Android's MediaStore. A file the media store knows
        // but this process cannot list directly is therefore not offered here.
        collect(Environment.getExternalStorageDirectory(),
                images ? IMAGE_TYPES : intent.getStringArrayListExtra(EXTRA_FILE_TYPES));
        if (FilePickerConfig.mode == FilePickerMode.name) {
            Collections.sort(files, (a, b) -> a.getName().compareToIgnoreCase(b.getName()));
        }
        List<String> names = new ArrayList<>();
        for (File file : files) {
            names.add(file.getName());
        }
        final ListView list = findViewById(R.id.picker_list);
        list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names));

        // Paths picked before stay in the answer; those listed here show ticked and can be unticked.
        final ArrayList<String> kept = new ArrayList<>();
        if (intent.getStringArrayListExtra(EXTRA_SELECTED) != null) {
            kept.addAll(intent.getStringArrayListExtra(EXTRA_SELECTED));
        }
        for (int i = 0; i < files.size(); i++) {
            list.setItemChecked(i, kept.remove(files.get(i).getAbsolutePath()));
        }
        list.setOnItemClickListener((parent, view, position, id) -> {
            if (list.isItemChecked(position) && kept.size() + list.getCheckedItemCount() > maxCount) {
                list.setItemChecked(position, false);
                Toast.makeText(this, "最多选择" + maxCount + "个", Toast.LENGTH_SHORT).show();
            }
        });
        findViewById(R.id.picker_done).setOnClickListener(v -> {
            ArrayList<String> selected = new ArrayList<>(kept);
            for (int i = 0; i < files.size(); i++) {
                if (list.isItemChecked(i)) {
                    selected.add(files.get(i).getAbsolutePath());
                }
            }
            setResult(RESULT_OK, new Intent().putStringArrayListExtra(
                    images ? "SELECTED_PHOTOS" : "SELECTED_DOCS", selected));
            finish();
        });
    }

    /** Adds the files under dir whose extension is one of types, skipping hidden folders. */
    private void collect(File dir, List<String> types) {
        File[] children = dir.listFiles();
        if (children == null || types == null) {
            return;
        }
        for (File child : children) {
            String name = child.getName().toLowerCase();
            if (child.isDirectory()) {
                if (!name.startsWith(".")) {
                    collect(child, types);
                }
            } else if (name.lastIndexOf('.') > 0 && types.contains(name.substring(name.lastIndexOf('.') + 1))) {
                files.add(child);
            }
        }
    }
}
