package com.quaviro.androidlibs.download;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

public class BaseDialog extends Dialog {
    public BaseDialog(@NonNull Context context) {
        super(context);
    }

    public BaseDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Resources.getColor(int) resolves the color without the dialog theme.
     */
    protected int getColor(@ColorRes int id) {
        return getContext().getResources().getColor(id);
    }

    protected String getString(@StringRes int id) {
        return getContext().getResources().getString(id);
    }

    protected String getString(@StringRes int id, Object... args) {
        return getContext().getResources().getString(id, args);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflates with the context from ResourceUtils.createDefaultFontSizeConfigurationContext
        // rather than the dialog's own context. The null root means the XML root's layout params
        // are not applied; the size comes from the View overload below.
        LayoutInflater inflater = LayoutInflater.from(ResourceUtils.createDefaultFontSizeConfigurationContext(getContext()));
        setContentView(inflater.inflate(layoutResID, null));
    }

    @Override
    public void setContentView(@NonNull View view) {
        // Every content view, including inflated layouts, gets this fixed width and height from
        // dimens looked up by name.
        int w = getContext().getResources().getDimensionPixelSize(ResourceUtils.getDimenId(getContext(), "sq_h5_sdk_dialog_width"));
        int h = getContext().getResources().getDimensionPixelSize(ResourceUtils.getDimenId(getContext(), "sq_h5_sdk_dialog_height"));
        super.setContentView(view, new ViewGroup.LayoutParams(w, h));
    }
}
