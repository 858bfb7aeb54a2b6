package com.privomex.sujataro.swipecard;

import android.content.Context;
import android.util.AttributeSet;

/** The same card stack as SwipeDeck, under a second name. */
public class SwipeDeck_dup extends SwipeDeck {

    public SwipeDeck_dup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
