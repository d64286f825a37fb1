/** Stand-in for XRecyclerView: a RecyclerView with pull-down refresh and load-more at the last item, reported to a LoadingListener. */
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class XRecyclerView extends RecyclerView {

    /** a(): refresh; b(): load more. */
    public interface LoadingListener {
        void a();

        void b();
    }

    /** The same listener under its other name. */
    public interface b extends LoadingListener {
    }

    private LoadingListener listener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;

    private float downY;
    private float pull;
    private final float threshold;
    private final Paint hintPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = getResources().getDisplayMetrics().density;
        threshold = 60 * density;
        hintPaint.setColor(Color.GRAY);
        hintPaint.setTextSize(13 * density);
        hintPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setLoadingListener(LoadingListener listener) {
        this.listener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        this.pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        this.loadingMoreEnabled = enabled;
        if (!enabled) {
            loadingMore = false;
        }
    }

    /** Accepted; the hints here are plain text, so no progress style applies. */
    public void setRefreshProgressStyle(int style) {
    }

    /** Accepted; the hints here are plain text, so no progress style applies. */
    public void setLoadingMoreProgressStyle(int style) {
    }

    /** Ends the refresh. */
    public void x() {
        refreshing = false;
        invalidate();
    }

    /** Ends the load-more. */
    public void w() {
        loadingMore = false;
        invalidate();
    }

    /** Starts a refresh as a pull-down would: scrolls to the top and calls the listener's a(). */
    public void refresh() {
        if (listener == null || !pullRefreshEnabled || refreshing) {
            return;
        }
        refreshing = true;
        scrollToPosition(0);
        invalidate();
        listener.a();
    }

    private void loadMore() {
        if (listener == null || !loadingMoreEnabled || loadingMore || refreshing) {
            return;
        }
        loadingMore = true;
        invalidate();
        listener.b();
    }

    private boolean lastItemShown() {
        Adapter adapter = getAdapter();
        if (adapter == null || adapter.getItemCount() == 0) {
            return false;
        }
        int last;
        LayoutManager lm = getLayoutManager();
        if (lm instanceof LinearLayoutManager) {
            last = ((LinearLayoutManager) lm).findLastVisibleItemPosition();
        } else {
            View child = getChildCount() == 0 ? null : getChildAt(getChildCount() - 1);
            last = child == null ? NO_POSITION : getChildAdapterPosition(child);
        }
        return last == adapter.getItemCount() - 1;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // The library starts load-more only when scrolling comes to rest with the last item shown;
        // this stub also starts it on any downward scroll that shows the last item, and on an
        // upward swipe past the threshold at the bottom.
        if (dy > 0 && lastItemShown()) {
            loadMore();
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && lastItemShown() && !canScrollVertically(1)) {
            loadMore();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                pull = 0;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                pull = dy > 0 && pullRefreshEnabled && !refreshing && !canScrollVertically(-1) ? dy : 0;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                float up = ev.getY() - downY;
                boolean release = pull >= threshold;
                pull = 0;
                invalidate();
                if (release) {
                    refresh();
                } else if (-up >= threshold && !canScrollVertically(1) && lastItemShown()) {
                    loadMore();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                pull = 0;
                invalidate();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /** Draws a one-line hint at the top while pulling or refreshing, and at the bottom while loading more. */
    @Override
    protected void dispatchDraw(Canvas c) {
        // The library shows its refresh header and load-more footer as extra rows of the list;
        // this stub adds no rows and draws the hints over the list instead.
        super.dispatchDraw(c);
        float line = hintPaint.getTextSize() * 1.5f;
        if (refreshing) {
            c.drawText("正在刷新...", getWidth() / 2f, line, hintPaint);
        } else if (pull > 0) {
            c.drawText(pull >= threshold ? "释放立即刷新" : "下拉刷新", getWidth() / 2f, line, hintPaint);
        }
        if (loadingMore) {
            c.drawText("正在加载...", getWidth() / 2f, getHeight() - line / 2, hintPaint);
        }
    }
}
