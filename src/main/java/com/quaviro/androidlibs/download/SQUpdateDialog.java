/*
 * A modal update prompt that shows the release message and lets the user fetch the new version
 * either inside the app through a Downloader or by opening the update URL in a browser, depending
 * on the config's download way. onCreate inflates the views and must run before handleState.
 * handleState is the single place that decides which of the init, downloading and finished panels
 * and the browser link are visible. Downloader callbacks feed progress into mProgress and call
 * handleState, while onClick routes the buttons to an intercept callback, the downloader or the
 * browser. Closing the dialog or finishing the download calls UpdateManager.notifyCancelUpdate,
 * which releases a waiting update-state callback.
 */
package com.quaviro.androidlibs.download;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.quaviro.androidlibs.ResUtil;
import com.quaviro.androidlibs.download.model.UpdateConfig;
import com.quaviro.sdk.common.LogUtils;
import com.quaviro.sdk.common.ToastUtils;

public class SQUpdateDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Listener that pop calls just before dismissing the dialog.
     */
    public interface DialogDismissCallback {
        public void onDismiss();
    }

    public interface OnUpdateInterceptCallback {
        /**
         * @return return true to intercept
         * intercept 判断，如果需要拦截更新流程接入方在 return true
         */
        public boolean onIntercept(UpdateConfig config);
    }

    /**
     * Download states passed to handleState. STATE_DOWN_UPDATE_OUT marks the browser download way
     * and shows the same panel as STATE_DOWN_INIT.
     */
    private static final int STATE_DOWN_UPDATE_OUT = -1;
    private static final int STATE_DOWN_INIT = 1;
    private static final int STATE_DOWN_START = 2;
    private static final int STATE_DOWN_PAUSE = 3;
    private static final int STATE_DOWNLOADING = 4;
    private static final int STATE_DOWN_FINISH = 5;
    private DialogDismissCallback dismissListn = null;
    private Context mContext;
    private Downloader downloader;
    /**
     * Last download percentage, 0 to 100. It is written by the downloader listener and by update
     * clicks, and read by handleState.
     */
    private int mProgress = 0;
    private UpdateConfig updateConfig;
    private OnUpdateInterceptCallback updateInterceptCallback;
    private View closeBtn;
    private TextView msgView;
    private TextView updateByBrowserViewText;
    private View updateInitView;
    private View updateDownloadingView;
    private ProgressBar updateProgress;
    private TextView updateProgressText;
    private View updateFinishView;
    private Button updateFinishBtn;
    private Button updateBtn;
    private View rootView;
    private TextView title;

    /**
     * Delegates to the three-argument constructor, so both build the same dialog.
     */
    public SQUpdateDialog(Context context, int updateType, UpdateConfig updateConfig,
                          OnUpdateInterceptCallback updateInterceptCallback) {
        this(context, updateConfig, updateInterceptCallback);
    }

    public SQUpdateDialog(Context context, UpdateConfig updateConfig,
                          OnUpdateInterceptCallback updateInterceptCallback) {
        // The dialog theme is looked up by name at runtime. Views are created in onCreate rather
        // than here, so the view fields stay null until the dialog is first shown.
        super(context, ResUtil.getStyleId(context, "sq_h5_sdk_dialog_style"));
        mContext = context;
        this.updateConfig = updateConfig;
        this.updateInterceptCallback = updateInterceptCallback;
    }

    /**
     * ACTION_VIEW with the BROWSABLE category. If no app can handle the URL, a toast says so.
     */
    private void downloadByBrowser(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        Uri content_url = Uri.parse(url);
        intent.setData(content_url);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("未找到可以打开链接的应用。");
        }
    }

    /**
     * Looks up a view id by resource name, so rootView must already be inflated.
     */
    private View findView(String resName) {
        return rootView.findViewById(ResourceUtils.getResourceId(rootView.getContext(), resName));
    }

    /**
     * Creates the downloader for the configured URL and version and maps each of its callbacks to
     * a dialog state. onComplete forces 100% and notifies UpdateManager, so a waiting update-state
     * callback is released once the file is downloaded. onError returns to the init panel so the
     * user can try again.
     */
    private void initDownloader() {
        downloader = new Downloader(mContext,
                getUpdateConfig().getUpdateUrl(), getUpdateConfig().getUpdateVersion());
        downloader.setDownloadListener(new DownloadListener() {
            @Override
            public void onComplete() {
                mProgress = 100;
                LogUtils.d("Downloader, onComplete()");
                SQUpdateDialog.this.handleState(STATE_DOWN_FINISH);
                UpdateManager.notifyCancelUpdate();
            }

            @Override
            public void onError() {
                SQUpdateDialog.this.handleState(STATE_DOWN_INIT);
            }

            @Override
            public void onPause() {
                LogUtils.d("Downloader, onPause()");
                SQUpdateDialog.this.handleState(STATE_DOWN_PAUSE);
            }

            @Override
            public void onStart() {
                SQUpdateDialog.this.handleState(STATE_DOWN_START);
            }

            @Override
            public void onUpdate(long completedSize, long totalSize) {
                // The 100.0 makes the division floating point, so 512 of 2048 bytes gives 25
                // instead of the 0 that integer division would give.
                mProgress = (int) (100.0 * completedSize / totalSize);
                LogUtils.d("onUpdate, completeSize:" + completedSize + ",apkFileSize:" + totalSize
                        + ",progress:" + mProgress);
                SQUpdateDialog.this.handleState(STATE_DOWNLOADING);
            }
        });

        // Sets the URL and version again from the field, together with the download type, which
        // the constructor does not take.
        if (downloader != null) {
            downloader.setDownloadUrl(updateConfig.getUpdateUrl());
            downloader.setDownloadVersion(updateConfig.getUpdateVersion());
            downloader.setDownloadType(updateConfig.getDownloadWay());
        }
    }

    private void initView() {
        Context context = ResourceUtils.createDefaultFontSizeConfigurationContext(getContext());
        // Views are found by resource name, so each name must exist in this layout or the casts
        // and listener calls below fail. The four clickable views all use this dialog as their
        // listener.
        rootView = LayoutInflater.from(context).inflate(ResUtil.getLayoutId(context, "sq_h5_sdk_dialog_update"), null, false);
        closeBtn = findView("img_dialog_close");
        msgView = (TextView) findView("text_dialog_msg");
        updateInitView = findView("sq_sdk_update_view_init");
        updateDownloadingView = findView("sq_sdk_update_view_downloading");
        updateFinishView = findView("sq_sdk_update_view_download_finish");
        updateProgressText = (TextView) findView("sq_sdk_update_text_progress");
        updateByBrowserViewText = (TextView) findView("sq_sdk_dialog_text_update_browser");
        updateProgress = (ProgressBar) findView("sq_sdk_update_progress_download");
        mProgress = 0;
        updateProgress.setProgress(mProgress);
        updateBtn = (Button) findView("btn_ok");
        updateFinishBtn = (Button) findView("sq_sdk_update_btn_finish");

        updateBtn.setOnClickListener(this);
        updateFinishBtn.setOnClickListener(this);
        updateByBrowserViewText.setOnClickListener(this);
        closeBtn.setOnClickListener(this);

        setCanceledOnTouchOutside(false);
    }

    /**
     * An update is optional when the config's force flag is off. A forced update hides the close
     * button, leaving the user no way to dismiss the dialog.
     */
    private boolean isOptionalUpdate() {
        return !updateConfig.getisForce();
    }

    /**
     * The dismiss listener runs before dismiss, while the dialog is still showing.
     */
    private void pop() {
        if (dismissListn != null) {
            dismissListn.onDismiss();
        }
        dismiss();
    }

    private void setUpdateMsg(String msg) {
        if (msgView != null) {
            msgView.setText(msg);
        }
    }

    /**
     * The update button is shown only when there is a URL to act on.
     */
    private void setUpdateUrl(String updateUrl) {
        if (!TextUtils.isEmpty(updateUrl)) {
            updateBtn.setVisibility(View.VISIBLE);
        } else {
            updateBtn.setVisibility(View.GONE);
        }
    }

    // The browser link is only shown when show is false and the config allows it
    private void showDoNotRemindAgainCheckBox(boolean show) {
        if (show) {
            updateByBrowserViewText.setVisibility(View.GONE);
        } else {
            updateByBrowserViewText.setVisibility(updateConfig.isShowUpdateByBrowser()
                    ? View.VISIBLE : View.GONE);
        }
    }

    public View getRootView() {
        return rootView;
    }

    public UpdateConfig getUpdateConfig() {
        return updateConfig;
    }

    @SuppressLint("SetTextI18n")
    public void handleState(int state) {
        LogUtils.d("update handleState(), state:" + state);
        // Each call sets all three panels from scratch, so only the panel for this state is
        // visible: init for INIT and UPDATE_OUT, downloading for START, DOWNLOADING and PAUSE, and
        // finished for FINISH.
        updateInitView.setVisibility((state == STATE_DOWN_INIT || state == STATE_DOWN_UPDATE_OUT)
                ? View.VISIBLE : View.GONE);
        updateDownloadingView.setVisibility((state == STATE_DOWN_START
                || state == STATE_DOWNLOADING || state == STATE_DOWN_PAUSE) ? View.VISIBLE : View.GONE);
        updateFinishView.setVisibility(state == STATE_DOWN_FINISH
                ? View.VISIBLE : View.GONE);

        // For a forced update the browser link follows the config in every state except finished;
        // for an optional update it is set in the switch below.
        if (updateConfig.getisForce()) {
            if (state == STATE_DOWN_FINISH || !updateConfig.isShowUpdateByBrowser()) {
                updateByBrowserViewText.setVisibility(View.GONE);
            } else {
                updateByBrowserViewText.setVisibility(View.VISIBLE);
            }
        }

        switch (state) {
            case STATE_DOWN_INIT: {
                // An optional update hides the browser link on the init and finished panels, and
                // shows it, if the config allows, only once a download starts.
                if (isOptionalUpdate()) {
                    showDoNotRemindAgainCheckBox(true);
                }
            }
            break;
            case STATE_DOWN_START:
            case STATE_DOWNLOADING:
            case STATE_DOWN_PAUSE: {
                if (state == STATE_DOWN_START) {
                    if (isOptionalUpdate()) {
                        showDoNotRemindAgainCheckBox(false);
                    }
                }
                // The bar stays hidden on START until the first progress or pause state arrives.
                // Progress text is written only for DOWNLOADING and PAUSE, so mProgress 42 shows
                // the in-progress text with 42%.
                updateProgress.setVisibility((state == STATE_DOWNLOADING || state == STATE_DOWN_PAUSE)
                        ? View.VISIBLE : View.GONE);

                if (state != STATE_DOWN_START && updateProgress != null
                        && mProgress >= 0) {
                    updateProgress.setProgress(mProgress);
                    if (state == STATE_DOWNLOADING) {
                        updateProgressText.setText("更新中 " + mProgress + "%");
                    }
                    if (state == STATE_DOWN_PAUSE) {
                        updateProgressText.setText("更新已暂停，请在 [下载管理] 中继续。");
                    }
                }
            }
            break;

            case STATE_DOWN_FINISH: {
                if (isOptionalUpdate()) {
                    showDoNotRemindAgainCheckBox(true);
                }
            }
            break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
        if (v == closeBtn) {
            // Closing dismisses the dialog and releases any waiting update-state callback.
            pop();
            UpdateManager.notifyCancelUpdate();
        } else if (v == updateBtn || v == updateFinishBtn) {
            // The finish button runs the same path as the update button. An intercept callback
            // returning true stops the flow before the URL check or any download.
            if (updateInterceptCallback != null && updateInterceptCallback.onIntercept(updateConfig)) {
                LogUtils.d("updateInterceptCallback：" + updateInterceptCallback);
                return;
            }
            if (updateConfig == null || TextUtils.isEmpty(updateConfig.getUpdateUrl())) {
                ToastUtils.showToast("下载链接配置异常。");
                return;
            }
            // The inner way resets progress to 0 and starts the downloader; any other way opens
            // the URL in a browser. downloader exists only when onCreate chose the inner way.
            if (updateConfig.getDownloadWay() == UpdateConfig.DOWNLOAD_WAY_INNER) { //下载安装.
                if (downloader != null) {
                    mProgress = 0;
                    downloader.down();
                }
            } else {
                LogUtils.d("外部下载更新：" + getUpdateConfig().getUpdateUrl());
                downloadByBrowser(getContext(), getUpdateConfig().getUpdateUrl());
            }
        } else if (v == updateByBrowserViewText) {
            // The browser link always goes to the browser, whatever the download way, after the
            // same URL check.
            if (updateConfig == null || TextUtils.isEmpty(updateConfig.getUpdateUrl())) {
                ToastUtils.showToast("外跳链接配置异常。");
                return;
            }
            LogUtils.d("外部下载更新：" + getUpdateConfig().getUpdateUrl());
            downloadByBrowser(getContext(), getUpdateConfig().getUpdateUrl());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views must exist before setContentView and handleState, so initView runs first.
        // setCancelable(false) blocks the back key and outside touches, so the close button, shown
        // only for optional updates, is the user's only way out.
        initView();
        setContentView(rootView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        if (isOptionalUpdate()) {
            closeBtn.setVisibility(View.VISIBLE);
            showDoNotRemindAgainCheckBox(true);
        } else {
            closeBtn.setVisibility(View.GONE);
            showDoNotRemindAgainCheckBox(false);
        }

        // Applies the message and URL to the views, then picks the starting panel. The inner way
        // shows init and builds the downloader; other ways show the browser panel and create no
        // downloader.
        setUpdateConfig(updateConfig);
        if (updateConfig.getDownloadWay() == UpdateConfig.DOWNLOAD_WAY_INNER) {
            handleState(STATE_DOWN_INIT);
            initDownloader();
        } else {
            handleState(STATE_DOWN_UPDATE_OUT);
        }
    }

    public void setUpdateConfig(UpdateConfig updateConfig) {
        this.updateConfig = updateConfig;
        // The field keeps whatever was passed, even null; only the view setup below falls back to
        // an empty UpdateConfig.
        if (updateConfig == null) {
            updateConfig = new UpdateConfig();
        }
        setUpdateMsg(updateConfig.getUpdateMsg());
        setUpdateUrl(updateConfig.getUpdateUrl());
    }
}
