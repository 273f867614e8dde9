/*
 * Collects a real name and an ID number and reports every outcome, wrapped in a
 * showRealNameResult, through the Callback.One given at construction. setParams must be called
 * before the dialog is shown because it finds the input fields and wires both buttons. Neither
 * button dismisses the dialog, so closing it is up to the callback's owner.
 */
package com.quaviro.androidlibs.view;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.quaviro.androidlibs.Callback;
import com.quaviro.androidlibs.ResUtil;
import com.quaviro.sdk.common.RegexUtils;
import com.quaviro.sdklibs.utils.PluginHelper;

public class RealNameDialog extends DialogBase {

    public static class showRealNameResult {
        public String realName;
        public String idCode;
        /**
         * errorCode is 0 on success, -1 for an invalid name, -2 for an invalid ID number and -3
         * when the user exits.
         */
        public int errorCode;

        public showRealNameResult(String realName, String idCode, int errorCode) {
            this.realName = realName;
            this.idCode = idCode;
            this.errorCode = errorCode;
        }
    }


    public static class showRealNameDialogParams {
        public String userId;

        /**
         * Parses the JSON into CheckInfo. If parsing yields null, userId stays null.
         */
        public showRealNameDialogParams(String jsonStr) {
            CheckInfo info = PluginHelper.toJavaObject(jsonStr, CheckInfo.class);
            if(info == null) {
                return;
            }
            this.userId = info.userId;
        }

    }

    public static class CheckInfo {
        public String userId;
    }

    public showRealNameDialogParams params = null;
    public Callback.One callback = null;
    public EditText userName = null;
    public EditText idCode = null;

    public RealNameDialog(Context context,  Callback.One cb) {
        super(context, "Bingo.Dialog", "realname_dialog");
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        this.callback = cb ;
    }

    public void setParams(showRealNameDialogParams params) {
        this.params = params;
        this.userName = (EditText) _view.findViewById(ResUtil.getId(_context, "user_name"));
        this.idCode = (EditText) _view.findViewById(ResUtil.getId(_context, "idcode"));

        Button btn_exit = (Button) _view.findViewById(ResUtil.getId(_context, "btn_exit"));
        btn_exit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.execute(new showRealNameResult("","",-3));
            }
        });

        Button btn_commit = (Button) _view.findViewById(ResUtil.getId(_context, "btn_commit"));
        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = userName.getText().toString();
                String code = idCode.getText().toString();
                // The name must be non-empty and pass RegexUtils.isChinese. On failure a toast is
                // shown, and the callback still receives the typed values with code -1.
                if(name.compareTo("") == 0 || !RegexUtils.isChinese(name)) {
                    toast("请输入真实姓名");
                    callback.execute(new showRealNameResult(name,code,-1));
                    return;
                }

                // The ID number must be exactly 18 characters long and pass isIdCard. Validation
                // stops at the first failure, so input with a bad name never reaches this check.
                if(code.length() != 18 || !RegexUtils.isIdCard(code)) {
                    toast("请输入正确的身份证号码");
                    callback.execute(new showRealNameResult(name,code,-2));
                    return;
                }
                callback.execute(new showRealNameResult(name,code,0));
            }
        });
    }
}
