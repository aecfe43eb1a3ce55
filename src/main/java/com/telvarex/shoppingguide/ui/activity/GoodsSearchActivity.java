/*
 * Searches goods by keyword. The button reads and trims the input, and search rejects an empty
 * keyword with a toast. Otherwise it requests goods with the encoded keyword and shows the
 * returned data array through a fresh GoodsListAdapter.
 */
package com.telvarex.shoppingguide.ui.activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.adapter.GoodsListAdapter;
import com.telvarex.shoppingguide.util.HttpUtil;

import org.json.JSONObject;

/**
 * 类描述：按关键词搜索商品
 */
public class GoodsSearchActivity extends Activity {

    private EditText editKeyword;
    private RecyclerView recyclerResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_search);
        editKeyword = (EditText) findViewById(R.id.edit_search_keyword);
        recyclerResult = (RecyclerView) findViewById(R.id.recycler_search_result);
        // The layout manager is set once here, so each later search only swaps the adapter.
        recyclerResult.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.btn_search).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Because of the trim, input of only spaces counts as empty.
                search(editKeyword.getText().toString().trim());
            }
        });
    }

    private void search(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            Toast.makeText(this, "请输入搜索关键词", Toast.LENGTH_SHORT).show();
            return;
        }
        // Encoding keeps spaces and ampersands in the keyword from breaking the query: a&b is sent
        // as a%26b.
        HttpUtil.get(this, "goods?keyword=" + Uri.encode(keyword), new HttpUtil.Callback() {
            @Override
            public void onResult(JSONObject result) {
                if (result == null) {
                    // On failure the previous results stay on screen and only the toast appears.
                    Toast.makeText(GoodsSearchActivity.this, "网络不给力，请稍后再试", Toast.LENGTH_SHORT).show();
                    return;
                }
                recyclerResult.setAdapter(new GoodsListAdapter(result.optJSONArray("data")));
            }
        });
    }
}
