/*
 * Turns RecyclerView touches into press, release, click and long-press callbacks and animates the
 * touched row's scale. onInterceptTouchEvent remembers the RecyclerView, handles finger-up and
 * cancel itself, and passes other events to a GestureDetector whose callbacks find the holder
 * under the touch. A press scales the row to 0.95, a long press to 0.9, and release returns it to
 * 1.0, each over 200 ms. pressedHolder, scaleAnimator and longPressActive are shared by these
 * callbacks, so release acts on the state that press and long press left behind.
 */
package app.bookshelf3;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.qualeren.telvino.five.R;

public final class ItemPressListener implements RecyclerView.OnItemTouchListener, GestureDetector.OnGestureListener {

    /**
     * May be null; then callbacks are skipped but the scale animations still run.
     */
    public final BookItemListener listener;
    public final GestureDetector gestureDetector;
    /**
     * Set by onDown and onLongPress and cleared on up or cancel; release only animates and calls
     * back when it is set.
     */
    public RecyclerView.ViewHolder pressedHolder;
    /**
     * Each new animation cancels the previous one; press and long press start from its current
     * value so the row does not jump.
     */
    public ValueAnimator scaleAnimator;
    /**
     * True from onLongPress until the next up or cancel; it picks the 0.9 release start and makes
     * that up event return true.
     */
    public boolean longPressActive;
    /**
     * Kept from onInterceptTouchEvent because the gesture callbacks get only MotionEvents; before
     * it is set they return early.
     */
    public RecyclerView recyclerView;

    public ItemPressListener(Context context, BookItemListener listener) {
        this.listener = listener;
        // The detector calls back into this object and sees only events passed on from
        // onInterceptTouchEvent.
        this.gestureDetector = new GestureDetector(context, this);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {}

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    // 核心触摸处理逻辑
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        if (this.recyclerView == null || !this.recyclerView.equals(rv)) {
            this.recyclerView = rv;
        }
        // 处理抬起/取消事件（ACTION_UP 手指抬起、ACTION_CANCEL 事件取消）
        if (e.getAction() == 1 || e.getAction() == 3) {
            final RecyclerView.ViewHolder holder = this.pressedHolder;
            if (holder != null) {
                if (this.listener != null) {
                    holder.getAdapterPosition();
                    this.listener.onItemReleased(holder);
                }
                ValueAnimator valueAnimator = this.scaleAnimator;
                if (valueAnimator != null) {
                    valueAnimator.cancel();
                }
                // Release starts from the scale the last animation aimed for, not its current
                // value: 0.9 after a long press, else 0.95.
                float f = this.longPressActive ? 0.9f : 0.95f;
                ValueAnimator vaRelease = ValueAnimator.ofFloat(f, 1.0f);
                this.scaleAnimator = vaRelease;
                if (vaRelease != null) {
                    vaRelease.addUpdateListener(new ScaleAnimatorListener(holder, 2));
                }
                ValueAnimator scaleBack200 = this.scaleAnimator;
                if (scaleBack200 != null) {
                    scaleBack200.setDuration(200L);
                }
                ValueAnimator animatorWillStart = this.scaleAnimator;
                if (animatorWillStart != null) {
                    animatorWillStart.start();
                }
            }
            // Cleared before choosing the return value, so the next gesture starts fresh even when
            // no holder was pressed.
            this.pressedHolder = null;
            boolean wasLongPressActive = this.longPressActive;
            this.longPressActive = false;
            // Returning true makes the RecyclerView intercept the up event, so child views get a
            // cancel and the detector never sees it.
            if (wasLongPressActive) {
                return true;
            }
        }
        // Each boolean callback here returns false, so the detector's result lets events continue
        // to the rows.
        return this.gestureDetector.onTouchEvent(e);
    }

    @Override
    public boolean onDown(MotionEvent e) {
        ValueAnimator animatorCaptura = this.scaleAnimator;
        // Reads the running scale before cancelling, or 1.0 if none, so a quick second tap goes
        // from, say, 0.98 to 0.95.
        Float captura = (Float) (animatorCaptura != null ? animatorCaptura.getAnimatedValue() : null);
        float capturaF = captura != null ? captura.floatValue() : 1.0f;
        ValueAnimator animatorOverwrite = this.scaleAnimator;
        if (animatorOverwrite != null) {
            animatorOverwrite.cancel();
        }
        this.pressedHolder = null;
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return false;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return false;
        }
        // A touch whose child has the menu id gets no press callback and no animation.
        if (child.getId() == R.id.menu) {
            return false;
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            return false;
        }
        View view = recyclerView2.findContainingItemView(child);
        if (view == null) {
            return false;
        }
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            this.pressedHolder = null;
            return false;
        }
        RecyclerView.ViewHolder holder = recyclerView3.findContainingViewHolder(view);
        if (holder != null) {
            if (this.listener != null) {
                holder.getAdapterPosition();
                this.listener.onItemPressed(holder);
            }
            this.pressedHolder = holder;
            ValueAnimator animator = this.scaleAnimator;
            if (animator != null) {
                animator.cancel();
            }
            ValueAnimator vaPress = ValueAnimator.ofFloat(capturaF, 0.95f);
            this.scaleAnimator = vaPress;
            if (vaPress != null) {
                vaPress.addUpdateListener(new ScaleAnimatorListener(holder, 1));
            }
            ValueAnimator scaleDown200 = this.scaleAnimator;
            if (scaleDown200 != null) {
                scaleDown200.setDuration(200L);
            }
            ValueAnimator animatorWillStart = this.scaleAnimator;
            if (animatorWillStart != null) {
                animatorWillStart.start();
            }
            this.longPressActive = false;
            // Returning false leaves the down event to the RecyclerView and its rows.
            return false;
        }
        this.pressedHolder = null;
        return false;
    }

    @Override
    public void onShowPress(MotionEvent e) {
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        return false;
    }

    // 长按缩放逻辑
    @Override
    public void onLongPress(MotionEvent e) {
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return;
        }
        View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (child == null) {
            return;
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            return;
        }
        View view = recyclerView2.findContainingItemView(child);
        if (view == null) {
            return;
        }
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            this.pressedHolder = null;
            return;
        }
        RecyclerView.ViewHolder holder = recyclerView3.findContainingViewHolder(view);
        if (holder == null) {
            this.pressedHolder = null;
            return;
        }
        if (this.listener != null) {
            this.listener.onItemLongPressed(holder, holder.getAdapterPosition());
        }
        // Set after the callback so the coming up event takes the long-press release path.
        this.pressedHolder = holder;
        this.longPressActive = true;
        ValueAnimator valueAnimator = this.scaleAnimator;
        Float captura = (Float) (valueAnimator != null ? valueAnimator.getAnimatedValue() : null);
        float capturaF = captura != null ? captura.floatValue() : 1.0f;
        ValueAnimator valueAnimator2 = this.scaleAnimator;
        if (valueAnimator2 != null) {
            valueAnimator2.cancel();
        }
        RecyclerView.ViewHolder pressedHolder = this.pressedHolder;
        if (pressedHolder == null) {
            return;
        }
        ValueAnimator animator2 = this.scaleAnimator;
        if (animator2 != null) {
            animator2.cancel();
        }
        // Scales deeper than a normal press, from the current value down to 0.9.
        ValueAnimator vaPress = ValueAnimator.ofFloat(capturaF, 0.9f);
        this.scaleAnimator = vaPress;
        if (vaPress != null) {
            vaPress.addUpdateListener(new ScaleAnimatorListener(pressedHolder, 0));
        }
        ValueAnimator scaleDownLong200 = this.scaleAnimator;
        if (scaleDownLong200 != null) {
            scaleDownLong200.setDuration(200L);
        }
        ValueAnimator animatorWillStart = this.scaleAnimator;
        if (animatorWillStart != null) {
            animatorWillStart.start();
        }
    }

    @Override
    public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return false;
    }

    // 单击事件回调
    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        // Only reports the click. The scale reset is left to the up handling in onInterceptTouchEvent, and this always
        // returns false.
        RecyclerView recyclerView = this.recyclerView;
        if (recyclerView == null) {
            return false;
        }
        // Unlike onDown, this reports clicks on a child with the menu id too.
        View viewUnder = recyclerView.findChildViewUnder(e.getX(), e.getY());
        if (viewUnder == null) {
            return false;
        }
        RecyclerView recyclerView2 = this.recyclerView;
        if (recyclerView2 == null) {
            return false;
        }
        View view2 = recyclerView2.findContainingItemView(viewUnder);
        if (view2 == null) {
            return false;
        }
        RecyclerView recyclerView3 = this.recyclerView;
        if (recyclerView3 == null) {
            this.pressedHolder = null;
            return false;
        }
        RecyclerView.ViewHolder viewHolder = recyclerView3.findContainingViewHolder(view2);
        if (viewHolder != null) {
            if (this.listener != null) {
                this.listener.onItemClicked(viewHolder, viewHolder.getAdapterPosition());
            }
        } else {
            this.pressedHolder = null;
            return false;
        }
        return false;
    }
}
