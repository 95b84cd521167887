/*
 * Shows a small, non-cancelable dialog at the top of the screen with the two matched users'
 * avatars, runs a chained animation, and then closes itself. The MatchUserBean arrives under the
 * key "bean" and is read in initParam. 300 ms after initData, layoutBg moves to its end state.
 * When that finishes, clRoot moves to its end state. When that finishes, the three lav views play
 * their animations and, 1000 ms later, the dialog dismisses itself and calls
 * dismissListener.onDismiss(false, false). The close button also dismisses, but it does not call
 * the listener.
 */
package com.fenvenix.modulemain.dialog;

import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.LayoutMatchSuccessBinding;
import com.fenvenix.modulemain.listener.DialogDismissListener;
import com.fenvenix.modulemain.viewmodel.MatchSuccessViewModel;
import com.socks.library.KLog;

import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;
import io.speak.mediator_bean.responsebean.MatchUserBean;

import java.util.Timer;
import java.util.TimerTask;

public class MatchSuccessDialog extends BaseDialogFragment<LayoutMatchSuccessBinding, MatchSuccessViewModel> {

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Closing here skips the dismissListener, which is called only by the timed close.
            if (v.getId() == R.id.iv_close) {
                dismiss();
            }
        }
    };

    private MatchUserBean matchUserBean;

    /**
     * Set by the caller through setDismissListener after newInstance. It is not stored in the
     * arguments.
     */
    private DialogDismissListener dismissListener;

    public static MatchSuccessDialog newInstance(MatchUserBean bean) {
        KLog.e("ming", "到这了，，，，，newInstance");
        Bundle args = new Bundle();
        // Uses the same "bean" key that initParam reads, so a recreated fragment still gets the
        // match data.
        args.putParcelable("bean", bean);
        MatchSuccessDialog fragment = new MatchSuccessDialog();
        fragment.setArguments(args);
        return fragment;
    }


    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getStyleId() {
        return R.style.TopAnimation;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_match_success;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        // The window is 340 by 170 dp, converted to pixels by DensityUtil, and hangs from the top
        // edge at a 100 dp offset, with a transparent background.
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.transparent)));
        lp.width = DensityUtil.dp2px(getActivity(), 340);
        lp.height = DensityUtil.dp2px(getActivity(), 170);
        lp.gravity = Gravity.TOP;
        lp.x = 0;
        lp.y = DensityUtil.dp2px(getActivity(), 100);
        // Both outside touches and back are ignored, so only the close button or the timer can end
        // the dialog.
        setCanceledOnTouchOutside(false);
        setCancelable(false);
        window.setAttributes(lp);
    }


    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
        matchUserBean = getArguments().getParcelable("bean");
    }

    @Override
    public void initData() {
        super.initData();
        KLog.e("ming", "到这了，，，，，initData");
        // Completing layoutBg's transition starts clRoot's. This listener is the link between the
        // first stage and the second.
        binding.layoutBg.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {

            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                binding.clRoot.transitionToEnd();
            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

            }
        });


        binding.clRoot.addTransitionListener(new MotionLayout.TransitionListener() {
            @Override
            public void onTransitionStarted(MotionLayout motionLayout, int i, int i1) {

            }

            @Override
            public void onTransitionChange(MotionLayout motionLayout, int i, int i1, float v) {

            }

            @Override
            public void onTransitionCompleted(MotionLayout motionLayout, int i) {
                // All three animations start together. The 1000 ms close timer starts at the same
                // moment and does not wait for them to finish.
                binding.lavLeft.playAnimation();
                binding.lavRight.playAnimation();
                binding.lavMatch.playAnimation();

                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {

                        // TimerTask runs on a background thread; dismiss and the listener must run
                        // on the UI thread. The view's queue drops this once the dialog is gone,
                        // and the screen may have saved its state by then.
                        binding.clRoot.post(new Runnable() {
                            @Override
                            public void run() {
                                dismissAllowingStateLoss();
                                KLog.e("ming", "到这了，，，，，onDismiss");
                                // A dialog recreated after rotation has no listener.
                                if (dismissListener != null) {
                                    dismissListener.onDismiss(false, false);
                                }
                            }
                        });
                    }
                }, 1000);


            }

            @Override
            public void onTransitionTrigger(MotionLayout motionLayout, int i, boolean b, float v) {

            }
        });

        // Either side may be missing. A missing side skips its image load and shows whatever the
        // layout has by default.
        if (matchUserBean != null) {
            if (matchUserBean.getAcceptUser() != null) {
                // The accept user goes on the left and the send user on the right. Each included
                // layout has its own iv_avatar, so the lookup is scoped to layoutLeft or
                // layoutRight.
                GlideUtils.loadRound(getActivity(), matchUserBean.getAcceptUser().getAvatar(), binding.layoutLeft.findViewById(R.id.iv_avatar));
            }
            if (matchUserBean.getSendUser() != null) {
                GlideUtils.loadRound(getActivity(), matchUserBean.getSendUser().getAvatar(), binding.layoutRight.findViewById(R.id.iv_avatar));
            }
        }
        // Starts stage one after 300 ms; the timer thread hands the transition to the UI thread.
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                KLog.e("ming", "到这了，，，，，Timer");
                binding.layoutBg.post(() -> binding.layoutBg.transitionToEnd());
            }
        }, 300);
    }


    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
    }

    public DialogDismissListener getDismissListener() {
        return dismissListener;
    }

    public void setDismissListener(DialogDismissListener listener) {
        this.dismissListener = listener;
    }


    @Override
    public MatchSuccessViewModel initViewModel() {
        MainViewModelFactory factory = MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity());
        return ViewModelProviders.of(this, factory).get(MatchSuccessViewModel.class);
    }
}
