/*
 * Turns list items into sorted, letter-tagged data and draws a vertical strip of index letters
 * that scrolls a linked list. setmSourceDatas converts each item's target text to uppercase
 * pinyin, tags it, sorts the caller's list in place and rebuilds the letter list. onMeasure and
 * onDraw size and place one equal-height slot per letter, and onTouchEvent maps the finger's y
 * position to a slot and jumps the LinearLayoutManager to that letter's first item. Item order
 * must therefore match adapter positions, and the same list is what SuspensionDecoration should
 * receive.
 */
package com.evmeren.xzt.commonlib.indexbar.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.LinearLayoutManager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.evmeren.xzt.commonlib.indexbar.bean.BaseIndexPinyinBean;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 右侧字母索引栏。
 * <p>
 * setmSourceDatas 把每条数据的 getTarget() 转成拼音，填上索引字母（拼音首字母，非字母为 "#"），
 * 再原地按拼音排序，"#" 排最后；isNeedToPinyin() 为 false 的数据保留自己的索引字母并排在最前。
 * needRealIndex 为 true 时只显示数据里出现的索引字母，否则显示 A-Z 和 #。
 * 手指按住某个字母时在 pressedShowTextView 里显示它，并把列表滚到该字母的第一条。
 */
public class IndexBar extends View {
    private static final String INDEX_HASH = "#";
    /**
     * Fixed list of 27 labels used whenever needRealIndex is false.
     */
    private static final List<String> DEFAULT_INDEX = Arrays.asList(
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", INDEX_HASH);

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Starts as DEFAULT_INDEX so the strip can measure and draw before any data is set.
     */
    private List<String> mIndexDatas = DEFAULT_INDEX;
    private boolean needRealIndex;
    private TextView mPressedShowTextView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Kept by reference: the same list was sorted in place and is scanned again on every press.
     */
    private List<? extends BaseIndexPinyinBean> mSourceDatas;

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 12sp converted to pixels for the current screen, so letter size follows the user's font
        // scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12,
                context.getResources().getDisplayMetrics()));
        mPaint.setColor(0xFF666666);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    public IndexBar setmPressedShowTextView(TextView pressedShowTextView) {
        mPressedShowTextView = pressedShowTextView;
        return this;
    }

    /**
     * Rebuilds the letters at once, so it can be called before or after setmSourceDatas with the
     * same result.
     */
    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        initIndexDatas();
        return this;
    }

    public IndexBar setmLayoutManager(LinearLayoutManager layoutManager) {
        mLayoutManager = layoutManager;
        return this;
    }

    /**
     * 填写拼音和索引字母并原地排序（会改动传入的列表）。
     */
    public IndexBar setmSourceDatas(List<? extends BaseIndexPinyinBean> sourceDatas) {
        // Every convertible item gets its pinyin and tag rewritten, so a tag set earlier by hand
        // is replaced unless isNeedToPinyin() is false.
        mSourceDatas = sourceDatas;
        for (BaseIndexPinyinBean bean : sourceDatas) {
            if (bean.isNeedToPinyin()) {
                String pinyin = toPinyin(bean.getTarget());
                bean.setBaseIndexPinyin(pinyin);
                // Empty pinyin, from a null or empty target, yields a space and so falls to "#".
                // Since toPinyin uppercases, targets "bob", "Amy" and "9x" give pinyins BOB, AMY
                // and 9X and tags B, A and #.
                char first = pinyin.length() > 0 ? pinyin.charAt(0) : ' ';
                bean.setBaseIndexTag(first >= 'A' && first <= 'Z' ? String.valueOf(first) : INDEX_HASH);
            }
        }
        Collections.sort(sourceDatas, new Comparator<BaseIndexPinyinBean>() {
            @Override
            public int compare(BaseIndexPinyinBean a, BaseIndexPinyinBean b) {
                int ra = rank(a);
                int rb = rank(b);
                // Two rank-0 items compare as equal, and Collections.sort is stable, so they keep
                // their input order; this also avoids reading their pinyin, which may be null.
                // With the example above the order becomes Amy, bob, 9x.
                if (ra != rb || ra == 0) {
                    return ra - rb;
                }
                // String.compareTo orders by UTF-16 code units, so within one letter digits and
                // punctuation sort before letters.
                return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
            }
        });
        initIndexDatas();
        return this;
    }

    /**
     * 排序分组：0 不转拼音的（保持原顺序），1 字母开头，2 "#"。
     */
    private static int rank(BaseIndexPinyinBean bean) {
        if (!bean.isNeedToPinyin()) {
            return 0;
        }
        return INDEX_HASH.equals(bean.getBaseIndexTag()) ? 2 : 1;
    }

    /**
     * 汉字转成大写无声调拼音，其它字符转大写原样保留。
     */
    private static String toPinyin(String target) {
        if (target == null) {
            return "";
        }
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        // WITH_V writes the ü sound as V, which keeps every converted character within A to Z.
        format.setVCharType(HanyuPinyinVCharType.WITH_V);
        StringBuilder sb = new StringBuilder();
        for (char c : target.toCharArray()) {
            String[] pinyins = null;
            try {
                // For a character with several readings only the first returned reading is used; a
                // non-Chinese character yields no array and is kept, uppercased, by the else
                // branch.
                pinyins = PinyinHelper.toHanyuPinyinStringArray(c, format);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (pinyins != null && pinyins.length > 0) {
                sb.append(pinyins[0]);
            } else {
                sb.append(Character.toUpperCase(c));
            }
        }
        return sb.toString();
    }

    private void initIndexDatas() {
        if (needRealIndex) {
            List<String> tags = new ArrayList<>();
            if (mSourceDatas != null) {
                for (BaseIndexPinyinBean bean : mSourceDatas) {
                    String tag = bean.getBaseIndexTag();
                    // Tags are collected in first-appearance order over the sorted data, so the
                    // strip lists letters in display order, each once, with "#" last when present.
                    if (tag != null && !tags.contains(tag)) {
                        tags.add(tag);
                    }
                }
            }
            mIndexDatas = tags;
        } else {
            mIndexDatas = DEFAULT_INDEX;
        }
        // The strip's wanted height depends on how many letters there are, so a new letter list
        // needs a fresh measure.
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring "W" first gives a minimum width, so a strip with only narrow letters, or none,
        // does not collapse.
        float maxTextWidth = mPaint.measureText("W");
        for (String index : mIndexDatas) {
            maxTextWidth = Math.max(maxTextWidth, mPaint.measureText(index));
        }
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int wantWidth = (int) Math.ceil(maxTextWidth) + getPaddingLeft() + getPaddingRight();
        // Wanted height is one font line per letter plus padding; with 27 default letters and a
        // 16px line that is 432px plus padding.
        int wantHeight = (int) Math.ceil((fm.bottom - fm.top) * mIndexDatas.size())
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(wantWidth, widthMeasureSpec), resolveSize(wantHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mIndexDatas.isEmpty()) {
            return;
        }
        // The real height can differ from the wanted one, so slots are spread over whatever height
        // the parent granted.
        float gap = getGapHeight();
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        for (int i = 0; i < mIndexDatas.size(); i++) {
            float centerY = getPaddingTop() + gap * i + gap / 2f;
            // ascent is negative and descent positive, so subtracting their mean from the slot
            // centre centres the glyphs vertically: with gap 20 the fourth letter is centred at 70
            // from the top padding.
            float baseline = centerY - (fm.ascent + fm.descent) / 2f;
            canvas.drawText(mIndexDatas.get(i), x, baseline, mPaint);
        }
    }

    /**
     * Divides by the letter count; callers check for an empty list first to avoid dividing by
     * zero.
     */
    private float getGapHeight() {
        return (getHeight() - getPaddingTop() - getPaddingBottom()) / (float) mIndexDatas.size();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                if (mIndexDatas.isEmpty()) {
                    return true;
                }
                // Example: gap 20 and a touch 95px below the top padding give slot 4, "E" in the
                // default list. A touch above the strip gives a negative or zero index and one
                // below it an index past the end; both are clamped to the nearest letter.
                int index = (int) ((event.getY() - getPaddingTop()) / getGapHeight());
                index = Math.max(0, Math.min(index, mIndexDatas.size() - 1));
                onIndexPressed(mIndexDatas.get(index));
                // Consuming ACTION_DOWN is what makes later MOVE and UP events reach this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mPressedShowTextView != null) {
                    // Hides the popup when the finger lifts or the gesture is taken away, such as
                    // by a parent starting to scroll.
                    mPressedShowTextView.setVisibility(View.GONE);
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void onIndexPressed(String text) {
        if (mPressedShowTextView != null) {
            mPressedShowTextView.setVisibility(View.VISIBLE);
            mPressedShowTextView.setText(text);
        }
        if (mLayoutManager != null && mSourceDatas != null) {
            for (int i = 0; i < mSourceDatas.size(); i++) {
                // Linear scan for the first item with this tag; if none has it, which can happen
                // with the default letters, the popup still shows but the list does not move.
                if (text.equals(mSourceDatas.get(i).getBaseIndexTag())) {
                    // Offset 0 puts that item at the very top of the list.
                    mLayoutManager.scrollToPositionWithOffset(i, 0);
                    return;
                }
            }
        }
    }
}
