/*
 * Lists products as rows from item_product_list, each with a tick box, name, price and features.
 * Each bind builds two click listeners from this adapter and the row's position: one for the whole
 * row and one for the attachment text. The listener field receives whatever those two report. The
 * data list and each product's selectPos are read at bind time, so a change of choice shows only
 * after the owner notifies the adapter.
 */
package com.elmevo.fskn.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.ProductListBean;

import java.util.List;

/**
 * The products of the chosen district, one row each with name, price and features, ticked when
 * chosen. A tap on the row chooses the product (action 0), a tap on its terms previews the
 * product's attachment (action 1); both go to the listener.
 */
public class ProductListAdapter extends RecyclerView.Adapter<ProductListAdapter.ViewHolder> {
    /**
     * position is the row's index in data as it was bound; action tells which part of the row was
     * tapped.
     */
    public interface OnItemActionListener {
        void onItemAction(int position, int action);
    }

    public List<ProductListBean.DataBean> data;
    public OnItemActionListener listener;
    public final Context context;

    public ProductListAdapter(List<ProductListBean.DataBean> data, Context context) {
        this.data = data;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_product_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ProductListBean.DataBean product = data.get(position);
        // The box is set on every bind and is checked only when selectPos is 1, so a recycled row
        // never keeps another product's tick.
        holder.cb_product_selected.setChecked(product.selectPos == 1);
        holder.tv_product_name.setText(product.name);
        // Appending an empty string hands setText text. If money is numeric, passing it straight
        // to setText(int) would be read as a resource id instead.
        holder.tv_product_price.setText(product.money + "");
        holder.tv_product_features.setText(product.product_features);
        holder.itemView.setOnClickListener(new ProductSelectClickListener(this, position));
        holder.tv_product_attachment.setOnClickListener(new ProductAttachmentClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final CheckBox cb_product_selected;
        public final TextView tv_product_name, tv_product_price, tv_product_features, tv_product_attachment;

        public ViewHolder(View view) {
            super(view);
            cb_product_selected = view.findViewById(R.id.cb_product_selected);
            tv_product_name = view.findViewById(R.id.tv_product_name);
            tv_product_price = view.findViewById(R.id.tv_product_price);
            tv_product_features = view.findViewById(R.id.tv_product_features);
            tv_product_attachment = view.findViewById(R.id.tv_product_attachment);
        }
    }
}
