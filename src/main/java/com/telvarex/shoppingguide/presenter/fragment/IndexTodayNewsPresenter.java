/*
 * Drives the home page's today tab from one /config response: the hot-search title, one goods-list
 * page and tab per category, a grid of the same category names, and an optional floating ad.
 * withConfig is the only way to reach the config. It caches a successful result and queues callers
 * that arrive while a request is running. initTab fills the categories list that the pager titles
 * and initDeployGrid's adapter both use. reloadPages reaches the current page through the adapter
 * that initTab creates.
 */
package com.telvarex.shoppingguide.presenter.fragment;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.adapter.BaseFragmentAdapter;
import com.telvarex.shoppingguide.ui.fragment.NineNineListFragment;
import com.telvarex.shoppingguide.ui.fragment.TodayGoodsListFragment;
import com.telvarex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvarex.shoppingguide.ui.fragment.index.IndexTodayNewsFragment;
import com.telvarex.shoppingguide.ui.fragment.views.IndexView;
import com.telvarex.shoppingguide.ui.widget.tablayout.TabEntity;
import com.telvarex.shoppingguide.util.HttpUtil;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页今日Presenter：标题热搜、分类标签与页面、分类弹出框、浮动按钮和浮动广告，数据来自/config
 */
public class IndexTodayNewsPresenter {

    private final IndexView view;
    /**
     * The same list object is handed to the pager adapter as titles and to the grid adapter. That
     * is why it is cleared and refilled in place rather than replaced.
     */
    private final List<String> categories = new ArrayList<>();
    /**
     * Callbacks waiting on the running config request. The first entry is the caller that started
     * the request.
     */
    private final List<HttpUtil.Callback> configWaiters = new ArrayList<>();
    /**
     * Stays null until a request succeeds. A failed request stores null, which is what makes the
     * next call fetch again.
     */
    private JSONObject config;
    private BaseFragmentAdapter adapter;

    public IndexTodayNewsPresenter(IndexView view) {
        this.view = view;
    }

    /**
     * /config只请求一次：先到的调用发起请求，同时到的排队等同一个结果；失败后下一次调用重新请求
     */
    private void withConfig(HttpUtil.Callback callback) {
        if (config != null) {
            callback.onResult(config);
            return;
        }
        configWaiters.add(callback);
        // A size above 1 means a request is already running, so this caller only waits in the
        // queue.
        if (configWaiters.size() > 1) {
            return;
        }
        HttpUtil.get(view.getHostActivity(), "config", new HttpUtil.Callback() {
            @Override
            public void onResult(JSONObject result) {
                config = result;
                // The queue is copied and cleared before anyone is notified. A waiter that calls
                // withConfig again, for example after a failure, then starts a fresh request
                // instead of joining the finished one.
                List<HttpUtil.Callback> waiters = new ArrayList<>(configWaiters);
                configWaiters.clear();
                for (HttpUtil.Callback waiter : waiters) {
                    waiter.onResult(result);
                }
            }
        });
    }

    public void initTitle() {
        withConfig(new HttpUtil.Callback() {
            @Override
            public void onResult(JSONObject result) {
                // On failure the title keeps whatever text it had.
                if (result != null) {
                    view.getTitleView().setText(result.optString("hotSearch"));
                }
            }
        });
    }

    public void initTab() {
        withConfig(new HttpUtil.Callback() {
            @Override
            public void onResult(JSONObject result) {
                if (result == null) {
                    view.getErrorLayout().setVisibility(View.VISIBLE);
                    // The reload button is wired again on each failure, and it calls
                    // IndexTodayNewsFragment's static reloadData.
                    view.getErrorLayout().findViewById(R.id.btn_error_reload).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            IndexTodayNewsFragment.reloadData();
                        }
                    });
                    return;
                }
                JSONArray names = result.optJSONArray("categories");
                List<BaseFragment> fragments = new ArrayList<>();
                List<TabEntity> tabEntities = new ArrayList<>();
                // Cleared first so that a repeated initTab does not duplicate names in the shared
                // list.
                categories.clear();
                for (int i = 0; i < names.length(); i++) {
                    String name = names.optString(i);
                    categories.add(name);
                    // Each category name becomes both the page's argument and its tab title, so
                    // index i of categories, fragments and tabEntities always refers to the same
                    // category.
                    fragments.add(TodayGoodsListFragment.newInstance(name));
                    TabEntity tabEntity = new TabEntity();
                    tabEntity.setTitle(name);
                    tabEntities.add(tabEntity);
                }
                // Uses the fragment's child manager because these pages are nested inside the home
                // page fragment.
                adapter = new BaseFragmentAdapter(view.getFragment().getChildFragmentManager(), view.getHostActivity());
                adapter.setData(categories, fragments);
                view.getViewPager().setAdapter(adapter);
                view.getTabLayout().setViewPager(view.getViewPager(), tabEntities);
            }
        });
    }

    /**
     * 隐藏错误页面，当前显示的分类页面重新加载
     */
    public void reloadPages() {
        view.getErrorLayout().setVisibility(View.GONE);
        NineNineListFragment page = currentPage();
        // Only a page whose view exists is refreshed. Before initTab succeeds there is no adapter,
        // so nothing is refreshed.
        if (page != null && page.getView() != null) {
            page.onRefresh();
        }
    }

    public void initDeployGrid() {
        // The grid uses the shared categories list, so it shows whatever initTab has loaded by
        // then. If called before the config arrives, it starts empty.
        view.getGridView().setAdapter(new ArrayAdapter<>(view.getHostActivity(),
                android.R.layout.simple_list_item_1, categories));
    }

    public void initFloatButton() {
        // 回到顶部由正在滚动的分类页面接管（见BaseGoodsListPresenter.prepare）
        IndexTodayNewsFragment.getRelativeFloatBtn().setVisibility(View.GONE);
    }

    public void initFloatAd() {
        withConfig(new HttpUtil.Callback() {
            @Override
            public void onResult(JSONObject result) {
                // A failed request, or a config without an ad object, hides the float view.
                final JSONObject ad = result == null ? null : result.optJSONObject("ad");
                view.getFloatView().setVisibility(ad == null ? View.GONE : View.VISIBLE);
                view.getFloatView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.optString("link"))));
                    }
                });
            }
        });
    }

    private NineNineListFragment currentPage() {
        // The cast holds for the pages initTab builds, since TodayGoodsListFragment extends
        // NineNineListFragment.
        return adapter == null ? null : (NineNineListFragment) adapter.getItem(view.getViewPager().getCurrentItem());
    }
}
