/*
 * Application subclass that, when the process starts, stores itself, its context and a preferences
 * helper in static fields. It also styles the default toast and initialises the proxy socket
 * factory with a private cache directory, registering itself as the factory's callback. The log
 * callback watches for a fatal "time has over" message and, when the safe flag is set and the
 * network is up, calls the thread-pool helper with 3. Other code sets and reads two contact lists
 * kept on the instance.
 */
package com.evmeren.xzt;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.constants.ApiConstant;
import com.evmeren.xzt.constants.Constant;
import com.evmeren.xzt.module.LocalContactsModule;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.safelink.ExecutorUtil;
import com.evmeren.xzt.utils.CommonUtil;
import com.evmeren.xzt.utils.LogUtil;
import com.evmeren.xzt.utils.SPUtil;
import com.sgcc.epri.iscp.ProxySocketImplFactory;
import com.sgcc.epri.iscp.ProxySocketImplFactoryCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class BaseApplication extends Application implements ProxySocketImplFactoryCallback {

    public static Boolean isAutoAnswer = false;

    public static ProxySocketImplFactory mSocketFactory;

    //公共静态对象
    @SuppressLint("StaticFieldLeak")
    private static BaseApplication mInstance;
    @SuppressLint("StaticFieldLeak")
    private static Context mContext;
    private static SPUtil mSpUtil;

    @Override
    public void onCreate() {
        super.onCreate();
        mContext = this;
        mInstance = this;
        mSpUtil = new SPUtil(this, "config_xzt");

        SmartToast.plainToast(this)
                .backgroundColorRes(R.color.color_06b)
                .textColorRes(R.color.white)
                .textSizeSp(16)
                .textBold(true);

        ApiConstant.baseUrl = "";

        // The null check keeps the static factory from being initialised twice in one process;
        // getDir creates the cache directory under the app's private storage if it is absent.
        if (mSocketFactory == null) {
            mSocketFactory = ProxySocketImplFactory.getInstance();
            mSocketFactory.init(getAppContext().getDir("iscp-sdk-cache", Context.MODE_PRIVATE), this);
        }
    }


    @Override
    public void onIscpStop() {

    }
    @Override
    public void onIscpLog(String level_and_message) {
        LogUtil.e("安全连接--------" + level_and_message);
        // Every log line is printed, but only this one fatal message, with Constant.ISSAFE true,
        // leads on to the network check and the thread-pool call.
        if (Constant.ISSAFE && level_and_message.contains("FATAL: the time has over")) {
            if (CommonUtil.isNetworkAvailable(mContext)) {
                try {
                    ExecutorUtil.safeLinkThreadPool(3);
                } catch (ExecutionException e) {
                    e.printStackTrace();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public static BaseApplication getInstance() {
        if (mInstance == null) {
            synchronized (BaseApplication.class) {
                if (mInstance == null) {
                    mInstance = new BaseApplication();
                }
            }
        }
        return mInstance;
    }

    /**
     * 行政通上下文对象
     */
    public static Context getAppContext() {
        // Before onCreate has stored the context, callers get this exception with a setup hint
        // instead of a null context.
        if (mContext == null) {
            throw new NullPointerException("You should init config file first!");
        }
        return mContext;
    }

    /**
     * 获取sharePreference对象
     *
     * @return SpUtil对象
     */
    public static SPUtil getSpUtil() {
        // Lazily builds the same "config_xzt" helper if onCreate has not run yet, which only works
        // once getAppContext can return a context.
        if (mSpUtil == null) {
            mSpUtil = new SPUtil(getAppContext(), "config_xzt");
        }
        return mSpUtil;
    }

    private List<SelectedModule> contactList;

    public void setContactList(List<SelectedModule> mlist) {
        // A null argument is replaced by an empty list, so after any call to this setter
        // getContactList does not return null.
        if (mlist == null)
            mlist = new ArrayList<>();
        contactList = mlist;
    }

    public List<SelectedModule> getContactList() {
        return contactList;
    }

    private List<LocalContactsModule.ResultValueBean.ItemsBean> mLocalList;

    public void setLocalList(List<LocalContactsModule.ResultValueBean.ItemsBean> mlist) {
        if (mLocalList == null)
            mLocalList = new ArrayList<>();
        mLocalList = mlist;
    }

    public List<LocalContactsModule.ResultValueBean.ItemsBean> getLocalList() {
        return mLocalList;
    }



}
