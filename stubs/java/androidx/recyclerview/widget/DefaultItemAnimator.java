// Stand-in for androidx.recyclerview.widget.DefaultItemAnimator: fades inserted items in over the
// add duration.
package androidx.recyclerview.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewPropertyAnimator;

import java.util.ArrayList;

/**
 * Only adds are overridden here; androidx's DefaultItemAnimator also animates removals, moves and
 * changes.
 */
public class DefaultItemAnimator extends SimpleItemAnimator {
    private final ArrayList<RecyclerView.ViewHolder> mPendingAdditions = new ArrayList<>();
    private final ArrayList<RecyclerView.ViewHolder> mAddAnimations = new ArrayList<>();

    @Override
    public boolean animateAdd(RecyclerView.ViewHolder holder) {
        endAnimation(holder);
        holder.itemView.setAlpha(0f);
        mPendingAdditions.add(holder);
        return true;
    }

    @Override
    public void runPendingAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingAdditions)) {
            final View view = holder.itemView;
            final ViewPropertyAnimator animation = view.animate();
            mAddAnimations.add(holder);
            animation.alpha(1f).setDuration(getAddDuration()).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animator) {
                    view.setAlpha(1f);
                }

                // No dispatchAddFinished is sent when the fade ends, unlike androidx, which
                // reports each finished add to the RecyclerView.
                @Override
                public void onAnimationEnd(Animator animator) {
                    animation.setListener(null);
                    mAddAnimations.remove(holder);
                }
            }).start();
        }
        mPendingAdditions.clear();
    }

    @Override
    public void endAnimation(RecyclerView.ViewHolder item) {
        item.itemView.animate().cancel();
        mPendingAdditions.remove(item);
        mAddAnimations.remove(item);
        item.itemView.setAlpha(1f);
    }

    @Override
    public void endAnimations() {
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mPendingAdditions)) {
            endAnimation(holder);
        }
        for (RecyclerView.ViewHolder holder : new ArrayList<>(mAddAnimations)) {
            endAnimation(holder);
        }
    }

    @Override
    public boolean isRunning() {
        return !mPendingAdditions.isEmpty() || !mAddAnimations.isEmpty();
    }
}
