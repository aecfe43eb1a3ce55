package com.telvarex.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a header block: title, subtitle, icon and their container.
 */
public interface HeaderView {
    Activity getHostActivity();

    TextView getTitleView();

    TextView getSubtitleView();

    LinearLayout getContainerLayout();

    ImageView getIconView();


}
