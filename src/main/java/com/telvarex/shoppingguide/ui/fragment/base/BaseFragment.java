package com.telvarex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.l;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends l {

    /**
     * The runtime subclass name, not BaseFragment.
     */
    public final String className = this.getClass().getName();
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean hasLoadedData = false;
    /**
     * This field is static, so all fragments share it, and the most recently created view
     * overwrites it.
     */
    protected static Activity activity;

    protected abstract void lazyLoad();

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {

    }

    protected abstract void initData();

    public abstract void initViews();

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, container, savedInstanceState);
        activity = h();
        ButterKnife.bind(this, rootView);
        initViews();
        initData();
        return rootView;
    }

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void d(boolean isVisibleToUser) {
        super.d(isVisibleToUser);
        if (n()) {
            //当前为可见状态
            this.isVisibleToUser = true;
            this.hasLoadedData = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            if (hasLoadedData) {
            }
            onInvisible();
        }
    }
}
