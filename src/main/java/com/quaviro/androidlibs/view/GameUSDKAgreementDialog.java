package com.quaviro.androidlibs.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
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

/**
 * Has two states. At first the layout text is shown. The first exit tap switches to a warning, and
 * the second calls onCancel. Tapping ok records consent and calls onConfirm.
 */
public class GameUSDKAgreementDialog extends Dialog implements View.OnClickListener {
    private Context context;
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
     * The theme argument is not used. Both constructors apply GameSDKNoTransparentDialog.
     */
    public GameUSDKAgreementDialog(Context context, int theme) {
        super(context,  ResUtil.getStyleId(context, "GameSDKNoTransparentDialog"));
        this.context = context;
    }

    private View findView(String str) {
        return this.rootView.findViewById(ResUtil.getId(context, str));
    }

    private void initView() {
        // The layout is inflated from the context returned by this helper, not directly from
        // getContext().
        Context createDefaultFontSizeConfigurationContext =
                ResourceUtils.createDefaultFontSizeConfigurationContext(getContext());
        this.rootView = LayoutInflater.from(createDefaultFontSizeConfigurationContext).inflate(ResUtil.getLayoutId(createDefaultFontSizeConfigurationContext, "gus_view_dialog_agreement"), null, false);
        this.titleText = (TextView) findView("text_agreement_title");
        this.descText = (TextView) findView("text_agreement_desc");
        this.okView = (Button) findView("btn_ok");
        this.exitView = (Button) findView("btn_exit");
        this.okView.setOnClickListener(this);
        this.exitView.setOnClickListener(this);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        setState(STATE_DEFAULT);
        // Has to run after the views are found, because the links are built from the text descText
        // already holds from the layout.
        setAgreementTextLink(this.descText);
    }

    private void pop() {
        // Consent is saved before onConfirm runs, and dismiss happens only after onConfirm
        // returns.
        DBUtil.setBoolean( getContext(), "db_usdk_game", "key_sp_agreement_ok", true);
        AgreementDialogCallback agreementDialogListn = this.agreementDialogListn;
        if (agreementDialogListn != null) {
            agreementDialogListn.onConfirm();
        }
        dismiss();
    }

    private void setAgreementTextLink(TextView textView) {
        // A null view or empty text leaves the description without links.
        if (textView != null && !TextUtils.isEmpty(textView.getText().toString())) {
            String charSequence = textView.getText().toString();
            SpannableString spannableString = new SpannableString(charSequence);
            ClickableSpan clickableSpan = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    try {
                        // The page address comes from the plugin parameter, defaulting to empty.
                        // Failures are only printed, so the tap then does nothing visible.
                        String stringPayrameter = PluginHelper.getStringParameter(  "privacy_zh_CN","");
                        WebViewActivity.actionStart(context, stringPayrameter, 1);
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
            ClickableSpan clickableSpan2 = new ClickableSpan() {
                @Override
                public void onClick(View view) {
                    try {
                        String stringPayrameter = PluginHelper.getStringParameter( "protocol_zh_CN", "");
                        WebViewActivity.actionStart(context, stringPayrameter, 1);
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
            spannableString.setSpan(clickableSpan2, charSequence.lastIndexOf("《用户协议》"), charSequence.lastIndexOf("《用户协议》") + 6, 18);
            // Each span covers the last occurrence of its bracketed title, which is 6 characters
            // long including the brackets. If a title is absent, lastIndexOf returns -1 and
            // setSpan throws. 18 is SPAN_INCLUSIVE_INCLUSIVE.
            spannableString.setSpan(clickableSpan, charSequence.lastIndexOf("《隐私政策》"), charSequence.lastIndexOf("《隐私政策》") + 6, 18);
            textView.setText(spannableString);
            textView.setLinksClickable(true);
            // Without LinkMovementMethod the spans are drawn but do not respond to taps.
            textView.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }

    /**
     * Only STATE_CONFIRM changes the text. Setting STATE_DEFAULT does not restore the original
     * title or description.
     */
    private void setState(int i) {
        this.mState = i;
        if (i == STATE_CONFIRM) {
            setTitle("温馨提示");
            setDesc("若您选择不同意协议，我们将无法为您提供游戏服务。");
        }
    }

    public View getRootView() {
        return this.rootView;
    }

    @Override
    public void onClick(View view) {
        if (view == this.okView) {
            pop();
        } else if (view == this.exitView) {
            // In the confirm state this calls onCancel but does not dismiss, so closing is left to
            // the callback.
            if (this.mState == STATE_CONFIRM) {
                AgreementDialogCallback agreementDialogListn = this.agreementDialogListn;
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
        // The views exist only after this point. Calling setTitle or setDesc before the dialog is
        // created does nothing, because the fields are still null.
        initView();
        setContentView(this.rootView);
        setCanceledOnTouchOutside(false);
        setCancelable(false);
    }

    public void setAgreementDialogListn(AgreementDialogCallback agreementDialogListn) {
        this.agreementDialogListn = agreementDialogListn;
    }

    public void setDesc(String str) {
        TextView textView = this.descText;
        if (textView != null) {
            // Empty or null text hides the view instead of showing a blank line.
            textView.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            this.descText.setText(str);
        }
    }

    public void setTitle(String str) {
        TextView textView = this.titleText;
        if (textView != null) {
            textView.setVisibility(TextUtils.isEmpty(str) ? View.GONE : View.VISIBLE);
            this.titleText.setText(str);
        }
    }
}
