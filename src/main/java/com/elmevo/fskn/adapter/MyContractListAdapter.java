/*
 * Shows a tab's contracts in a RecyclerView. Each bound row gets new click and long-press
 * listeners tied to its position, which act on this adapter. The list must hold
 * ContractsBean.DataBean entries; another type fails the cast when the row is bound.
 */
package com.elmevo.fskn.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.elmevo.fskn.R;
import com.elmevo.fskn.bean.ContractsBean;

import java.util.ArrayList;

/**
 * The contracts of one list tab: name, price, number and signing date. A tap opens the contract
 * (ContractClickListener), a long press asks to delete it (ContractDeleteLongClickListener).
 */
public class MyContractListAdapter extends RecyclerView.Adapter<MyContractListAdapter.ViewHolder> {

    /** The list screen the click listeners act on. */
    public interface Callback {
    }

    /** The list screen listening to this adapter. */
    public interface ItemClickListener extends Callback {
    }

    /**
     * This is a raw list that is read only by position and cast when bound.
     */
    public ArrayList items;
    public Activity context;
    /**
     * The list screen that listens to the adapter; the click listeners reach it through this
     * adapter.
     */
    public ItemClickListener listener;

    public MyContractListAdapter(ArrayList items, Activity context) {
        this.items = items;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_my_contract, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ContractsBean.DataBean contract = (ContractsBean.DataBean) items.get(position);
        holder.name.setText(contract.product_name);
        holder.price.setText(contract.product_price);
        holder.number.setText(contract.order_number);
        holder.date.setText(contract.sign_date);
        // The listeners keep the position they were bound with. After the items change, the rows
        // have to be rebound so that a tap or long press targets the right contract.
        holder.itemView.setOnClickListener(new ContractClickListener(this, position));
        holder.itemView.setOnLongClickListener(new ContractDeleteLongClickListener(this, position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Finds the four text views once per row, so binding only sets their text.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        public final TextView name, price, number, date;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_contract_name);
            price = itemView.findViewById(R.id.tv_contract_price);
            number = itemView.findViewById(R.id.tv_contract_number);
            date = itemView.findViewById(R.id.tv_contract_date);
        }
    }
}
