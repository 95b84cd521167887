/*
 * Registers ARouter route groups at runtime: ARouter's own service group, an "activity" group
 * built from the ACTIVITIES table, and an "update" group with one provider. register() is the only
 * entry point and runs once. Each group is added through LogisticsCenter.addRouteGroupDynamic with
 * a lambda that fills the route map it is given. Any exception is logged and swallowed, so startup
 * goes on and only navigation to the missing routes fails.
 */
package com.fenvenix.freedomspeak;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.routes.ARouter$$Group$$arouter;
import com.fenvenix.modulemain.activity.AnswerHistoryActivity;
import com.fenvenix.modulemain.activity.AnswerQuickActivity;
import com.fenvenix.modulemain.activity.ChangeDescActivity;
import com.fenvenix.modulemain.activity.ChangeNameActivity;
import com.fenvenix.modulemain.activity.CityActivity;
import com.fenvenix.modulemain.activity.FeedbackActivity;
import com.fenvenix.modulemain.activity.FollowListActivity;
import com.fenvenix.modulemain.activity.GreetActivity;
import com.fenvenix.modulemain.activity.GuideActivity;
import com.fenvenix.modulemain.activity.HistoryChannelActivity;
import com.fenvenix.modulemain.activity.InviteActivity;
import com.fenvenix.modulemain.activity.LoginActivity;
import com.fenvenix.modulemain.activity.LoginCodeActivity;
import com.fenvenix.modulemain.activity.LoginPhoneActivity;
import com.fenvenix.modulemain.activity.LoginWXActivity;
import com.fenvenix.modulemain.activity.MainActivity;
import com.fenvenix.modulemain.activity.MessageActivity;
import com.fenvenix.modulemain.activity.MineActivity;
import com.fenvenix.modulemain.activity.PersonInfoActivity;
import com.fenvenix.modulemain.activity.ProvinceActivity;
import com.fenvenix.modulemain.activity.PublishActivity;
import com.fenvenix.modulemain.activity.PublishedActivity;
import com.fenvenix.modulemain.activity.SampleWebViewActivity;
import com.fenvenix.modulemain.activity.SettingActivity;
import com.fenvenix.modulemain.activity.SpeakChatActivity;
import com.fenvenix.modulemain.activity.SpeakRoomActivity;
import com.fenvenix.modulemain.activity.SpeakToActivity;
import com.fenvenix.modulemain.activity.SystemMessageActivity;
import com.socks.library.KLog;

import io.heart.update.IUpdateConstant;
import io.heart.update.UpdateProviderImpl;

/**
 * The app's ARouter routes. The screens carry no @Route and there is no build plugin to collect
 * them, so they are registered here, with ARouter's own services, before ARouter.init.
 */
final class RouteTable {

    /**
     * Each row is {path, activity class}. Every path starts with "/activity/", the group the rows
     * are registered under below, so a new screen needs a row here with that prefix. Paths must be
     * unique; a repeated path would overwrite the earlier entry in the map.
     */
    private static final Object[][] ACTIVITIES = {
            {"/activity/main", MainActivity.class},
            {"/activity/guide", GuideActivity.class},
            {"/activity/login", LoginActivity.class},
            {"/activity/phone", LoginPhoneActivity.class},
            {"/activity/code", LoginCodeActivity.class},
            {"/activity/wx", LoginWXActivity.class},
            {"/activity/message", MessageActivity.class},
            {"/activity/mine", MineActivity.class},
            {"/activity/focus", FollowListActivity.class},
            {"/activity/setting", SettingActivity.class},
            {"/activity/published", PublishedActivity.class},
            {"/activity/publish", PublishActivity.class},
            {"/activity/desc", ChangeDescActivity.class},
            {"/activity/webview", SampleWebViewActivity.class},
            {"/activity/personinfo", PersonInfoActivity.class},
            {"/activity/feedback", FeedbackActivity.class},
            {"/activity/invite", InviteActivity.class},
            {"/activity/nickname", ChangeNameActivity.class},
            {"/activity/greeting", GreetActivity.class},
            {"/activity/city", CityActivity.class},
            {"/activity/province", ProvinceActivity.class},
            {"/activity/speakto", SpeakToActivity.class},
            {"/activity/speakroom", SpeakRoomActivity.class},
            {"/activity/chatroom", SpeakChatActivity.class},
            {"/activity/systemmessage", SystemMessageActivity.class},
            {"/activity/historychannel", HistoryChannelActivity.class},
            {"/activity/quick", AnswerQuickActivity.class},
            {"/activity/history", AnswerHistoryActivity.class},
    };

    /**
     * Private constructor; the class holds only static members.
     */
    private RouteTable() {
    }

    static void register() {
        try {
            // ARouter's own group, with the services ARouter itself looks up by path, is added
            // first.
            LogisticsCenter.addRouteGroupDynamic("arouter", new ARouter$$Group$$arouter());
            // The loop casts each row as (String, Class); a row in another shape throws a
            // ClassCastException, which the catch below turns into a log line.
            LogisticsCenter.addRouteGroupDynamic("activity", atlas -> {
                for (Object[] route : ACTIVITIES) {
                    // The null params type means no parameter types are declared for the route. A
                    // priority of -1 and extras of Integer.MIN_VALUE are the values @Route uses
                    // when it sets neither. Passing the path again as the RouteMeta path keeps the
                    // map key and the route's own path the same.
                    atlas.put((String) route[0], RouteMeta.build(RouteType.ACTIVITY, (Class<?>) route[1],
                            (String) route[0], "activity", null, -1, Integer.MIN_VALUE));
                }
            });
            // Registered as a PROVIDER, so looking up this path gives an UpdateProviderImpl
            // service instead of starting a screen.
            LogisticsCenter.addRouteGroupDynamic("update", atlas -> atlas.put(IUpdateConstant.UPDATE_PROVIDER,
                    RouteMeta.build(RouteType.PROVIDER, UpdateProviderImpl.class, IUpdateConstant.UPDATE_PROVIDER,
                            "update", null, -1, Integer.MIN_VALUE)));
        } catch (Exception e) {
            // Groups added before the failing call stay registered; those after it are skipped.
            KLog.e("RouteTable", "routes not registered", e);
        }
    }
}
