/*
 * Keeps at most two adapter views as children and rebuilds them from topPosition on each change,
 * adding the top card last so it draws over the next one. A swipe bumps topPosition at once and
 * animates the top child sideways. Only when the animation ends does it rebuild the stack and
 * report the swiped position to the callback. setAdapter needs a non-null adapter, since showCards
 * calls getCount on it; without an adapter, swipes return at once.
 */
package com.privomex.sujataro.swipecard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Adapter;
import android.widget.FrameLayout;

/**
 * A stack of cards from an adapter, the top card over the next one. Swiping the top card left or
 * right animates it off, tells the callback which position went which way, and brings up the
 * next card.
 */
public class SwipeDeck extends FrameLayout {

    public interface SwipeEventCallback {
        void cardSwipedLeft(int position);

        void cardSwipedRight(int position);
    }

    private static final int CARDS_SHOWN = 2;
    private Adapter adapter;
    private SwipeEventCallback eventCallback;
    /**
     * The adapter position of the card on top. It can reach getCount, which leaves the deck with
     * no children.
     */
    private int topPosition;
    private boolean hardwareAcceleration;

    public SwipeDeck(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHardwareAccelerationEnabled(boolean enabled) {
        hardwareAcceleration = enabled;
    }

    public void setEventCallback(SwipeEventCallback eventCallback) {
        this.eventCallback = eventCallback;
    }

    public void setAdapter(Adapter adapter) {
        this.adapter = adapter;
        topPosition = 0;
        showCards();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    private void showCards() {
        removeAllViews();
        // last is the deeper card. With 5 items and topPosition 3, the loop adds 4 and then 3; at
        // topPosition 4 it adds only 4; at 5 it adds nothing, and later swipes return early.
        int last = Math.min(adapter.getCount(), topPosition + CARDS_SHOWN) - 1;
        for (int position = last; position >= topPosition; position--) {
            // A null convertView makes the adapter build a fresh view on every rebuild.
            View card = adapter.getView(position, null, this);
            card.setLayerType(hardwareAcceleration ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, null);
            addView(card);
        }
    }

    public void swipeTopCardLeft(int duration, boolean rotate) {
        swipeTopCard(-1, duration, rotate);
    }

    public void swipeTopCardRight(int duration, boolean rotate) {
        swipeTopCard(1, duration, rotate);
    }

    private void swipeTopCard(final int direction, int duration, boolean rotate) {
        if (adapter == null || getChildCount() == 0) {
            return;
        }
        final int position = topPosition++;
        View top = getChildAt(getChildCount() - 1);
        // max(getWidth(), 1) keeps the throw nonzero before layout, and 1.5 widths carries the
        // card past the edge. The tilt is 30 degrees in the swipe direction, or none.
        top.animate().translationX(direction * Math.max(getWidth(), 1) * 1.5f).rotation(rotate ? direction * 30 : 0)
                .setDuration(duration).withEndAction(new Runnable() {
                    @Override
                    public void run() {
                        // The stack is rebuilt before the callback runs, so the callback already
                        // sees the next card on top.
                        showCards();
                        if (eventCallback != null) {
                            if (direction < 0) {
                                eventCallback.cardSwipedLeft(position);
                            } else {
                                eventCallback.cardSwipedRight(position);
                            }
                        }
                    }
                });
    }
}
