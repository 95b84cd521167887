package io.openinstall.b;

import android.content.ClipData;
import android.os.Build;

class b implements Runnable {
    final a reader;

    b(a reader) {
        this.reader = reader;
    }

    @Override
    public void run() {
        // Only the first clip item is examined; an empty or null clip does nothing.
        ClipData clip = this.reader.currentClip();
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            if (item != null) {
                // Html text is read only on API 16 and above, where getHtmlText exists.
                String htmlText = Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? item.getHtmlText() : null;
                String text = item.getText() == null ? null : item.getText().toString();
                // When the result's found() is nonzero, an empty clip is passed back, html on API 16
                // and above and plain text below.
                if (this.reader.find(htmlText, text).found() != 0) {
                    a.replaceClip(this.reader, Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN ? ClipData.newHtmlText(null, null, null) : ClipData.newPlainText(null, null));
                }
            }
        }
    }
}
