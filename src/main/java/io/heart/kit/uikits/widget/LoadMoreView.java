/*
 * A text row that shows a list's load-more state and turns taps into loadNext or retryLoad calls
 * to a listener. changeStatus is the only way the state changes: it sets the visibility and the
 * text together. A tap acts only in status 1 and 3.
 */
package io.heart.kit.uikits.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The load-more row at the foot of a list. Status 0 and 5 hide it, 1 offers the next page, 2 shows
 * the loading text, 3 a failure that retries on a tap, 4 the end of the list.
 */
public class LoadMoreView extends AppCompatTextView {

    private OnLoadMoreListener listener;
    /**
     * Used only in status 2; setLoadingText can change it.
     */
    private String loadingText = "加载中…";
    private int status;

    public LoadMoreView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        // 12 dp converted to pixels: 36 px at density 3.
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setOnClickListener(v -> {
            // Taps before a listener is set are ignored.
            if (listener == null) {
                return;
            }
            if (status == 1) {
                listener.loadNext();
            } else if (status == 3) {
                listener.retryLoad();
            }
        });
        // Starts hidden with empty text, so the row takes no room until the list gives it a
        // status.
        changeStatus(0);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.listener = listener;
    }

    public void setLoadingText(String loadingText) {
        this.loadingText = loadingText;
        // When the row is not loading, the new text is only stored and appears at the next
        // changeStatus(2).
        if (status == 2) {
            setText(loadingText);
        }
    }

    public void changeStatus(int status) {
        this.status = status;
        // Only 0 and 5 hide the row; any other value, even an unknown one, leaves it visible.
        setVisibility(status == 0 || status == 5 ? View.GONE : View.VISIBLE);
        switch (status) {
            case 1:
                setText("加载更多");
                break;
            case 2:
                setText(loadingText);
                break;
            case 3:
                setText("加载失败，点击重试");
                break;
            case 4:
                setText("没有更多了");
                break;
            // Covers 0, 5 and any value not listed above; for an unknown value this leaves a
            // visible row with no text.
            default:
                setText("");
                break;
        }
    }

    public interface OnLoadMoreListener {
        void loadNext();

        void retryLoad();
    }
}
