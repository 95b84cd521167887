package io.openinstall.b;

import android.content.ClipData;
import android.os.Build;

class b implements Runnable {
    final a a_3;

    b(a outer) {
        this.a_3 = outer;
    }

    @Override
    public void run() {
        // Only the first clip item is examined; an empty or null clip does nothing.
        ClipData clip = this.a_3.d();
        if (clip != null && clip.getItemCount() > 0) {
            ClipData.Item item = clip.getItemAt(0);
            if (item != null) {
                // Html text is read only on API 16 and above, where getHtmlText exists.
                String htmlText = Build.VERSION.SDK_INT >= 16 ? item.getHtmlText() : null;
                String charSequence = item.getText() == null ? null : item.getText().toString();
                // When the result's c() is nonzero, an empty clip is passed back, html on API 16
                // and above and plain text below.
                if (this.a_3.a(htmlText, charSequence).c() != 0) {
                    a.access$6700(this.a_3, Build.VERSION.SDK_INT >= 16 ? ClipData.newHtmlText(null, null, null) : ClipData.newPlainText(null, null));
                }
            }
        }
    }
}
