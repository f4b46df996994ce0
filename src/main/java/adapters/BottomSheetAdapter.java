/*
 * Lists one name per row for a bottom sheet picker. Whether districts is null chooses the mode,
 * and every method checks it the same way, so count, item and row always come from one list.
 */
package adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elmevo.fskn.bean.CompaniesListBean;
import com.elmevo.fskn.bean.ServiceDistrictsBean;

import java.util.List;

/**
 * The names in the bottom sheet picker: the districts, or the companies when no districts are
 * given.
 */
public class BottomSheetAdapter extends BaseAdapter {
    public final Context context;
    public final List<ServiceDistrictsBean.DataBean> districts;
    public final List<CompaniesListBean.DataBean> companies;

    public BottomSheetAdapter(Context context, List<ServiceDistrictsBean.DataBean> districts,
                              List<CompaniesListBean.DataBean> companies) {
        this.context = context;
        this.districts = districts;
        this.companies = companies;
    }

    @Override
    public int getCount() {
        // A non-null but empty districts list shows an empty sheet, and companies is not
        // consulted. If both lists are null this throws.
        return districts != null ? districts.size() : companies.size();
    }

    @Override
    public Object getItem(int position) {
        return districts != null ? districts.get(position) : companies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the root of the platform layout simple_list_item_1 is a TextView,
        // so the row itself is the label.
        TextView view = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
        view.setText(districts != null ? districts.get(position).name : companies.get(position).name);
        return view;
    }
}
