/*
 * Shows a prompt asking the user to accept a user agreement and a privacy policy. The view is
 * built in onCreate, so before the dialog is first shown, setTitle and setDesc do nothing and
 * getRootView returns null. Accepting stores a flag through DBUtil, calls onConfirm and dismisses
 * the dialog. The first press of exit only switches to a confirmation state with replacement text;
 * a second press calls onCancel without dismissing. Links inside the description open the
 * agreement pages in WebViewActivity.
 */
package com.quaviro.androidlibs.view;

import android.app.Dialog;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.quaviro.androidlibs.download.DBUtil;
import com.quaviro.androidlibs.ResUtil;
import com.quaviro.androidlibs.download.ResourceUtils;
import com.quaviro.androidlibs.webview.activity.WebViewActivity;
import com.quaviro.sdklibs.utils.PluginHelper;

public class GameUSDKAgreementDialog extends Dialog implements View.OnClickListener {
    private Context context;
    /**
     * mState starts at STATE_DEFAULT and moves to STATE_CONFIRM after the first exit press.
     * Nothing moves it back.
     */
    private static final int STATE_CONFIRM = 1;
    private static final int STATE_DEFAULT = 0;
    private AgreementDialogCallback agreementDialogListn;
    private int mState = STATE_DEFAULT;
    private TextView descText;
    private Button exitView;
    private Button okView;
    private View rootView;
    private TextView titleText;

    public interface AgreementDialogCallback {
        void onCancel();

        void onConfirm();
    }

    public GameUSDKAgreementDialog(Context context) {
        super(context, ResUtil.getStyleId(context, "GameSDKNoTransparentDialog"));
        this.context = context;
    }

    /**
     * The theme argument is not used; both constructors apply the same named style.
     */
    public GameUSDKAgreementDialog(Context context, int theme) {
        super(context,  ResUtil.getStyleId(context, "GameSDKNoTransparentDialog"));
        this.context = context;
    }

    /**
     * Works only after initView has set rootView.
     */
    private View findView(String resName) {
        return this.rootView.findViewById(ResUtil.getId(context, resName));
    }

    private void initView() {
        Context fontContext =
                ResourceUtils.createDefaultFontSizeConfigurationContext(getContext());
        this.rootView = LayoutInflater.from(fontContext).inflate(ResUtil.getLayoutId(fontContext, "gus_view_dialog_agreement"), null, false);
        this.titleText = (TextView) findView("text_agreement_title");
        this.descText = (TextView) findView("text_agreement_desc");
        this.okView = (Button) findView("btn_ok");
        this.exitView = (Button) findView("btn_exit");
        this.okView.setOnClickListener(this);
        this.exitView.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        // STATE_DEFAULT changes no text, so the title and description come from the layout, and
        // the links are then applied to that layout text.
        setState(STATE_DEFAULT);
        setAgreementTextLink(this.descText);
    }

    private void pop() {
        // The accepted flag is saved before the callback runs, so a listener that reads it through
        // DBUtil already sees true.
        DBUtil.setBoolean(getContext(), DBUtil.FILE_DEFAULT, DBUtil.KEY_SP_AGREEMENT_OK, true);
        if (agreementDialogListn != null) {
            agreementDialogListn.onConfirm();
        }
        dismiss();
    }

    private void setAgreementTextLink(TextView textView) {
        // Runs only when the layout supplies non-empty description text.
        if (textView != null && !TextUtils.isEmpty(textView.getText().toString())) {
            String text = textView.getText().toString();
            SpannableString spannableString = new SpannableString(text);
            ClickableSpan privacySpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    try {
                        // If the parameter is missing, the empty default produces an empty URL.
                        // Any failure while opening the page is printed and swallowed.
                        String url = PluginHelper.getStringParameter(  "privacy_zh_CN","");
                        WebViewActivity.actionStart(context, url, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    // Link spans are drawn in a fixed colour with no underline.
                    textPaint.setColor(Color.parseColor("#0A4885"));
                    textPaint.setUnderlineText(false);
                }
            };
            ClickableSpan protocolSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    try {
                        String url = PluginHelper.getStringParameter( "protocol_zh_CN", "");
                        WebViewActivity.actionStart(context, url, ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void updateDrawState(@NonNull TextPaint textPaint) {
                    super.updateDrawState(textPaint);
                    textPaint.setColor(Color.parseColor("#0A4885"));
                    textPaint.setUnderlineText(false);
                }
            };
            // The user agreement opens the protocol page, the privacy policy the privacy page
            spannableString.setSpan(protocolSpan, text.lastIndexOf("《用户协议》"), text.lastIndexOf("《用户协议》") + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            // Each span covers the last occurrence of its bracketed title, which is 6 characters
            // long including the brackets. If a title is absent, lastIndexOf returns -1 and
            // setSpan throws.
            spannableString.setSpan(privacySpan, text.lastIndexOf("《隐私政策》"), text.lastIndexOf("《隐私政策》") + 6, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            textView.setText(spannableString);
            textView.setLinksClickable(true);
            // LinkMovementMethod is what makes the ClickableSpans respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    private void setState(int state) {
        this.mState = state;
        // Only the confirm state rewrites the title and description, using fixed warning text that
        // carries no link spans. setState(STATE_DEFAULT) leaves the current text as it is.
        if (state == STATE_CONFIRM) {
            setTitle("温馨提示");
            setDesc("若您选择不同意协议，我们将无法为您提供游戏服务。");
        }
    }

    public View getRootView() {
        return this.rootView;
    }

    @Override
    public void onClick(View view) {
        // In the confirm state, exit calls onCancel but does not dismiss, so closing is left to
        // the listener. With no listener set, the press does nothing.
        if (view == this.okView) {
            pop();
        } else if (view == this.exitView) {
            if (this.mState == STATE_CONFIRM) {
                if (agreementDialogListn != null) {
                    agreementDialogListn.onCancel();
                }
            } else {
                setState(STATE_CONFIRM);
            }
        }
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // initView must run before setContentView because it creates rootView.
        initView();
        setContentView(this.rootView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setAgreementDialogListn(AgreementDialogCallback agreementDialogListn) {
        this.agreementDialogListn = agreementDialogListn;
    }

    public void setDesc(String desc) {
        if (this.descText != null) {
            // An empty or null string hides the view. The null check makes the call a no-op before
            // onCreate has created the views.
            this.descText.setVisibility(TextUtils.isEmpty(desc) ? View.GONE : View.VISIBLE);
            this.descText.setText(desc);
        }
    }

    public void setTitle(String title) {
        if (this.titleText != null) {
            this.titleText.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            this.titleText.setText(title);
        }
    }
}
