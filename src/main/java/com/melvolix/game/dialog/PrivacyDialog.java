/*
 * Non-cancelable consent dialog. onCreate inflates the layout, and initView turns the policy label
 * inside the text resource into a clickable, colored, partly underlined link that opens a web
 * page. The agree and disagree buttons report CHOICE_AGREE or CHOICE_DISAGREE to the listener
 * given by setChoiceListener. Dismissing the dialog is left to that listener.
 */
package com.melvolix.game.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.melvolix.game.util.AppUtils;

import org.cocos2dx.game.R;

/**
 * 隐私政策对话框
 */
public class PrivacyDialog extends AlertDialog {


    private Context context;

    public static final int CHOICE_AGREE = 3;

    public static final int CHOICE_DISAGREE = 4;

    public PrivacyDialog(Context context) {
        super(context);
        this.context = context;
    }

    private TextView contentTv;

    /**
     * Range of the label within the text, from the latest initView; being static, it is shared by
     * all instances.
     */
    private static int spanStart, spanEnd;

    private void initView() {
        contentTv = findViewById(R.id.userArgTv);
        String content = context.getResources().getString(R.string.user_arg_content);

        String privacyLabel = "《隐私条款&用户协议》";
        // The resource text must contain the label; otherwise indexOf gives -1 and setSpan rejects
        // the negative start.
        spanStart = content.indexOf(privacyLabel);
        spanEnd = spanStart + privacyLabel.length();

        SpannableString spanStr = new SpannableString(content);

        ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.link_blue));
        UnderlineSpan underLineSpan = new UnderlineSpan();
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AppUtils.openUrl(context, "https://game.example/policy/privacy.html");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                // Turns off the clickable span's own underline, so only the UnderlineSpan below
                // draws one.
                ds.setUnderlineText(false);
                ds.setColor(context.getResources().getColor(R.color.link_blue));
                ds.clearShadowLayer();
            }
        };

        findViewById(R.id.agreeBtn).setOnClickListener(v -> onAgreeClick(v));

        findViewById(R.id.notAgreeBtn).setOnClickListener(v -> onDisagreeClick(v));

        spanStr.setSpan(colorSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        // Narrowed by one char on each side so the brackets around the label get no underline;
        // e.g. the 11-char label at 10..21 is underlined over 11..20.
        spanStr.setSpan(underLineSpan, spanStart + 1, spanEnd - 1, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spanStr.setSpan(clickSpan, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // LinkMovementMethod is what lets the ClickableSpan receive taps; the transparent
        // highlight hides the pressed-link background.
        contentTv.setMovementMethod(LinkMovementMethod.getInstance());
        contentTv.setHighlightColor(context.getResources().getColor(android.R.color.transparent));
        contentTv.setText(spanStr);
        setCanceledOnTouchOutside(false);
        // Neither back nor outside taps close it, so the user has to pick a button.
        setCancelable(false);
    }

    private void onAgreeClick(View view) {
        // Calls the listener without a null check, so setChoiceListener must have run before a
        // button is pressed.
        choiceListener.onChoice(CHOICE_AGREE);
    }

    private void onDisagreeClick(View view) {
        choiceListener.onChoice(CHOICE_DISAGREE);
    }

    private PrivacyChoiceListener choiceListener;

    public void setChoiceListener(PrivacyChoiceListener listener) {
        this.choiceListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_privacy);
        initView();
    }

    public interface PrivacyChoiceListener {
        public void onChoice(int choice);
    }
}
