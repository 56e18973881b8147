/*
 * Consent dialog that must be answered before the app starts its SDKs. It extends Dialog directly
 * and inflates pop_privacy_agreement itself. It cannot be closed with the back key or an outside
 * tap, so the user has to press exit or enter. Two clickable spans in the notice open WebActivity
 * with the privacy policy or the user agreement page. Enter saves a consent flag, starts the SDKs
 * through MyApplication.initSdks and then notifies the listener; exit only dismisses and notifies.
 */
package com.app.animalchess.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.app.animalchess.R;
import com.app.animalchess.activity.WebActivity;
import com.app.animalchess.application.MyApplication;
import com.blankj.utilcode.util.SPUtils;

public class PrivacyAgreementDialog extends Dialog implements View.OnClickListener {

    private View view;
    private TextView btn_exit, btn_enter;
    private PrivateDialogClickListener listener;


    public PrivacyAgreementDialog(Context context) {
        super(context);
        initView();
    }

    private void initView() {
        // Must come before setContentView, because Android rejects window features requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        view = getView();
        setContentView(view);
        Window window = getWindow();
        // A transparent window background means only the inflated layout's own background shows,
        // not the default dialog frame.
        window.setBackgroundDrawableResource(android.R.color.transparent);
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        TextView exit = view.findViewById(R.id.btn_exit);
        TextView enter = view.findViewById(R.id.btn_enter);
        TextView tv_privacy_tips = view.findViewById(R.id.tv_privacy_tips);
        btn_exit = view.findViewById(R.id.btn_exit);
        btn_enter = view.findViewById(R.id.btn_enter);
        // The span offsets below are character indices into this exact text, so any edit to the
        // wording before them shifts what the links cover.
        SpannableStringBuilder builder = new SpannableStringBuilder();
        builder.append("    请您务必审慎阅读、充分理解“用户协议”和“隐私政策”各条款，包括但不限于：为了向您提供即时通讯、内容分享等服务我们需要收集您的设备信息、操作日志等个人信息。\n" +
                "    您可阅读《隐私政策》和《用户协议》了解详细信息。如您同意，请点击“同意”开始接受我们的服务。");
        ClickableSpan privateLink = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                // Opens WebActivity from the dialog's context and passes the page address in the
                // url extra; the user agreement link does the same with its own page.
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "http://docs.example/html/app_config/privacyAgreement.html");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                // Both links are drawn in color_D8640A without underline, so they read as
                // highlighted text.
                ds.setColor(getContext().getResources().getColor(R.color.color_D8640A));
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        // 覆盖文中的《隐私政策》
        builder.setSpan(privateLink, 91, 97, 0);
        ClickableSpan userAgreement = new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(getContext(), WebActivity.class);
                intent.putExtra("url", "http://docs.example/html/app_config/useragreement.html");
                getContext().startActivity(intent);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getContext().getResources().getColor(R.color.color_D8640A));
                ds.setUnderlineText(false);//去掉下划线
            }
        };
        // 覆盖文中的《用户协议》
        builder.setSpan(userAgreement, 98, 104, 0);
        // LinkMovementMethod is what makes the ClickableSpans react to taps; without it the text
        // only looks like links.
        tv_privacy_tips.setMovementMethod(LinkMovementMethod.getInstance());
        tv_privacy_tips.setText(builder, TextView.BufferType.SPANNABLE);
        exit.setOnClickListener(this);
        enter.setOnClickListener(this);

    }

    private View getView() {
        return View.inflate(getContext(), R.layout.pop_privacy_agreement, null);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_exit:
                // Exit dismisses first and leaves any further reaction to the listener.
                dismiss();
                if (listener != null) {
                    listener.onLeftClickListener();
                }
                break;
            case R.id.btn_enter:
                // The flag is saved under the key consent before initSdks runs, so it is already
                // stored when the SDKs start.
                SPUtils.getInstance().put("consent", "用户已经确认协议");
                MyApplication.initSdks(MyApplication.getInstance());
                dismiss();
                if (listener != null) {
                    listener.onRightClickListener();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Despite its name, this sets the PrivateDialogClickListener for the exit and enter buttons,
     * not a View click handler.
     */
    public void setOnClickListener(PrivateDialogClickListener listener) {
        this.listener = listener;
    }

    /**
     * onLeftClickListener answers the exit button and onRightClickListener the enter button, each
     * after the dialog is dismissed.
     */
    public interface PrivateDialogClickListener {
        void onLeftClickListener();

        void onRightClickListener();
    }

}
