/*
 * Shows a full-screen dialog built from the remove layout and bound to a RemoveViewModel; it has
 * no click handling or data loading of its own. Its overrides give the base dialog fragment its
 * style, layout, binding variable and view model, stretch the window over the screen, and restyle
 * the host activity's status bar while parameters are set up.
 */
package com.fenvenix.modulemain.dialog;

import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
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
import com.fenvenix.modulemain.databinding.LayoutInviteBinding;
import com.fenvenix.modulemain.viewmodel.RemoveViewModel;

import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.StatusBarUtil;

public class RemoveDialog extends BaseDialogFragment<LayoutInviteBinding, RemoveViewModel> {

    /**
     * The arguments are an empty Bundle, so every instance starts the same and nothing is passed
     * in.
     */
    public static RemoveDialog newInstance() {
        Bundle args = new Bundle();
        RemoveDialog fragment = new RemoveDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Acts on the host activity's window, not the dialog's: from API 23 (M) on, content is laid
     * out behind the status bar and the bar is set to light, so its icons draw dark.
     */
    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    @Override
    public int getStyleId() {
        return R.style.TransBottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_remove;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        // Changes to p take effect only when setAttributes runs at the end, so that call has to
        // stay after every edit.
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._5A0B0919)));
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(p);     //设置生效
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();

    }

    @Override
    public void initData() {
        super.initData();

    }

    @Override
    public RemoveViewModel initViewModel() {
        // The provider is scoped to this fragment, so this dialog instance gets its own
        // RemoveViewModel.
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity())).get(RemoveViewModel.class);
    }
}
