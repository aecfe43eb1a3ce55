/*
 * Binds the shared goods-list logic to a LinearListView. findViews copies every view the base
 * class needs from that interface, and goodsPath builds the request from the view's type tag.
 */
package com.telvarex.shoppingguide.presenter.fragment;

import com.telvarex.shoppingguide.ui.fragment.views.LinearListView;

/**
 * Ddq商品列表Presenter：按场次(getTypeTag)加载
 */
public class GoodsListPresenterImpl extends BaseGoodsListPresenter {

    private final LinearListView view;

    public GoodsListPresenterImpl(LinearListView view) {
        this.view = view;
    }

    @Override
    void findViews() {
        recyclerView = view.getRecyclerView();
        layoutManager = view.getLayoutManager();
        refreshLayout = view.getRefreshLayout();
        floatBtnLayout = view.getFloatBtnLayout();
        currentNumView = view.getCurrentNumView();
        totalNumView = view.getTotalNumView();
        toTopLayout = view.getToTopLayout();
        loadingLayout = view.getLoadingLayout();
        errorLayout = view.getErrorLayout();
        retryButton = view.getRetryButton();
    }

    @Override
    String goodsPath() {
        // With a type tag of 3, the request path is goods?round=3.
        return "goods?round=" + view.getTypeTag();
    }
}
