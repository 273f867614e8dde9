/*
 * Shows an app-update prompt. After constructing the dialog, the caller must call setUpdateParams
 * before showing it, because that call fills the title and body, wires the buttons and stores the
 * params that the update handler reads. The update button opens a store page or a URL and leaves
 * the dialog open. The cancel button appears only when the update is not forced; it runs the
 * optional callback and then dismisses. Back presses and outside touches cannot cancel the dialog,
 * so a forced update offers no way to close it from the UI.
 */
package com.quaviro.androidlibs.view;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaviro.androidlibs.Callback;
import com.quaviro.androidlibs.NativeInfo;
import com.quaviro.androidlibs.PlatformUtils;
import com.quaviro.androidlibs.ResUtil;

public class BingoUpdateDialog extends DialogBase {

    /**
     * Plain holder for update settings. force defaults to true, so the no-arg and three-arg
     * constructors produce a forced update with no cancel button.
     */
    public static class showUpdateDialogParams {
        public boolean force = true;
        public String content;
        public String title;
        public String url;

        public showUpdateDialogParams() {

        }

        public showUpdateDialogParams(String content, String title, String url) {
            this.content = content;
            this.title = title;
            this.url = url;
        }

        public showUpdateDialogParams(String content, String title, String url, boolean force) {
            this.content = content;
            this.title = title;
            this.url = url;
            this.force = force;
        }
    }

    showUpdateDialogParams params;

    Callback.Zero callback = null;


    public BingoUpdateDialog(Context context) {
        super(context, "Bingo.Dialog", "update_dialog");
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public BingoUpdateDialog(Context context, Callback.Zero cb) {
        super(context, "Bingo.Dialog", "update_dialog");
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.callback = cb;
    }

    /**
     * The dialog is dismissed whether or not the callback throws. An exception from the callback
     * is printed and swallowed.
     */
    private void cancelClick() {
        try {
            if (callback != null) {
                callback.execute();
            }
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            dismiss();
        }

    }

    @SuppressLint("WrongConstant")
    private void gotoUpdate() {
        if (params.url.startsWith("market://")) {
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + NativeInfo.getInstance().getPackageName()));
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when _context is not an
                // Activity.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (intent.resolveActivity(NativeInfo.getInstance().getPackageManager()) == null) {
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + NativeInfo.getInstance().getPackageName()));
                    if (intent.resolveActivity(NativeInfo.getInstance().getPackageManager()) == null) {
                        return;

                    } else {
                        _context.startActivity(intent);
                    }
                } else {
                    _context.startActivity(intent);
                }


            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        } else {
            // Any other URL is handed to PlatformUtils. In both branches the dialog stays open.
            PlatformUtils.getInstance().openURL(params.url);
        }

    }

    public void setUpdateParams(showUpdateDialogParams params) {
        this.params = params;
        // title and content must be non-null. An empty string keeps the layout's default text
        // instead of blanking the view.
        if(params.title.length() > 0) {
            TextView title = (TextView) _view.findViewById(ResUtil.getId(_context, "alertTitle"));
            title.setText(params.title);
        }

        if(params.content.length() > 0) {
            TextView description = (TextView) _view.findViewById(ResUtil.getId(_context, "alertContent"));
            description.setText(params.content);
        }

        // 处理更新
        Button btn_goto = (Button) _view.findViewById(ResUtil.getId(_context, "btn_goto"));
        btn_goto.setVisibility(View.VISIBLE);
        btn_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                gotoUpdate();
            }
        });

        // 处理关闭
        Button btn_cancel = (Button) _view.findViewById(ResUtil.getId(_context, "btn_cancel"));

        // When force is true, the cancel button is hidden and gets no listener, which leaves only
        // the update action.
        if(!params.force) {
            btn_cancel.setVisibility(View.VISIBLE);
            btn_cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    cancelClick();
                }
            });
        }
        else {
            btn_cancel.setVisibility(View.GONE);
        }

    }

}
