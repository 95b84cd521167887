package io.heart.widget.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextPaint;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import io.heart.widget.R;

/**
 * Builds a two-button dialog from an inflated layout. The constructor finds the title, content,
 * confirm and cancel views and wires the two buttons. The with/on/set methods change those views
 * or store listeners and return this for chaining. create() then builds the AlertDialog from the
 * builder. getAlertDialog, setCancelable, setCanceledOutside and the button clicks all use the
 * dialog stored by create(), so create() has to run before any of them.
 */
public class SpeakSampleDialog {

    private AlertDialog.Builder builder;
    private AlertDialog alertDialog;

    private TextView mTitle;
    public TextView mContent;
    private TextView mConfirm;
    private TextView mCancel;
    private View.OnClickListener onConfirm;
    private View.OnClickListener onCancel;

    public SpeakSampleDialog(Context context) {

        builder = new AlertDialog.Builder(context, R.style.BDAlertDialog);
        LayoutInflater inflater = LayoutInflater.from(context);
        // The layout is inflated without a parent, and builder.setView below makes it the dialog's
        // content.
        View view = inflater.inflate(R.layout.widget_dialog_sample, null);
        mTitle = view.findViewById(R.id.dialog_title);
        mContent = view.findViewById(R.id.dialog_content);
        mCancel = view.findViewById(R.id.dialog_cancel);
        mConfirm = view.findViewById(R.id.dialog_confirm);
        // The dialog is dismissed before the caller's listener runs, and this depends on create()
        // having set alertDialog. The caller's listener is read at click time, so onConfirm may be
        // set after create.
        mConfirm.setOnClickListener(v -> {
            getAlertDialog().dismiss();

            if (onConfirm != null) {
                onConfirm.onClick(v);
            }

        });
        // Same order as confirm: dismiss first, then the optional cancel listener.
        mCancel.setOnClickListener(v -> {
            getAlertDialog().dismiss();

            if (onCancel != null) {
                onCancel.onClick(v);
            }

        });
        builder.setView(view);
    }

    public AlertDialog getAlertDialog() {
        return alertDialog;
    }

    public SpeakSampleDialog withtitle(CharSequence title) {
        mTitle.setText(title);
        return this;
    }

    public SpeakSampleDialog withTitleVisibility(int visibility) {
        mTitle.setVisibility(visibility);
        return this;
    }

    public SpeakSampleDialog withContentVisibility(int visibility) {
        mContent.setVisibility(visibility);
        return this;
    }


    /**
     * Setting the content also forces it visible, which overrides an earlier
     * withContentVisibility(View.GONE).
     */
    public SpeakSampleDialog withContext(CharSequence context) {
        mContent.setVisibility(View.VISIBLE);
        mContent.setText(context);
        return this;
    }

    public SpeakSampleDialog withBoldMessage(boolean bold) {
        // Fake bold is applied through the content view's paint rather than through a typeface.
        TextPaint paint = mContent.getPaint();
        paint.setFakeBoldText(bold);
        return this;
    }

    public SpeakSampleDialog setContentColor(int color) {
        mContent.setTextColor(color);
        return this;
    }

    public SpeakSampleDialog onConfirm(View.OnClickListener onConfirm) {
        this.onConfirm = onConfirm;
        return this;
    }

    /**
     * onConfirmColor, onConfirmTextColor and withConfirmColor all set the same confirm text
     * colour, so whichever runs last wins.
     */
    public SpeakSampleDialog onConfirmColor(int confrimColor) {
        mConfirm.setTextColor(confrimColor);
        return this;
    }

    public SpeakSampleDialog onConfirmTextColor(int confrimTextColor) {
        mConfirm.setTextColor(confrimTextColor);
        return this;
    }


    /**
     * This limits the title's lines; setMaxMessageLine limits the content's lines.
     */
    public SpeakSampleDialog setMaxLine(int maxlLine) {
        mTitle.setMaxLines(maxlLine);
        return this;
    }

    public SpeakSampleDialog setMaxMessageLine(int maxlLine) {
        mContent.setMaxLines(maxlLine);
        return this;
    }

    public SpeakSampleDialog onCancel(View.OnClickListener onCancel) {
        this.onCancel = onCancel;
        return this;
    }

    /**
     * onCancelColor, onCancelTextColor and withCancelColor all set the cancel text colour, so the
     * last call wins.
     */
    public SpeakSampleDialog onCancelColor(int cancelColor) {
        mCancel.setTextColor(cancelColor);
        return this;
    }

    public SpeakSampleDialog onCancelTextColor(int cancelTextColor) {
        mCancel.setTextColor(cancelTextColor);
        return this;
    }

    public SpeakSampleDialog withCancelText(CharSequence cancelText) {
        mCancel.setText(cancelText);
        return this;
    }

    public SpeakSampleDialog withConfirmText(CharSequence confirmText) {
        mConfirm.setText(confirmText);
        return this;
    }

    public SpeakSampleDialog withConfirmColor(int confirmColor) {
        mConfirm.setTextColor(confirmColor);
        return this;
    }

    public SpeakSampleDialog withCancelColor(int cancelColor) {
        mCancel.setTextColor(cancelColor);
        return this;
    }



    /**
     * Each call builds a new dialog from the same builder and replaces the stored one. By default
     * it can be cancelled by back or by an outside touch, its window background is transparent so
     * the layout's own background shows, and it is centred.
     */
    public AlertDialog create() {
        alertDialog = builder.create();
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.setCanceledOnTouchOutside(true);
        alertDialog.setCancelable(true);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
        return alertDialog;
    }

    /**
     * This changes the dialog stored by create() and returns that dialog rather than this, so it
     * ends a chain.
     */
    public AlertDialog setCancelable(boolean cancelable) {
        alertDialog.setCancelable(cancelable);
        return alertDialog;
    }

    /**
     * This also needs create() first and overrides the outside-touch default set there.
     */
    public AlertDialog setCanceledOutside(boolean canceledOutside) {
        alertDialog.setCanceledOnTouchOutside(canceledOutside);
        return alertDialog;
    }

}
