/*
 * Shows the attachment grid, one cell per entry of the caller's list, reusing recycled cells. Each
 * cell's icon and name come from that entry alone, so the list's order is the grid's order.
 */
package adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.elmevo.fskn.R;

import java.util.List;

/**
 * The attachment grid: item 0 is "" and shows the add tile, the others are the paths or URLs of
 * the chosen files; a picture shows itself, any other file its icon and name.
 */
public class AttachmentAdapter extends BaseAdapter {
    public final Context context;
    public final List items;

    public AttachmentAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_attachment, parent, false);
        ImageView icon = view.findViewById(R.id.iv_attachment);
        TextView name = view.findViewById(R.id.tv_attachment_name);
        String path = (String) items.get(position);
        if (TextUtils.isEmpty(path)) {
            icon.setImageResource(R.mipmap.ic_attachment_add);
            name.setText("添加");
        } else {
            // The name is the text after the last slash; with no slash, lastIndexOf gives -1, so
            // the whole path is shown. For example, "/sdcard/DCIM/a.PNG" shows "a.PNG".
            name.setText(path.substring(path.lastIndexOf('/') + 1));
            // The path is lower-cased first, so "a.PNG" matches. The pattern must match to the
            // end, so a URL with a query after the extension, such as "a.jpg?x=1", gets the file
            // icon.
            if (path.toLowerCase().matches(".*\\.(jpg|jpeg|png|gif|bmp|webp)")) {
                Glide.with(context).load(path).into(icon);
            } else {
                icon.setImageResource(R.mipmap.ic_attachment_file);
            }
        }
        return view;
    }
}
