/*
 * Builds a search bar by inflating a layout into this LinearLayout and wiring its back button,
 * input box, clear button and cancel text. The three-argument constructor, which the other two
 * reach through chaining, looks up the child views, applies the styled attributes and only then
 * attaches the listeners. Because of that order, an initial searchText is set before any text
 * watcher exists, so the clear button's visibility is settled by an explicit call at the end of
 * attribute setup. Edits, search or Enter key presses and cancel taps are forwarded to three
 * listener fields, each checked for null first.
 */
package com.telvedex.library;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 搜索栏：返回按钮、输入框（左侧搜索图标）、清空按钮和“取消”文字，布局为 layout_fairy_search_view。
 * 外观由 R.styleable.FairySearchView 的属性设置。输入变化、按输入法的搜索/回车键、点“取消”时回调监听；
 * 清空按钮清空输入，只在输入不为空时显示。
 */
public class FairySearchView extends LinearLayout {
    /**
     * Inner container whose height the searchViewHeight attribute can override; it gets its layout
     * params from the inflated XML.
     */
    private View searchLayout;
    private ImageButton btnBack;
    private EditText editSearch;
    private ImageButton btnClear;
    private TextView textCancel;

    /**
     * Combined with non-empty input in updateClearButton; it is set only from the showClearButton
     * attribute, which defaults to true.
     */
    private boolean showClearButton = true;

    /**
     * All three listeners stay null until their setters run, and each callback checks for null, so
     * a listener that is not set is skipped.
     */
    private OnEditChangeListener onEditChangeListener;
    private OnEnterClickListener onEnterClickListener;
    private OnCancelClickListener onCancelClickListener;

    public FairySearchView(Context context) {
        this(context, null);
    }

    public FairySearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FairySearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so the layout's views become children of this view and the
        // findViewById calls below can reach them.
        LayoutInflater.from(context).inflate(R.layout.layout_fairy_search_view, this, true);
        searchLayout = findViewById(R.id.layout_search_view);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        editSearch = (EditText) findViewById(R.id.edit_search);
        btnClear = (ImageButton) findViewById(R.id.btn_clear);
        textCancel = (TextView) findViewById(R.id.text_view_cancel);
        // Must come after the lookups, because attribute setup writes into those fields; listeners
        // are added last, after the initial text is in place.
        initAttrs(context, attrs, defStyleAttr);
        initListeners();
    }

    private void initAttrs(Context context, AttributeSet attrs, int defStyleAttr) {
        // defStyleAttr lets a theme attribute supply defaults; the TypedArray is recycled at the
        // end of this method.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FairySearchView, defStyleAttr, 0);

        // Each icon replaces the layout's drawable only when its attribute is given; otherwise the
        // XML drawable stays.
        Drawable backIcon = a.getDrawable(R.styleable.FairySearchView_backIcon);
        if (backIcon != null) {
            btnBack.setImageDrawable(backIcon);
        }
        Drawable clearIcon = a.getDrawable(R.styleable.FairySearchView_clearIcon);
        if (clearIcon != null) {
            btnClear.setImageDrawable(clearIcon);
        }
        Drawable searchIcon = a.getDrawable(R.styleable.FairySearchView_searchIcon);
        if (searchIcon != null) {
            editSearch.setCompoundDrawablesWithIntrinsicBounds(searchIcon, null, null, null);
        }
        // Checked after searchIcon, so showSearchIcon false wins over a custom searchIcon and also
        // removes the layout's own left drawable.
        if (!a.getBoolean(R.styleable.FairySearchView_showSearchIcon, true)) {
            editSearch.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        String cancelText = a.getString(R.styleable.FairySearchView_cancelText);
        if (cancelText != null) {
            textCancel.setText(cancelText);
        }
        // hasValue is used instead of a sentinel default, because every int, 0 included, is a
        // valid colour.
        if (a.hasValue(R.styleable.FairySearchView_cancelTextColor)) {
            textCancel.setTextColor(a.getColor(R.styleable.FairySearchView_cancelTextColor, 0));
        }
        // getDimensionPixelSize has already turned sp or dp into pixels, so the size is applied in
        // COMPLEX_UNIT_PX; for example, 14sp at a scale of 2 becomes 28 px and is set as 28 px
        // rather than scaled again.
        if (a.hasValue(R.styleable.FairySearchView_cancelTextSize)) {
            textCancel.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimensionPixelSize(R.styleable.FairySearchView_cancelTextSize, 0));
        }

        String searchHint = a.getString(R.styleable.FairySearchView_searchHint);
        if (searchHint != null) {
            editSearch.setHint(searchHint);
        }
        if (a.hasValue(R.styleable.FairySearchView_searchHintColor)) {
            editSearch.setHintTextColor(a.getColor(R.styleable.FairySearchView_searchHintColor, 0));
        }
        if (a.hasValue(R.styleable.FairySearchView_searchTextColor)) {
            editSearch.setTextColor(a.getColor(R.styleable.FairySearchView_searchTextColor, 0));
        }
        if (a.hasValue(R.styleable.FairySearchView_searchTextSize)) {
            editSearch.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                    a.getDimensionPixelSize(R.styleable.FairySearchView_searchTextSize, 0));
        }
        // A value of 0 or below means no limit. A positive value replaces every filter on the
        // input with one LengthFilter, so 20 keeps at most 20 characters, whether they are typed
        // or pasted.
        int maxLength = a.getInt(R.styleable.FairySearchView_maxSearchLength, 0);
        if (maxLength > 0) {
            editSearch.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        }
        // Set after the length filter, so an initial text longer than maxSearchLength is cut to
        // that length.
        String searchText = a.getString(R.styleable.FairySearchView_searchText);
        if (searchText != null) {
            editSearch.setText(searchText);
        }

        // setLayoutParams is needed so that a new layout is requested with the changed height; the
        // current height is used as the fallback.
        if (a.hasValue(R.styleable.FairySearchView_searchViewHeight)) {
            ViewGroup.LayoutParams params = searchLayout.getLayoutParams();
            params.height = a.getDimensionPixelSize(R.styleable.FairySearchView_searchViewHeight, params.height);
            searchLayout.setLayoutParams(params);
        }

        // The back button is hidden unless asked for, while the cancel text and the clear button
        // are shown by default.
        btnBack.setVisibility(a.getBoolean(R.styleable.FairySearchView_showBackButton, false) ? VISIBLE : GONE);
        setShowCancelButton(a.getBoolean(R.styleable.FairySearchView_showCancelButton, true));
        showClearButton = a.getBoolean(R.styleable.FairySearchView_showClearButton, true);
        // Called here because the text watcher is not attached yet; without it, an initial
        // searchText would leave the clear button hidden until the first edit.
        updateClearButton();

        a.recycle();
    }

    private void initListeners() {
        editSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including setText from code and from the clear button,
                // so the visibility and the listener both see the final text.
                updateClearButton();
                if (onEditChangeListener != null) {
                    onEditChangeListener.onEditChanged(s.toString());
                }
            }
        });
        editSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the IME search action or an Enter key-down. event is null for a plain
                // IME action, hence the null check, and requiring ACTION_DOWN stops a single Enter
                // press from firing for both the down and the up event.
                boolean enter = actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                        && event.getAction() == KeyEvent.ACTION_DOWN);
                if (!enter) {
                    // Other actions, such as done or next, are not consumed and get the default
                    // handling.
                    return false;
                }
                if (onEnterClickListener != null) {
                    onEnterClickListener.onEnterClick(getSearchText());
                }
                // The action is consumed even when no listener is set.
                return true;
            }
        });
        btnClear.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing goes through setText, so the watcher hides this button and reports an
                // empty string to onEditChanged.
                editSearch.setText("");
            }
        });
        textCancel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onCancelClickListener != null) {
                    onCancelClickListener.onClick();
                }
            }
        });
    }

    private void updateClearButton() {
        // GONE is used, so the hidden button takes no layout space.
        btnClear.setVisibility(showClearButton && editSearch.length() > 0 ? VISIBLE : GONE);
    }

    public void setShowCancelButton(boolean show) {
        textCancel.setVisibility(show ? VISIBLE : GONE);
    }

    public void setSearchHint(String hint) {
        editSearch.setHint(hint);
    }

    public void setSearchText(String text) {
        editSearch.setText(text);
        // Moves the cursor to the end of the text. The length is read after setText, so it stays
        // in range even when a LengthFilter has shortened the text.
        editSearch.setSelection(editSearch.length());
    }

    /**
     * 当前输入，不会为 null。
     */
    public String getSearchText() {
        return editSearch.getText().toString();
    }

    public void setOnEditChangeListener(OnEditChangeListener listener) {
        onEditChangeListener = listener;
    }

    public void setOnEnterClickListener(OnEnterClickListener listener) {
        onEnterClickListener = listener;
    }

    public void setOnCancelClickListener(OnCancelClickListener listener) {
        onCancelClickListener = listener;
    }

    /**
     * Receives the whole current text after each change, not just the changed part.
     */
    public interface OnEditChangeListener {
        void onEditChanged(String nowContent);
    }

    public interface OnEnterClickListener {
        void onEnterClick(String content);
    }

    public interface OnCancelClickListener {
        void onClick();
    }
}
