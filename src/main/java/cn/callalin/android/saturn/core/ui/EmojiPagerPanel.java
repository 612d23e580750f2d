/*
 * Builds its emoji from a fixed code point range, splits them into pages of PAGE_SIZE, and shows
 * each page as a GridLayout that PageAdapter builds when the page is needed. Every page ends with
 * a delete key. A page turn updates the "n / total" label and passes the page index, the page
 * count and that page's EmojiInfo to the listener. A tap passes the emoji string or a delete
 * event. With no listener set, taps do nothing and turns only update the label.
 */
package cn.callalin.android.saturn.core.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * The emoji keyboard of the editors: pages of emoji, each page ending in a delete key, with a page
 * count under them. Taps and page turns go to the EmojiListener.
 */
public class EmojiPagerPanel extends LinearLayout {
    /**
     * Emoji per page, not counting the delete key.
     */
    private static final int PAGE_SIZE = 20;
    private static final int COLUMNS = 7;

    public interface EmojiListener {
        void onEmojiClick(String emojiCode);

        void onPageChange(int currentPage, int totalPage, EmojiInfo emojiInfo);

        void onDeleteClick();
    }

    /** The emoji of one page. */
    public static class EmojiInfo {
        public final String[] codes;

        EmojiInfo(String[] codes) {
            this.codes = codes;
        }
    }

    private final ViewPager pager;
    private final TextView pageText;
    private final EmojiInfo[] pages;
    /**
     * May stay null; every callback checks it before use.
     */
    private EmojiListener emojiListener;

    public EmojiPagerPanel(Context context) {
        this(context, null);
    }

    public EmojiPagerPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFF4F4F4);
        // Code points in the inclusive range: 0x4F + 1 = 80.
        int count = 0x1F64F - 0x1F600 + 1;
        // Ceiling division: (80 + 19) / 20 = 4 pages. A count that is not a multiple of 20 would
        // give a shorter last page.
        pages = new EmojiInfo[(count + PAGE_SIZE - 1) / PAGE_SIZE];
        for (int p = 0; p < pages.length; p++) {
            // The last page takes what is left, here min(20, 80 - 3 * 20) = 20.
            String[] codes = new String[Math.min(PAGE_SIZE, count - p * PAGE_SIZE)];
            for (int i = 0; i < codes.length; i++) {
                // These code points lie above the 16-bit range, so toChars returns a surrogate
                // pair and each emoji is a two-char String.
                codes[i] = new String(Character.toChars(0x1F600 + p * PAGE_SIZE + i));
            }
            pages[p] = new EmojiInfo(codes);
        }
        pager = new ViewPager(context);
        pager.setAdapter(new PageAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // The label is 1-based, e.g. position 2 of 4 shows "3 / 4".
                pageText.setText((position + 1) + " / " + pages.length);
                if (emojiListener != null) {
                    // Passes the position 0-based, unlike the label.
                    emojiListener.onPageChange(position, pages.length, pages[position]);
                }
            }
        });
        // Height 0 with weight 1 gives the pager all the height the page label leaves.
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        pageText = new TextView(context);
        pageText.setGravity(Gravity.CENTER);
        pageText.setTextColor(0xFF999999);
        // Set here for the first page, because onPageSelected only updates the label on later page
        // changes.
        pageText.setText("1 / " + pages.length);
        addView(pageText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    private TextView key(String text, View.OnClickListener listener) {
        TextView key = new TextView(getContext());
        key.setText(text);
        key.setTextSize(22);
        key.setGravity(Gravity.CENTER);
        key.setPadding(8, 8, 8, 8);
        key.setOnClickListener(listener);
        return key;
    }

    private class PageAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.length;
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            // Each page's key object is its grid view itself, so identity comparison is enough.
            return view == object;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // A fresh grid is built every time a page is instantiated; nothing is cached, since
            // destroyItem removes the grid.
            GridLayout grid = new GridLayout(container.getContext());
            // Seven columns fit exactly: 20 emoji plus the delete key make 21 cells, three full
            // rows.
            grid.setColumnCount(COLUMNS);
            for (final String code : pages[position].codes) {
                // Each key captures its own code, so a tap reports that key's emoji.
                grid.addView(key(code, v -> {
                    if (emojiListener != null) {
                        emojiListener.onEmojiClick(code);
                    }
                }));
            }
            // Added after the emoji, so the delete key is always the page's last cell.
            grid.addView(key("⌫", v -> {
                if (emojiListener != null) {
                    emojiListener.onDeleteClick();
                }
            }));
            // PagerAdapter expects instantiateItem to add the view to the container and return the
            // object that isViewFromObject later matches.
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            // The object is the grid returned by instantiateItem, so the cast holds.
            container.removeView((View) object);
        }
    }
}
