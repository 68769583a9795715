/*
 * Turns clicks on a PaginationView's prev/next buttons and digit views into a page change. It
 * computes a target from the view's currentPage and totalPages, applies it with setCurrentPage,
 * then notifies the view's PageChangeListener, if any.
 */
package com.teldaren.androidmatkaa;

import android.view.View;

public final class PaginationClickListener implements View.OnClickListener {
    public final PaginationView paginationView;

    public PaginationClickListener(PaginationView paginationView) {
        this.paginationView = paginationView;
    }

    @Override
    public final void onClick(View view) {
        // Both prev controls step back and both next controls step forward, bounded by 1 and
        // totalPages. Example: page 1, prev clicked gives target 1, so nothing happens; page 3 of
        // 5, next gives 4.
        PaginationView pagination = this.paginationView;
        int current = pagination.currentPage;
        int target = current;
        if (view == pagination.prevButton) {
            int previous = current - 1;
            if (current > 1) {
                target = previous;
            }
        } else if (view == pagination.nextButton) {
            int next = current + 1;
            if (current < pagination.totalPages) {
                target = next;
            }
        } else if (view == pagination.prevDigit) {
            int previous = current - 1;
            if (current > 1) {
                target = previous;
            }
        } else if (view != pagination.currentDigit) {
            int next = current + 1;
            if (view == pagination.nextDigit && current < pagination.totalPages) {
                target = next;
            }
        }
        // The view is moved to the new page before the listener is told, and a click that leaves
        // the page unchanged fires no callback.
        if (target != current) {
            pagination.setCurrentPage(target);
            PaginationView.PageChangeListener listener = pagination.pageChangeListener;
            if (listener != null) {
                listener.onPageChanged(target);
            }
        }
    }
}
