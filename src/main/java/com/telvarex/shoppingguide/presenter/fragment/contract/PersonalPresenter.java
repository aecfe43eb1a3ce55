/*
 * Declares the personal-center actions. The two open methods take codes from fixed consecutive
 * ranges, which the implementation maps to array positions by subtracting the first code.
 */
package com.telvarex.shoppingguide.presenter.fragment.contract;

/**
 * 个人中心Presenter
 */
public interface PersonalPresenter {

    /**
     * 显示缓存大小和版本名
     */
    void loadData();

    /**
     * @param code 20005 足迹，20006 建议，20007 客服，20008 关于我们
     */
    void openWebPage(int code);

    /**
     * @param code 30001 购物车，30002 订单，30003 物流，30004 售后
     */
    void openOrderPage(int code);

    void clearCache();

    void share();

    void checkUpdate();
}
