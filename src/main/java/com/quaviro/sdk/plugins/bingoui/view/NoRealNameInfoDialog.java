/*
 * A modal dialog built from the norealname_info_dialog layout in the Bingo.Dialog style, showing a
 * message and one button. It cannot be closed by back or by touching outside. Callers construct it
 * with a callback, then call setParams to bind the button and text. Pressing the button runs the
 * callback and then dismisses the dialog.
 */
package com.quaviro.sdk.plugins.bingoui.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaviro.androidlibs.Callback;
import com.quaviro.androidlibs.ResUtil;
import com.quaviro.androidlibs.view.DialogBase;

public class NoRealNameInfoDialog extends DialogBase {

    Callback.Zero  callback = null;
    public NoRealNameInfoDialog(Context context, Callback.Zero cb) {
        super(context, "Bingo.Dialog", "norealname_info_dialog");
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        callback = cb;
    }

    showNoRealNameDialogParams params;

    /**
     * Dismisses even if the callback throws, so the non-cancelable dialog is never left stuck on
     * screen.
     */
    private void cancelClick() {
        try {
            if (callback != null) callback.execute();
            dismiss();
        }catch (Exception e){
            e.printStackTrace();
            dismiss();
        }
    }

    public void setParams(showNoRealNameDialogParams p) {
        params = p;

        Button btn_goto = _view.findViewById(ResUtil.getId(_context, "btn_goto"));
        btn_goto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancelClick();
            }
        });
        // Empty content keeps the layout's default text. The title is stored but not shown here.
        if(params.content.length()>0)
        {
            TextView contentText = _view.findViewById(ResUtil.getId(_context,"textView"));
            contentText.setText(params.content);
        }

    }

    static public class showNoRealNameDialogParams {

        public showNoRealNameDialogParams(String content, String title) {
            this.content = content;
            this.title = title;
        }

        public String content;

        public String title;
    }
}
