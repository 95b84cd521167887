/*
 * Shows an app update prompt built from a HeartUpdateBean that newInstance stores in the fragment
 * arguments under UPDATE. initData reads the bean back, fills in the version and description, and
 * wires the update and close buttons. When isForce is 1, the close button is hidden, the dialog
 * stays open after the update starts, and the back and menu keys are swallowed. initWindow
 * stretches the window to full size over a tinted background, and the view model comes from
 * MainViewModelFactory.
 */
package com.fenvenix.modulemain.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.FragmentAppUpdateBinding;
import com.fenvenix.modulemain.viewmodel.AppUpdateViewModel;

import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.ToastUtil;
import io.heart.update.MediatorUpdate;
import io.speak.mediator_bean.responsebean.HeartUpdateBean;

/**
 * 更新提示框
 */
public class AppUpdateDialog extends BaseDialogFragment<FragmentAppUpdateBinding, AppUpdateViewModel> {
    private HeartUpdateBean updateBean;
    /**
     * The same key is used to store the bean in newInstance and to read it in initData.
     */
    private static String UPDATE = "UPDATE";

    public static AppUpdateDialog newInstance(HeartUpdateBean updateBean) {
        AppUpdateDialog aboutDialogFragment = new AppUpdateDialog();
        Bundle bundle = new Bundle();
        bundle.putParcelable(UPDATE, updateBean);
        aboutDialogFragment.setArguments(bundle);
        return aboutDialogFragment;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_app_update;
    }


    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        param.dimAmount = getDimAmount();
        param.width = WindowManager.LayoutParams.MATCH_PARENT;
        param.height = WindowManager.LayoutParams.MATCH_PARENT;
        param.gravity = Gravity.CENTER;
        window.setAttributes(param);
    }


    @Override
    public int initVariableId() {
        return BR.viewModel;
    }


    @Override
    public void initData() {
        super.initData();
        // This requires arguments set by newInstance, because the bean is used right away without
        // a null check.
        updateBean = getArguments().getParcelable(UPDATE);

        binding.updateDialogClose.setVisibility(updateBean.getIsForce() == 1 ? View.GONE : View.VISIBLE);
        binding.updateDialogContent.setText(updateBean.getDesc());
        // A version of 2.3.1 is shown as V2.3.1.
        binding.updateDialogVersion.setText("V" + updateBean.getVersion());
        binding.updateDialogButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the update through the update provider before the toast; only a
                // non-forced update closes the dialog afterwards.
                MediatorUpdate.getUpdateProvider().startUpdate();
                ToastUtil.showToast(getContext(), "正在下载中");
                if (updateBean.getIsForce() != 1) {
                    dismiss();
                }
            }
        });

        binding.updateDialogClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        if (updateBean.getIsForce() == 1) {
            // Returning true consumes the key, so back cannot cancel a forced update. Any other
            // key returns false and gets the default handling.
            getDialog().setOnKeyListener((dialogInterface, code, keyEvent) -> {
                if (code == KeyEvent.KEYCODE_BACK) {
                    return true;
                }
                if (code == KeyEvent.KEYCODE_MENU) {
                    return true;
                }
                return false;
            });
        }
    }

    @Override
    public AppUpdateViewModel initViewModel() {
        // The factory receives both the application and the host activity, and the provider is
        // scoped to this fragment.
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity())).get(AppUpdateViewModel.class);
    }
}
