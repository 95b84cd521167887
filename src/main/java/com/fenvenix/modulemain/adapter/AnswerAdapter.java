package com.fenvenix.modulemain.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.listener.OnMediaCompletionListener;
import com.fenvenix.modulemain.utils.AudioUtil;
import com.socks.library.KLog;

import io.heart.heart_imageload.GlideUtils;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.responsebean.HistoryBoxBean;

import java.util.concurrent.TimeUnit;

/**
 * Lists questions with their recorded answers and plays one answer at a time. A tap on an answer
 * calls addTime, which stops any current playback and starts the new one, or only stops it if the
 * same row was tapped again. AudioUtil's prepared callback starts a one-second countdown that
 * writes the remaining seconds into the item. Every change of the played item's status redraws the
 * whole list, and convert reads that status to choose the loading spinner, the wave icon or the
 * remaining time. subscribe, lastItem and lastPosition hold the single active playback.
 */
public class AnswerAdapter extends BaseQuickAdapter<HistoryBoxBean.QnAsDTO, BaseViewHolder> {

    private Disposable subscribe;
    // 上一次点击的item位置
    private int lastPosition = -1;
    private String mAvatar;

    private HistoryBoxBean.QnAsDTO lastItem;

    public AnswerAdapter(String avatar) {
        super(R.layout.item_answer);
        mAvatar = avatar;

    }

    @Override
    protected void convert(BaseViewHolder holder, HistoryBoxBean.QnAsDTO item) {
        HistoryBoxBean.QnAsDTO.QuestionDTO questionDTO = item.getQuestion();
        holder.setText(R.id.tv_content, questionDTO.getContent());
        holder.setText(R.id.tv_time, questionDTO.getTimeStr());

        if (!TextUtils.isEmpty(mAvatar)) {
            GlideUtils.loadRound(getContext(), mAvatar, holder.getView(R.id.iv_avatar));

        }

        ConstraintLayout clWave = holder.getView(R.id.cl_wave);
        ImageView ivWave = holder.getView(R.id.iv_wave);
        TextView tvDuration = holder.getView(R.id.tv_duration);
        ProgressBar pbLoad = holder.getView(R.id.pb_load);
        pbLoad.setVisibility(View.GONE);
        KLog.e("devtag", "当前状态:" + item.getStatus());


        // Only question status 1 shows the answer area. Any other status shows a text chosen by
        // reason: reason 1 gives "not answered", and any other reason gives "timed out, not
        // answered".
        if (questionDTO.getStatus() == 1) {
            holder.setGone(R.id.cl_wave, false);
            holder.setGone(R.id.tv_failer, true);
            HistoryBoxBean.QnAsDTO.AnswerDTO answerDTO = item.getAnswer();
            if (answerDTO != null) {
                // 0: 未播放, 1: 加载中, 2: 播放中
                if (item.getStatus() == 0) {
                    pbLoad.setVisibility(View.GONE);
                    ivWave.setVisibility(View.VISIBLE);
                    // Integer division truncates, so a 4500 ms answer shows as 4".
                    tvDuration.setText(answerDTO.getDuration() / 1000 + "\"");
                } else if (item.getStatus() == 1) {
                    pbLoad.setVisibility(View.VISIBLE);
                    ivWave.setVisibility(View.VISIBLE);
                    tvDuration.setText(answerDTO.getDuration() / 1000 + "\"");
                } else if (item.getStatus() == 2) {
                    pbLoad.setVisibility(View.GONE);
                    ivWave.setVisibility(View.GONE);
                    // While playing, the remaining seconds written by the countdown are shown
                    // instead of the full length.
                    tvDuration.setText(item.getDuration() + "\"");
                }


                clWave.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        addTime(item);
                    }
                });
            } else {
                holder.setGone(R.id.cl_wave, true);
                holder.setGone(R.id.tv_failer, false);
                holder.setText(R.id.tv_failer, "正在回答");
            }
        } else {
            holder.setGone(R.id.cl_wave, true);
            holder.setGone(R.id.tv_failer, false);
            if (questionDTO.getReason() == 1) {
                holder.setText(R.id.tv_failer, "未回答");

            } else {
                holder.setText(R.id.tv_failer, "超时未回答");

            }
        }

    }


    public void addTime(HistoryBoxBean.QnAsDTO item) {
        int position = getItemPosition(item);
        KLog.e("devtag", "点击位置:" + position);
        // restore runs before the position check, so a tap on the playing row stops playback, and
        // the check then only clears the selection.
        restore();
        if (position == lastPosition) {
            lastPosition = -1;
            return;
        }
        // The previous row may still be loading with no countdown started, and restore does not
        // touch it then, so it is reset to 0 here.
        if (lastItem != null && lastItem.getStatus() == 1) {
            lastItem.setStatus(0);
        }
        lastItem = item;
        lastPosition = position;
        setStatus(1);
        KLog.e("devtag", "准备播放了。。。。。。" + System.currentTimeMillis());
        // The item is marked as loading (status 1) before the asynchronous play call, so the
        // spinner shows while the audio prepares.
        AudioUtil.getInstance().playAsync(lastItem.getAnswer().getAnswerPath(), new OnMediaCompletionListener() {

            @Override
            public void onPrepared() {
                KLog.e("devtag", "开始播放了。。。。。。");
                // Milliseconds are truncated to whole seconds. For example, 3500 ms gives 3, so
                // the countdown shows 3, 2, 1 and restores at 0.
                int duration = lastItem.getAnswer().getDuration() / 1000;

                // Emits 0..duration, one per second starting now, so countDown runs duration
                // down to 0 and the last tick restores the item.
                subscribe = Observable.intervalRange(0, duration + 1, 0, 1, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                long countDown = duration - aLong;
                                KLog.e("devtag", "倒计时：" + countDown);
                                if (countDown != 0) {
                                    lastItem.setDuration((int) countDown);
                                    setStatus(2);
                                } else {
                                    restore();
                                    lastPosition = -1;

                                }
                            }
                        });

            }

            @Override
            public void onCompletion() {

                // Natural completion stops the countdown and clears the selection, so the next tap
                // on this row plays again.
                restore();
                lastPosition = -1;
            }
        });

    }

    /**
     * Acts only while a countdown subscription is active. The player is released only if it is
     * still playing, and then the current item is reset to status 0.
     */
    public void restore() {
        if (subscribe != null && !subscribe.isDisposed()) {
            if (AudioUtil.getInstance().getMediaPlayer().isPlaying()) {
                AudioUtil.getInstance().release();
            }
            subscribe.dispose();
            setStatus(0);
        }
    }

    /**
     * Needs a non-null lastItem. Only statuses 0, 1 and 2 change the item and redraw the list; any
     * other value is ignored.
     */
    public void setStatus(int status) {
        if (status == 0) {
            lastItem.setStatus(status);
            notifyDataSetChanged();
        } else if (status == 1) {
            lastItem.setStatus(status);
            notifyDataSetChanged();
        } else if (status == 2) {
            lastItem.setStatus(status);
            notifyDataSetChanged();
        }
    }

    @Override
    public long getItemId(int position) {
        // Item ids are the row positions.
        return position;
    }


}
