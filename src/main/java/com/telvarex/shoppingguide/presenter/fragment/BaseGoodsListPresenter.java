/*
 * Holds the load, refresh, retry and scroll logic shared by goods-list presenters. It works on
 * views that each subclass copies from its own view interface in findViews. Every public entry
 * point calls findViews first, and goodsPath picks the request. prepare wires retry and scrolling.
 * loadData sends a request, and its callback hides the loading and refresh indicators, then either
 * shows the error layout or installs a new adapter and the total count.
 */
package com.telvarex.shoppingguide.presenter.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.telvarex.shoppingguide.adapter.GoodsListAdapter;
import com.telvarex.shoppingguide.presenter.fragment.contract.GoodsListPresenter;
import com.telvarex.shoppingguide.util.HttpUtil;

import org.json.JSONObject;

/**
 * 商品列表Presenter的共用部分：加载、刷新、错误重试、浮动的“当前/总数”和回到顶部。
 * 子类在findViews()里从各自Fragment的View接口取出View。
 */
abstract class BaseGoodsListPresenter implements GoodsListPresenter {

    RecyclerView recyclerView;
    LinearLayoutManager layoutManager;
    SwipeToLoadLayout refreshLayout;
    View floatBtnLayout, toTopLayout, loadingLayout, errorLayout, retryButton;
    TextView currentNumView, totalNumView;

    abstract void findViews();

    /**
     * 本列表的/goods请求路径
     */
    abstract String goodsPath();

    @Override
    public void setCurrentPosition(int position) {
        // The views are fetched again on every call instead of once, so the fields always match
        // what the view's getters return right now.
        findViews();
        currentNumView.setText(String.valueOf(position));
    }

    @Override
    public void prepare() {
        findViews();
        loadingLayout.setVisibility(View.VISIBLE);
        errorLayout.setVisibility(View.GONE);
        retryButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                errorLayout.setVisibility(View.GONE);
                // Retry goes through the first-load code, so the loading layout shows again while
                // the request runs.
                loadData(70002);
            }
        });
        // One listener instance serves every scroll event. It jumps to the first row and hides the
        // float button.
        final View.OnClickListener toTop = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
                floatBtnLayout.setVisibility(View.GONE);
            }
        };
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView view, int dx, int dy) {
                // 浮动按钮由各页共用，正在滚动的列表接管它
                floatBtnLayout.setVisibility(view.canScrollVertically(-1) ? View.VISIBLE : View.GONE);
                // findLastVisibleItemPosition is zero-based, so adding 1 turns it into a count:
                // with rows 0 to 9 visible, the button shows 10.
                currentNumView.setText(String.valueOf(layoutManager.findLastVisibleItemPosition() + 1));
                // Set again on every scroll, so whichever list scrolled last owns the shared
                // to-top button.
                toTopLayout.setOnClickListener(toTop);
            }
        });
    }

    @Override
    public void loadData(int code) {
        findViews();
        // 下拉刷新(70001)不显示加载View
        if (code != 70001) {
            // Every other code, including retry's 70002, shows the loading layout until the
            // callback hides it.
            loadingLayout.setVisibility(View.VISIBLE);
        }
        HttpUtil.get(recyclerView.getContext(), goodsPath(), new HttpUtil.Callback() {
            @Override
            public void onResult(JSONObject result) {
                loadingLayout.setVisibility(View.GONE);
                // Both indicators are cleared before the result is checked, so a failed load never
                // leaves a spinner running.
                refreshLayout.setRefreshing(false);
                if (result == null) {
                    errorLayout.setVisibility(View.VISIBLE);
                    return;
                }
                errorLayout.setVisibility(View.GONE);
                // Each successful load replaces the whole adapter, so a refresh discards the
                // previous rows instead of appending to them.
                recyclerView.setAdapter(new GoodsListAdapter(result.optJSONArray("data")));
                totalNumView.setText(String.valueOf(result.optInt("total")));
            }
        });
    }
}
