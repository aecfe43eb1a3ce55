/*
 * Binds the shared goods-list logic to a RadioListView and adds sorting. prepare extends the base
 * setup with a radio-group listener that reloads on every change. goodsPath puts the view's title
 * and the checked button's position into the query.
 */
package com.telvarex.shoppingguide.presenter.fragment;

import android.net.Uri;
import android.widget.RadioGroup;

import com.telvarex.shoppingguide.presenter.fragment.contract.NineNineListPresenter;
import com.telvarex.shoppingguide.ui.fragment.views.RadioListView;

/**
 * 9块9商品列表Presenter：按标签(getTitle)和选中的排序按钮加载
 */
public class NineNineListPresenterImpl extends BaseGoodsListPresenter implements NineNineListPresenter {

    private final RadioListView view;

    public NineNineListPresenterImpl(RadioListView view) {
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
    public void prepare() {
        super.prepare();
        view.getRadioGroup().setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Changing the sort reloads through the first-load code, so the loading layout
                // shows and the result replaces the whole list.
                loadData(70002);
            }
        });
    }

    /**
     * sort为选中按钮的序号：0 综合，1 最新，2 销量，3 价格
     */
    @Override
    String goodsPath() {
        RadioGroup group = view.getRadioGroup();
        // The position counts all of the group's children, so the sort buttons must be its direct
        // children in sort order. Checking the third button yields sort=2.
        int sort = group.indexOfChild(group.findViewById(group.getCheckedRadioButtonId()));
        // The title is percent-encoded, so a tag containing spaces or Chinese characters stays a
        // single query value.
        return "goods?tag=" + Uri.encode(view.getTitle()) + "&sort=" + sort;
    }
}
