/*
 * Shows the personal-center tab, made of eleven clickable rows, a logo, a cache-size label and a
 * version-name row. onCreateView lets BaseFragment build the view and then binds the fields.
 * initViews creates the presenter with this fragment as its HeaderView. initData registers the
 * click listeners, marks the fragment prepared and tries a lazy load. The presenter's loadData
 * runs only once the fragment is both prepared and visible, and each row click becomes one
 * presenter call.
 */
package com.telvarex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.presenter.fragment.contract.PersonalPresenter;
import com.telvarex.shoppingguide.presenter.fragment.PersonalPresenterImpl;
import com.telvarex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvarex.shoppingguide.ui.fragment.views.HeaderView;

public class IndexPersonalFragment extends BaseFragment
        implements View.OnClickListener, HeaderView {

    @Bind(R.id.linear_to_myorder)
    LinearLayout linearToMyorder;
    @Bind(R.id.linear_to_mycar)
    LinearLayout linearToMycar;
    @Bind(R.id.linear_to_logistics)
    LinearLayout linearToLogistics;

    @Bind(R.id.linear_to_after_sale)
    LinearLayout linearToAfterSale;
    @Bind(R.id.linear_personal_foot)
    LinearLayout linearPersonalFoot;
    @Bind(R.id.linear_personal_suggestion)
    LinearLayout linearPersonalSuggestion;
    @Bind(R.id.linear_personal_service)
    LinearLayout linearPersonalService;
    @Bind(R.id.linear_personal_about_us)
    LinearLayout linearPersonalAboutUs;
    @Bind(R.id.linear_personal_clear_cache)
    LinearLayout linearPersonalClearCache;
    @Bind(R.id.linear_personal_share)
    LinearLayout linearPersonalShare;
    @Bind(R.id.linear_personal_update)
    LinearLayout linearPersonalUpdate;

    @Bind(R.id.image_personal_top_logo)
    ImageView imagePersonalTopLogo;
    @Bind(R.id.tv_personal_cache_size)
    TextView tvPersonalCacheSize;
    @Bind(R.id.tv_personal_version_name)
    TextView tvPersonalVersionName;
    @Bind(R.id.linear_version_name)
    LinearLayout linearVersionName;


    /**
     * Set in initViews. lazyLoad and onClick both call it, so it must exist before initData runs
     * or any row is clicked.
     */
    private PersonalPresenter presenter;



    /**
     * 拦截返回键，返回键时返回 false
     */
    public static boolean isNotBackKey(int keyCode,KeyEvent event) {
        // Only the back key gives false. Any other code, such as a volume key, gives true, and
        // event plays no part in the result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return false;
        } else {
            return true;
        }
    }


    /**
     * 获取IndexPersonalFragment实例，以供外部调用
     */
    public static IndexPersonalFragment newInstance(String tag) {
        Bundle args = new Bundle();
        // The tag is stored in the arguments Bundle under the key "tag". Android keeps those
        // arguments when it recreates the fragment through its no-argument constructor.
        args.putString("tag", tag);
        IndexPersonalFragment fragment = new IndexPersonalFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void lazyLoad() {
        // Both flags are required. Called from initData while the fragment is hidden, this
        // returns, and loading waits for another lazyLoad call after isVisibleToUser turns true. A
        // call before initData also returns, because isPrepared is still false.
        if (!isVisibleToUser || !isPrepared) {
            return;
        }
        presenter.loadData();
    }

    @Override
    protected void initData() {

        // Each of the eleven rows handled in onClick is registered here. The logo, the two labels
        // and the version-name row get no listener, so they never reach onClick.
        linearToMyorder.setOnClickListener(this);
        linearToMycar.setOnClickListener(this);
        linearToLogistics.setOnClickListener(this);
        linearToAfterSale.setOnClickListener(this);
        linearPersonalFoot.setOnClickListener(this);
        linearPersonalSuggestion.setOnClickListener(this);
        linearPersonalService.setOnClickListener(this);
        linearPersonalAboutUs.setOnClickListener(this);
        linearPersonalClearCache.setOnClickListener(this);
        linearPersonalShare.setOnClickListener(this);
        linearPersonalUpdate.setOnClickListener(this);


        // Must be set before the call below, because lazyLoad returns early while it is false.
        isPrepared = true;
        lazyLoad();
    }

    @Override
    public void initViews() {
        presenter = new PersonalPresenterImpl(this);
    }


    @Override
    public Activity getHostActivity() {
        // getActivity returns null while the fragment is detached, so callers of this method can
        // receive null.
        return getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View parentView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding after super.onCreateView makes the fields refer to the view tree that call
        // returned.
        ButterKnife.bind(this, parentView);
        return parentView;
    }

    @Override
    public TextView getCacheSizeView() {
        return tvPersonalCacheSize;
    }

    @Override
    public TextView getVersionNameView() {
        return tvPersonalVersionName;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false, so container only supplies layout parameters. The fragment
        // machinery adds the view itself, and attaching it here too would add it twice.
        rootView = inflater.inflate(R.layout.fragment_index_personal, container, false);
    }

    @Override
    public LinearLayout getVersionNameLayout() {
        return linearVersionName;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView(). Every bound field is null from here on.
        ButterKnife.unbind(this);
    }

    @Override
    public ImageView getLogoView() {
        return imagePersonalTopLogo;
    }

    @Override
    public void onClick(View v) {
        // Rows map to presenter calls. The footprint, suggestion, service and about-us rows pass a
        // code to openWebPage. The four order rows pass one to openOrderPage. Clear-cache, share
        // and update each call their own method.
        switch (v.getId()) {
            // 足迹
            case R.id.linear_personal_foot:
                presenter.openWebPage(
                        20005);
                break;
            // 建议
            case R.id.linear_personal_suggestion:
                presenter.openWebPage(
                        20006);
                break;
            // 客服
            case R.id.linear_personal_service:
                presenter.openWebPage(
                        20007);
                break;
            // 清除缓存
            case R.id.linear_personal_clear_cache:
                presenter.clearCache();
                break;
            // 分享我们
            case R.id.linear_personal_share:
                presenter.share();
                break;
            // 检查更新
            case R.id.linear_personal_update:
                presenter.checkUpdate();
                break;
            case R.id.linear_personal_about_us:
                presenter.openWebPage(20008);
                break;
            // 查看我的订单
            case R.id.linear_to_myorder:
                presenter.openOrderPage(
                        30002);
                break;
            // 查看我的购物车
            case R.id.linear_to_mycar:
                presenter.openOrderPage(
                        30001);
                break;
            // 查看我的物流
            case R.id.linear_to_logistics:
                presenter.openOrderPage(
                        30003);
                break;
            // 查看我的售后
            case R.id.linear_to_after_sale:
                presenter.openOrderPage(
                        30004);
                break;
            default:
                break;
        }
    }
}
