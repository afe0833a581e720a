/*
 * Lets the text either scroll as a marquee or end with an ellipsis, switched by setMarqueeEnable.
 */
package com.dorritro.client.common.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView whose text scrolls while the marquee is enabled, and is cut with an ellipsis otherwise.
 */
public class MarqueeTextView extends TextView {

    public MarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // -1 makes the marquee repeat without limit whenever it runs.
        setMarqueeRepeatLimit(-1);
    }

    public void setMarqueeEnable(boolean enable) {
        setEllipsize(enable ? TextUtils.TruncateAt.MARQUEE : TextUtils.TruncateAt.END);
        // a marquee runs only in a selected view
        setSelected(enable);
    }
}
