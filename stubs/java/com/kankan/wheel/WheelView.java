/*
 * Stand-in for the android-wheel widget (not served here): a vertical wheel of the
 * adapter's items. It shows the current item in the middle with one item above and one
 * below (empty space past the ends when not cyclic). scroll() moves the current item a
 * number of places over a given time, slowing down towards the end, and tells the
 * listeners: scrolling started, each change of the current item, scrolling finished.
 * There is no touch scrolling.
 */
package com.kankan.wheel;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends LinearLayout {

    private static final int VISIBLE_ITEMS = 3;

    private AbstractWheelAdapter adapter;
    private int currentItem;
    private boolean cyclic;

    private final View[] itemViews = new View[VISIBLE_ITEMS];
    private final View[] spacers = new View[VISIBLE_ITEMS];

    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<OnWheelScrollListener>();

    private ValueAnimator scrollAnimator;

    public WheelView(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
    }

    public void setViewAdapter(AbstractWheelAdapter viewAdapter) {
        adapter = viewAdapter;
        for (int i = 0; i < VISIBLE_ITEMS; i++) {
            itemViews[i] = null;
        }
        showItems();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    /** Makes {@code index} the current item: wrapped round when cyclic, ignored when out of range otherwise. */
    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            index = wrap(index, count);
        } else if (index < 0 || index >= count) {
            return;
        }
        changeCurrentItem(index);
    }

    public void setCyclic(boolean isCyclic) {
        cyclic = isCyclic;
        showItems();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Moves the current item {@code itemsToScroll} places (negative: backwards) over {@code time} ms.
     * A cyclic wheel wraps round; otherwise the wheel stops at its first or last item.
     * A scroll started while another runs takes over from it without a new start or finish.
     */
    public void scroll(final int itemsToScroll, int time) {
        if (itemsCount() == 0) {
            return;
        }
        boolean alreadyScrolling = scrollAnimator != null;
        if (alreadyScrolling) {
            ValueAnimator previous = scrollAnimator;
            scrollAnimator = null;
            previous.cancel();
        }
        final int start = currentItem;
        final ValueAnimator animator = ValueAnimator.ofInt(0, itemsToScroll);
        animator.setDuration(Math.max(0, time));
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if (scrollAnimator == animator) {
                    moveTo(start + (Integer) animation.getAnimatedValue());
                }
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (scrollAnimator != animator) {
                    return;
                }
                scrollAnimator = null;
                moveTo(start + itemsToScroll);
                for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
        scrollAnimator = animator;
        if (!alreadyScrolling) {
            for (OnWheelScrollListener listener : new ArrayList<OnWheelScrollListener>(scrollingListeners)) {
                listener.onScrollingStarted(this);
            }
        }
        if (scrollAnimator == animator) {
            animator.start();
        }
    }

    private void moveTo(int position) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        if (cyclic) {
            position = wrap(position, count);
        } else {
            position = Math.max(0, Math.min(count - 1, position));
        }
        changeCurrentItem(position);
    }

    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        showItems();
        for (OnWheelChangedListener listener : new ArrayList<OnWheelChangedListener>(changingListeners)) {
            listener.onChanged(this, old, index);
        }
    }

    private void showItems() {
        removeAllViews();
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int itemHeight = 0;
        for (int slot = 0; slot < VISIBLE_ITEMS; slot++) {
            int index = currentItem + slot - VISIBLE_ITEMS / 2;
            if (cyclic) {
                index = wrap(index, count);
            }
            if (index >= 0 && index < count) {
                View view = adapter.getItem(index, itemViews[slot], this);
                itemViews[slot] = view;
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                addView(view);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params != null && params.height > 0) {
                    itemHeight = params.height;
                }
            } else {
                addView(spacer(slot));
            }
        }
        for (int slot = 0; slot < VISIBLE_ITEMS; slot++) {
            View spacer = spacers[slot];
            if (spacer != null && spacer.getParent() == this) {
                spacer.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
            }
        }
    }

    private View spacer(int slot) {
        if (spacers[slot] == null) {
            spacers[slot] = new View(getContext());
        }
        return spacers[slot];
    }

    private int itemsCount() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    private static int wrap(int index, int count) {
        int wrapped = index % count;
        return wrapped < 0 ? wrapped + count : wrapped;
    }
}
