/*
 * Shows a two-column goods grid for one category with pull-to-refresh, and leaves loading, sorting
 * and error handling to a NineNineListPresenter built over this fragment. The presenter reaches
 * the bound views, the grid layout manager, the category title, the order-by radio group and
 * IndexNineNineFragment's shared float and to-top views through the RadioListView getters. Data is
 * requested lazily: lazyLoad acts only once the fragment is visible and initData has marked it
 * prepared. Views are bound in onCreateView and unbound in onDestroyView.
 */
package com.telvarex.shoppingguide.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.presenter.fragment.NineNineListPresenterImpl;
import com.telvarex.shoppingguide.presenter.fragment.contract.NineNineListPresenter;
import com.telvarex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvarex.shoppingguide.ui.fragment.index.IndexNineNineFragment;
import com.telvarex.shoppingguide.ui.fragment.views.RadioListView;
import com.telvarex.shoppingguide.ui.widget.BetterRecyclerView;
import com.telvarex.shoppingguide.util.SpaceItemDecoration;

/**
 * 类描述：9块9商品列表Fragment
 */
public class NineNineListFragment extends BaseFragment implements OnRefreshListener, OnItemClickListener, RadioListView {

    /**
     * Bundle key that newInstance writes the category under and inflateView reads it back from.
     */
    static final String ARG_PARAM_CATEGORY_TAG = "categoryTag";
    /**
     * The generated ViewBinder assigns these fields directly, so they must stay non-private. They
     * are null before onCreateView binds them and after onDestroyView().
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
    @Bind(R.id.rbt_order_by_average)
    RadioButton rbtOrderByAverage;
    @Bind(R.id.rbt_order_by_latest)
    RadioButton rbtOrderByLatest;
    @Bind(R.id.rbt_order_by_sell)
    RadioButton rbtOrderBySell;
    @Bind(R.id.rbt_order_by_price)
    RadioButton rbtOrderByPrice;
    @Bind(R.id.rgp_goods_list_order_by)
    RadioGroup rgpGoodsListOrderBy;
    @Bind(R.id.linear_order)
    LinearLayout linearOrder;
    @Bind(R.id.linear_loading)
    LinearLayout linearLoading;
    /**
     * Stays empty until inflateView finds a non-empty argument. It names the stats page and is
     * what getTitle returns.
     */
    private String categoryTag = "";
    /**
     * Created in initViews. lazyLoad and onRefresh use it without a null check, so it must exist
     * before either of them runs.
     */
    private NineNineListPresenter presenter;
    /**
     * Built in initData. lazyLoad's second branch reads it, and the presenter gets the same
     * instance through getLayoutManager.
     */
    private GridLayoutManager gridLayoutManager;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param categoryTag 请求分类列表名称
     * @return A new instance of fragment NineNineListFragment.
     */
    public static NineNineListFragment newInstance(String categoryTag) {
        NineNineListFragment fragment = new NineNineListFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle so the framework hands it back when it recreates the
        // fragment. inflateView ignores a null or empty value.
        args.putString(ARG_PARAM_CATEGORY_TAG, categoryTag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // The page name carries the category. For example, "abc" gives
        // "NineNineListFragment_categoryTag=abc", and with no tag the name ends at "=".
        com.pdibq.stat.sdk.agent.StatAgent.onPageStart(getClass().getSimpleName() + "_categoryTag=" + categoryTag);
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // A page end is reported only after hasLoadedData is set.
        if (hasLoadedData) {
            com.pdibq.stat.sdk.agent.StatAgent.onPageEnd();
        }
    }

    @Override
    protected void lazyLoad() {
        if (isVisibleToUser && isPrepared) {
            // Set before the branch, so a first load leaves the presenter at position 1.
            presenter.setCurrentPosition(1);
            // A null adapter means first load. Without an activity nothing is requested, so the
            // next visible call retries. Otherwise the position comes from gridLayoutManager.findLastVisibleItemPosition().
            if (recyclerGoodsList.getAdapter() == null) {
                if (activity != null) {
                    presenter.prepare();
                    // First loads pass 70002 to the presenter, while onRefresh passes 70001.
                    presenter.loadData(70002);
                }
            } else {
                presenter.setCurrentPosition(gridLayoutManager.findLastVisibleItemPosition());
            }
        }
    }

    @Override
    protected void initData() {
        recyclerGoodsList.setHasFixedSize(true);
        // Lays the items out two per row.
        gridLayoutManager = new GridLayoutManager(getActivity(), 2);
        recyclerGoodsList.setLayoutManager(gridLayoutManager);
        recyclerGoodsList.addItemDecoration(new SpaceItemDecoration(10006, 8));

        // isPrepared is set only after gridLayoutManager exists, because lazyLoad's else branch
        // reads it. lazyLoad then runs at once, so a fragment that is already visible loads
        // without waiting.
        isPrepared = true;
        lazyLoad();
        // The listener is attached after the first load is requested, so a pull reaches onRefresh
        // only once initData has run.
        mSwipeToLoadLayout.setOnRefreshListener(this);
    }

    @Override
    public void initViews() {
        presenter = new NineNineListPresenterImpl(this);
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
    public String getTitle() {
        // The presenter gets the category through this title getter. It is "" when no category was
        // given.
        return categoryTag;
    }

    @Override
    public RadioGroup getRadioGroup() {
        // Returns the bound order-by group, which is null before onCreateView and after
        // onDestroyView.
        return rgpGoodsListOrderBy;
    }

    @Override
    public SwipeToLoadLayout getRefreshLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public GridLayoutManager getLayoutManager() {
        return gridLayoutManager;
    }

    @Override
    public RelativeLayout getFloatBtnLayout() {
        // The float button, number and to-top views come from static getters on
        // IndexNineNineFragment, so every instance shares them.
        return IndexNineNineFragment.getFloatBtnLayout();
    }

    @Override
    public LinearLayout getFloatNumLayout() {
        return IndexNineNineFragment.getFloatNumLayout();
    }

    @Override
    public TextView getCurrentNumView() {
        return IndexNineNineFragment.getCurrentNumView();
    }

    @Override
    public TextView getTotalNumView() {
        return IndexNineNineFragment.getTotalNumView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater, container, savedInstanceState);
        // Binding needs the root view that super.onCreateView returns, so it must follow that
        // call.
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
        return IndexNineNineFragment.getToTopLayout();
    }

    @Override
    public LinearLayout getErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public LinearLayout getLoadingLayout() {
        // The loading view is this fragment's own linearLoading.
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
        rootView = inflater.inflate(R.layout.fragment_nine_nine_list, container, false);
        // getArguments() is null for an instance made with the plain constructor instead of
        // newInstance, so this line relies on that factory.
        String tempTag = getArguments().getString(ARG_PARAM_CATEGORY_TAG);
        // TextUtils.isEmpty treats null and "" alike, so a missing or empty tag keeps the default
        // "".
        if (!TextUtils.isEmpty(tempTag)) {
            categoryTag = tempTag;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding after super nulls every bound field, so from here on the view getters return
        // null.
        ButterKnife.unbind(this);
    }


}
