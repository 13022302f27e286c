// Stand-in for XTabLayout: a row of text tabs taken from a ViewPager's page titles, following its current page.
package com.androidkun.xtablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

public class XTabLayout extends LinearLayout {
    private static final int SELECTED_COLOR = 0xFF333333;
    private static final int NORMAL_COLOR = 0xFF999999;
    private final List<Tab> tabs = new ArrayList<>();
    private final Paint indicator = new Paint();
    private ViewPager viewPager;
    private int selected = -1;

    public XTabLayout(Context context) {
        this(context, null);
    }

    public XTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
        // Tab text and indicator colours are fixed, and XML attrs go only to LinearLayout; the
        // library's XTabLayout reads these colours from its own xTab attributes.
        indicator.setColor(SELECTED_COLOR);
    }

    public void setupWithViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        removeAllViews();
        tabs.clear();
        PagerAdapter adapter = viewPager.getAdapter();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            Tab tab = new Tab(i, adapter.getPageTitle(i));
            tabs.add(tab);
            addView(tab.view, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                mark(position);
            }
        });
        mark(viewPager.getCurrentItem());
    }

    public Tab getTabAt(int index) {
        return index >= 0 && index < tabs.size() ? tabs.get(index) : null;
    }

    private void mark(int position) {
        selected = position;
        for (Tab tab : tabs) {
            boolean on = tab.position == position;
            tab.view.setSelected(on);
            tab.view.setTextColor(on ? SELECTED_COLOR : NORMAL_COLOR);
            tab.view.setTypeface(on ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        }
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (selected >= 0 && selected < getChildCount()) {
            View v = getChildAt(selected);
            float h = 3 * getResources().getDisplayMetrics().density;
            canvas.drawRect(v.getLeft() + v.getWidth() / 4f, getHeight() - h, v.getRight() - v.getWidth() / 4f, getHeight(), indicator);
        }
    }

    public class Tab {
        final int position;
        final TextView view;

        Tab(int position, CharSequence title) {
            this.position = position;
            view = new TextView(getContext());
            view.setText(title);
            view.setGravity(Gravity.CENTER);
            view.setOnClickListener(v -> select());
        }

        public void select() {
            if (viewPager != null) {
                viewPager.setCurrentItem(position);
            }
            mark(position);
        }
    }
}
