/*
 * A GridView that grows to the full height of its rows instead of scrolling, by replacing the
 * height constraint in onMeasure.
 */
package com.melnelio.dwjx.ui.pay;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {

    public MyGridView(Context context, AttributeSet attrs){
        super(context,attrs);
    }

    public MyGridView(Context paramContext) {
        super(paramContext);
    }

    public MyGridView(Context paramContext, AttributeSet paramAttributeSet,
                           int paramInt) {
        super(paramContext, paramAttributeSet, paramInt);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
// 设置不滚动
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,MeasureSpec.AT_MOST);
        // The height spec is AT_MOST with Integer.MAX_VALUE >> 2, which is 536870911. The top two
        // bits of a spec hold the mode, so the size must fit in the low 30 bits. The height limit
        // from the parent is ignored.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
