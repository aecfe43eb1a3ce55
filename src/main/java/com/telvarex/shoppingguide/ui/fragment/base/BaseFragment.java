/*
 * Gives fragments a fixed view-creation sequence and a visibility hook. onCreateView first runs
 * the subclass's inflateView, which must assign rootView. It then stores the host activity, binds
 * annotated fields to rootView with ButterKnife, and calls initPresenter, initViews and initData
 * in that order. setUserVisibleHint records visibility and calls either onVisible, which by
 * default runs lazyLoad, or onInvisible.
 */
package com.telvarex.shoppingguide.ui.fragment.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

public abstract class BaseFragment extends Fragment {

    /**
     * Holds the concrete subclass's class name, since getClass is resolved at runtime.
     */
    public final String className = this.getClass().getName();
    protected View rootView;
    protected boolean isVisibleToUser;
    protected boolean isPrepared;
    protected boolean hasLoadedData = false;
    /**
     * The activity that hosts this fragment, set each time its view is created.
     */
    protected Activity activity;

    protected abstract void lazyLoad();

    protected void onVisible() {
        lazyLoad();
    }

    protected void onInvisible() {

    }

    protected abstract void initData();

    public abstract void initViews();

    public void initPresenter() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflateView(inflater, container, savedInstanceState);
        activity = getActivity();
        ButterKnife.bind(this, rootView);
        initPresenter();
        initViews();
        initData();
        return rootView;
    }

    protected abstract void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Every visible hint marks hasLoadedData and reaches lazyLoad through onVisible, including
        // repeated hints.
        if (getUserVisibleHint()) {
            //当前为可见状态
            this.isVisibleToUser = true;
            this.hasLoadedData = true;
            onVisible();
        } else {
            this.isVisibleToUser = false;
            onInvisible();
        }
    }
}
