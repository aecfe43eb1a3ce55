package com.telvarex.shoppingguide.presenter.fragment.contract;

/**
 * 9块9商品列表Presenter，成员与GoodsListPresenter相同
 */
public interface NineNineListPresenter extends GoodsListPresenter {
}
