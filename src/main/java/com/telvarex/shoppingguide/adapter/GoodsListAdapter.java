/*
 * Shows a JSON array of goods in a RecyclerView, one row per element, with its title, price and
 * sales count. Each holder inflates the row layout once and keeps its three text views, so binding
 * only reads the element at the position and writes text.
 */
package com.telvarex.shoppingguide.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app550489.R;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 商品列表适配器：标题、价格、销量
 */
public class GoodsListAdapter extends RecyclerView.Adapter<GoodsListAdapter.GoodsHolder> {

    private final JSONArray goods;

    public GoodsListAdapter(JSONArray goods) {
        this.goods = goods;
    }

    @Override
    public GoodsHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GoodsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_goods, parent, false));
    }

    @Override
    public void onBindViewHolder(GoodsHolder holder, int position) {
        // Missing keys fall back to the opt* defaults, so a good without a sales field shows a
        // count of 0 instead of failing.
        JSONObject item = goods.optJSONObject(position);
        holder.title.setText(item.optString("title"));
        holder.price.setText("¥" + item.optString("price"));
        holder.sales.setText("已售" + item.optInt("sales") + "件");
    }

    @Override
    public int getItemCount() {
        // The row count is the array length, so the list shows exactly as many rows as the
        // response returned.
        return goods.length();
    }

    static class GoodsHolder extends RecyclerView.ViewHolder {
        final TextView title, price, sales;

        GoodsHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_goods_title);
            price = (TextView) itemView.findViewById(R.id.tv_goods_price);
            sales = (TextView) itemView.findViewById(R.id.tv_goods_sales);
        }
    }
}
