/*
 * Draws only fixed white bars and passes attrs to the View base alone, unlike
 * audiowave-progressbar, whose view reads its wave colour and chunk sizes from XML attributes.
 */
package rm.com.audiowave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for AudioWaveView of alxrm's audiowave-progressbar (JitPack only). The app gives it no
 * audio data, so it draws the wave of silence: a flat line of short bars across its middle.
 */
public class AudioWaveView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AudioWaveView(Context context) {
        this(context, null);
    }

    public AudioWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AudioWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setColor(Color.WHITE);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        float barWidth = 2 * density;
        float gap = 2 * density;
        float centerY = getHeight() / 2f;
        paint.setStrokeWidth(barWidth);
        for (float x = barWidth / 2; x < getWidth(); x += barWidth + gap) {
            canvas.drawLine(x, centerY - density, x, centerY + density, paint);
        }
    }
}
