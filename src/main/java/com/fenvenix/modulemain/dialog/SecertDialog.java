/*
 * Shows a full-screen dialog built from the secert layout that closes when its commit view is
 * tapped; it loads no data and returns no result. Its overrides give the base dialog fragment its
 * style, layout, binding variable and view model, stretch the window over the screen with a tinted
 * background, and restyle the host activity's status bar while parameters are set up.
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
import com.fenvenix.modulemain.databinding.LayoutSecertBinding;
import com.fenvenix.modulemain.viewmodel.SecertViewModel;

import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.StatusBarUtil;

public class SecertDialog extends BaseDialogFragment<LayoutSecertBinding, SecertViewModel> {


    public static SecertDialog newInstance() {
        Bundle args = new Bundle();
        SecertDialog fragment = new SecertDialog();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Changes the host activity's window rather than the dialog's: from API 23 on, content extends
     * behind the status bar and the bar uses dark icons.
     */
    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }


    @Override
    public int getStyleId() {
        return R.style.BaseDialogTheme;
    }

    @Override
    public int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return R.layout.layout_secert;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Uses a different background color resource from RemoveDialog and SearchDialog, filling
        // the whole window behind the layout.
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color._CC0B0919)));
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.MATCH_PARENT;
        p.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        // The edited attributes apply only once they are set back here, so this call must follow
        // every change to p.
        window.setAttributes(p);     //设置生效
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();

    }

    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View v) {
            // Commit only dismisses; nothing is passed to the view model or to a caller.
            if (v.getId() == R.id.tv_commit) {
                dismiss();
            }
        }
    };

    @Override
    public void initData() {
        super.initData();
        binding.tvCommit.setOnClickListener(listener);
    }

    @Override
    public SecertViewModel initViewModel() {
        // The provider is scoped to this fragment, so the view model lives and is cleared with
        // this dialog.
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity())).get(SecertViewModel.class);
    }
}
