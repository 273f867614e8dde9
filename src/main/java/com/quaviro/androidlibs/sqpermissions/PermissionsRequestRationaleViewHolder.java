/*
 * Builds and drives the overlay that RequestPermissionsActivity shows while a permission is asked:
 * a dimmed full-screen backdrop holding a white rounded card with a title and a description.
 * onCreateView must run first, because it creates the views that showPermissionRationale fills.
 * The content starts fully transparent and fades in shortly after a rationale is shown.
 * showPermissionRationale then hands the entry to the RequestPermissionHandler, unless a request
 * for it is already under way.
 */
package com.quaviro.androidlibs.sqpermissions;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class PermissionsRequestRationaleViewHolder {
    /**
     * Fixed at construction: when true, RequestPermissionsActivity hides the system bars and
     * onCreateView skips the fitsSystemWindows setup.
     */
    public final boolean fullscreenEnabled;

    public View contentView;
    /**
     * Must be set before onCreateView runs: dp2px reads this field, not the context passed to
     * onCreateView, and a null here fails with NullPointerException.
     */
    public Context context;
    public TextView titleView;
    public TextView descriptionView;

    public PermissionsRequestRationaleViewHolder() {
        this(false);
    }

    public PermissionsRequestRationaleViewHolder(boolean fullscreenEnabled) {
        this.fullscreenEnabled = fullscreenEnabled;
    }

    /**
     * Multiplies dp by the display density and truncates to int; at a density of 2.0, dp2px(21)
     * returns 42.
     */
    public int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public boolean isFullscreenEnabled() {
        return fullscreenEnabled;
    }

    public View onCreateView(@NonNull Context context, boolean isLandscape) {
        FrameLayout frameLayout = new FrameLayout(context);

        if (!isFullscreenEnabled()) {
            // Without fullscreen, the frame lays out behind the status and navigation bars, and
            // fitsSystemWindows plus the insets listener below keep the card clear of them.
            frameLayout.setFitsSystemWindows(true);
            frameLayout.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }

        frameLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        frameLayout.setBackgroundColor(Color.parseColor("#66000000"));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            frameLayout.setOnApplyWindowInsetsListener(new WindowInsetsPaddingListener());
        }

        LinearLayout linearLayout = new LinearLayout(context);
        LinearLayout.LayoutParams linearLayoutLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        linearLayoutLayoutParams.leftMargin = linearLayoutLayoutParams.rightMargin = dp2px(21);
        //noinspection SuspiciousNameCombination
        linearLayoutLayoutParams.topMargin = dp2px(23);
        linearLayout.setLayoutParams(linearLayoutLayoutParams);
        linearLayout.setPadding(dp2px(9), dp2px(19), dp2px(9), dp2px(26));

        GradientDrawable background = new GradientDrawable();
        background.setCornerRadius(dp2px(10));
        background.setColor(Color.WHITE);
        linearLayout.setBackground(background);

        linearLayout.setOrientation(LinearLayout.VERTICAL);

        frameLayout.addView(linearLayout);

        titleView = new TextView(context);
        titleView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
        linearLayout.addView(titleView);

        descriptionView = new TextView(context);
        LinearLayout.LayoutParams descriptionLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        descriptionLayoutParams.topMargin = dp2px(19);
        descriptionView.setLayoutParams(descriptionLayoutParams);
        descriptionView.setTextColor(Color.parseColor("#666666"));
        descriptionView.setLineSpacing(1, 1.2f);
        linearLayout.addView(descriptionView);

        contentView = frameLayout;
        // Starts invisible, so the card does not appear until FadeInRunnable runs after
        // showPermissionRationale has set its texts.
        contentView.setAlpha(0);

        return frameLayout;
    }

    public void showPermissionRationale(@NonNull RequestPermissions requestPermission, @NonNull RequestPermissionHandler requestPermissionHandler, boolean isLandscape) {
        titleView.setText(requestPermission.rationaleTitle);
        descriptionView.setText(requestPermission.rationaleDescription);
        // The fade begins 250 ms later, posted on the content view, while the permission request
        // below goes out right away.
        contentView.postDelayed(new FadeInRunnable(), 250);

        // An entry already marked requesting is not passed to the handler a second time.
        if (requestPermission.requesting) {
            return;
        }

        requestPermissionHandler.requestPermission(requestPermission);
    }

    public class FadeInRunnable implements Runnable {
        @Override
        public void run() {
            // Adds 1 to the current alpha over 200 ms, taking the view from the 0 set in
            // onCreateView to fully opaque.
            contentView.animate().alphaBy(1).setDuration(200).start();
        }
    }

    public class WindowInsetsPaddingListener implements View.OnApplyWindowInsetsListener {
        @Override
        public WindowInsets onApplyWindowInsets(View v, WindowInsets insets) {
            // Pads the backdrop by the system window insets and returns them unconsumed, so child
            // views still receive them.
            v.setPadding(
                    insets.getSystemWindowInsetLeft(),
                    insets.getSystemWindowInsetTop(),
                    insets.getSystemWindowInsetRight(),
                    insets.getSystemWindowInsetBottom()
            );
            return insets;
        }
    }
}
