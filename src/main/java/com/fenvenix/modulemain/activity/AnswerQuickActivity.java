/*
 * Runs the anonymous-question box screen. It loads the box from the server, lets the user open or
 * close it, and then answers incoming questions one at a time. Questions reach the boxList queue
 * in two ways: live messages through the view model's lv_msg, and the server list fetched after
 * each lv_join. handlerAnswer takes the head of the queue, checks it, accepts it and runs a
 * 60-second voice countdown, then loops until the queue is empty. Questions that fail the check
 * collect in timeoutList, which is shown on a timeout panel until marked read. showStatus switches
 * among five states, and lastStatus keeps the previous one so startAnim can pick the transition.
 */
package com.fenvenix.modulemain.activity;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.databinding.library.baseAdapters.BR;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvenix.modulemain.R;
import com.fenvenix.modulemain.adapter.TimeoutAdapter;
import com.fenvenix.modulemain.app.MainViewModelFactory;
import com.fenvenix.modulemain.constants.Constants;
import com.fenvenix.modulemain.databinding.ActivityAnswerQuickBinding;
import com.fenvenix.modulemain.dialog.IntroductionDialog;
import com.fenvenix.modulemain.dialog.NormalMultipleDialog;
import com.fenvenix.modulemain.dialog.ShareDialog;
import com.fenvenix.modulemain.event.ShareSuccessEvent;
import com.fenvenix.modulemain.listener.DialogOnClickListener;
import com.fenvenix.modulemain.viewmodel.AnswerQuickViewModel;
import com.socks.library.KLog;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.heart.config.http.model.HeartBaseResponse;
import io.heart.config.http.model.RequestHandler;
import io.heart.heart_imageload.GlideUtils;
import io.heart.kit.base.AppManager;
import io.heart.kit.base.BaseActivity;
import io.heart.kit.utils.DensityUtil;
import io.heart.kit.utils.MyDecoration;
import io.heart.kit.utils.NoDoubleClickListener;
import io.heart.kit.utils.PreUtils;
import io.heart.kit.utils.ToastUtil;
import io.heart.push.NotificationPushManager;
import io.heart.track.DataTrackHelper;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.speak.mediator_bean.requestbean.AcceptQuestionRequestBean;
import io.speak.mediator_bean.responsebean.BoxBean;
import io.speak.mediator_bean.responsebean.IMBoxBean;
import io.speak.mediator_bean.responsebean.QuestionListBean;

import java.util.LinkedList;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The viewModel and binding fields used throughout are not declared here; they come from
 * BaseActivity, built from initContentView, initVariableId and initViewModel.
 */
public class AnswerQuickActivity extends BaseActivity<ActivityAnswerQuickBinding, AnswerQuickViewModel> {

    /**
     * 首次打开
     */
    public final static int STATUS_OPEN = 1;
    /**
     * 首次开启后关闭
     */
    public final static int STATUS_OPEN_HIS = 2;
    /**
     * 后台运行
     */
    public final static int STATUS_SHARE = 3;
    /**
     * 回答
     */
    public final static int STATUS_ANSWER = 4;
    /**
     * 超时
     */
    public final static int STATUS_TIMEOUT = 5;

    /**
     * Length of one answer countdown in seconds. startAnswer receives ticks 1 to RECORD_LIMIT and
     * stops the answer on the last tick.
     */
    public final static int RECORD_LIMIT = 60;

    /**
     * Both permissions are requested together by requestPermissions. Opening the box and closing
     * it both wait on this request.
     */
    private static final String[] REQUESTED_PERMISSIONS =
            {
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };


    /**
     * 当前状态
     */
    private int boxStatus;

    /**
     * 展示的状态
     */
    private int lastStatus;

    /**
     * 是否正在回答问题
     */
    private boolean isAnswering;

    /**
     * 是否已获取过消息命令
     */
    private boolean isTakeOut;

    /**
     * 是否是回答过程中跳过的问题
     */
    private boolean isJump;

    /**
     * 正在接收消息界面，弹出后就不再显示
     */
    private boolean isListShow;

    /**
     * 上一次弹出提示的时间
     */
    private long lastShowTime;

    /**
     * 再次打开页面
     */
    private boolean isOnNewIntent;

    /**
     * Latest box from requestBoxInfo or requestToggle. It stays null until the first successful
     * response, which is why setData, showShareDialog and initAgoraAndIM check it.
     */
    private BoxBean boxBean;

    /**
     * Question currently being handled, taken from the head of boxList by handlerAnswer. The
     * status, accept, deny, answer and report calls all read it, so it must be set before any of
     * them run.
     */
    private IMBoxBean imBean;

    /**
     * Countdown subscription of the current answer. It is disposed and nulled on stop, skip and
     * destroy, so at most one countdown ticks at a time.
     */
    private Disposable subscribe;

    /**
     * Created in initRv and given timeoutList each time the timeout panel slides in.
     */
    private TimeoutAdapter timeoutAdapter;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_answer_quick;
    }

    /**
     * 初始化ViewModel的id
     *
     * @return BR的id
     */
    @Override
    public int initVariableId() {
        return BR.viewmodel;
    }

    @Override
    public AnswerQuickViewModel initViewModel() {
        // The factory gets the application and this activity. ViewModelProviders scopes the
        // instance to this activity, so it survives configuration changes.
        MainViewModelFactory mainViewModelFactory = MainViewModelFactory.getInstance(getApplication(), this);
        return ViewModelProviders.of(this, mainViewModelFactory).get(AnswerQuickViewModel.class);
    }

    /**
     * 初始化数据时调用
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void initData() {
        super.initData();
        viewModel.lv_title.setValue("");
        viewModel.lv_tip.setValue("开启后分享给好友，对方可以匿名任意提问，你可以选择语音回答或跳过回答，" +
                "玩的就是心跳，快来开启吧！");
        // Observers are registered before the first box request, so the join and message events
        // that request leads to are handled.
        initListener();
        initRv();
        //获取盒子信息
        requestBoxInfo(1);

        // Tracks that the page was entered, sending the user id and current time.
        reportEnter();

        GlideUtils.loadRoundConnerMask(mActivity, viewModel.getUserInfo().getAvatar(), binding.ivAvatar,
                4, R.color._D84339);
    }

    private void initListener() {
        binding.ivBack.setOnClickListener(listener);
        binding.tvRight.setOnClickListener(listener);

        binding.ivIntro.setOnClickListener(listener);
        binding.lavOpen.setOnClickListener(listener);

        binding.tvHistory.setOnClickListener(listener);
        binding.clHistory.setOnClickListener(listener);
        binding.clShareHistory.setOnClickListener(listener);

        binding.ivShare.setOnClickListener(listener);
        binding.ivAnswer.setOnClickListener(listener);
        binding.ivTimeout.setOnClickListener(listener);
        binding.ivJump.setOnClickListener(listener);

        binding.tvOpen.setOnClickListener(listener);

        // Any value posted to lv_send continues the loop. Clearing isJump restores the slide-left
        // transition, handlerAnswer moves to the next queued question, and requestBoxInfo(2)
        // refreshes the counts without re-deciding the panel.
        viewModel.lv_send.observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isAccept) {
                //发送消息成功，进行下一步问题回答流程
                isJump = false;
                handlerAnswer();
                //刷新数据
                requestBoxInfo(2);
            }
        });

        // Every lv_join value fetches the question list from the server, so stored pending
        // questions are loaded into the local queues after joining.
        viewModel.lv_join.observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                //加入房间后，再获取一次问题列表
                KLog.e("qa_debug", "打开页面发送数据lv_join");
                requestQuestionList();
            }
        });

        // receiveMessage ignores null values, so only real messages enter the queue.
        viewModel.lv_msg.observe(mActivity, new Observer<IMBoxBean>() {
            @Override
            public void onChanged(IMBoxBean imBean) {
                //收到消息进行处理
                receiveMessage(imBean);
            }
        });

    }


    /**
     * 是否开启通知栏权限
     */
    private void checkNotification() {
        // This runs on every onResume, so the banner hides once notifications are enabled in
        // system settings and the screen comes back.
        boolean isEnabled = NotificationManagerCompat.from(mActivity).areNotificationsEnabled();
        if (isEnabled) {
            binding.clNotifi.setVisibility(View.GONE);
        } else {
            binding.clNotifi.setVisibility(View.VISIBLE);
            //开启动画
            startMarquee();
        }
    }

    public void openNotification() {
        // On O and above the package goes in EXTRA_APP_PACKAGE. Lollipop through N use the same
        // action with the "app_package" and "app_uid" extras. Older versions fall back to the app
        // details page, with NEW_TASK added.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, mActivity.getPackageName());
            startActivity(intent);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra("app_package", mActivity.getPackageName());
            intent.putExtra("app_uid", mActivity.getApplicationInfo().uid);
            startActivity(intent);

        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.fromParts("package", mActivity.getPackageName(), null));
            startActivity(intent);
        }

    }

    /**
     * 开启跑马灯效果
     */
    public void startMarquee() {
        // Deselecting and then reselecting restarts the marquee. A repeat limit of -1 makes it
        // scroll without end.
        binding.tvNotifi.setSelected(false);
        binding.tvNotifi.setMarqueeRepeatLimit(-1);
        binding.tvNotifi.setSelected(true);
    }

    public void initRv() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false);
        binding.rvTimeout.setLayoutManager(linearLayoutManager);
        // A 6dp spacing is converted to pixels for the decoration. The scrollbar calls below keep
        // the scrollbar visible by disabling its fading.
        binding.rvTimeout.addItemDecoration(new MyDecoration(DensityUtil.dp2px(mActivity, 6)));
        timeoutAdapter = new TimeoutAdapter();
        binding.rvTimeout.setAdapter(timeoutAdapter);
        binding.rvTimeout.setScrollbarFadingEnabled(false);
        binding.rvTimeout.setScrollBarFadeDuration(0);
    }


    /**
     * 一共有五种状态
     *
     * @param status
     */
    public void showStatus(int status) {
        // OPEN and OPEN_HIS both show the closed layout and differ only in the history link.
        // SHARE, ANSWER and TIMEOUT show the open layout and animate from lastStatus. Values
        // outside 1 to 5 change no views but are still stored as lastStatus.
        if (status == STATUS_OPEN) {
            binding.clClose.setVisibility(View.VISIBLE);
            binding.clOpen.setVisibility(View.GONE);
            binding.tvHistory.setVisibility(View.GONE);
            binding.tvRight.setVisibility(View.GONE);
            binding.ivIntro.setVisibility(View.VISIBLE);
        } else if (status == STATUS_OPEN_HIS) {
            binding.clClose.setVisibility(View.VISIBLE);
            binding.clOpen.setVisibility(View.GONE);
            binding.tvHistory.setVisibility(View.VISIBLE);
            binding.tvRight.setVisibility(View.GONE);
            binding.ivIntro.setVisibility(View.VISIBLE);
        } else if (status == STATUS_SHARE) {
            binding.clClose.setVisibility(View.GONE);
            binding.clOpen.setVisibility(View.VISIBLE);
            binding.tvHistory.setVisibility(View.GONE);
            binding.tvRight.setVisibility(View.VISIBLE);
            binding.ivIntro.setVisibility(View.VISIBLE);
            // startAnim must read lastStatus before the assignment at the end of this method
            // overwrites it.
            startAnim(lastStatus, status);
        } else if (status == STATUS_ANSWER) {
            binding.clClose.setVisibility(View.GONE);
            binding.clOpen.setVisibility(View.VISIBLE);
            binding.tvHistory.setVisibility(View.GONE);
            binding.tvRight.setVisibility(View.VISIBLE);
            binding.ivIntro.setVisibility(View.GONE);
            startAnim(lastStatus, status);
        } else if (status == STATUS_TIMEOUT) {
            binding.clClose.setVisibility(View.GONE);
            binding.clOpen.setVisibility(View.VISIBLE);
            binding.tvHistory.setVisibility(View.GONE);
            binding.tvRight.setVisibility(View.VISIBLE);
            binding.ivIntro.setVisibility(View.GONE);
            startAnim(lastStatus, status);
        }

        // Starts at 0, which matches no state, so the first open-state call after the page loads
        // performs no transition.
        lastStatus = status;
    }


    /**
     * 点击按钮时的缩放动画
     *
     * @param view
     */
    public void startAnimScale(View view) {

        // A tapped button shrinks to 90% and back on both axes over 300ms.
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator1 = ObjectAnimator.ofFloat(view, "scaleX", 1f, 0.9f, 1f);
        ObjectAnimator animator2 = ObjectAnimator.ofFloat(view, "scaleY", 1f, 0.9f, 1f);
        animatorSet.playTogether(animator1, animator2);
        animatorSet.setDuration(300);
        animatorSet.start();
    }


    /**
     * 切换视图，产生的动画
     *
     * @param status
     * @param currentStatus
     */
    public void startAnim(int status, int currentStatus) {
        // Both views stay null for pairs not listed, and the method then returns without changing
        // panels. This covers any move from 0, OPEN or OPEN_HIS, and SHARE to SHARE.
        ConstraintLayout clOut = null;
        ConstraintLayout clIn = null;
        int type = 1;//1,从右向左消失，2向下缩小消失
        //初始化要处理的视图和要显示的视图
        if (status == STATUS_SHARE) {
            if (currentStatus == STATUS_ANSWER) {
                clOut = binding.clShare;
                clIn = binding.clQuestion;
                type = 1;
            } else if (currentStatus == STATUS_TIMEOUT) {
                clOut = binding.clShare;
                clIn = binding.clQuestion;
                type = 1;
            }

        } else if (status == STATUS_ANSWER) {
            // ANSWER to ANSWER animates the same tab out and back in. A skipped question (isJump)
            // shrinks away, while an answered one slides left.
            if (currentStatus == STATUS_ANSWER) {
                clOut = binding.clAnswerTab;
                clIn = binding.clAnswerTab;
                if (!isJump) {
                    type = 1;
                } else {
                    type = 2;
                }
            } else if (currentStatus == STATUS_SHARE) {
                clOut = binding.clQuestion;
                clIn = binding.clShare;
                type = 1;
            } else if (currentStatus == STATUS_TIMEOUT) {
                clOut = binding.clAnswerTab;
                clIn = binding.clTimeoutTab;
                if (!isJump) {
                    type = 1;
                } else {
                    type = 2;
                }
            }

        } else if (status == STATUS_TIMEOUT) {
            // Leaving the timeout tab for a tab of the question panel always uses the shrink
            // animation.
            if (currentStatus == STATUS_ANSWER) {
                clOut = binding.clTimeoutTab;
                clIn = binding.clAnswerTab;
                type = 2;
            } else if (currentStatus == STATUS_TIMEOUT) {
                clOut = binding.clTimeoutTab;
                clIn = binding.clTimeoutTab;
                type = 2;
            } else if (currentStatus == STATUS_SHARE) {
                clOut = binding.clQuestion;
                clIn = binding.clShare;
                type = 1;
            }
        }
        //无位置变化，直接返回
        if (clIn == null && clOut == null) {
            return;
        }
        //动画初始化
        AnimatorSet animatorSet = new AnimatorSet();
        // The incoming view slides in from one screen width to the right back to 0.
        ObjectAnimator animatorIn = ObjectAnimator.ofFloat(clIn, "translationX",
                DensityUtil.getScreenWidth(mActivity), 0);
        // Copied into an effectively final local so the listener can use it.
        ConstraintLayout finalClOut = clOut;
        animatorIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Undoes the type-2 shrink and fade on the outgoing view. When outgoing and
                // incoming are the same view, as in TIMEOUT to TIMEOUT, it then slides back in at
                // full size.
                finalClOut.setTranslationY(0);
                finalClOut.setScaleX(1f);
                finalClOut.setScaleY(1f);
                finalClOut.setAlpha(1f);

                // Panels are swapped when the incoming slide starts. Because the set plays the
                // outgoing animation before this one, the swap happens only after the old view has
                // left.
                if (currentStatus == STATUS_SHARE) {
                    binding.clShare.setVisibility(View.VISIBLE);
                    binding.clQuestion.setVisibility(View.GONE);
                    binding.lavAnswer.cancelAnimation();
                } else if (currentStatus == STATUS_ANSWER) {
                    binding.clShare.setVisibility(View.GONE);
                    binding.clQuestion.setVisibility(View.VISIBLE);
                    binding.clAnswerTab.setVisibility(View.VISIBLE);//主要处理超时到回答，因为回答页面 设置过缩放
                    binding.clAnswerTab.setTranslationY(0);
                    binding.clAnswerTab.setScaleX(1f);
                    binding.clAnswerTab.setScaleY(1f);
                    binding.clAnswerTab.setAlpha(1f);
                    binding.clTimeoutTab.setVisibility(View.GONE);
                    binding.lavAnswer.playAnimation();
                    // The receiving animation plays at most once per session, and not within 60s
                    // of the last showing. Example: it shows at t=0 and the queue drains at 30s,
                    // so finishAnswer clears isListShow. A question at 45s skips it because under
                    // 60s have passed, while one at 70s plays it.
                    if (!isListShow && System.currentTimeMillis() - lastShowTime > 60 * 1000) {
                        isListShow = true;
                        lastShowTime = System.currentTimeMillis();
                        //显示正在收到四个提问动画
                        binding.lavSpeak.setVisibility(View.VISIBLE);
                        binding.lavSpeak.playAnimation();
                        // When the receiving animation ends, it hides itself and runs the
                        // skip-hint logic.
                        binding.lavSpeak.addAnimatorListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animator) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animator) {
                                binding.lavSpeak.setVisibility(View.GONE);
                                setJumpPopup();
                            }

                            @Override
                            public void onAnimationCancel(Animator animator) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animator) {

                            }
                        });
                    }
                    //显示问题内容
                    viewModel.lv_question.setValue(imBean.getQuestionContent());
                } else if (currentStatus == STATUS_TIMEOUT) {
                    binding.clShare.setVisibility(View.GONE);
                    binding.clQuestion.setVisibility(View.VISIBLE);
                    binding.clAnswerTab.setVisibility(View.GONE);
                    binding.clTimeoutTab.setVisibility(View.VISIBLE);
                    binding.lavAnswer.cancelAnimation();

                    // The current timeoutList is handed to the adapter each time the timeout panel
                    // appears.
                    timeoutAdapter.setList(timeoutList);
                }

            }

            @Override
            public void onAnimationEnd(Animator animator) {

            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        ObjectAnimator animator1;
        ObjectAnimator animator2;
        ObjectAnimator animator3;
        ObjectAnimator animator4;
        // Type 1 slides the outgoing view one screen width to the left. Type 2 moves it down by
        // half of clHistory's Y while scaling it to zero and fading it to 0.1.
        if (type == 1) {
            animator1 = ObjectAnimator.ofFloat(clOut, "translationX",
                    0, -DensityUtil.getScreenWidth(mActivity));
            animatorSet.play(animator1).before(animatorIn);
        } else {
            animator2 = ObjectAnimator.ofFloat(clOut, "translationY",
                    0, binding.clHistory.getY() / 2);
            animator3 = ObjectAnimator.ofFloat(clOut, "scaleX", 1f, 0f);
            animator4 = ObjectAnimator.ofFloat(clOut, "scaleY", 1f, 0f);
            animator1 = ObjectAnimator.ofFloat(clOut, "alpha", 1f, 0.1f);
            // The four shrink animators run together, and the incoming slide follows them.
            animatorSet.play(animator2).with(animator3).with(animator4).with(animator1).before(animatorIn);
        }

        // An AnimatorSet duration applies to each child, so each phase takes 300ms and a full
        // transition takes about 600ms.
        animatorSet.setDuration(300);
        animatorSet.start();
    }

    /**
     * 设置跳过提示框
     */
    public void setJumpPopup() {
        // The default of true means the first call ever shows the hint and stores false, and every
        // later call hides it. The hint therefore stays until the next trigger: the 7th tick, an
        // answer or skip tap, or the end of the receiving animation.
        boolean isFirstShow = PreUtils.getBoolean(mActivity, Constants.KEY_FIRST_SHOW_JUMP_POP, true);
        if (isFirstShow) {
            binding.tvJumpPop.setVisibility(View.VISIBLE);
            PreUtils.putBoolean(mActivity, Constants.KEY_FIRST_SHOW_JUMP_POP, false);
        } else {
            binding.tvJumpPop.setVisibility(View.GONE);
        }
    }

    /**
     * 盒子信息
     */
    public void setData() {
        // Nothing is bound until a box has been loaded.
        if (boxBean == null) {
            return;
        }

        viewModel.lv_box.setValue(boxBean);

        // For an answer count of 3 this yields "已经回答了3个问题".
        viewModel.lv_answer_num.setValue("已经回答了" + boxBean.getAnswerCount() + "个问题");
        viewModel.lv_content.setValue(boxBean.getTitle());
    }

    /**
     * 获取消息命令（注意 只获取一次）
     */
    public void setMessage() {
        //已开启且没有获取过回答命令
        if (boxBean.getStatus() == 1 && !isTakeOut) {
            // The flag is set before the extra is read, so only the first qualifying call per
            // intent reads "bean". onNewIntent clears the flag.
            isTakeOut = true;
            IMBoxBean extra = getIntent().getParcelableExtra("bean");
            if (extra != null) {
                KLog.e("qa_debug", "imBoxBean:" + extra.toString());
            }
        }
    }


    /**
     * Questions waiting to be answered, in arrival order. receiveMessage appends, handlerAnswer
     * removes the head, and requestQuestionList replaces the contents.
     */
    private LinkedList<IMBoxBean> boxList = new LinkedList<>();
    /**
     * Questions that failed the status check or that the server lists as invalid. Only
     * requestQuestionRead or a replacement from requestQuestionList empties it.
     */
    private LinkedList<IMBoxBean> timeoutList = new LinkedList<>();

    /**
     * 处理回答逻辑
     */
    public void handlerAnswer() {
        // An empty queue ends the session. Setting isAnswering to false lets the next message or
        // list start the loop again.
        if (boxList.isEmpty()) {
            isAnswering = false;
            //本地的列表已经回答完后，查看是否放弃列表是否有数据，
            // 有数据则显示超时，没有返回分享页面
            if (!timeoutList.isEmpty()) {
                showStatus(STATUS_TIMEOUT);
            } else {
                finishAnswer();
            }
        } else {
            // isAnswering is set before the async status check, so messages arriving meanwhile are
            // only queued and do not start a second chain.
            isAnswering = true;
            //先检查问题状态，然后接收问题
            imBean = boxList.remove();

            // Every branch of requestQuestionStatus and of the accept request either starts the
            // answer or calls handlerAnswer again, so the queue keeps draining.
            requestQuestionStatus();
        }
    }

    /**
     * 开始回答环信消息处理
     */
    public void startAnswer() {
        // Switches to the answer panel, turns speaking on and sends imBean to the room before the
        // countdown starts.
        showStatus(STATUS_ANSWER);
        viewModel.startAndStopSpeak(true);
        viewModel.sendRoomAnswerBox(imBean);
        //开始回答倒计时
        setTime(RECORD_LIMIT);
        // Emits 1 to 60 one second apart, with the first tick after one second. Ticks are observed
        // on the main thread because setTime writes to a TextView.
        subscribe = Observable.intervalRange(1, RECORD_LIMIT, 1000, 1000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        KLog.e("qa_debug", "数值：" + aLong.intValue());
                        // Remaining seconds: tick 1 shows 59s and tick 59 shows 1s. Tick 60 gives
                        // 0, which resets the label to 60s and stops the answer.
                        int i = (int) (RECORD_LIMIT - aLong);
                        if (i != 0) {
                            setTime(i);
                        } else {
                            //倒计时结束
                            setTime(RECORD_LIMIT);
                            stopAnswer();
                        }
                        // At tick 7 (53s left) the skip hint logic runs.
                        if (aLong == 7) {
                            setJumpPopup();
                        }
                    }
                });
    }

    /**
     * 停止回答环信消息处理
     */
    public void stopAnswer() {
        //回答结束，停止倒计时
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        viewModel.startAndStopSpeak(false);
        // imBean is handed to requestNewAnswer. The lv_send observer then moves on to the next
        // question.
        viewModel.requestNewAnswer(imBean);
    }

    @SuppressLint("MissingPermission")
    private NoDoubleClickListener listener = new NoDoubleClickListener() {
        @Override
        protected void onNoDoubleClick(View view) {
            if (view.getId() == R.id.iv_back) {
                showDialog();
            } else if (view.getId() == R.id.tv_right) {
                showDialog();
            } else if (view.getId() == R.id.iv_intro) {
                IntroductionDialog.newInstance().show(getSupportFragmentManager());
            } else if (view.getId() == R.id.lav_open) {
                reportOpen();
                // Toggle 1 opens the box once the permissions are granted.
                requestPermissions(1);
            } else if (view.getId() == R.id.tv_history) {
                jumpToHistory();
            } else if (view.getId() == R.id.cl_share_history) {
                jumpToHistory();
            } else if (view.getId() == R.id.cl_history) {
                jumpToHistory();
            } else if (view.getId() == R.id.iv_share) {
                startAnimScale(binding.ivShare);
                showShareDialog();
                return;
            } else if (view.getId() == R.id.iv_answer) {
                startAnimScale(binding.ivAnswer);
                // Tapping answer ends the answer early, the same way the countdown's last tick
                // does.
                stopAnswer();
                setJumpPopup();
                return;
            } else if (view.getId() == R.id.iv_timeout) {
                requestQuestionRead();
            } else if (view.getId() == R.id.iv_jump) {
                // isJump is set before jumpAnswer, so the transition that skip triggers (ANSWER to
                // ANSWER or ANSWER to TIMEOUT) uses the shrink animation.
                isJump = true;
                jumpAnswer();
                setJumpPopup();
            } else if (view.getId() == R.id.tv_open) {
                openNotification();
            }
        }
    };

    /**
     * 跳转历史记录页面
     */
    private void jumpToHistory() {
        // With no answers yet, a toast replaces navigation. boxBean must already be loaded here.
        if (boxBean.getAnswerCount() == 0) {
            ToastUtil.showToast(mActivity, "当前还没有历史回答，快去分享吧");
            return;
        }
        reportEnterHistory();
        ARouter.getInstance().build("/activity/history").navigation();
    }

    /**
     * 跳过回答
     */
    public void jumpAnswer() {
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
        viewModel.startAndStopSpeak(false);
        // Sends the rejection ("-1", type "1"). Its result never calls handlerAnswer because
        // isAccept is not "1"; the call at the end of this method moves to the next question
        // instead.
        requestAcceptQuestion("-1", "1");
        viewModel.sendQuestionDeny(imBean);

        // Records the skip with the question id, type "Refuse" and an empty duration.
        reportAnswer(imBean.getQuestionId(), "Refuse", "");

        //判断是否还有下一个问题
        handlerAnswer();
    }

    /**
     * 处理完所有逻辑后，回答分享页面，已开启状态
     */
    public void finishAnswer() {
        // Clearing isListShow lets the receiving animation play again in the next session, subject
        // to the 60s gap.
        isListShow = false;
        showStatus(STATUS_SHARE);
    }

    public void setTime(int time) {
        // For example, 59 is shown as "59s".
        binding.tvTime.setText(time + "s");
    }

    private void showShareDialog() {
        // Without a loaded box there is nothing to share, so only a toast is shown.
        if (boxBean == null) {
            ToastUtil.showToast(mActivity, "请开启盒子才能分享");
            return;
        }
        ShareDialog.newInstance(boxBean).show(getSupportFragmentManager());
        reportShare();
    }

    /**
     * 关闭按钮事件
     */
    private void showDialog() {
        // Three cases: a question is being answered, the box is open (status 1), or neither, which
        // just finishes.
        if (isAnswering) {
            NormalMultipleDialog instance = NormalMultipleDialog.newInstance(
                    "继续回答", "退出", "有人在等待你的回答，建议回答完毕之后再退出哦!");
            instance.show(getSupportFragmentManager());
            instance.setDialogListener(new DialogOnClickListener() {
                @Override
                public void onCancelClick() {
                    // Skips the current question, then 1000ms later requests closing with toggle
                    // 0. This way the deny and reject requests go out before the close request.
                    jumpAnswer();
                    Disposable timer = Observable.timer(1000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<Long>() {
                                @Override
                                public void accept(Long aLong) throws Exception {
                                    requestPermissions(0);
                                }
                            });
                    // The timer is registered through addDisposable, so the base class holds it.
                    addDisposable(timer);
                }

                @Override
                public void onCommitClick() {

                }
            });
        } else if (boxStatus == 1) {
            NormalMultipleDialog instance = NormalMultipleDialog.newInstance(
                    "保持后台", "退出", "保持后台可以收到好友的提问，是否要继续保持后台？");
            instance.show(getSupportFragmentManager());
            instance.setDialogListener(new DialogOnClickListener() {
                @Override
                public void onCancelClick() {
                    // The cancel callback reports "Exit" and closes the box through the permission
                    // flow. The commit callback reports "Background" and leaves the box open.
                    reportClose("Exit");
                    requestPermissions(0);
                }

                @Override
                public void onCommitClick() {
                    reportClose("Background");
                    finish();

                }
            });

        } else {
            finish();
        }
    }

    public void receiveMessage(IMBoxBean bean) {
        if (bean == null) {
            return;
        }
        // The message is queued at the tail and only starts the loop when no question is in
        // progress.
        boxList.add(bean);
        KLog.e("HeartIM", "增加到列表" + boxList.size());
        if (!isAnswering) {
            //收到消息，处理数据
            handlerAnswer();
        }
    }

    /**
     * 分享成功后，变化tip
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateApp(ShareSuccessEvent event) {
        // EventBus delivers the event on the main thread, so the tip TextView can be written
        // directly.
        binding.tvShareTip.setText("戴好耳机，一大波问题即将袭来");
    }

    /**
     * 开启盒子后调用
     */
    public void initAgoraAndIM(int intoType) {
        if (boxBean == null) {
            return;
        }
        // intoType is 2 when the page found the box already open, and 1 when the user has just
        // opened it.
        viewModel.joinChatRoom(boxBean.getChatroomId(), intoType);
        //注册声网监听
        viewModel.initAgora(boxBean);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        KLog.e("qa_debug", "打开页面发送数据onNewIntent");
        // setIntent makes later getIntent calls, including setMessage, see the new intent.
        // Resetting isTakeOut lets its "bean" extra be read once more.
        setIntent(intent);
        isTakeOut = false;
        isOnNewIntent = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        KLog.e("qa_debug", "打开页面发送数据onResume:"
                + (getIntent().getData() != null ? getIntent().getData().toString() : null));
        if (isOnNewIntent) {
            isOnNewIntent = false;
        }
        //注册环信监听
        viewModel.joinChatRoom();

        //检查通知栏
        checkNotification();
        //取消通知栏显示
        NotificationPushManager.getInstance().cancelNotification();
    }

    /**
     * 获取盒子信息
     */
    public void requestBoxInfo(int type) {
        // Type 1, used on page open, also stores the status and decides the panel. Type 2 only
        // refreshes the bound data.
        viewModel.requestBoxInfo(new RequestHandler<HeartBaseResponse<BoxBean>>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(mActivity, message);
            }

            @SuppressLint("SetTextI18n")
            @Override
            public void onSucceed(HeartBaseResponse<BoxBean> response) {
                if (response.getResultCode() == 0) {
                    boxBean = response.getData();
                    setData();
                    if (type == 1) {
                        boxStatus = boxBean.getStatus();
                        PreUtils.putInt(mActivity, Constants.KEY_ANSWERBOX_STATUS, boxStatus);
                        // Status 1 is treated as an open box: show the share panel and join the
                        // room. Any other status shows a closed layout, with the history link when
                        // answers exist.
                        if (boxStatus == 1) {
                            showStatus(STATUS_SHARE);
                            initAgoraAndIM(2);
                        } else {
                            if (boxBean.getAnswerCount() == 0) {
                                showStatus(STATUS_OPEN);
                            } else {
                                showStatus(STATUS_OPEN_HIS);
                            }
                        }
                    }
                } else {
                    // Any non-zero result code shows the closed, no-history layout, whatever the
                    // type.
                    showStatus(STATUS_OPEN);
                }
            }
        });
    }

    /**
     * 申请权限后开启或关闭盒子
     */
    @SuppressLint("CheckResult")
    public void requestPermissions(int toggle) {
        RxPermissions rxPermissions = new RxPermissions(mActivity);
        // requestEachCombined emits one combined result, granted only if every permission is
        // granted. Closing goes through this path too, so a denial leaves the box state unchanged
        // and shows the toast.
        rxPermissions.requestEachCombined(REQUESTED_PERMISSIONS).subscribe(permission -> {
                    if (permission.granted) {
                        requestToggle(toggle);
                    } else if (!permission.granted) {
                        ToastUtil.showToast(mActivity, "不开启麦克风权限，别人听不见你的讲话哦");
                    }
                }
        );
    }

    public void requestToggle(int toggle) {
        viewModel.requestBoxEdit(toggle, new RequestHandler<HeartBaseResponse<BoxBean>>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(mActivity, message);
            }

            @Override
            public void onSucceed(HeartBaseResponse<BoxBean> response) {
                if (response.getResultCode() == 0) {
                    boxBean = response.getData();
                    setData();
                    boxStatus = boxBean.getStatus();
                    PreUtils.putInt(mActivity, Constants.KEY_ANSWERBOX_STATUS, boxStatus);

                    // Toggle 1 opens the box and joins the room. Any other value tells the room
                    // the box closed and leaves the page.
                    if (toggle == 1) {
                        showStatus(STATUS_SHARE);
                        initAgoraAndIM(1);
                    } else {
                        viewModel.sendRoomCloseBox();
                        finish();

                    }

                } else {
                    ToastUtil.showToast(mActivity, response.getMsg());
                }
            }
        });
    }

    /**
     * 查询回答状态
     */
    public void requestQuestionStatus() {
        // Result code 0 means the question can still be answered, so it is accepted. Any other
        // code moves it to the timeout list. A request error drops it from both lists and
        // continues with the next one.
        viewModel.requestQuestionStatus(imBean.getQuestionId(), new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(mActivity, message);
                handlerAnswer();
            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode() == 0) {
                    //接收问题
                    requestAcceptQuestion("1", "0");
                } else {
                    //无效问题加入超时列表
                    timeoutList.add(imBean);
                    //判断是否还有下一个问题
                    handlerAnswer();
                }
            }
        });
    }

    /**
     * 接收问题
     */
    public void requestAcceptQuestion(String isAccept, String type) {
        AcceptQuestionRequestBean requestBean = new AcceptQuestionRequestBean(imBean.getQuestionId(), isAccept, type);
        viewModel.requestAcceptQuestion(requestBean, new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(mActivity, message);
                // Only the accept path (isAccept "1") continues the queue on failure. The skip
                // path relies on jumpAnswer calling handlerAnswer itself.
                if (TextUtils.equals(isAccept, "1")) {
                    handlerAnswer();
                }
            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                if (response.getResultCode() == 0) {
                    if (TextUtils.equals(isAccept, "1")) {
                        startAnswer();
                    }
                } else if (TextUtils.equals(isAccept, "1")) {
                    handlerAnswer();
                }
            }
        });
    }

    /**
     * 获取未读列表
     */
    public void requestQuestionList() {
        viewModel.requestQuestionList(new RequestHandler<HeartBaseResponse<QuestionListBean>>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(mActivity, message);
            }

            @Override
            public void onSucceed(HeartBaseResponse<QuestionListBean> response) {
                if (response.getResultCode() == 0) {
                    // Each list is replaced only when the server returns it non-empty. Example:
                    // with 2 local questions, a server enable list of 3 replaces them with those
                    // 3, while an empty or null list keeps the 2.
                    LinkedList<IMBoxBean> enableList = response.getData().getEnableList();//本地存储可回答列表
                    LinkedList<IMBoxBean> invalidList = response.getData().getInvalidList();//本地存储放弃列表
                    if (enableList != null && !enableList.isEmpty()) {
                        if (!boxList.isEmpty()) {
                            boxList.clear();
                        }
                        //添加到本地列表
                        boxList.addAll(enableList);
                    }

                    if (invalidList != null && !invalidList.isEmpty()) {
                        if (!timeoutList.isEmpty()) {
                            timeoutList.clear();
                        }
                        //添加到本地 已放弃列表
                        timeoutList.addAll(invalidList);
                    }

                    // The loop is started only if no question is already in progress.
                    if (!isAnswering) {
                        handlerAnswer();
                    }
                }
            }
        });
    }

    /**
     * 超时问题标记为已读
     */
    public void requestQuestionRead() {
        viewModel.requestQuestionRead(new RequestHandler<HeartBaseResponse>() {
            @Override
            public void onError(String message) {
                ToastUtil.showToast(mActivity, message);
            }

            @Override
            public void onSucceed(HeartBaseResponse response) {
                // Once the timeout list is cleared, an empty queue makes handlerAnswer call
                // finishAnswer and return to the share panel.
                if (response.getResultCode() == 0) {
                    if (!timeoutList.isEmpty()) {
                        timeoutList.clear();
                    }
                    handlerAnswer();
                }
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back presses go to the same exit dialog as the back button, and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            showDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        AppManager appManager = AppManager.getAppManager();
        // If AppManager holds no MainActivity, the main page is opened after finishing, so that
        // page exists once this screen closes.
        Activity activity = appManager.getActivity(MainActivity.class);
        if (activity != null) {
            super.finish();
        } else {
            super.finish();
            ARouter.getInstance().build("/activity/main").navigation();
        }
    }

    /**
     * 点击打开页面上报
     */
    public void reportEnter() {
        // Each report sends an event name with the user id and current milliseconds as string
        // parameters.
        DataTrackHelper.trackWithParam("Click_FAQA_Button",
                "UserID", viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()));
    }

    /**
     * 打开
     */
    public void reportOpen() {
        DataTrackHelper.trackWithParam("Open_FAQA",
                "UserID", viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()));
    }

    public void reportShare() {
        DataTrackHelper.trackWithParam("Click_Share_Button",
                "UserID", viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()));
    }

    public void reportEnterHistory() {
        DataTrackHelper.trackWithParam("Click_FAQA_History_Button",
                "UserID", viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()));
    }

    public void reportClose(String type) {
        DataTrackHelper.trackWithParam("Click_Disable_FAQA",
                "UserID", viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()),
                "Type", type);
    }

    /**
     * type is "Refuse" when called from jumpAnswer, which passes an empty duration.
     */
    public void reportAnswer(String id, String type, String time) {
        DataTrackHelper.trackWithParam("Click_AnswerCard",
                "UserID", viewModel.getUserInfo().getUserId(),
                "Time", String.valueOf(System.currentTimeMillis()),
                "Question_ID",id,
                "Choose_Type",type,
                "AnswerMsgDuration",time);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposing the countdown stops ticks from updating views after the activity is destroyed.
        if (subscribe != null) {
            subscribe.dispose();
            subscribe = null;
        }
    }
}
