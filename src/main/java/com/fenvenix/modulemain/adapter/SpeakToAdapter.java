/*
 * Binds each PublishListBean row of a load-more list and runs a voice recording flow for one row
 * at a time. A tap on a row's button requests microphone and storage permission, marks that row as
 * active, starts a roughly 15-second progress ticker and asks an OnSpeakItemClickListener to
 * record and later check. The adapter tracks the active row through sendingPosition and sendStatus
 * and keeps that row's views in fields. The host can then call recorderFail, showCheckContent,
 * showCheckResult or cancelRecorder to update the row without a holder. Failures, recognized text
 * and check results are also written into the item, and convert replays them through resumeView
 * when a row is rebound.
 */
package com.fenvenix.modulemain.adapter;

import android.Manifest;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.utils.ToastUtil;
import io.heart.track.DataTrackHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.speak.mediator_bean.responsebean.PublishListBean;
import io.speak.mediator_bean.responsebean.SendStatus;

import java.util.concurrent.TimeUnit;

/**
 * 设置对她说的界面内容
 */
public class SpeakToAdapter extends BaseQuickAdapter<PublishListBean, BaseViewHolder> implements LoadMoreModule {

    /**
     * 录音进度条
     */
    private ProgressBar mProgress;
    /**
     * 进度文字
     */
    private TextView mProgressTv;
    /**
     * 校验文字
     */
    private TextView mCheckTv;
    /**
     * 提示文字
     */
    private TextView mPrompt;
    /**
     * 按钮
     */
    private ImageView mButton;
    /**
     * 这条数据
     */
    private PublishListBean mItem;
    /**
     * 是否有权限
     */
    private boolean hasPermission = false;
    /**
     * 当前正在录制的是第几个item 用于状态切换
     */
    private int sendingPosition = -1;
    /**
     * 状态
     */
    private SendStatus sendStatus;
    /**
     * 说话进度条 disposable
     */
    private Disposable processLoading;
    /**
     * 权限 rx权限
     */
    private RxPermissions mRxPermissions;
    /**
     * 布局线性管理
     */
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * 是否到达录制上限
     */
    private boolean mReachLimit;
    /**
     * 是否还有更多
     */
    private boolean mHaseMore;
    /**
     * 当前列表大小
     */
    private int listSize;
    /**
     * 点击监听器
     */
    private OnSpeakItemClickListener clickListener;
    /**
     * 用户id
     */
    private String mUserId;

    /**
     * Keeps the user id for read tracking, the layout manager for the visible-range checks in
     * recorderFail, showCheckContent and showCheckResult, and the RxPermissions instance used on
     * each tap. The row layout is always item_speak_to.
     */
    public SpeakToAdapter(String userId, LinearLayoutManager layoutManager, RxPermissions rxPermissions) {
        super(R.layout.item_speak_to);
        this.mUserId = userId;
        this.mLinearLayoutManager = layoutManager;
        this.mRxPermissions = rxPermissions;
    }

    /**
     * Runs on every row bind. It records a read event, restores saved state with resumeView, lets
     * an existing reply override that state, sets the limit footer and attaches the record button
     * handler.
     */
    @Override
    protected void convert(BaseViewHolder holder, PublishListBean item) {
        //已读埋点
        readMsg(item.getId());
        // Views are looked up on each bind and captured by the click lambda below, so a tap acts
        // on the views of the holder as it was bound to this item.
        ConstraintLayout root = holder.findView(R.id.speak_to_root);
        ProgressBar process = holder.findView(R.id.speak_to_recorder_progress);
        TextView processTv = holder.findView(R.id.speak_to_process_tv);
        ImageView speakUserBg = holder.findView(R.id.speak_to_bg);
        ImageView speakUserAvatar = holder.findView(R.id.speak_to_avatar);
        ImageView recorderButton = holder.findView(R.id.speak_to_button);
        TextView contentTv = holder.findView(R.id.speak_to_content);
        TextView promptTv = holder.findView(R.id.speak_to_prompt);
        TextView checkTv = holder.findView(R.id.speak_to_check);
        holder.setText(R.id.speak_to_content, item.getContent());
        // resumeView runs before the reply check so the reply branch can override it. For example,
        // an item in RECORDERING that has a reply still ends up with its progress views hidden.
        resumeView(holder, item);
        //是否显示语音回复，如果显示不展示播放按钮！
        if (item.getReply() == null || TextUtils.isEmpty(item.getReply().getContent())) {
            // No reply, or a reply with empty content, shows the record button and hides the reply
            // label.
            holder.findView(R.id.speak_to_button).setVisibility(View.VISIBLE);
            holder.findView(R.id.speak_to_button_tv).setVisibility(View.GONE);
        } else {
            // With a reply, the prompt shows the reply text and the button becomes INVISIBLE
            // rather than GONE, so it keeps its layout space while the label is shown instead.
            promptTv.setVisibility(View.VISIBLE);
            promptTv.setText(item.getReply().getContent());
            holder.findView(R.id.speak_to_button).setVisibility(View.INVISIBLE);
            holder.findView(R.id.speak_to_button_tv).setVisibility(View.VISIBLE);
            //丢弃提示 speak up
            promptTv.setCompoundDrawables(null, null, null, null);
            // The progress views are hidden here even if resumeView showed them for a recording
            // item.
            process.setVisibility(View.GONE);
            processTv.setVisibility(View.GONE);
        }
        if (item.getUser() != null) {
            holder.setText(R.id.speak_to_nickname, item.getUser().getUserName());
            // The same avatar is loaded twice: as a rounded background with corner value 18, and
            // as the round avatar with border width 1 in the _AAA4C7 colour.
            GlideUtils.loadRoundConner(getContext(), item.getUser().getAvatar(), speakUserBg, 18);
            GlideUtils.loadRoundBoard(getContext(), item.getUser().getAvatar(), speakUserAvatar, 1, getContext().getResources().getColor(R.color._AAA4C7));
        }

        // The limit footer shows only on the last row, judged against listSize rather than the
        // adapter's item count. It appears when the recording limit is reached or no more pages
        // remain. Example: listSize 10, position 9 and mHaseMore false give VISIBLE, while
        // position 8 gives GONE.
        if (holder.getAdapterPosition() == getListSize() - 1 && (ismReachLimit() || !ismHaseMore())) {
            holder.findView(R.id.speak_to_limit).setVisibility(View.VISIBLE);
        } else {
            holder.findView(R.id.speak_to_limit).setVisibility(View.GONE);
        }
        // Each tap requests RECORD_AUDIO and WRITE_EXTERNAL_STORAGE together. requestEachCombined
        // emits one combined result, and its granted flag is true only when both permissions are
        // granted.
        recorderButton.setOnClickListener(v -> {
            //是否有麦克风权限,判断有没有sd卡读写权限
            mRxPermissions.requestEachCombined(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(permission -> {
                // Three cases follow, keyed on sendingPosition. A value of -1 means idle, this
                // holder's position means this row is active, and any other value means another
                // row is active.
                if (permission.granted) {
                    //当前无录制状态将这个view设置为录制状态
                    if (sendingPosition == -1) {
                        // Idle case: this row becomes active. The status is written both to the
                        // adapter and to the item, so resumeView can restore the recording look
                        // after the row is rebound.
                        sendStatus = SendStatus.RECORDERING;
                        item.setSendStatus(SendStatus.RECORDERING);
                        sendingPosition = holder.getAdapterPosition();
                        if (null != clickListener) {
                            // The listener receives the progress label and the row position so it
                            // can start the actual recording.
                            clickListener.startToRecorder(processTv, holder.getAdapterPosition());
                        }
                        // These views and the item are kept in fields because the host's later
                        // calls get no holder and must still reach this row.
                        mProgress = process;
                        mProgressTv = processTv;
                        mButton = recorderButton;
                        mPrompt = promptTv;
                        mItem = item;
                        process.setVisibility(View.VISIBLE);
                        processTv.setVisibility(View.VISIBLE);
                        promptTv.setVisibility(View.GONE);
                        checkTv.setVisibility(View.GONE);
                        recorderButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.speak_to_finish_button));
                        // The ticker emits 1 to 100, the first value at once and then one every
                        // 150 ms. The last value arrives after 99 × 150 = 14,850 ms, about fifteen
                        // seconds, and reaching 100 ends the recording and starts the check.
                        processLoading = Observable.intervalRange(1, 100, 0, 150, TimeUnit.MILLISECONDS)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    // aLong is a Long between 1 and 100, converted to int through
                                    // its string form, so it always fits.
                                    process.setProgress(Integer.parseInt(String.valueOf(aLong)));
                                    //十五秒自动结束录制开始校验
                                    if (aLong == 100) {
                                        // On the hundredth tick the row moves to SENDING and
                                        // startToCheck gets 15000, the full elapsed time in ms.
                                        // The check label is captured only when a listener is set.
                                        sendStatus = SendStatus.SENDING;
                                        item.setSendStatus(SendStatus.SENDING);
                                        if (null != clickListener) {
                                            mCheckTv = checkTv;
                                            processTv.setText(getContext().getResources().getString(R.string.string_speak_to_discerning));
                                            clickListener.startToCheck(15000);
                                        }
                                    }
                                });

                    } else if (sendingPosition == holder.getAdapterPosition()) {
                        // Same row tapped while it is recording: the recording stops early and the
                        // check starts.
                        if (sendStatus == SendStatus.RECORDERING) {
                            sendStatus = SendStatus.SENDING;
                            item.setSendStatus(SendStatus.SENDING);
                            sendingPosition = holder.getAdapterPosition();
                            //更改录制状态
                            processTv.setText(getContext().getResources().getString(R.string.string_speak_to_discerning));
                            // Disposing the ticker freezes the bar at the current tick, which is
                            // read below to get the elapsed time.
                            if (processLoading != null && !processLoading.isDisposed()) processLoading.dispose();
                            //开始校验
                            if (null != clickListener) {
                                mCheckTv = checkTv;
                                mPrompt = promptTv;
                                mButton = recorderButton;
                                mItem = item;
                                // Elapsed time is ticks × 150 ms. For example, a tap at progress
                                // 40 passes 6000 to startToCheck.
                                if (process != null)
                                    clickListener.startToCheck(process.getProgress() * 150);
                            }
                        } else if (sendStatus == SendStatus.SENDING) {
                            // Same row tapped while SENDING: recording restarts on this row,
                            // repeating the idle-case setup with a fresh ticker.
                            sendStatus = SendStatus.RECORDERING;
                            item.setSendStatus(SendStatus.RECORDERING);
                            sendingPosition = holder.getAdapterPosition();
                            if (null != clickListener) {
                                clickListener.startToRecorder(processTv, holder.getAdapterPosition());
                            }
                            mProgress = process;
                            mProgressTv = processTv;
                            mButton = recorderButton;
                            mPrompt = promptTv;
                            mItem = item;
                            process.setVisibility(View.VISIBLE);
                            processTv.setVisibility(View.VISIBLE);
                            promptTv.setVisibility(View.GONE);
                            checkTv.setVisibility(View.GONE);
                            recorderButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.speak_to_finish_button));
                            // processLoading is replaced here. The earlier ticker was either
                            // disposed in the early-stop branch or had completed after its 100
                            // emissions, since those are the only paths that set sendStatus to
                            // SENDING.
                            processLoading = Observable.intervalRange(1, 100, 0, 150, TimeUnit.MILLISECONDS)
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe(aLong -> {
                                        process.setProgress(Integer.parseInt(String.valueOf(aLong)));
                                        //十五秒自动结束录制开始校验
                                        if (aLong == 100) {
                                            sendStatus = SendStatus.SENDING;
                                            item.setSendStatus(SendStatus.SENDING);
                                            if (null != clickListener) {
                                                mCheckTv = checkTv;
                                                processTv.setText(getContext().getResources().getString(R.string.string_speak_to_discerning));
                                                clickListener.startToCheck(15000);
                                            }
                                        }
                                    });
                        }
                    } else if (sendingPosition != holder.getAdapterPosition() && sendStatus == SendStatus.RECORDERING) {
                        // Another row is recording, so the tap only shows a warning. A tap while
                        // another row is SENDING matches no case and does nothing.
                        ToastUtil.showToast(getContext(), "正在录制中，请勿重复录制");
                    }
                } else {
                    // Permission denied: a toast is shown and no state changes.
                    ToastUtil.showToast(getContext(), "请开启权限,否则无法发送对TA说语音消息哦");
                }
            });
        });
    }

    /**
     * Implemented by the host. startToRecorder begins recording for a row, and startToCheck
     * receives the elapsed recording time in ms (150 per tick, 15000 at the limit).
     */
    public interface OnSpeakItemClickListener {
        void startToCheck(long progress);

        void startToRecorder(View view, int position);
    }

    /**
     * Without a listener, taps still change state and run the ticker, but startToRecorder and
     * startToCheck are never called and no check label is captured.
     */
    public void setOnSpeakItemClickListener(OnSpeakItemClickListener listener) {
        this.clickListener = listener;
    }

    /**
     * 根据数据恢复view的状态
     */
    public void resumeView(BaseViewHolder holder, PublishListBean item) {
        // A null item leaves the holder untouched.
        if (item == null) {
            return;
        }
        // An item in RECORDERING shows progress in place of the prompt. The button image is not
        // changed on this path.
        if (item.getSendStatus() == SendStatus.RECORDERING) {
            holder.findView(R.id.speak_to_recorder_progress).setVisibility(View.VISIBLE);
            holder.findView(R.id.speak_to_process_tv).setVisibility(View.VISIBLE);
            holder.findView(R.id.speak_to_prompt).setVisibility(View.GONE);
        } else {
            // Not recording and no recognized text yet: the default prompt is shown with its icon
            // on the right, and the normal button is enabled.
            if (TextUtils.isEmpty(item.getRecordContent())) {
                holder.findView(R.id.speak_to_recorder_progress).setVisibility(View.GONE);
                holder.findView(R.id.speak_to_process_tv).setVisibility(View.GONE);
                holder.findView(R.id.speak_to_prompt).setVisibility(View.VISIBLE);

                ((TextView) holder.findView(R.id.speak_to_prompt)).setText(getContext().getResources().getString(R.string.string_speak_to_prompt));
                // setCompoundDrawables needs bounds set on the drawable first, so they are set to
                // its minimum size.
                Drawable drawable = getContext().getResources().getDrawable(R.mipmap.speak_to_icon);
                // 设置图片的大小
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                ((TextView) holder.findView(R.id.speak_to_prompt)).setCompoundDrawables(null, null, drawable, null);

                ((ImageView) holder.findView(R.id.speak_to_button)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.speak_to_button));
                holder.findView(R.id.speak_to_button).setEnabled(true);
            } else {
                // When recognized text exists, it replaces the prompt. The button is then left for
                // the check-state block below to set.
                holder.findView(R.id.speak_to_prompt).setVisibility(View.VISIBLE);
                ((TextView) holder.findView(R.id.speak_to_prompt)).setText(item.getRecordContent());
                holder.findView(R.id.speak_to_recorder_progress).setVisibility(View.GONE);
                holder.findView(R.id.speak_to_process_tv).setVisibility(View.GONE);
            }
        }
        // checkRecorder values: 0 means no result and hides the label. 1 is a passed check in
        // _62FDFF with a grey, disabled button. Any other value is a failed check in _FF4F78 with
        // the normal button enabled again.
        if (item.getCheckRecorder() == 0) {
            holder.findView(R.id.speak_to_check).setVisibility(View.GONE);
        } else if (item.getCheckRecorder() == 1) {
            holder.findView(R.id.speak_to_check).setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.speak_to_check)).setTextColor(getContext().getResources().getColor(R.color._62FDFF));
            ((TextView) holder.findView(R.id.speak_to_check)).setText(getContext().getResources().getText(R.string.string_speak_to_success));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.speak_to_check_right);
            // 设置图片的大小
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) holder.findView(R.id.speak_to_check)).setCompoundDrawables(drawable, null, null, null);
            ((ImageView) holder.findView(R.id.speak_to_button)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.speak_to_button_gray));
            holder.findView(R.id.speak_to_button).setEnabled(false);
        } else {
            holder.findView(R.id.speak_to_check).setVisibility(View.VISIBLE);
            ((TextView) holder.findView(R.id.speak_to_check)).setTextColor(getContext().getResources().getColor(R.color._FF4F78));
            ((TextView) holder.findView(R.id.speak_to_check)).setText(getContext().getResources().getText(R.string.string_speak_to_error));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.speak_to_check_error);
            // 设置图片的大小
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ((TextView) holder.findView(R.id.speak_to_check)).setCompoundDrawables(drawable, null, null, null);
            ((ImageView) holder.findView(R.id.speak_to_button)).setImageDrawable(getContext().getResources().getDrawable(R.mipmap.speak_to_button));
            holder.findView(R.id.speak_to_button).setEnabled(true);
        }
    }

    /**
     * 重置状态
     */
    public void resetStatus() {
        // Returns the adapter to idle so the next tap on any row takes the idle case. It also
        // drops the held views so a recycled holder is no longer updated through them.
        sendingPosition = -1;
        sendStatus = SendStatus.NORMAL;
        //释放
        mProgress = null;
        mProgressTv = null;
        mCheckTv = null;
        mPrompt = null;
        mButton = null;
        mItem = null;
    }

    /**
     * 停止录制
     */
    public void cancelRecorder() {
        // Restores the held row's idle look: progress hidden, its label reset to the recording
        // text, the default prompt with its icon, and an enabled normal button. Every view is
        // null-checked because this may run when no row is active.
        if (null != mProgress) {
            mProgress.setVisibility(View.GONE);
        }
        if (null != mProgressTv) {
            mProgressTv.setText(getContext().getResources().getString(R.string.string_speak_to_recordering));
            mProgressTv.setVisibility(View.GONE);
        }
        if (null != mPrompt) {
            mPrompt.setVisibility(View.VISIBLE);
            mPrompt.setText(getContext().getResources().getString(R.string.string_speak_to_prompt));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.speak_to_icon);
            // 设置图片的大小
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPrompt.setCompoundDrawables(null, null, drawable, null);
        }
        if (null != mButton) {
            mButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.speak_to_button));
            mButton.setEnabled(true);
        }
        resetStatus();
    }

    /**
     * 录音失败
     */
    public void recorderFail() {

        // The ticker is stopped and the item set back to NORMAL before the visibility check. This
        // way, even an off-screen row rebinds through resumeView as idle.
        if (processLoading != null && !processLoading.isDisposed()) processLoading.dispose();
        if (null != mItem) mItem.setSendStatus(SendStatus.NORMAL);
        // The held views belong to whichever row was tapped; if that row has scrolled more than
        // one position past the first visible item, its holder may now be bound to another item,
        // so the views are left alone and only the recording state is reset.
        if (mLinearLayoutManager != null && (mLinearLayoutManager.findFirstVisibleItemPosition() > sendingPosition + 1 || mLinearLayoutManager.findFirstVisibleItemPosition() < sendingPosition - 1)) {
            resetStatus();
            return;
        }
        // The row is still within range, so it gets the same idle look as in cancelRecorder,
        // except that the progress label text is not reset.
        if (null != mProgress) {
            mProgress.setVisibility(View.GONE);
        }
        if (null != mProgressTv) {
            mProgressTv.setVisibility(View.GONE);
        }
        if (null != mButton) {
            mButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.speak_to_button));
            mButton.setEnabled(true);
        }
        if (null != mPrompt) {
            mPrompt.setVisibility(View.VISIBLE);
            mPrompt.setText(getContext().getResources().getString(R.string.string_speak_to_prompt));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.speak_to_icon);
            // 设置图片的大小
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mPrompt.setCompoundDrawables(null, null, drawable, null);
        }
        resetStatus();
    }

    /**
     * 校验中 校验快或者中然后校验完成后设置状态
     */
    public void showCheckContent(String content) {

        // The recognized text and SENDING status go into the item before the visibility check, so
        // an off-screen row shows the text when resumeView runs on rebind.
        if (null != mItem) {
            mItem.setRecordContent(content);
            mItem.setSendStatus(SendStatus.SENDING);
        }
        // The held views are used only when the first visible position is within one of
        // sendingPosition. Example: sendingPosition 5 allows a first visible position of 4, 5 or
        // 6, but returns at 3 or 7. State is not reset on this return, so showCheckResult can
        // still follow.
        if (mLinearLayoutManager != null && (mLinearLayoutManager.findFirstVisibleItemPosition() > sendingPosition + 1 || mLinearLayoutManager.findFirstVisibleItemPosition() < sendingPosition - 1)) {
            return;
        }
        // The prompt now shows the recognized text without the speak icon.
        if (null != mPrompt) {
            mPrompt.setVisibility(View.VISIBLE);
            mPrompt.setText(content);
            //丢弃提示 speak up
            mPrompt.setCompoundDrawables(null, null, null, null);
        }
        if (null != mProgress) {
            // The ticker is stopped only when a progress bar is held.
            if (processLoading != null && !processLoading.isDisposed()) processLoading.dispose();
            mProgress.setVisibility(View.GONE);
        }
        if (null != mProgressTv) {
            mProgressTv.setVisibility(View.GONE);
        }
        if (null != mButton) {
            // The button is greyed and disabled while the check runs. showCheckResult enables it
            // again only on a failure.
            mButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.speak_to_button_gray));
            mButton.setEnabled(false);
        }
    }

    /**
     * 显示校验结果
     */
    public void showCheckResult(boolean result) {
        if (null != mItem) {
            // The value is 1 for a pass and 2 for a failure, matching the cases in resumeView.
            mItem.setCheckRecorder(result ? 1 : 2);
        }
        // The result is stored on the item first for the same reason as in showCheckContent; when
        // this returns early, only the recording state is reset.
        if (mLinearLayoutManager != null && (mLinearLayoutManager.findFirstVisibleItemPosition() > sendingPosition + 1 || mLinearLayoutManager.findFirstVisibleItemPosition() < sendingPosition - 1)) {
            resetStatus();
            return;
        }
        // On a pass, the check label shows success and the button stays disabled from
        // showCheckContent. On a failure, it shows the error and the button is enabled again.
        // Nothing is drawn when no check label was captured, which is the case when no listener
        // was set.
        if (result && null != mCheckTv) {
            //校验出正确结果
            mCheckTv.setVisibility(View.VISIBLE);
            mCheckTv.setTextColor(getContext().getResources().getColor(R.color._62FDFF));
            mCheckTv.setText(getContext().getResources().getText(R.string.string_speak_to_success));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.speak_to_check_right);
            // 设置图片的大小
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCheckTv.setCompoundDrawables(drawable, null, null, null);
        } else if (null != mCheckTv) {
            //校验出错误结果
            mCheckTv.setVisibility(View.VISIBLE);
            mCheckTv.setTextColor(getContext().getResources().getColor(R.color._FF4F78));
            mCheckTv.setText(getContext().getResources().getText(R.string.string_speak_to_error));
            Drawable drawable = getContext().getResources().getDrawable(R.mipmap.speak_to_check_error);
            // 设置图片的大小
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mCheckTv.setCompoundDrawables(drawable, null, null, null);
            if (null != mButton) {
                mButton.setImageDrawable(getContext().getResources().getDrawable(R.mipmap.speak_to_button));
                mButton.setEnabled(true);
            }
        }
        // In both outcomes the active row is cleared, so the next tap starts a new recording.
        resetStatus();
    }

    /**
     * Does the same as resetStatus and also disposes the ticker, so no further ticks reach the
     * views of a released row.
     */
    public void release() {
        sendingPosition = -1;
        sendStatus = SendStatus.NORMAL;
        //释放
        mProgress = null;
        mProgressTv = null;
        mCheckTv = null;
        mPrompt = null;
        mButton = null;
        mItem = null;
        if (processLoading != null && !processLoading.isDisposed()) processLoading.dispose();
    }

    /**
     * Only stored for callers. The tap handler requests permission on every tap instead of reading
     * this flag.
     */
    public boolean isHasPermission() {
        return hasPermission;
    }

    public void setHasPermission(boolean hasPermission) {
        this.hasPermission = hasPermission;
    }

    public boolean ismReachLimit() {
        return mReachLimit;
    }

    /**
     * Both this flag and mHaseMore are read only in convert to decide the limit footer. Rows
     * already bound keep their footer until they are rebound.
     */
    public void setmReachLimit(boolean mReachLimit) {
        this.mReachLimit = mReachLimit;
    }

    public boolean ismHaseMore() {
        return mHaseMore;
    }

    public void setmHaseMore(boolean mHaseMore) {
        this.mHaseMore = mHaseMore;
    }

    public int getListSize() {
        return listSize;
    }

    /**
     * listSize is set by the caller rather than derived from the data, and convert compares the
     * last position against it. addListSize adds a page's count: for example, 10 plus 10 gives 20.
     */
    public void setListSize(int listSize) {
        this.listSize = listSize;
    }

    public void addListSize(int addSize) {
        this.listSize += addSize;
    }

    /**
     * Sends a Read_Msg event with the user id, the current time in ms and the message id. convert
     * calls this on every bind, so a row scrolled back into view is tracked again.
     */
    public void readMsg(String msgId) {
        DataTrackHelper.trackWithParam("Read_Msg", "UserID", mUserId,
                "Time", String.valueOf(System.currentTimeMillis()),
                "MsgID", msgId);
    }
}
