/*
 * Two callbacks a slide layout takes: status change and input-view dismissal.
 */
package io.heart.widget.layout;

public interface ISlideLayout {
    void changeStatus(boolean isShowInputViewAnim);

    void setInputState(boolean isInputViewDismiss);
}
