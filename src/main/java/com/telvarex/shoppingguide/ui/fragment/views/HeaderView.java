package com.telvarex.shoppingguide.ui.fragment.views;

import android.app.Activity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The views of a header block: cache size, version name with its row, and the logo.
 */
public interface HeaderView {
    Activity getHostActivity();

    TextView getCacheSizeView();

    TextView getVersionNameView();

    LinearLayout getVersionNameLayout();

    ImageView getLogoView();


}
