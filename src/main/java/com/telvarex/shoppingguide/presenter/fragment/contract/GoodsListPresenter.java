package com.telvarex.shoppingguide.presenter.fragment.contract;

/**
 * 商品列表Presenter
 */
public interface GoodsListPresenter {

    /**
     * 设置浮动按钮上显示的当前位置
     */
    void setCurrentPosition(int position);

    /**
     * 首次加载前的准备：加载View、错误重试、浮动按钮
     */
    void prepare();

    /**
     * @param code 70001 下拉刷新；70002、70004 首次加载
     */
    void loadData(int code);
}
