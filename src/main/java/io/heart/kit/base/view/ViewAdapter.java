/*
 * Data binding calls onClickCommand for every view whose layout sets onClickCommand or
 * isThrottleFirst.
 */
package io.heart.kit.base.view;

import android.view.View;

import androidx.databinding.BindingAdapter;

import io.heart.kit.base.binding.BindingCommand;
import io.heart.kit.utils.NoDoubleClickListener;

/**
 * Binding adapters of the kit's views.
 */
public class ViewAdapter {

    /**
     * Runs the command on a click; with isThrottleFirst a quick repeat click is swallowed.
     */
    @BindingAdapter(value = {"onClickCommand", "isThrottleFirst"}, requireAll = false)
    public static void onClickCommand(View view, final BindingCommand clickCommand, final boolean isThrottleFirst) {
        // Because requireAll is false, a missing attribute arrives as null or false. A null
        // command removes any earlier listener.
        if (clickCommand == null) {
            view.setOnClickListener(null);
        } else if (isThrottleFirst) {
            // Filtering of repeat clicks is left to NoDoubleClickListener, and this branch only
            // forwards to execute.
            view.setOnClickListener(new NoDoubleClickListener() {
                @Override
                protected void onNoDoubleClick(View v) {
                    clickCommand.execute();
                }
            });
        } else {
            view.setOnClickListener(v -> clickCommand.execute());
        }
    }
}
