/*
 * Starts an update check by assembling an UpdateBuilder with the app's parser, workers, notifiers
 * and strategies, then remembers the found Update so a later startUpdate can download it. Each
 * found update is also copied into a HeartUpdateBean and posted on the default EventBus.
 */
package io.heart.update;

import android.content.Context;

import io.heart.kit.origin.BaseApp;
import io.heart.kit_update.UpdateBuilder;
import io.heart.kit_update.model.Update;
import io.heart.kit_update.util.UpdatePreference;
import io.speak.mediator_bean.responsebean.HeartUpdateBean;

import org.greenrobot.eventbus.EventBus;

public class UpdateProviderImpl implements IUpdateProvider {
    /**
     * Both fields are set only by simpleUpdate and its listener; until a check has delivered an
     * update, startUpdate does nothing.
     */
    private Update update;

    private UpdateBuilder updateBuilder;

    @Override
    public void init(Context context) {

    }

    /**
     * 简单升级
     */
    @Override
    public void simpleUpdate(boolean needNotify) {
        updateBuilder = UpdateBuilder.create()
                .setUrl(UpdateUrlConf.getUpdateUrl(BaseApp.getApplication()))
                .setUpdateListener(update -> {
                    this.update = update;
                    checkAppUpdate(needNotify, update);
                })
                .setUpdateParser(new SimpleUpdateParser())
                .setCheckWorker(OkHttpCheckWorker.class)
                .setCheckNotifier(new MusicUpdateNotifier())//检查更新后 弹出dialog提示用户
                .setDownloadWorker(OkHttpDownloadWorker.class)
                .setDownloadNotifier(new NotificationDownloadCreator())
                .setCheckCallback(new ToastCheckBackImpl())
                .setUpdateStrategy(new AllDialogShowStrategy())
                .setInstallStrategy(new MusicInstallStrategy())
                .setFileCreator(new MusicApkFileCreator())
                .setFileChecker(new MusicFileChecker())
        .check();
    }

    @Override
    public void startUpdate() {
        if (updateBuilder != null && update != null) {
            updateBuilder.download(update);
        }
    }

    public void checkAppUpdate(boolean needNotice, Update bean) {
        if (null == bean) return;
        // The notice time is recorded only for a requested, non-forced notice when none is stored
        // or the last one is older than 72 * 3600 * 1000 = 259,200,000 ms, three days; the bean
        // below is posted for every non-null update either way.
        if (needNotice && bean.isForce() != 1 && (UpdatePreference.getUpdateNotifiteTime() == 0 || System.currentTimeMillis() - UpdatePreference.getUpdateNotifiteTime() > 72 * 3600 * 1000)) {
            UpdatePreference.setUpdateNotifiteTime();
        }
        HeartUpdateBean updateBean = new HeartUpdateBean();
        updateBean.setVersion(bean.getVersion());
        updateBean.setVersionCode(bean.getVersionCode());
        updateBean.setDesc(bean.getDesc());
        updateBean.setIsForce(bean.isForce());
        updateBean.setIsPrompt(bean.isPrompt());
        EventBus.getDefault().post(updateBean);
    }
}
