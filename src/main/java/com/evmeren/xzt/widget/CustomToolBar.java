/*
 * Replaces the toolbar's own contents with one inflated row holding a back icon, an arrow icon, a
 * title, a right-hand image and a right-hand text, and gives each part a setter and show/hide
 * methods. Every constructor chains to the three-argument one. It builds the row, removes the
 * content insets, then applies the optional styled attributes: three icons and a flag for showing
 * the right text. The title setters are overridden, so titles go into the row's text view rather
 * than the toolbar's built-in title.
 */
package com.evmeren.xzt.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.widget.TintTypedArray;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.evmeren.xzt.R;

public class CustomToolBar extends Toolbar {
    /**
     * Root of the inflated row. It is null until initView runs, and initView checks it so the row
     * is added to the toolbar only once.
     */
    private View mView;
    private TextView mTitle;
    private TextView mRightText;
    private ImageView mBtnBack, mArrow, mAddPerson;

    public CustomToolBar(Context context) {
        this(context, null);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // setTitle also calls initView, so a title set before this line has already built the row,
        // and this call then does nothing.
        initView();
        // Clears the toolbar's default start and end insets so the full-width row begins at the
        // toolbar's edge.
        setContentInsetsRelative(0, 0);
        if (attrs != null) {
            // Passing defStyleAttr lets theme-level defaults for these attributes apply; no
            // default style resource is given.
            final TintTypedArray a = TintTypedArray.obtainStyledAttributes(getContext(),
                    attrs, R.styleable.CustomToolBar, defStyleAttr, 0);
            final Drawable leftIcon = a.getDrawable(R.styleable.CustomToolBar_ctbLeftIcon);
            final Drawable arrow = a.getDrawable(R.styleable.CustomToolBar_ctbArrowIcon);
            final Drawable addPerson = a.getDrawable(R.styleable.CustomToolBar_ctbAddPersonIcon);
            // 默认隐藏
            final boolean rightTextShow = a.getBoolean(R.styleable.CustomToolBar_ctbIsShowRight, false);
            // Only icons that are present in the attributes are applied. An absent attribute
            // leaves the icon and visibility the layout defines.
            if (leftIcon != null) {
                setLeftBtnIcon(leftIcon);
            }
            if (arrow != null) {
                // setArrowIcon sets the image but leaves the arrow hidden; showArrow is needed to
                // display it.
                setArrowIcon(arrow);
            }
            if (addPerson != null) {
                setAddPerson(addPerson);
            }
            if (rightTextShow) {
                showRight();
            }
            // The typed array is released here and must not be read afterwards.
            a.recycle();
        }
    }

    private void initView() {
        if (mView == null) {
            // Inflating with a null parent drops the root's own layout params; the params built
            // below decide how the row sits.
            mView = LayoutInflater.from(getContext()).inflate(R.layout.common_toolbar, null);
            mBtnBack = (ImageView) mView.findViewById(R.id.topbar_back);
            mArrow = (ImageView) mView.findViewById(R.id.topbar_arrow);
            mTitle = (TextView) mView.findViewById(R.id.topbar_title);
            mAddPerson = (ImageView) mView.findViewById(R.id.addPerson);
            mRightText = (TextView) mView.findViewById(R.id.topbar_right);
            // Spans the full width, is as tall as its content, and is centred vertically in the
            // toolbar.
            Toolbar.LayoutParams lp = new Toolbar.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL);
            addView(mView, lp);
        }
    }

    @Override
    public void setTitle(@StringRes int resId) {
        // Resolves the text and routes it through the CharSequence overload, so both entry points
        // update the same title view.
        setTitle(getContext().getText(resId));
    }

    @Override
    public void setTitle(CharSequence title) {
        // Builds the row if it does not exist yet, so a title set before the constructor body runs
        // still has a view to land in.
        initView();
        if (mTitle != null) {
            mTitle.setText(title);
            // Setting a title also makes it visible again, which undoes an earlier hideTitle.
            showTitle();
        }
    }

    /**
     * Returns the view itself so callers can style it or change it directly.
     */
    public TextView getRightText() {
        return mRightText;
    }

    /**
     * Changes only the text; visibility stays as it is, so showRight may also be needed.
     */
    public void setRightText(String content) {
        if (mRightText != null) {
            mRightText.setText(content);
        }
    }

    /**
     * The hide methods use GONE rather than INVISIBLE, so a hidden part gives up its space in the
     * row.
     */
    public void hideTitle() {
        if (mTitle != null) {
            mTitle.setVisibility(GONE);
        }
    }

    public void showTitle() {
        if (mTitle != null) {
            mTitle.setVisibility(VISIBLE);
        }
    }

    public void hideRight() {
        if (mRightText != null) {
            mRightText.setVisibility(GONE);
        }
    }

    public void showRight() {
        if (mRightText != null) {
            mRightText.setVisibility(VISIBLE);
        }
    }

    public void hideBack() {
        if (mBtnBack != null) {
            mBtnBack.setVisibility(GONE);
        }
    }

    public void showBack() {
        if (mBtnBack != null) {
            mBtnBack.setVisibility(VISIBLE);
        }
    }

    public void showArrow() {
        if (mArrow != null) {
            mArrow.setVisibility(VISIBLE);
        }
    }

    public void hideArrow() {
        if (mArrow != null) {
            mArrow.setVisibility(GONE);
        }
    }

    public void showRightImage() {
        if (mAddPerson != null) {
            mAddPerson.setVisibility(VISIBLE);
        }
    }

    public void hideRightImage() {
        if (mAddPerson != null) {
            mAddPerson.setVisibility(GONE);
        }
    }

    /**
     * Setting the left icon also makes it visible.
     */
    public void setLeftBtnIcon(Drawable draw) {
        if (mBtnBack != null) {
            mBtnBack.setImageDrawable(draw);
            mBtnBack.setVisibility(VISIBLE);
        }
    }

    public void setArrowIcon(Drawable draw) {
        if (mArrow != null) {
            mArrow.setImageDrawable(draw);
            mArrow.setVisibility(GONE);
        }
    }

    public void setAddPerson(Drawable draw) {
        if (mAddPerson != null) {
            mAddPerson.setImageDrawable(draw);
            mAddPerson.setVisibility(VISIBLE);
        }
    }

    /**
     * Requires the back view to exist, because it is used here without a null check.
     */
    public void setLeftBtnListener(OnClickListener l) {
        mBtnBack.setOnClickListener(l);
    }

    /**
     * Requires the right text view to exist, because it is used here without a null check.
     */
    public void setRightBrnListener(OnClickListener l) {
        mRightText.setOnClickListener(l);
    }
}
