/*
 * Shows a full-screen dialog that renders a share card and saves it as a picture without user
 * input. newInstance packs title, name, avatar and code path into the arguments, initParam copies
 * them to fields, and initData passes them to the layout's svShare view. Three seconds later a
 * main-thread timer draws svShare into a bitmap and writes it as a JPEG under the freedomspeak
 * folder of external storage. It then asks the media scanner to index the file and closes the
 * dialog.
 */
package com.fenvenix.modulemain.dialog;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.ViewModelProviders;

import com.fenvenix.modulemain.BR;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.databinding.LayoutShareImageBinding;
import com.fenvenix.modulemain.viewmodel.ShareImageViewModel;
import com.socks.library.KLog;

import io.heart.kit.base.BaseDialogFragment;
import io.heart.kit.utils.FileUtil;
import io.heart.kit.utils.StatusBarUtil;
import io.heart.kit.utils.ToastUtil;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class ShareImageDialog extends BaseDialogFragment<LayoutShareImageBinding, ShareImageViewModel> {

    /**
     * These four fields are filled only from the arguments in initParam; a key missing from the
     * bundle leaves its field null.
     */
    private String title;
    private String name;
    private String avatar;
    private String codePath;

    /**
     * The keys used here must match the ones initParam reads; Bundle.putString accepts null
     * values.
     */
    public static ShareImageDialog newInstance(String title, String name, String avatar, String codePath) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("name", name);
        bundle.putString("avatar", avatar);
        bundle.putString("codePath", codePath);

        ShareImageDialog shareImageDialog = new ShareImageDialog();
        shareImageDialog.setArguments(bundle);
        return shareImageDialog;
    }

    /**
     * Changes the hosting activity's status bar, not the dialog's window, the same way ShareDialog
     * does.
     */
    protected void setBarStatus() {
        StatusBarUtil.setTranslucentForImageView(getActivity(), 0, null);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getActivity().getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }

    @Override
    public int getStyleId() {
        return R.style.BottomDialog;
    }

    @Override
    public int initContentView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return R.layout.layout_share_image;
    }

    @Override
    public int initVariableId() {
        return BR.viewModel;
    }

    @Override
    protected void initWindow() {
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        window.setBackgroundDrawable(new ColorDrawable(ContextCompat.getColor(getActivity(), R.color.image_overlay_true)));
        lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
        // Height is MATCH_PARENT here, unlike ShareDialog, so the dialog fills the window and the
        // bottom gravity has no visible effect.
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.BOTTOM;
        setCanceledOnTouchOutside(true);
        setCancelable(true);
        window.setAttributes(lp);
    }

    @Override
    public void initParam() {
        super.initParam();
        setBarStatus();
        title = getArguments().getString("title");
        name = getArguments().getString("name");
        avatar = getArguments().getString("avatar");
        codePath = getArguments().getString("codePath");
    }

    @Override
    public void initData() {
        super.initData();
        // Runs before the timer starts, so svShare already holds its data when the delayed capture
        // draws it.
        binding.svShare.setInfo(title, name, avatar, codePath);

        // The three-second wait gives svShare time to load its remote images before capture. If
        // the dialog is closed earlier, the base class disposes the timer with the view.
        addDisposable(Observable.timer(3000, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            // The toast appears before the capture and save, not after them.
                            ToastUtil.showToast(getActivity(), "图片保存成功,快去分享吧～");
                            Bitmap bitmap = binding.svShare.createImage();
                            // Uses the same folder and shareimg plus milliseconds naming as
                            // ShareDialog.createShareImage, so the two never collide except within
                            // the same millisecond.
                            String path = FileUtil.saveImage(Environment.getExternalStorageDirectory().getAbsolutePath() + "/freedomspeak",
                                    "/shareimg" + System.currentTimeMillis() + ".jpg", bitmap);
                            File file = new File(path);
                            Uri localUri = Uri.fromFile(file);
                            // The scan broadcast lets the gallery list the saved picture.
                            Intent localIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, localUri);
                            getActivity().sendBroadcast(localIntent);
                            KLog.e("sharetag", "path:" + path);
                            if (bitmap != null && !bitmap.isRecycled()) {
                                // 回收
                                bitmap.recycle();
                            }
                            // Closing happens only here, after the save, which may come after
                            // the screen saved its state; cancelling by touch before then
                            // disposes the timer.
                            ShareImageDialog.this.dismissAllowingStateLoss();
                        }
                    }));


    }

    @Override
    public ShareImageViewModel initViewModel() {
        //使用自定义的ViewModelFactory来创建ViewModel
        return ViewModelProviders.of(this, MainViewModelFactory.getInstance(getActivity().getApplication(), getActivity())).get(ShareImageViewModel.class);
    }
}
