/*
 * Lets the user pick one option from a fixed list of repeat days, remind times or remind ways, and
 * returns the choice to the caller. initData uses the "type" extra to choose a static ItemBean
 * table, fills the adapter with its labels and preselects the entry whose id equals the "value"
 * extra. Pressing back reads the adapter's checked position. finishPage and setExtra then turn
 * that position into the entry's label and id and return them with RESULT_OK.
 */
package com.evmeren.xzt.ui.activity;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evmeren.xzt.R;
import com.evmeren.xzt.base.BaseActivity;
import com.evmeren.xzt.base.BasePresenter;
import com.evmeren.xzt.ui.adapter.RepeatSelectAdapter;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.widget.CustomToolBar;

import java.util.ArrayList;
import java.util.List;

public class SchduleRepeatActivity extends BaseActivity {
    public static final String END_TYPE_TIME = "1";
    public static final String END_TYPE_NUMBER = "2";
    /**
     * Each ItemBean pairs the id sent back to the caller with the label shown in the list. Array
     * order is list order, so an index is also an adapter position.
     */
    public static final ItemBean[] repeat_date = {
            new ItemBean("0", "一次性"),
            new ItemBean("-1", "每天"),
            new ItemBean("1", "周一"),
            new ItemBean("2", "周二"),
            new ItemBean("3", "周三"),
            new ItemBean("4", "周四"),
            new ItemBean("5", "周五"),
            new ItemBean("6", "周六"),
            new ItemBean("7", "周日")};

    public static final ItemBean[] remind_time = {
            new ItemBean("0", "立即提醒"),
            new ItemBean("5", "提前5分钟"),
            new ItemBean("10", "提前10分钟"),
            new ItemBean("30", "提前30分钟"),
            new ItemBean("60", "提前60分钟")};
    public static final ItemBean[] remind_way = {
            new ItemBean("-1", "不提醒"),
            new ItemBean("1", "短信"),
            new ItemBean("2", "语音"),
            new ItemBean("3", "消息")};
    public static final ItemBean[] repeat_type = {
            new ItemBean("0", "不重复"),
            new ItemBean("1", "时间"),
            new ItemBean("2", "次数")};
    private List<String> list = new ArrayList<>();
    @Bind(R.id.mRecycler_repeat)
    RecyclerView mRecycler;
    @Bind(R.id.mToolbar)
    CustomToolBar mToolBar;
    private RepeatSelectAdapter mAdapter;
    /**
     * Label and id of the chosen entry, filled by setExtra just before finishPage puts them into
     * the result Intent.
     */
    private String setString = "";
    private String sendString = "";

    private String mType = "";
    /**
     * Index of the selected entry. It stays 0 when no id matches the "value" extra, so the first
     * entry is preselected.
     */
    private int currentPosition = 0;

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_repeat_select;
    }

    @Override
    protected void initData() {
        mType = getIntent().getStringExtra("type");
        String typeValue = getIntent().getStringExtra("value");
        LogUtil.d("repeat type["+mType+"] repeat value["+ typeValue +"]");
        // Only three types are handled; any other type leaves the list empty and currentPosition
        // at 0.
        if(mType.equals("repeat_date")) {
            mToolBar.setTitle("重复设置");
            for(int i=0;i<repeat_date.length;i++){
                list.add(repeat_date[i].value);
                // For example, value "-1" matches index 1, so the "每天" row starts checked.
                if(repeat_date[i].id.equals(typeValue)){
                    currentPosition = i;
                }
            }
        } else if (mType.equals("remind_time")) {
            mToolBar.setTitle("提醒时间");

            for(int i=0;i<remind_time.length;i++){
                list.add(remind_time[i].value);
                if(remind_time[i].id.equals(typeValue)){
                    currentPosition = i;
                }
            }
        }  else if (mType.equals("remind_way")) {
            mToolBar.setTitle("提醒方式");

            for(int i=0;i<remind_way.length;i++){
                list.add(remind_way[i].value);
                if(remind_way[i].id.equals(typeValue)){
                    currentPosition = i;
                }
            }
        }

        mAdapter = new RepeatSelectAdapter(this,list,currentPosition);
        mRecycler.setLayoutManager(new LinearLayoutManager(this));
        mRecycler.addItemDecoration(new DividerItemDecoration(this,DividerItemDecoration.VERTICAL));
        mRecycler.setAdapter(mAdapter);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void dismissLoading() {

    }

    @Override
    public void showToast(String msg) {

    }

    @Override
    public void showEmptyView() {

    }

    @OnClick({R.id.topbar_back})
    public void onClick(View v) {
        if (v.getId() == R.id.topbar_back) {
            // 结束页面
            currentPosition = mAdapter.getCheckedPosition();
            finishPage();
        }
    }

    private void finishPage() {
        Intent intent = new Intent();
        // Each type returns its result under its own pair of keys: the label under the type name
        // and the id under a value key, which for repeat_date is "repeat_value".
        if(mType.equals("repeat_date")) {
            setExtra(repeat_date);
            intent.putExtra("repeat_date", setString);
            intent.putExtra("repeat_value",sendString);
        } else if(mType.equals("remind_time")){
            setExtra(remind_time);
            intent.putExtra("remind_time", setString);
            intent.putExtra("remind_time_value",sendString);
        } else if(mType.equals("remind_way")) {
            setExtra(remind_way);
            intent.putExtra("remind_way", setString);
            intent.putExtra("remind_way_value",sendString);
        }
        // RESULT_OK is set even when mType matched no branch; the Intent then carries no extras.
        setResult(RESULT_OK, intent);
        finish();
        overridePendingTransition(R.anim.in_from_right, R.anim.finish_to_right);
    }

    /**
     * Copies the label and id of bean[currentPosition] into setString and sendString, falling back
     * to entry 0 when the position is out of range. An empty array leaves both unchanged. For
     * example, remind_time at position 3 gives "提前30分钟" and "30".
     */
    private void setExtra(ItemBean[] bean){
        if(bean.length == 0){
            return;
        }
        if(currentPosition>=0 && currentPosition < bean.length){
            setString = bean[currentPosition].value;
            sendString =  bean[currentPosition].id;
        }else{
            setString = bean[0].value;
            sendString =  bean[0].id;
        }
    }

    /**
     * Id and label pair used by the option tables; the fields are package-private and set only
     * through the constructor.
     */
    public static class ItemBean{
        String id;
        String value;
        public ItemBean(String id ,String value){
            this.id = id;
            this.value = value;
        }
    }
}
