/*
 * Shows a vertical goods list with pull-to-refresh and leaves the actual loading to a
 * GoodsListPresenter built over this fragment. The presenter reads the bound views, the layout
 * manager, typeTag and DdqActivity's shared float and to-top views back through the LinearListView
 * getters. Loading is lazy: lazyLoad asks the presenter for data only once the fragment is both
 * visible and prepared, and initData sets isPrepared after building the list. Views are bound in
 * onCreateView and unbound in onDestroyView, and onResume and onPause flip the class-wide
 * pageVisible flag.
 */
package com.telvarex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.presenter.fragment.GoodsListPresenterImpl;
import com.telvarex.shoppingguide.presenter.fragment.contract.GoodsListPresenter;
import com.telvarex.shoppingguide.ui.activity.DdqActivity;
import com.telvarex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvarex.shoppingguide.ui.fragment.views.LinearListView;
import com.telvarex.shoppingguide.ui.widget.BetterRecyclerView;
import com.telvarex.shoppingguide.util.SpaceItemDecoration;
import com.telvarex.shoppingguide.util.log.LogUtil;
import com.pdibq.stat.sdk.agent.StatAgent;

/**
 * 类描述：Ddq商品列表Fragment
 */
public class DdqGoodsListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, LinearListView {

    /**
     * Bundle key that newInstance writes the type tag under and inflateView reads it back from.
     */
    private static final String ARG_PARAM_TYPE_TAG = "typeTag";
    /**
     * 0：处于onResume之后，1：处于onPause之后
     */
    public static int pageVisible = 0;
    /**
     * The generated ViewBinder assigns these fields directly, so they must stay non-private. They
     * are null until onCreateView binds them and again after onDestroyView().
     */
    @Bind(R.id.swipe_target)
    BetterRecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)
    SwipeToLoadLayout mSwipeToLoadLayout;
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;
    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;
    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;
    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    @Bind(R.id.relative_empty_base)
    RelativeLayout relativeEmptyBase;
    /**
     * Stays 0 until inflateView reads the arguments. It labels the stats page and is what
     * getTypeTag returns.
     */
    private int typeTag = 0;
    /**
     * Created in initViews with this fragment as its view. lazyLoad and onRefresh call it without
     * a null check, so it must exist before either of them runs.
     */
    private GoodsListPresenter presenter;
    /**
     * Built in initData. lazyLoad's second branch reads the last visible position from it, and
     * getLayoutManager hands the same instance to the presenter.
     */
    private LinearLayoutManager layoutManager;
    private int pageIndex = 0;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param typeTag 请求分类列表类型标签
     * @return A new instance of fragment DdqGoodsListFragment.
     */
    public static DdqGoodsListFragment newInstance(int typeTag) {
        // The tag goes into the arguments bundle rather than a field, so the framework hands it
        // back when it recreates the fragment.
        DdqGoodsListFragment fragment = new DdqGoodsListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM_TYPE_TAG, typeTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Reports the page under a name that includes the tag. For example, typeTag 3 gives
        // "DdqGoodsListFragment_typeTag=3".
        StatAgent.onPageStart(getClass().getSimpleName() + "_typeTag=" + typeTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // A page end is reported only after hasLoadedData is set.
        if (hasLoadedData) {
            StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        LogUtil.log("isVisible-->" + isVisibleToUser);
        if (isVisibleToUser && isPrepared) {
            // Position 1 is set before the branch. A first load leaves the presenter at 1, and
            // only a return to a list that is already filled replaces it with the last visible
            // item.
            presenter.setCurrentPosition(1);
            // A null adapter marks a list that has never been filled. The load also needs a
            // non-null activity, so without one nothing is requested and a later visible call
            // tries again.
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.prepare();
                    // First loads pass 70004 to the presenter, while onRefresh passes 70001.
                    presenter.loadData(70004);
                }
            } else {
                presenter.setCurrentPosition(layoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initData() {
        recyclerGoodsList.setHasFixedSize(true);
        layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false);
        recyclerGoodsList.setLayoutManager(layoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10010, 8));

        // isPrepared is set only after layoutManager exists, because lazyLoad's else branch calls
        // layoutManager.findLastVisibleItemPosition().
        isPrepared = true;
        // lazyLoad runs here as well, so a fragment that is already visible when its list is ready
        // loads without waiting for another visibility change.
        lazyLoad();
        // The listener is attached after the first load is requested, so a pull reaches onRefresh
        // only once initData has run.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initViews() {
        presenter = new GoodsListPresenterImpl(this);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public BetterRecyclerView getRecyclerView() {
        return recyclerGoodsList;
    }

    @Override
    public int getTypeTag() {
        return typeTag;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public LinearLayoutManager getLayoutManager() {
        return layoutManager;
    }

    @Override
    public RelativeLayout getEmptyBaseLayout() {
        return relativeEmptyBase;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // This getter, the three below and getToTopLayout return static views of DdqActivity, so
        // every instance of this fragment shares them.
        return DdqActivity.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return DdqActivity.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return DdqActivity.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return DdqActivity.getTotalNumView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view that super.onCreateView returns, so it must follow that
        // call. Until then every bound field is null.
        ButterKnife.bind(this, v);
        return v;
    }

    @Override
    public void onItemClick(int position) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public LinearLayout getToTopLayout() {
        return DdqActivity.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;
    }

    @Override
    public Button getRetryButton() {
        return btnErrorReload;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
    }

    @Override
    public void onRefresh() {
        // Runs on the pull gesture, because initData registers this fragment as
        // mSwipeToLoadLayout's refresh listener.
        presenter.loadData(70001);
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_ddq_goods_list, container, false);
        // getArguments() is null for an instance made with the plain constructor instead of
        // newInstance, so this line relies on that factory. A bundle without the key yields 0.
        typeTag = getArguments().getInt(ARG_PARAM_TYPE_TAG, 0);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls the bound fields, so from here on the getters that return
        // them give null.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // pageVisible is static, so the last onResume() or onPause() call on any instance decides its value.
        pageVisible = 0;
        LogUtil.log("onFragment--->onResume" + pageVisible);
    }

    @Override
    public void onPause() {
        super.onPause();
        pageVisible = 1;
        LogUtil.log("onFragment--->onPause" + pageVisible);
    }

}
