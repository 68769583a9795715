/*
 * Builds a pager control from an inflated layout with previous and next buttons and three page
 * labels: the page before, the current page and the page after. Callers set the page count with
 * setPagination and the position with setCurrentPage. Each setter stores its number and redraws
 * through updateButtons, so the labels always match the last values set. One
 * PaginationClickListener, given this view, receives clicks from all five controls, and the
 * PageChangeListener is kept in a public field where handlers can reach it.
 */
package com.teldaren.androidmatkaa;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import teldaren.online.play.R;

public class PaginationView extends RelativeLayout {
    /**
     * Pages are numbered from 1. Both fields start at 1, so a new view shows one page with no
     * neighbours until the setters run.
     */
    public int currentPage = 1;
    public int totalPages = 1;
    public LinearLayout prevButton, nextButton;
    public TextView prevDigit, currentDigit, nextDigit;
    public PageChangeListener pageChangeListener;

    public PaginationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Attaching the layout to this view (third argument true) makes its children descendants
        // of this view, which the findViewById calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.pagination_view, this, true);
        prevButton = findViewById(R.id.p_page);
        nextButton = findViewById(R.id.n_page);
        prevDigit = findViewById(R.id.f_digit);
        currentDigit = findViewById(R.id.s_digit);
        nextDigit = findViewById(R.id.t_digit);

        RelativeLayout pagination = findViewById(R.id.pagination);
        PaginationClickListener listener = new PaginationClickListener(this);
        prevButton.setOnClickListener(listener);
        nextButton.setOnClickListener(listener);
        prevDigit.setOnClickListener(listener);
        currentDigit.setOnClickListener(listener);
        nextDigit.setOnClickListener(listener);
    }

    /**
     * Redraws from currentPage and totalPages. For example, page 3 of 5 shows 2, 3 and 4 with both
     * buttons enabled, while page 1 of 1 hides both neighbour labels and disables both buttons. No
     * clamping is done here, so the labels show whatever values were set.
     */
    public final void updateButtons() {
        if (currentPage > 1) {
            prevDigit.setText(String.valueOf(currentPage - 1));
            prevDigit.setVisibility(View.VISIBLE);
        } else {
            prevDigit.setVisibility(View.GONE);
        }

        currentDigit.setText(String.valueOf(currentPage));
        currentDigit.setBackgroundResource(R.drawable.black_button_nav);

        if (currentPage < totalPages) {
            nextDigit.setText(String.valueOf(currentPage + 1));
            nextDigit.setVisibility(View.VISIBLE);
        } else {
            nextDigit.setVisibility(View.GONE);
        }

        prevButton.setEnabled(currentPage > 1);
        nextButton.setEnabled(currentPage < totalPages);
    }

    public void setOnPageChangeListener(PageChangeListener listener) {
        this.pageChangeListener = listener;
    }

    public void setPagination(int total) {
        totalPages = total;
        updateButtons();
    }

    public void setCurrentPage(int page) {
        currentPage = page;
        updateButtons();
    }

    // Listener to handle page changes
    public interface PageChangeListener {
        void onPageChanged(int newPage);
    }
}
