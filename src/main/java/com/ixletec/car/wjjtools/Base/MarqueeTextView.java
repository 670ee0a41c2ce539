/*
 * The constructor sets single line, marquee ellipsizing and an endless repeat count. isFocused
 * always reports true because TextView runs the marquee only for a focused or selected view.
 */
package com.ixletec.car.wjjtools.Base;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 跑马灯文字: 一直当作有焦点, 单行过长时滚动显示
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine();
        setEllipsize(TextUtils.TruncateAt.MARQUEE);
        setMarqueeRepeatLimit(-1);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
