/*
 * Runs the index "today" page: a title bar that leads to search, a tab strip over a view pager, an
 * error-reload panel, a draggable floating ad and a pop-up grid for jumping to a page. inflateView
 * fills the static view fields from the layout. onCreateView then binds the @Bind fields to the
 * same tree. The presenter receives this fragment as an IndexView and reaches the views through
 * its getters. The pop-up's open or closed state lives in the static popState. The deploy button
 * toggles it, and the shade view, the back key, a grid pick and opening search all close it.
 * onDestroyView nulls every static so nothing outlives the view.
 */
package com.telvarex.shoppingguide.ui.fragment.index;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.dataoke.shoppingguide.app550489.R;
import com.telvarex.shoppingguide.presenter.fragment.IndexTodayNewsPresenter;
import com.telvarex.shoppingguide.ui.activity.GoodsSearchActivity;
import com.telvarex.shoppingguide.ui.fragment.base.BaseFragment;
import com.telvarex.shoppingguide.ui.fragment.views.IndexView;
import com.telvarex.shoppingguide.ui.widget.DragFloatView;
import com.telvarex.shoppingguide.ui.widget.HackyViewPager;
import com.telvarex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.telvarex.shoppingguide.util.log.LogUtil;

public class IndexTodayNewsFragment extends BaseFragment implements View.OnClickListener, IndexView {

    /******** 数字布局 ******/
    private static RelativeLayout relativeFloatBtn;
    /**
     * These are static so the static getters below can hand them out without a fragment instance.
     * They are set in inflateView and nulled in onDestroyView, so they are null outside that
     * window.
     */
    private static LinearLayout linearFloatBtnNum;
    private static TextView textFloatNumCurrent, textFloatNumTotal;

    /******** 回到顶部布局 ******/
    private static LinearLayout linearFloatToTop;

    /******** 分割线 ******/
    private static View viewCutLine;

    /******** HackyViewPager ******/
    @Bind(R.id.viewpager)
    HackyViewPager viewPagerTodayNew;

    /******** 错误页面重新加载 ******/
    @Bind(R.id.image_error_reminder)
    ImageView imageErrorReminder;

    @Bind(R.id.tv_error_reminder)
    TextView tvErrorReminder;

    @Bind(R.id.btn_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_error_reload)
    LinearLayout linearErrorReload;

    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatIndexAd;

    /******** 浮动按钮View ******/
    @Bind(R.id.drag_float_view_index_ad)
    DragFloatView dragFloatViewIndexAd;

    /******** 一些覆盖View ******/
    @Bind(R.id.view_cut_line_indicator)
    View viewCutLineIndicator;

    /******** 弹出选项 ******/
    private static LinearLayout layoutTodayPop;
    private static ImageView imgTodayDeploy;
    private static GridView gridTodayDeployPop;
    /**
     * This label is made visible when the pop-up opens and hidden as soon as the dismiss animation
     * starts.
     */
    private static TextView tvTodayChoseType;
    private static View viewPopClose;
    /*********  打开状态 ******/
    private static int popState;

    /*********  点击进入搜索页面 ******/
    @Bind(R.id.linear_title_today_search)
    LinearLayout linearTitleTodaySearch;
    @Bind(R.id.linear_index_title_logo)
    LinearLayout linearIndexTitleLogo;
    @Bind(R.id.tv_title_today_hot_search_desc)
    TextView tvTitleTodayHotSearchDesc;
    @Bind(R.id.image_title_today_logo)
    ImageView imageTitleTodayLogo;

    /****** Presenter *********/
    private static IndexTodayNewsPresenter presenter;

    /******** 动画效果    ********/
    private static Animation popGridAnim, deployRotateAnim;

    /******** 关闭弹出窗口的动画设置 ********/
    private static Animation popLayoutDismissAnim;

    /*********  TAB 切换 ******/
    @Bind(R.id.linear_tab)
    LinearLayout linearTab;

    @Bind(R.id.tab)
    FrameLayout tab;

    /**
     * This is not bound by annotation. initViews finds it inside the tab layout it inflates into
     * tab.
     */
    private CustomTabLayout customTabLayout;

    /**
     * Clicking this row toggles the pop-up grid according to popState.
     */
    @Bind(R.id.linear_today_deploy)
    LinearLayout linearTodayDeploy;

    /******** title布局    ********/

    private static LinearLayout linearTitleTodayNew;

    /*** 获取浮动按钮 ***/
    public static RelativeLayout getRelativeFloatBtn() {
        // Like the getters below, this returns null before inflateView runs or after
        // onDestroyView.
        return relativeFloatBtn;
    }

    public static View getViewCutLine() {
        return viewCutLine;
    }

    public static LinearLayout getFloatBtnNumLayout() {
        return linearFloatBtnNum;

    }

    public static TextView getFloatNumCurrent() {
        return textFloatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return textFloatNumTotal;
    }

    public static LinearLayout getFloatToTopLayout() {
        return linearFloatToTop;
    }

    /**
     * This uses the static presenter, which onDestroyView sets to null, so it only works while a
     * fragment view exists.
     */
    public static void reloadData() {
        presenter.initTitle();
        presenter.initTab();
        presenter.reloadPages();
    }

    /**
     * The pop-up is closed first, then the pager scrolls smoothly. The grid passes its item
     * position, so grid item n selects pager page n.
     */
    private void selectPage(int position) {
        setDeployPopShown(false);
        viewPagerTodayNew.setCurrentItem(position,true);
    }

    /******** 处理关闭弹出窗口 ********/
    public static boolean handleBackKey(int keyCode, KeyEvent event) {
        // Back while the pop-up is visible closes it and counts as handled. Back while it is
        // hidden returns false, so the caller handles the key itself.
        boolean isConsumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (layoutTodayPop.isShown()) {// 处理弹出窗口的消失
                setDeployPopShown(false);
            } else {
                isConsumed = false;
            }
        }
        return isConsumed;
    }

    /******** PopView的选项点击事件 ********/
    private void initGridListener() {
        // The presenter refills the grid on every open, and the item listener is replaced each
        // time.
        presenter.initDeployGrid();
        gridTodayDeployPop.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                selectPage(position);
                // After the jump to a new page, the floating button is hidden.
                relativeFloatBtn.setVisibility(View.GONE);// 隐藏浮动按钮
            }
        });
    }

    private void openSearch() {
        // A statistics event is recorded before leaving the page.
        com.pdibq.stat.sdk.agent.StatAgent.onEvent(activity, "linear_click_index_to_search",
                "index_to_search");
        // Closing the pop-up here means it is not left open when the user returns from search.
        setDeployPopShown(false);
        Intent intent = new Intent(activity, GoodsSearchActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The tag is kept in the arguments bundle under "tag". This class never reads it back.
     */
    public static IndexTodayNewsFragment newInstance(String tag) {
        Bundle bundle = new Bundle();
        bundle.putString("tag", tag);
        IndexTodayNewsFragment indexTodayNewsFragment = new IndexTodayNewsFragment();
        indexTodayNewsFragment.setArguments(bundle);
        return indexTodayNewsFragment;
    }

    /******** 打开和关闭弹出窗口 ********/
    private static void setDeployPopShown(boolean show) {
        if (show) {
            // deployRotateAnim must be non-null here. The deploy click handler assigns it just
            // before calling with true.
            deployRotateAnim.reset();
            deployRotateAnim = AnimationUtils.loadAnimation(imgTodayDeploy.getContext(), R.anim.anim_rorate_deploy_0_180);
            imgTodayDeploy.startAnimation(deployRotateAnim);
            // The layout is made visible before the grid's show animation starts, so the grid is
            // drawn while it animates in.
            layoutTodayPop.setVisibility(View.VISIBLE);
            popGridAnim = AnimationUtils.loadAnimation(imgTodayDeploy.getContext(), R.anim.anim_pop_rdgp_show);// 显示动画
            gridTodayDeployPop.startAnimation(popGridAnim);

            tvTodayChoseType.setVisibility(View.VISIBLE);

            popState = 1;// 设置打开状态

        } else {
            // Closing only acts when the layout is on screen. Calling close while already hidden
            // does nothing and leaves popState unchanged.
            if (layoutTodayPop.isShown()) {// 弹出窗口显示时才关闭
                deployRotateAnim.reset();
                deployRotateAnim = AnimationUtils.loadAnimation(imgTodayDeploy.getContext(), R.anim.anim_rorate_deploy_180_360);
                imgTodayDeploy.startAnimation(deployRotateAnim);

                popGridAnim = AnimationUtils.loadAnimation(imgTodayDeploy.getContext(), R.anim.anim_pop_rdgp_dismiss);// 隐藏动画
                gridTodayDeployPop.startAnimation(popGridAnim);

                popLayoutDismissAnim = AnimationUtils.loadAnimation(imgTodayDeploy.getContext(), R.anim.anim_pop_layout_dismiss);
                // The grid's dismiss animation drives the close. The label hides when it starts,
                // and the layout disappears only when it ends, so the grid finishes sliding out
                // first.
                popGridAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        tvTodayChoseType.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        viewPopClose.setClickable(true);
                        layoutTodayPop.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });// 设置动画监听、关闭弹出窗口
                // popState drops to 0 at once, before the animation ends, so a click during the
                // dismissal opens the pop-up again.
                popState = 0;// 重置状态
            }
        }
    }


    @Override
    public void initViews() {
        // The tab layout is inflated with attachToRoot false and then added by hand. The custom
        // tab is found inside it on the next line.
        tab.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_indicator_custom_tab_new, tab, false));
        customTabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        // These presenter calls need the views bound by onCreateView and the presenter created in
        // initPresenter.
        presenter.initTitle();
        presenter.initTab();
        presenter.initFloatButton();
        presenter.initFloatAd();
        linearTitleTodaySearch.setOnClickListener(this);
        // popState is static, so it is reset here in case a previous fragment left it at 1.
        popState = 0;//初始值为0

        viewPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDeployPopShown(false);
            }
        });

        linearTodayDeploy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Loading the rotation here keeps deployRotateAnim non-null before
                // setDeployPopShown calls reset on it.
                deployRotateAnim = AnimationUtils.loadAnimation(activity, R.anim.anim_rorate_deploy_0_180);
                imgTodayDeploy.setAnimation(deployRotateAnim);
                // With popState at 0, the grid is prepared and then opened. With popState at 1,
                // the pop-up is closed and the pager gives up focus.
                if (popState == 0) {//当前状态关闭，点击动作打开
                    initGridListener();
                    setDeployPopShown(true);
                } else if (popState == 1) {//当前状态打开，点击动作关闭
                    setDeployPopShown(false);
                    viewPagerTodayNew.setFocusable(false);
                }
            }
        });
    }

    @Override
    public void initPresenter() {
        // The single static presenter is replaced by each new fragment. initViews and reloadData
        // use it, so this must run before them.
        presenter = new IndexTodayNewsPresenter(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void lazyLoad() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view. Binding must come after it so the annotated
        // fields point into the returned tree.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        LogUtil.log("Frag_status------->", "onCreateView");
        return view;
    }

    @Override
    public LinearLayout getTitleLogoLayout() {
        return this.linearIndexTitleLogo;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public TextView getTitleView() {
        return this.tvTitleTodayHotSearchDesc;
    }

    @Override
    public ImageView getTitleLogoView() {
        return this.imageTitleTodayLogo;
    }

    @Override
    protected void inflateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Every static view is looked up from this one root, so they all belong to the newest
        // fragment's tree.
        rootView = inflater.inflate(R.layout.fragment_index_today, container, false);
        layoutTodayPop = (LinearLayout) rootView.findViewById(R.id.layout_today_pop);
        imgTodayDeploy = (ImageView) rootView.findViewById(R.id.img_today_deploy);
        gridTodayDeployPop = (GridView) rootView.findViewById(R.id.grid_today_deploy_pop);
        tvTodayChoseType = (TextView) rootView.findViewById(R.id.tv_today_chose_type);
        viewPopClose = rootView.findViewById(R.id.view_pop_close);

        textFloatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        textFloatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        linearFloatBtnNum = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        linearFloatToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        relativeFloatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        linearTitleTodayNew = (LinearLayout) rootView.findViewById(R.id.linear_title_today_new);

        viewCutLine = rootView.findViewById(R.id.view_cut_line);
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind clears the @Bind fields. The static views and presenter are cleared here, so they
        // no longer hold this view tree and its activity.
        ButterKnife.unbind(this);
        // These are the same static views that inflateView filled. A new static view field must
        // also be cleared here.
        relativeFloatBtn = null;
        linearFloatBtnNum = linearFloatToTop = layoutTodayPop = linearTitleTodayNew = null;
        textFloatNumCurrent = textFloatNumTotal = tvTodayChoseType = null;
        viewCutLine = viewPopClose = null;
        imgTodayDeploy = null;
        gridTodayDeployPop = null;
        presenter = null;
        LogUtil.log("Frag_status------->", "onDestroyView");
    }

    @Override
    public BaseFragment getFragment() {
        return this;
    }

    @Override
    public HackyViewPager getViewPager() {
        return this.viewPagerTodayNew;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return this.customTabLayout;
    }

    @Override
    public GridView getGridView() {
        return this.gridTodayDeployPop;
    }

    @Override
    public LinearLayout getErrorLayout() {
        return this.linearErrorReload;
    }

    @Override
    public ImageView getFloatAdImageView() {
        return this.imageFloatIndexAd;
    }

    @Override
    public DragFloatView getFloatView() {
        return this.dragFloatViewIndexAd;
    }

    @Override
    public View getCoverView() {
        return this.viewCutLineIndicator;
    }

    @Override
    public void onClick(View v) {
        // Only the search row is registered with this listener. Any other id falls through and
        // does nothing.
        switch (v.getId()) {
            case R.id.linear_title_today_search:
                openSearch();
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.log("Frag_status------->", "onResume");
    }
}
