package com.melnelio.dwjx.widget.lightheight;

import android.graphics.RectF;

import zhy.com.highlight.b.a_2;
import zhy.com.highlight.b_2;

public class OnTopPosCallback extends a_2 {


    public OnTopPosCallback(){

    }

    public OnTopPosCallback(float offset) {
        super(offset);
    }


    @Override
    public void getPosition(float rectLeft, float rectTop,
                            RectF rectF, b_2.c position) {
        position.b = 0f;
        position.d = rectTop + rectF.height() + offset;
    }

}
