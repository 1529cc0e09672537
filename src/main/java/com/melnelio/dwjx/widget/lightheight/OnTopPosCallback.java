/*
 * Places a highlight tip just below the target rectangle, flush with the left edge.
 */
package com.melnelio.dwjx.widget.lightheight;

import android.graphics.RectF;

import zhy.com.highlight.HighLight;
import zhy.com.highlight.position.OnBaseCallback;

public class OnTopPosCallback extends OnBaseCallback {


    public OnTopPosCallback(){

    }

    public OnTopPosCallback(float offset) {
        super(offset);
    }


    @Override
    public void getPosition(float rectLeft, float rectTop,
                            RectF rectF, HighLight.MarginInfo position) {
        position.leftMargin = 0f;
        // Top equals target top plus its height plus offset, e.g. 100 + 40 + 10 = 150.
        position.topMargin = rectTop + rectF.height() + offset;
    }

}
