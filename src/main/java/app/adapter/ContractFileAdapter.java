/*
 * Lists a contract's files by name in a plain list. Each entry is a raw Map, and only its "name"
 * value is read when a row is drawn.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmevo.fskn.R;

import java.util.List;
import java.util.Map;

/**
 * The contract details' files: each entry a map with "name" (shown) and "url" (opened on a tap).
 */
public final class ContractFileAdapter extends BaseAdapter {
    public final Context context;
    public final List attachments;

    public ContractFileAdapter(Context context, List attachments) {
        this.context = context;
        this.attachments = attachments;
    }

    @Override
    public int getCount() {
        return attachments.size();
    }

    @Override
    public Object getItem(int position) {
        return attachments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the root of item_attachment2 to be a TextView, because the row is used
        // directly as the label.
        TextView name = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.item_attachment2, parent, false));
        // An entry that is not a Map, or whose "name" is not a String, throws ClassCastException
        // here.
        name.setText((String) ((Map) attachments.get(position)).get("name"));
        return name;
    }
}
