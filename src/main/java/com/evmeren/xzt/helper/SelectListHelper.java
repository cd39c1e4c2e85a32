/*
 * Keeps one process-wide list of selected modules behind a lazily created singleton, so every
 * caller of getInstance shares that same list.
 */
package com.evmeren.xzt.helper;

import com.evmeren.xzt.module.SelectedModule;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>保存已选择item的单例</p>
 *
 */
public class SelectListHelper {

    /**
     * itemList选择的List
     */
    private static List<SelectedModule> mSelectList;

    private volatile static SelectListHelper mInstance;

    private SelectListHelper() {
    }

    public static SelectListHelper getInstance() {
        if (mInstance == null) {
            synchronized (SelectListHelper.class) {
                if (mInstance == null) {
                    mInstance = new SelectListHelper();
                }
                mSelectList = new ArrayList<>();
            }
        }
        return mInstance;
    }

    public List<SelectedModule> getSelectList() {
        return mSelectList;
    }

    /**
     * Empties the shared list in place, so every holder of a getSelectList reference sees it
     * empty.
     */
    public void clear() {
        mSelectList.clear();
    }
}
