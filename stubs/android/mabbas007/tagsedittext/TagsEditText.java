/*
 * Stand-in for mabbas007.tagsedittext.TagsEditText: only the members this app calls, written from
 * the callers' needs. Tags are shown as the text "tag1 tag2 " with a background span on each tag.
 */
package mabbas007.tagsedittext;

import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.BackgroundColorSpan;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;

/**
 * 标签输入框。输入的文字在空格（不允许标签含空格时）或输入法“完成”后变成标签；每个标签显示为
 * “标签 ”并带底色，末尾是还在输入的文字。删掉标签的任一字符即删掉整个标签。
 * 标签变化时（包括 setTags 之后）回调 onTagsChanged，输入法“完成”时回调 onEditingFinished。
 * 失去焦点时的 Validator 校验只针对末尾还没成为标签的文字。
 */
public class TagsEditText extends AutoCompleteTextView {

    public interface TagsEditListener {
        void onTagsChanged(Collection<String> tags);

        void onEditingFinished();
    }

    private List<String> mTags = new ArrayList<>();
    private boolean mTagsWithSpaces;
    private TagsEditListener mListener;
    /** 自己改写文字时为 true，此时不解析 */
    private boolean mUpdating;

    public TagsEditText(Context context) {
        this(context, null);
    }

    public TagsEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInputType(InputType.TYPE_CLASS_TEXT);
        setImeOptions(EditorInfo.IME_ACTION_DONE);
        // 单行输入（回车即“完成”），但标签多了折到下一行，不横向滚动
        setHorizontallyScrolling(false);
        setMaxLines(Integer.MAX_VALUE);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!mUpdating) {
                    parseText();
                }
            }
        });
    }

    public void setTagsListener(TagsEditListener listener) {
        mListener = listener;
    }

    /** true：标签可含空格，只有输入法“完成”结束标签；false：空格也结束标签 */
    public void setTagsWithSpacesEnabled(boolean enabled) {
        mTagsWithSpaces = enabled;
    }

    public List<String> getTags() {
        return new ArrayList<>(mTags);
    }

    /** 用这些标签替换全部内容（空的跳过），并回调 onTagsChanged */
    public void setTags(String[] tags) {
        List<String> list = new ArrayList<>();
        for (String tag : tags) {
            if (tag != null && tag.trim().length() > 0) {
                list.add(tag.trim());
            }
        }
        show(list, "");
        mTags = list;
        notifyTagsChanged();
    }

    @Override
    public void onEditorAction(int actionCode) {
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            String rest = getText().toString().substring(tagsEnd()).trim();
            if (rest.length() > 0) {
                List<String> tags = new ArrayList<>(mTags);
                tags.add(rest);
                show(tags, "");
                mTags = tags;
                notifyTagsChanged();
            }
            if (mListener != null) {
                mListener.onEditingFinished();
            }
        }
        super.onEditorAction(actionCode);
    }

    /** 校验末尾还没成为标签的文字，无效时换成 fixText 的结果（null 即删掉） */
    @Override
    public void performValidation() {
        Validator validator = getValidator();
        int start = tagsEnd();
        Editable text = getText();
        if (validator == null || start >= text.length()) {
            return;
        }
        CharSequence rest = text.subSequence(start, text.length());
        if (!validator.isValid(rest)) {
            CharSequence fixed = validator.fixText(rest);
            text.replace(start, text.length(), fixed == null ? "" : fixed);
        }
    }

    /**
     * 按文字重新得出标签：完整的标签 span 保留，改动过的丢掉；span 之外的文字按规则切成新标签，
     * 末尾未结束的部分留作正在输入的文字。有变化就重写文字，标签变了就回调。
     */
    private void parseText() {
        Editable text = getText();
        String plain = text.toString();
        TagSpan[] spans = sortedSpans(text);
        List<String> tags = new ArrayList<>();
        boolean rewrite = false;
        int pos = 0;
        for (TagSpan span : spans) {
            int start = text.getSpanStart(span);
            int end = text.getSpanEnd(span);
            if (start > pos) {
                splitTags(plain.substring(pos, start), true, tags);
                rewrite = true;
            }
            if (plain.substring(start, end).equals(span.tag + " ")) {
                tags.add(span.tag);
            } else {
                rewrite = true;
            }
            pos = Math.max(pos, end);
        }
        int count = tags.size();
        String rest = splitTags(plain.substring(pos), false, tags);
        if (rewrite || tags.size() > count || !rest.equals(plain.substring(pos))) {
            show(tags, rest);
        }
        if (!tags.equals(mTags)) {
            mTags = tags;
            notifyTagsChanged();
        }
    }

    /**
     * 把 span 之外的文字切成标签加到 tags。complete 为 true 表示后面跟着标签、整段已结束；
     * 否则返回末尾还没结束的文字。
     */
    private String splitTags(String loose, boolean complete, List<String> tags) {
        int cut;
        if (complete) {
            cut = loose.length();
        } else if (mTagsWithSpaces) {
            cut = 0;
        } else {
            cut = loose.lastIndexOf(' ') + 1;
        }
        String done = loose.substring(0, cut);
        if (mTagsWithSpaces) {
            if (done.trim().length() > 0) {
                tags.add(done.trim());
            }
        } else {
            for (String tag : done.split(" ")) {
                if (tag.trim().length() > 0) {
                    tags.add(tag.trim());
                }
            }
        }
        return loose.substring(cut);
    }

    /** 写成“标签 ”× n 加上 rest，光标放到末尾 */
    private void show(List<String> tags, String rest) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        for (String tag : tags) {
            int start = builder.length();
            builder.append(tag).append(' ');
            builder.setSpan(new TagSpan(tag), start, builder.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        builder.append(rest);
        mUpdating = true;
        setText(builder);
        setSelection(length());
        mUpdating = false;
    }

    /** 最后一个标签之后的位置 */
    private int tagsEnd() {
        int end = 0;
        Editable text = getText();
        for (TagSpan span : text.getSpans(0, text.length(), TagSpan.class)) {
            end = Math.max(end, text.getSpanEnd(span));
        }
        return end;
    }

    private static TagSpan[] sortedSpans(final Editable text) {
        TagSpan[] spans = text.getSpans(0, text.length(), TagSpan.class);
        Arrays.sort(spans, new Comparator<TagSpan>() {
            @Override
            public int compare(TagSpan a, TagSpan b) {
                return text.getSpanStart(a) - text.getSpanStart(b);
            }
        });
        return spans;
    }

    private void notifyTagsChanged() {
        if (mListener != null) {
            mListener.onTagsChanged(getTags());
        }
    }

    /** 一个标签的底色，覆盖“标签 ” */
    private static class TagSpan extends BackgroundColorSpan {
        final String tag;

        TagSpan(String tag) {
            // Every tag here is only this fixed background colour over the tag text, and no layout
            // attributes are read in this stub, unlike the library, which draws each tag as an
            // image span whose background, text style and close icon can be set through XML
            // attributes.
            super(0xFFD6E6F5);
            this.tag = tag;
        }
    }
}
