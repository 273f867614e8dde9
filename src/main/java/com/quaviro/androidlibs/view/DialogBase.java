/*
 * Base for the library's dialogs. It resolves the theme and layout by resource name, inflates the
 * layout once into _view and attaches it as content, so subclasses find their widgets through
 * _view.findViewById. The width depends on screen orientation at construction time, and the window
 * height is always wrap-content.
 */
package com.quaviro.androidlibs.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.quaviro.androidlibs.ResUtil;
import com.quaviro.androidlibs.SimpleWidgets;
import com.quaviro.sdk.common.ScreenUtils;

public class DialogBase extends Dialog {

    protected Context _context;
    protected View _view;

    public DialogBase(Context context, String style, String layout) {
        super(context, ResUtil.getStyleId(context, style));
        int layoutId = ResUtil.getLayoutId(context, layout);
        _context = context;
        _view = getLayoutInflater().inflate(layoutId, null);
        if (ScreenUtils.isLandscape()) {
            Window dialogWindow =getWindow();
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            // In landscape the content takes 70% of the screen width (a 2400 px wide screen gives
            // 1680 px), and the window wraps that content.
            int width = (int) (ScreenUtils.getScreenWidth() * 0.7);
            ViewGroup.LayoutParams lpLandscape = new ViewGroup.LayoutParams(width, WindowManager.LayoutParams.WRAP_CONTENT);
            addContentView(_view, lpLandscape);
            lp.width =  ViewGroup.LayoutParams.WRAP_CONTENT;
        } else {
            // In portrait both the content and the window span the full width.
            addContentView(_view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width =  ViewGroup.LayoutParams.MATCH_PARENT;
        }

        int height = WindowManager.LayoutParams.WRAP_CONTENT;
        Window dialogWindow =getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Writing the attributes back here applies the width chosen in either branch together with
        // the wrap-content height.
        lp.height = height;
        dialogWindow.setAttributes(lp);
    }

    public void toast(String msg) {
        SimpleWidgets.getInstance().toast(msg);
    }

    public void showClose() {

    }

}
