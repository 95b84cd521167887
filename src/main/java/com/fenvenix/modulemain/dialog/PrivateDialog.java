/*
 * Shows the first full-screen agreement prompt, which an outside tap or back press cannot close.
 * Its text carries two tappable spans that open the user agreement and the privacy policy through
 * the app's web-activity deep link. Confirming records agreement on the view model and closes the
 * prompt. Cancelling closes it and opens PrivateCommitDialog as a follow-up prompt, which can
 * again record agreement or post an ExitEvent.
 */
package com.fenvenix.modulemain.dialog;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.DialogPrivateBinding;
import com.fenvenix.modulemain.viewmodel.PrivateViewModel;

import io.heart.config.http.constants.ApiConstant;
import io.heart.kit.base.BaseDialogFragment;

public class PrivateDialog extends BaseDialogFragment<DialogPrivateBinding, PrivateViewModel> {
    public static PrivateDialog newInstance() {
        Bundle args = new Bundle();
        PrivateDialog fragment = new PrivateDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.dialog_private;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    public int getStyleId() {
        return R.style.BaseDialogTheme;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.gravity = Gravity.CENTER;
        setCanceledOnTouchOutside(false);
        // Both flags are off, so the user must pick the commit or the cancel button.
        setCancelable(false);
        window.setAttributes(layoutParams);
    }

    @Override
    public void initData() {
        super.initData();

        // This is a different string resource from the one in PrivateCommitDialog, which is why
        // the span offsets below differ. Editing or translating this text means moving them too.
        SpannableString spanStr = new SpannableString(getString(R.string.string_agreement_main));
        ClickableSpan clickSpan = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                // Draws the link text in the _4FB5FF color and drops the default link underline.
                ds.setColor(getResources().getColor(R.color._4FB5FF));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                // The webUrl parameter is the host URL from ApiConstant.getHostUrl(0) plus the
                // user-agreement page path, and title is a fixed label for that page.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "scheme://speak:8888/webActivity?webUrl=" + ApiConstant.getHostUrl(0) + "page/user-agreement&title=" + "用户协议"));
                intent.putExtra("key.speak.from.page", "/activity/phone");
                startActivity(intent);
            }
        };

        ClickableSpan clickSpan1 = new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color._4FB5FF));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "scheme://speak:8888/webActivity?webUrl=" + ApiConstant.getHostUrl(0) + "page/privacy-policy&title=" + "隐私政策"));
                intent.putExtra("key.speak.from.page", "/activity/phone");
                startActivity(intent);
            }
        };

        // The first link covers characters 18 through 23 and the second covers 25 through 30,
        // leaving character 24 unlinked. A string shorter than 31 characters makes setSpan throw
        // IndexOutOfBoundsException.
        spanStr.setSpan(clickSpan, 18, 24, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(clickSpan1, 25, 31, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Hides the highlight that otherwise flashes behind a tapped link.
        binding.tvContent.setHighlightColor(Color.TRANSPARENT);
        binding.tvContent.setText(spanStr);
        // Without LinkMovementMethod, the TextView does not pass taps on to the ClickableSpans.
        binding.tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        binding.tvCommit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Records consent on the view model, then closes the prompt.
                viewModel.setAgreement(true);
                dismiss();
            }
        });
        binding.tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this prompt and shows PrivateCommitDialog through the same fragment
                // manager, so declining here leads to the follow-up prompt rather than ending the
                // flow.
                dismiss();
                PrivateCommitDialog.newInstance().show(getFragmentManager());
            }
        });
    }

    @Override
    public PrivateViewModel initViewModel() {
        // The view model is scoped to this dialog and built through MainViewModelFactory from the
        // activity's application and the activity.
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity())).get(PrivateViewModel.class);
    }
}
