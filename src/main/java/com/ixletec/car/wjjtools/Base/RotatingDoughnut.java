/*
 * Draws a loading spinner: a thick arc that sweeps around a thin outline ring, with a filled disc
 * at the center. onMeasure fixes the size and radius once layout is known, and onDraw rebuilds its
 * geometry from those values on each frame. doughnutRotating starts a Handler loop that advances
 * progress and extraScanAngle and then calls setProgress, which requests a redraw. doughnutStop
 * ends that loop.
 */
package com.ixletec.car.wjjtools.Base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

import com.ixletec.car.R;

@SuppressLint("DrawAllocation")
public class RotatingDoughnut extends View {

    private Paint paint;
    private int width;
    private int height;
    private boolean isMeasured = false;
    /**
     * Stroke width in pixels of the arc. Setting it does not trigger a redraw, so a new value
     * shows on the next frame.
     */
    private int doughnutWidth = 7;
    private int doughnutRadius;
    private int pieRadius;
    private int doughnutSubPie = 3;

    /**
     * Upper bound of the extra sweep. Each tick maps extraScanAngle into the range 0 to
     * baseScanAngle, which is 0 to 60 by default.
     */
    private float baseScanAngle = 60;

    private float extraScanAngle = 0;
    private int doughnutColor = getResources().getColor(R.color.doughnutcolor);
    private int pieColor = getResources().getColor(R.color.doughnutcolor);
    /**
     * Delay in milliseconds between animation ticks, passed to postDelayed.
     */
    private int SPEED = 3;
    private float progress = 0;
    /**
     * Scales the step added to progress on each tick. With the default of 2, each step falls
     * between 2 and 10 degrees.
     */
    private float process = 2;

    public RotatingDoughnut(Context context) {
        super(context);
    }

    public RotatingDoughnut(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RotatingDoughnut(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint = new Paint();

        paint.setColor(doughnutColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(doughnutWidth);
        paint.setAntiAlias(true);
        // The bounds are a square with side width, centered vertically and inset by half the
        // stroke so the stroke stays inside the view. For example, width 100 and height 140 give
        // the rect (3, 23, 97, 117). The arc starts at -120 + progress degrees and sweeps 60 +
        // extraScanAngle.
        canvas.drawArc(new RectF(doughnutWidth / 2, (height - width) / 2 + doughnutWidth / 2, width - doughnutWidth / 2, ((height - width) / 2 + width) - doughnutWidth / 2),
                -120 + progress, 60 + extraScanAngle, false, paint);

        paint.setStrokeWidth(1);
        // A one-pixel outline ring drawn just inside the radius, in the same color as the arc.
        canvas.drawCircle(width / 2, height / 2, doughnutRadius - 1, paint);

        // The disc radius leaves room for half the stroke, a full stroke width and the
        // doughnutSubPie gap. With the defaults and doughnutRadius 50, this gives 50 - 3 - 7 - 3 =
        // 37.
        pieRadius = doughnutRadius - doughnutWidth / 2 - doughnutWidth - doughnutSubPie;
        paint.setColor(doughnutColor);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawCircle(width / 2, height / 2, pieRadius, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!isMeasured) {
            width = getMeasuredWidth();
            height = getMeasuredHeight();
            // Uses half of the smaller side, so the ring fits in a non-square view.
            doughnutRadius = (width < height ? width : height) / 2;
        }
    }

    public synchronized void setProgress(float progress) {
        this.progress = progress;
        // postInvalidate can be called off the UI thread, so this setter is usable from the
        // Handler loop or from other threads.
        this.postInvalidate();
    }

    public void doughnutRotating() {
        // Runs the first tick immediately, and that tick reposts itself. Each call starts another
        // chain of posts of the same Runnable.
        run.run();
    }

    /**
     * removeCallbacks drops every pending post of run, so this ends any chain started through
     * doughnutRotating.
     */
    public void doughnutStop() {
        // stop the rotation loop that reposts itself through the handler
        handler.removeCallbacks(run);
    }

    /**
     * The Handler binds to the Looper of the thread that constructs the view, so ticks run on that
     * thread.
     */
    Handler handler = new Handler();
    Runnable run = new Runnable() {
        @Override
        public void run() {

            handler.postDelayed(run, SPEED);
            // The step is (sin(progress - 90°) · process + process) · process + process. At
            // progress 0, sin(-90°) is -1, so the step is 2, and the step grows toward 10 near
            // progress 180. This makes the arc speed up and slow down over each turn.
            progress = (float) (progress + ((Math.sin((progress - 90) * 1.0f / 180 * Math.PI) * process * 1.0 + process * 1.0f) * process + process));
            // Maps the same sine into 0 to baseScanAngle. At progress 0 the value is 0, and at
            // progress 180 it is 60, so the arc grows to a 120° sweep.
            extraScanAngle = (float) (Math.sin((progress - 90) / 180 * Math.PI) * baseScanAngle / 2.0 + baseScanAngle / 2);
            setProgress(progress);
        }
    };

    public int getDoughnutWidth() {
        return doughnutWidth;
    }

    public void setDoughnutWidth(int doughnutWidth) {
        this.doughnutWidth = doughnutWidth;
    }

    public int getDoughnutSubPie() {
        return doughnutSubPie;
    }

    public void setDoughnutSubPie(int doughnutSubPie) {
        this.doughnutSubPie = doughnutSubPie;
    }

    public int getSPEED() {
        return SPEED;
    }

    public void setSPEED(int SPEED) {
        this.SPEED = SPEED;
    }

    public float getProcess() {
        return process;
    }

    /**
     * Takes an int but stores it in the float field.
     */
    public void setProcess(int process) {
        this.process = process;
    }

}
