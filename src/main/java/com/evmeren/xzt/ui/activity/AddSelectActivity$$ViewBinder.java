/*
 * Binds the eight view fields of AddSelectActivity to views in its layout and clears them again.
 * bind looks up each view by its id in the source through the Finder and casts it to the field's
 * declared type. unbind sets the same fields back to null, so both methods must stay in step with
 * the activity's @Bind fields.
 */
package com.evmeren.xzt.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.evmeren.xzt.R;
import com.evmeren.xzt.commonlib.indexbar.widget.IndexBar;
import com.evmeren.xzt.widget.CustomToolBar;

/**
 * The binder works for AddSelectActivity and any subclass of it. The quoted field names in the
 * description strings go into the error ButterKnife raises when a required view is missing.
 */
public class AddSelectActivity$$ViewBinder<T extends AddSelectActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.mBack = finder.castView((View) finder.findRequiredView(source, R.id.topbar_back, "field 'mBack'"), R.id.topbar_back, "field 'mBack'");
        target.mRight = finder.castView((View) finder.findRequiredView(source, R.id.topbar_right, "field 'mRight'"), R.id.topbar_right, "field 'mRight'");
        target.mGridView = finder.castView((View) finder.findRequiredView(source, R.id.mGridView, "field 'mGridView'"), R.id.mGridView, "field 'mGridView'");
        target.mSelectLayout = finder.castView((View) finder.findRequiredView(source, R.id.mSelectLayout, "field 'mSelectLayout'"), R.id.mSelectLayout, "field 'mSelectLayout'");
        target.mToolbar = finder.castView((View) finder.findRequiredView(source, R.id.mToolbar, "field 'mToolbar'"), R.id.mToolbar, "field 'mToolbar'");
        target.mRecycler = finder.castView((View) finder.findRequiredView(source, R.id.mRecycler, "field 'mRecycler'"), R.id.mRecycler, "field 'mRecycler'");
        target.indexBar = finder.castView((View) finder.findRequiredView(source, R.id.indexBar, "field 'indexBar'"), R.id.indexBar, "field 'indexBar'");
        target.tvSideBarHint = finder.castView((View) finder.findRequiredView(source, R.id.tvSideBarHint, "field 'tvSideBarHint'"), R.id.tvSideBarHint, "field 'tvSideBarHint'");
    }

    @Override
    public void unbind(T target) {
        // Setting every bound field to null drops the activity's references to its views once the
        // layout is no longer in use.
        target.mBack = null;
        target.mRight = null;
        target.mGridView = null;
        target.mSelectLayout = null;
        target.mToolbar = null;
        target.mRecycler = null;
        target.indexBar = null;
        target.tvSideBarHint = null;
    }
}
