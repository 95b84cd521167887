/*
 * Shows a full-screen agreement prompt that an outside tap or back press cannot close, so the user
 * must answer with one of two buttons. The prompt text gets two tappable spans that open the user
 * agreement and the privacy policy in the app's web activity through a custom-scheme deep link.
 * Confirming records agreement on the view model. Cancelling closes the prompt and posts an
 * ExitEvent on the default EventBus. PrivateDialog opens this dialog when its own cancel button is
 * tapped.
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
import com.fenvenix.modulemain.databinding.DialogPrivateCommitBinding;
import com.fenvenix.modulemain.event.ExitEvent;
import com.fenvenix.modulemain.viewmodel.PrivateCommitViewModel;

import io.heart.config.http.constants.ApiConstant;
import io.heart.kit.base.BaseDialogFragment;

import org.greenrobot.eventbus.EventBus;

public class PrivateCommitDialog extends BaseDialogFragment<DialogPrivateCommitBinding, PrivateCommitViewModel> {
    public static PrivateCommitDialog newInstance() {
        Bundle args = new Bundle();
        PrivateCommitDialog fragment = new PrivateCommitDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.dialog_private_commit;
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
        // Both flags are off, so the only way out is the commit or the cancel button.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setAttributes(layoutParams);
    }

    @Override
    public void initData() {
        super.initData();
        // The spans below use fixed character offsets into this string resource, so editing or
        // translating the text means updating them. A string shorter than 18 characters makes
        // setSpan throw IndexOutOfBoundsException.
        SpannableString spanStr = new SpannableString(getString(R.string.string_agreement_commit_main));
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
                // The webUrl parameter is the host URL from ApiConstant.getHostUrl(0) followed by
                // the user-agreement page path, and title is a fixed label for that page.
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
                // Same deep link as the first span, but it points at the privacy-policy page with
                // its own title.
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(
                        "scheme://speak:8888/webActivity?webUrl=" + ApiConstant.getHostUrl(0) + "page/privacy-policy&title=" + "隐私政策"));
                intent.putExtra("key.speak.from.page", "/activity/phone");
                startActivity(intent);
            }
        };

        // The first link covers characters 5 through 10 and the second covers 12 through 17,
        // leaving character 11 unlinked between them.
        spanStr.setSpan(clickSpan, 5, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spanStr.setSpan(clickSpan1, 12, 18, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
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
                // Closes first, then posts ExitEvent; this dialog does nothing more after that
                // itself.
                dismiss();
                EventBus.getDefault().post(new ExitEvent());
            }
        });
    }

    @Override
    public PrivateCommitViewModel initViewModel() {
        // The view model is scoped to this dialog and built through MainViewModelFactory from the
        // activity's application and the activity.
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity())).get(PrivateCommitViewModel.class);
    }
}
