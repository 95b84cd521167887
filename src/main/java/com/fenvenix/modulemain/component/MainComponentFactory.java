/*
 * Builds lists of channel UI components bound to a ChannelBean and drives them through their
 * lifecycle. Each config method creates a fresh list, adds a ChannelNameComponent and/or a
 * ChannelLabelComponent attached to the given FrameLayout, and returns it. Callers pass that list
 * to addPerformanceRoom to start the components and later to removePerformanceSurface, which runs
 * the matching steps in reverse.
 */
package com.fenvenix.modulemain.component;

import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.fenvenix.modulemain.component.channel.ChannelLabelComponent;
import com.fenvenix.modulemain.component.channel.ChannelNameComponent;

import io.heart.custom.architecture.ComponentBase;
import io.speak.mediator_bean.responsebean.ChannelBean;

import java.util.ArrayList;
import java.util.List;

public class MainComponentFactory {

    /**
     * Calls load, active, then activityResume on each component, in list order; an empty list does
     * nothing.
     */
    public static void addPerformanceRoom(List<ComponentBase> components) {
        for (ComponentBase component : components) {
            component.load();//加载
            component.active();//激活
            component.activityResume();//重获焦点
        }
    }


    /**
     * Reverses addPerformanceRoom's steps for each component: pause, stop, then destory(true).
     */
    public static void removePerformanceSurface(List<ComponentBase> components) {
        for (ComponentBase component : components) {
            component.activityPause();//失去焦点
            component.stop();//停止
            component.destory(true);//销毁
        }
    }

    //======================组件开始========================

    public static List<ComponentBase> configLabelComponents(FragmentActivity activity, ChannelBean bean,
                                                            FrameLayout parent, FrameLayout parentTwo) {
        List<ComponentBase> components = new ArrayList<>();
        // The name component goes into parent before the label component goes into parentTwo, so
        // lifecycle calls reach it first.
        configLabelFirstLayerComponents(activity, components, parent, bean);
        configLabelTwoLayerComponents(activity, components, parentTwo, bean);
        return components;
    }

    //======================组件开始========================
    public static List<ComponentBase> configNameComponents(FragmentActivity activity, ChannelBean bean, FrameLayout parent) {
        // The result holds only one ChannelNameComponent, with no label component.
        List<ComponentBase> components = new ArrayList<>();
        configLabelFirstLayerComponents(activity, components, parent, bean);
        return components;
    }

    /**
     * Adds one ChannelNameComponent to the caller's list; configNameComponents and the
     * two-container configLabelComponents both use it.
     */
    private static void configLabelFirstLayerComponents(FragmentActivity activity, List<ComponentBase> components,
                                                        FrameLayout parent, ChannelBean model) {
        components.add(ChannelNameComponent.newInstance(activity, parent, model));
    }
    //======================标签信息域开始========================

    public static List<ComponentBase> configLabelComponents(FragmentActivity activity, ChannelBean bean, FrameLayout parent) {
        // This single-container overload yields only the label component, with no name component.
        List<ComponentBase> components = new ArrayList<>();
        configLabelTwoLayerComponents(activity, components, parent, bean);
        return components;
    }

    private static void configLabelTwoLayerComponents(FragmentActivity activity, List<ComponentBase> components,
                                                      FrameLayout parent, ChannelBean bean) {
        // Adds one ChannelLabelComponent, attached to parent and bound to bean.
        components.add(ChannelLabelComponent.newInstance(activity, parent, bean));
    }


}
