// Stand-in for androidx.recyclerview.widget.LinearLayoutManager: lays the adapter's items out in
// one scrolling row or column, creating and binding only the views that fit on screen.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

    public static final int HORIZONTAL = RecyclerView.HORIZONTAL;
    public static final int VERTICAL = RecyclerView.VERTICAL;
    public static final int INVALID_OFFSET = Integer.MIN_VALUE;

    int mOrientation = VERTICAL;
    private final boolean mReverseLayout;
    /** First line on screen and where it starts, relative to the start padding (0 or less). */
    private int mAnchorLine;
    private int mAnchorOffset;
    private int mPendingScrollPosition = RecyclerView.NO_POSITION;
    private int mPendingScrollOffset = INVALID_OFFSET;
    /** While measuring with a non-exact spec, the cross size and modes the items are measured in. */
    private int mMeasureCrossSize = -1;
    private int mMeasureCrossMode = View.MeasureSpec.EXACTLY;
    private int mMeasureMainMode = View.MeasureSpec.EXACTLY;
    private int mLastLineCross;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    /** Items always run from the start edge; reverseLayout is kept only for getReverseLayout(). */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        setOrientation(orientation);
        mReverseLayout = reverseLayout;
    }

    public void setOrientation(int orientation) {
        if (orientation != HORIZONTAL && orientation != VERTICAL) {
            throw new IllegalArgumentException("invalid orientation:" + orientation);
        }
        if (orientation != mOrientation) {
            mOrientation = orientation;
            requestLayout();
        }
    }

    public int getOrientation() {
        return mOrientation;
    }

    public boolean getReverseLayout() {
        return mReverseLayout;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean canScrollHorizontally() {
        return mOrientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return mOrientation == VERTICAL;
    }

    /** Items per line: 1 here, the span count in GridLayoutManager. */
    int getSpanCountInternal() {
        return 1;
    }

    // ---------------------------------------------------------------- geometry

    private boolean vertical() {
        return mOrientation == VERTICAL;
    }

    private int mainStart() {
        return vertical() ? getPaddingTop() : getPaddingLeft();
    }

    private int mainEnd() {
        return vertical() ? getHeight() - getPaddingBottom() : getWidth() - getPaddingRight();
    }

    private int crossStart() {
        return vertical() ? getPaddingLeft() : getPaddingTop();
    }

    private int crossSpace() {
        if (mMeasureCrossSize >= 0) {
            return mMeasureCrossSize;
        }
        return vertical() ? getWidth() - getPaddingLeft() - getPaddingRight()
                : getHeight() - getPaddingTop() - getPaddingBottom();
    }

    private int lineCount(int itemCount) {
        int span = getSpanCountInternal();
        return (itemCount + span - 1) / span;
    }

    /** Measures one item in a cell of the given size; returns its extent along the scroll axis. */
    private int measureItem(View view, int cellSize, int cellMode) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
        Rect insets = new Rect();
        mRecyclerView.getItemDecorInsetsForChild(view, insets);
        int horizontalUsed = lp.leftMargin + lp.rightMargin + insets.left + insets.right;
        int verticalUsed = lp.topMargin + lp.bottomMargin + insets.top + insets.bottom;
        int widthSpec;
        int heightSpec;
        if (vertical()) {
            widthSpec = getChildMeasureSpec(cellSize, cellMode, horizontalUsed, lp.width, false);
            heightSpec = getChildMeasureSpec(getHeight(), mMeasureMainMode,
                    getPaddingTop() + getPaddingBottom() + verticalUsed, lp.height, true);
        } else {
            widthSpec = getChildMeasureSpec(getWidth(), mMeasureMainMode,
                    getPaddingLeft() + getPaddingRight() + horizontalUsed, lp.width, true);
            heightSpec = getChildMeasureSpec(cellSize, cellMode, verticalUsed, lp.height, false);
        }
        view.measure(widthSpec, heightSpec);
        int crossExtent = vertical() ? view.getMeasuredWidth() + horizontalUsed
                : view.getMeasuredHeight() + verticalUsed;
        mLastLineCross += crossExtent;
        return vertical() ? view.getMeasuredHeight() + verticalUsed : view.getMeasuredWidth() + horizontalUsed;
    }

    private int cellSize() {
        int span = getSpanCountInternal();
        return span == 1 ? crossSpace() : crossSpace() / span;
    }

    private int cellMode() {
        return getSpanCountInternal() == 1 || mMeasureCrossMode == View.MeasureSpec.UNSPECIFIED
                ? mMeasureCrossMode : View.MeasureSpec.EXACTLY;
    }

    /** Measures the items of one line without attaching them; returns the line's extent. */
    private int measureLine(RecyclerView.Recycler recycler, int line, int itemCount) {
        int span = getSpanCountInternal();
        int extent = 0;
        mLastLineCross = 0;
        for (int p = line * span; p < Math.min(itemCount, (line + 1) * span); p++) {
            View view = recycler.getViewForPosition(p);
            extent = Math.max(extent, measureItem(view, cellSize(), cellMode()));
            recycler.scrapView(view);
        }
        return extent;
    }

    /** Attaches, measures and places the items of one line starting at mainPos; returns its extent. */
    private int layoutLine(RecyclerView.Recycler recycler, int line, int mainPos, int itemCount) {
        int span = getSpanCountInternal();
        int cell = cellSize();
        int extent = 0;
        for (int p = line * span; p < Math.min(itemCount, (line + 1) * span); p++) {
            View view = recycler.getViewForPosition(p);
            addView(view);
            extent = Math.max(extent, measureItem(view, cell, cellMode()));
            RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) view.getLayoutParams();
            Rect insets = lp.mDecorInsets;
            // Cells are crossSpace() / span wide, counted from the cross start. With 1000 px and 3
            // spans they sit at 0, 333 and 666, and one pixel stays empty at the end. Androidx's
            // GridLayoutManager spreads the leftover pixels over the cells so the last cell ends
            // at the edge.
            int crossPos = crossStart() + (p - line * span) * cell;
            int left;
            int top;
            if (vertical()) {
                left = crossPos + insets.left + lp.leftMargin;
                top = mainPos + insets.top + lp.topMargin;
            } else {
                left = mainPos + insets.left + lp.leftMargin;
                top = crossPos + insets.top + lp.topMargin;
            }
            view.layout(left, top, left + view.getMeasuredWidth(), top + view.getMeasuredHeight());
        }
        return extent;
    }

    // ---------------------------------------------------------------- layout passes

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        if (count == 0) {
            mAnchorLine = 0;
            mAnchorOffset = 0;
            mPendingScrollPosition = RecyclerView.NO_POSITION;
            return;
        }
        if (mPendingScrollPosition != RecyclerView.NO_POSITION) {
            applyPendingScroll(recycler, count);
        }
        // The anchor is a line index, so inserting items above it moves different items onto the
        // screen. Androidx anchors on an attached child's item and keeps that item in place.
        if (mAnchorLine >= lineCount(count)) {
            mAnchorLine = lineCount(count) - 1;
            mAnchorOffset = 0;
        }
        normalise(recycler, count);
        fill(recycler, count);
    }

    /** Moves the anchor so the pending position is on screen (scrollToPosition semantics). */
    private void applyPendingScroll(RecyclerView.Recycler recycler, int count) {
        // A position past the end is clamped to the last item here. Androidx drops a pending
        // position that is not below the item count and keeps its own anchor.
        int line = Math.min(mPendingScrollPosition, count - 1) / getSpanCountInternal();
        int offset = mPendingScrollOffset;
        mPendingScrollPosition = RecyclerView.NO_POSITION;
        mPendingScrollOffset = INVALID_OFFSET;
        if (offset != INVALID_OFFSET || line <= mAnchorLine) {
            mAnchorLine = line;
            mAnchorOffset = offset != INVALID_OFFSET ? offset : 0;
            return;
        }
        int viewport = mainEnd() - mainStart();
        int pos = mAnchorOffset;
        for (int l = mAnchorLine; l <= line && pos < viewport; l++) {
            int size = measureLine(recycler, l, count);
            if (l == line && pos + size <= viewport) {
                return;
            }
            pos += size;
        }
        // Not fully visible yet: bring it in at the end edge.
        mAnchorLine = line;
        mAnchorOffset = viewport - measureLine(recycler, line, count);
    }

    /** Keeps the anchor on the first line that reaches into the viewport; returns any top overshoot. */
    private int normalise(RecyclerView.Recycler recycler, int count) {
        int lines = lineCount(count);
        while (mAnchorLine < lines - 1) {
            int size = measureLine(recycler, mAnchorLine, count);
            if (mAnchorOffset + size > 0) {
                break;
            }
            mAnchorOffset += size;
            mAnchorLine++;
        }
        while (mAnchorOffset > 0 && mAnchorLine > 0) {
            mAnchorLine--;
            mAnchorOffset -= measureLine(recycler, mAnchorLine, count);
        }
        int overshoot = 0;
        if (mAnchorLine == 0 && mAnchorOffset > 0) {
            overshoot = mAnchorOffset;
            mAnchorOffset = 0;
        }
        return overshoot;
    }

    /**
     * Lays lines out from the anchor until the viewport is full. When the content ends before the
     * viewport does, it is pulled toward the end once; returns how far it was pulled.
     */
    private int fill(RecyclerView.Recycler recycler, int count) {
        int lines = lineCount(count);
        int viewport = mainEnd() - mainStart();
        int shift = 0;
        for (int pass = 0; ; pass++) {
            int pos = mAnchorOffset;
            int line = mAnchorLine;
            while (line < lines && pos < viewport) {
                pos += layoutLine(recycler, line, mainStart() + pos, count);
                line++;
            }
            int gap = viewport - pos;
            if (pass > 0 || line < lines || gap <= 0 || mAnchorLine == 0 && mAnchorOffset >= 0) {
                return shift;
            }
            mAnchorOffset += gap;
            while (mAnchorOffset > 0 && mAnchorLine > 0) {
                mAnchorLine--;
                mAnchorOffset -= measureLine(recycler, mAnchorLine, count);
            }
            shift = gap;
            if (mAnchorLine == 0 && mAnchorOffset > 0) {
                shift -= mAnchorOffset;
                mAnchorOffset = 0;
            }
            detachAndScrapAttachedViews(recycler);
        }
    }

    private int scrollBy(int delta, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int count = state.getItemCount();
        if (getChildCount() == 0 || delta == 0 || count == 0) {
            return 0;
        }
        // Every scroll step detaches and lays out all visible lines again from the anchor.
        // Androidx instead moves the attached children by the distance and only adds or recycles
        // lines at the edges.
        detachAndScrapAttachedViews(recycler);
        mAnchorOffset -= delta;
        int overshoot = normalise(recycler, count);
        int shift = fill(recycler, count);
        return delta + overshoot - shift;
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == HORIZONTAL ? 0 : scrollBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        return mOrientation == VERTICAL ? 0 : scrollBy(dx, recycler, state);
    }

    @Override
    boolean canScrollFurther(int direction) {
        if (getChildCount() == 0) {
            return false;
        }
        if (direction < 0) {
            return mAnchorLine > 0 || mAnchorOffset < 0;
        }
        View last = getChildAt(getChildCount() - 1);
        return getPosition(last) < getItemCount() - 1 || decoratedEnd(last) > mainEnd();
    }

    @Override
    public void scrollToPosition(int position) {
        mPendingScrollPosition = position;
        mPendingScrollOffset = INVALID_OFFSET;
        requestLayout();
    }

    /** Puts the item at the given position offset pixels from the start edge. */
    public void scrollToPositionWithOffset(int position, int offset) {
        mPendingScrollPosition = position;
        mPendingScrollOffset = offset;
        requestLayout();
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        int mainSpec = vertical() ? heightSpec : widthSpec;
        int crossSpec = vertical() ? widthSpec : heightSpec;
        if (View.MeasureSpec.getMode(mainSpec) == View.MeasureSpec.EXACTLY
                && View.MeasureSpec.getMode(crossSpec) == View.MeasureSpec.EXACTLY) {
            mRecyclerView.defaultOnMeasure(widthSpec, heightSpec);
            return;
        }
        int mainPad = vertical() ? getPaddingTop() + getPaddingBottom() : getPaddingLeft() + getPaddingRight();
        int crossPad = vertical() ? getPaddingLeft() + getPaddingRight() : getPaddingTop() + getPaddingBottom();
        mMeasureCrossMode = View.MeasureSpec.getMode(crossSpec);
        mMeasureCrossSize = mMeasureCrossMode == View.MeasureSpec.UNSPECIFIED ? 0
                : Math.max(0, View.MeasureSpec.getSize(crossSpec) - crossPad);
        mMeasureMainMode = View.MeasureSpec.UNSPECIFIED;
        int limit = View.MeasureSpec.getMode(mainSpec) == View.MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : View.MeasureSpec.getSize(mainSpec) - mainPad;
        int total = 0;
        int maxCross = 0;
        detachAndScrapAttachedViews(recycler);
        int count = state.getItemCount();
        for (int line = 0; line < lineCount(count) && total < limit; line++) {
            total += measureLine(recycler, line, count);
            maxCross = Math.max(maxCross, mLastLineCross);
        }
        mMeasureCrossSize = -1;
        mMeasureCrossMode = View.MeasureSpec.EXACTLY;
        mMeasureMainMode = View.MeasureSpec.EXACTLY;
        int main = chooseSize(mainSpec, total + mainPad, 0);
        int cross = chooseSize(crossSpec, maxCross + crossPad, 0);
        int width = vertical() ? cross : main;
        int height = vertical() ? main : cross;
        width = Math.max(width, mRecyclerView.getMinimumWidth());
        height = Math.max(height, mRecyclerView.getMinimumHeight());
        mRecyclerView.setMeasuredDimensionInternal(width, height);
        // As androidx does when it measures itself, the children are laid out at this size now.
        setSize(width, height);
        mRecyclerView.dispatchLayout();
    }

    // ---------------------------------------------------------------- visible positions

    private int decoratedStart(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return vertical() ? child.getTop() - lp.topMargin - lp.mDecorInsets.top
                : child.getLeft() - lp.leftMargin - lp.mDecorInsets.left;
    }

    private int decoratedEnd(View child) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
        return vertical() ? child.getBottom() + lp.bottomMargin + lp.mDecorInsets.bottom
                : child.getRight() + lp.rightMargin + lp.mDecorInsets.right;
    }

    private int findVisible(boolean first, boolean completely) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(first ? i : count - 1 - i);
            int start = decoratedStart(child);
            int end = decoratedEnd(child);
            boolean visible = completely ? start >= mainStart() && end <= mainEnd()
                    : end > mainStart() && start < mainEnd();
            if (visible) {
                return getPosition(child);
            }
        }
        return RecyclerView.NO_POSITION;
    }

    public int findFirstVisibleItemPosition() {
        return findVisible(true, false);
    }

    public int findFirstCompletelyVisibleItemPosition() {
        return findVisible(true, true);
    }

    public int findLastVisibleItemPosition() {
        return findVisible(false, false);
    }

    public int findLastCompletelyVisibleItemPosition() {
        return findVisible(false, true);
    }
}
