/*
 * Shows the app's modal dialogs and small UI helpers for callers on any thread. One lazily created
 * instance holds the activity set by init, and each dialog method posts its work through
 * runOnUiThread wrapped in a SafeRunnable, so exceptions inside are caught. Parameter objects
 * carry the text, with null titles and labels replaced by string resources, and results come back
 * through Callback interfaces when a button is pressed. Each button handler runs the callback
 * first and, one second later, asks PlatformUtils to hide the virtual buttons. The real-name
 * dialog is the only one kept in a field between calls.
 */
package com.quaviro.androidlibs;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.view.WindowManager;
import android.widget.EditText;

import com.quaviro.androidlibs.download.UpdateManager;
import com.quaviro.androidlibs.download.model.UpdateConfig;
import com.quaviro.androidlibs.view.BingoAlertDialog;
import com.quaviro.androidlibs.view.BingoUpdateDialog;
import com.quaviro.androidlibs.view.PrivacyDialog;
import com.quaviro.androidlibs.view.RealNameDialog;
import com.quaviro.sdk.common.ClipboardUtils;
import com.quaviro.sdk.common.ToastUtils;

public class SimpleWidgets {
    public static String TAG = "SimpleWidgets";

    /**
     * Created on the first getInstance call with no synchronization. init must then be called
     * before any method that uses mAct, which is otherwise null and makes runOnUiThread throw.
     */
    private static SimpleWidgets Ins = null;

    public static SimpleWidgets getInstance(){
        if (Ins == null){
            Ins = new SimpleWidgets();
        }
        return Ins;
    }

    /**
     * Kept so hideRealName can dismiss it and showRealName can reuse an open instance; null means
     * none has been built.
     */
    private RealNameDialog realNameDialog = null;
    /**
     * Set by init. Every method dereferences it, and each SafeRunnable built here also stores it
     * as its shared activity.
     */
    protected Activity mAct;

    /**
     * Fields left null fall back to the bingo_tips, bingo_ok and bingo_cancel strings in
     * showConfirm.
     */
    public static class ShowConfirmDialogParams {
        public ShowConfirmDialogParams(){}

        public ShowConfirmDialogParams(String content){
            this.content = content;
        }

        public ShowConfirmDialogParams(String content, String title){
            this.content = content;
            this.title = title;
        }

        public ShowConfirmDialogParams(String content, String title, String okLabel, String cancelLabel){
            this.content = content;
            this.title = title;
            this.okLabel = okLabel;
            this.cancelLabel = cancelLabel;
        }
        public String content;
        public String title;
        public String okLabel;
        public String cancelLabel;
    }

    /**
     * content is a SpannableStringBuilder, so the message passed to PrivacyDialog can carry styled
     * spans.
     */
    public static class ShowPrivacyDialogParams {

        public ShowPrivacyDialogParams(){}

        public ShowPrivacyDialogParams(String userProtocolUrl, String privacyPolicyUrl, SpannableStringBuilder content, String title, String okLabel, String cancelLabel){
            this.content = content;
            this.title = title;
            this.okLabel = okLabel;
            this.cancelLabel = cancelLabel;
            this.userProtocolUrl = userProtocolUrl;
            this.privacyPolicyUrl = privacyPolicyUrl;
        }

        public SpannableStringBuilder content;
        public String title;
        public String okLabel;
        public String cancelLabel;

        public String userProtocolUrl;
        public String privacyPolicyUrl;
    }

    public static class ShowPrivacyResult {
        public ShowPrivacyResult(boolean isOk) {
            this.isOk = isOk;
        }
        public boolean isOk = false;
    };

    /**
     * isOk is true only when it comes from the OK button handler in showConfirm.
     */
    public static class ShowConfirmResult {
        public ShowConfirmResult(boolean isOk){
            this.isOk = isOk;
        }
        public boolean isOk = false;
    };

    /**
     * The one-argument constructor sets defaultValue to an empty string, while the no-argument one
     * leaves it null, and showPrompt passes that value as is to setText.
     */
    public static class ShowPromptDialogParams {
        public ShowPromptDialogParams(){}

        public ShowPromptDialogParams(String content){
            this.content = content;
            this.defaultValue = "";
        }

        public ShowPromptDialogParams(String content, String defaultValue) {
            this.content = content;
            this.defaultValue = defaultValue;
        }

        public ShowPromptDialogParams(String content, String defaultValue, String title){
            this.content = content;
            this.defaultValue = defaultValue;
            this.title = title;
        }

        public ShowPromptDialogParams(String content, String defaultValue, String title, String okLabel, String cancelLabel){
            this.content = content;
            this.defaultValue = defaultValue;
            this.title = title;
            this.okLabel = okLabel;
            this.cancelLabel = cancelLabel;
        }
        public String defaultValue;
        public String content;
        public String title;
        public String okLabel;
        public String cancelLabel;
    }

    public static class ShowAlertDialogParams {
        public ShowAlertDialogParams(){}

        public ShowAlertDialogParams(String content){
            this.content = content;
        }
        public ShowAlertDialogParams(String content, String title){
            this.content = content;
            this.title = title;
        }
        public ShowAlertDialogParams(String content, String title, String okLabel){
            this.content = content;
            this.title = title;
            this.okLabel = okLabel;
        }

        public String content;
        public String title;
        public String okLabel;
    }

    /**
     * Used both for prompt input and for clipboard text in getClipboardData.
     */
    public static class ShowPromptResult {
        public ShowPromptResult(String text){
            this.text = text;
        }
        public String text = "";
    };

    public void getClipboardData(final Callback.One<ShowPromptResult> callback){
        // ClipboardUtils.getText is read inside the UI-thread runnable, and its value goes to the
        // callback unchanged, so the callback also runs on the UI thread.
        mAct.runOnUiThread(new SafeRunnable(mAct){
            @Override
            public void safeRun() {
                String text = ClipboardUtils.getText();
                callback.execute(new ShowPromptResult(text));
            }
        });
    }

    public void hideRealName() {
        // Dismisses and clears the cached real-name dialog, so the next showRealName builds a new
        // one with fresh params and callback. It does nothing when no dialog is held.
        mAct.runOnUiThread(new SafeRunnable(mAct){
            @Override
            public void safeRun() {
                if(realNameDialog != null){
                    realNameDialog.dismiss();
                    realNameDialog = null;
                }
            }
        });
    }

    /**
     * Must be called before the other methods; a later call replaces the activity used for new
     * dialogs.
     */
    public void init(Activity activity) {
        mAct = activity;
    };

    public void showAlert(final ShowAlertDialogParams params, final Callback.Zero callback){
        mAct.runOnUiThread(new SafeRunnable(mAct){
            @Override
            public void safeRun() {
                // The dialog is built with the activity and the fixed style name Bingo.Dialog.
                // Because it is not cancelable, only the button closes it, and a null title or
                // label falls back to string resources.
                Dialog d = new BingoAlertDialog.Builder(mAct, "Bingo.Dialog").setTitle(params.title==null?mAct.getText(R.string.bingo_tips):params.title)
                        .setMessage(params.content)
                        .setCancelable(false)
                        .setPositiveButton(params.okLabel == null?mAct.getText(R.string.bingo_ok):params.okLabel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // The callback runs before the delayed hide. A Handler built here
                                // binds to the UI thread's looper because onClick runs there, so
                                // the hide also runs on that thread 1000 ms later.
                                callback.execute();
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PlatformUtils.getInstance().hideVirtualButton();
                                    }
                                },1000);
                            }
                        })
                        .create();
                // The full-screen flag is set on the dialog's own window before show, so the
                // status bar stays hidden while the dialog is open.
                d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                d.show();
            }
        });
    };

    /**
     * Uses Callback.One so the result object says which button closed the dialog.
     */
    public void showConfirm(final ShowConfirmDialogParams params, final Callback.One<ShowConfirmResult> callback){
        mAct.runOnUiThread(new SafeRunnable(mAct){
            @Override
            public void safeRun() {
                // Cancel reports isOk false and OK reports isOk true, and either path then
                // schedules the same one-second virtual-button hide.
                Dialog d = new BingoAlertDialog.Builder(mAct, "Bingo.Dialog").setTitle(params.title==null?mAct.getText(R.string.bingo_tips):params.title)
                    .setMessage(params.content)
                    .setCancelable(false)
                    .setNegativeButton(params.cancelLabel == null?mAct.getText(R.string.bingo_cancel):params.cancelLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.execute(new ShowConfirmResult(false));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PlatformUtils.getInstance().hideVirtualButton();
                                }
                            },1000);
                        }
                    })
                    .setPositiveButton(params.okLabel == null?mAct.getText(R.string.bingo_ok):params.okLabel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            callback.execute(new ShowConfirmResult(true));
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    PlatformUtils.getInstance().hideVirtualButton();
                                }
                            },1000);
                        }
                    })
                .create();

                d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                d.show();


            }
        });
    }

    public void showPrivacy(final ShowPrivacyDialogParams params, final Callback.One<ShowPrivacyResult> callback) {
        mAct.runOnUiThread(new SafeRunnable(mAct){
            @Override
            public void safeRun() {
                // Same shape as showConfirm, but built with PrivacyDialog and reporting a
                // ShowPrivacyResult, so the caller learns whether the user accepted.
                Dialog d = new PrivacyDialog.Builder(mAct, "Bingo.Dialog").setTitle(params.title==null?mAct.getText(R.string.bingo_tips):params.title)
                        .setMessage(params.content)
                        .setCancelable(false)
                        .setNegativeButton(params.cancelLabel == null?mAct.getText(R.string.bingo_cancel):params.cancelLabel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.execute(new ShowPrivacyResult(false));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PlatformUtils.getInstance().hideVirtualButton();
                                    }
                                },1000);
                            }
                        })
                        .setPositiveButton(params.okLabel == null?mAct.getText(R.string.bingo_ok):params.okLabel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.execute(new ShowPrivacyResult(true));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PlatformUtils.getInstance().hideVirtualButton();
                                    }
                                },1000);
                            }
                        })
                        .create();

                d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                d.show();
            }
        });
    }

    public void showPrompt(final ShowPromptDialogParams params, final Callback.One<ShowPromptResult> callback){
        mAct.runOnUiThread(new SafeRunnable(mAct){
            @Override
            public void safeRun() {
                // The EditText is final so both click handlers can read its text when pressed,
                // after the user has edited the default value.
                final EditText input = new EditText(mAct);
                input.setText(params.defaultValue);

                Dialog d = new BingoAlertDialog.Builder(mAct, "Bingo.Dialog").setTitle(params.title==null?mAct.getText(R.string.bingo_tips):params.title)
                        .setMessage(params.content)
                        .setCancelable(false)
                        .setView(input)
                        .setNegativeButton(params.cancelLabel == null?mAct.getText(R.string.bingo_cancel):params.cancelLabel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Cancel reports the current input just as OK does, so the result
                                // alone does not tell which button was pressed.
                                callback.execute(new ShowPromptResult(input.getText().toString()));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PlatformUtils.getInstance().hideVirtualButton();
                                    }
                                },1000);
                            }
                        })
                        .setPositiveButton(params.okLabel == null?mAct.getText(R.string.bingo_ok):params.okLabel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                callback.execute(new ShowPromptResult(input.getText().toString()));
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        PlatformUtils.getInstance().hideVirtualButton();
                                    }
                                },1000);
                            }
                        })
                        .create();

                d.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);

                d.show();
            }
        });
    }

    public void showRealName(final RealNameDialog.showRealNameDialogParams param, final Callback.One<RealNameDialog.showRealNameResult> callback) {
        mAct.runOnUiThread(new SafeRunnable(mAct){
            @Override
            public void safeRun() {
                // If a dialog is already held it is only shown again, and the new param and
                // callback are ignored until hideRealName clears it.
                if (realNameDialog == null){
                    realNameDialog = new RealNameDialog(mAct, callback);
                    realNameDialog.setParams(param);
                    realNameDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                            WindowManager.LayoutParams.FLAG_FULLSCREEN);
                }
                realNameDialog.show();
            }
        });
    }

    /**
     * This overload only displays the dialog, while the two-argument one routes through
     * UpdateManager instead.
     */
    public void showUpdate(final BingoUpdateDialog.showUpdateDialogParams param) {
        mAct.runOnUiThread(new SafeRunnable(mAct){
            @Override
            public void safeRun() {
                // A new BingoUpdateDialog is built on each call, unlike the real-name dialog, and
                // no callback is reported.
                BingoUpdateDialog dialog = new BingoUpdateDialog(mAct);
                dialog.setUpdateParams(param);
                dialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                        WindowManager.LayoutParams.FLAG_FULLSCREEN);
                dialog.show();
            }
        });
    }

    public void showUpdate(final BingoUpdateDialog.showUpdateDialogParams param, final Callback.Zero callback) {
        mAct.runOnUiThread(new SafeRunnable(mAct){
            @Override
            public void safeRun() {
                // Builds an UpdateConfig for the inner SDK download flow. The id is fixed at 1,
                // the url and message come from the params, the version comes from NativeInfo, and
                // the force flag is copied through.
                UpdateConfig config = new UpdateConfig();
                config.setUpdateId("1");
                config.setUpdateUrl(param.url);
                config.setUpdateMsg(param.content);
                config.setUpdateVersion(NativeInfo.getInstance().getVersionName());
                config.setDownloadWay(UpdateConfig.DOWNLOAD_WAY_INNER);
                config.setisForce(param.force);
                config.setUpdateMethod(UpdateConfig.UPDATE_METHOD_SDK);
                UpdateManager.showUpdateDialog(mAct, config);
                // The update flow reports its end through UpdateManager.notifyCancelUpdate.
                UpdateManager.checkUpdateState(callback::execute);
            }
        });
    }

    /**
     * Runs on the caller's thread; unlike the dialog methods, it does not post through
     * runOnUiThread.
     */
    public void toast(String content) {
        ToastUtils.show(mAct, content);
    }
}
