/*
 * Connects and disconnects the secure proxy link held in BaseApplication.mSocketFactory.
 * safeLinkThreadPool looks up the link address for the saved province, connects on a pool thread,
 * and reports the outcome as a fixed message through CallBackData. disConnectLink hands the
 * disconnect to DisconnectIscpTask. shutDownService stops the most recently created pool.
 */
package com.evmeren.xzt.safelink;

import android.text.TextUtils;

import com.evmeren.xzt.BaseApplication;
import com.evmeren.xzt.constants.Constant;
import com.evmeren.xzt.interfaces.CallBackData;
import com.evmeren.xzt.utils.ServerUtil;
import com.sgcc.epri.iscp.ProxySocketImplFactory;

import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 安全连接的ip，端口配置和连接
 */

public class ExecutorUtil {
    /**
     * Replaced on every safeLinkThreadPool call, so shutDownService only shuts down the latest
     * pool.
     */
    private static ExecutorService mService;

    public static void safeLinkThreadPool(int size) throws CancellationException,
            ExecutionException, InterruptedException {
        mService = Executors.newFixedThreadPool(size);
        mService.submit(new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int isSuccess = -1;
                Constant.SAFELINKIP = ServerUtil.getSafeLinkUrl(BaseApplication.getSpUtil().getString("sp_province"));
                // When no address is found, no callback is sent and -1 is returned.
                if (!TextUtils.isEmpty(Constant.SAFELINKIP)) {
                    final String[] split = Constant.SAFELINKIP.split(":");
                    try {
                        if (split[0] != null && split[1] != null) {
                            isSuccess = BaseApplication.mSocketFactory.connectIscpServer(split[0], Integer.parseInt(split[1]));
                        }
                    } catch (RuntimeException e) {
                        // 端口不成数字或连接时出错：isSuccess 仍是 -1，下面报安全连接失败
                    }
                    // Only a return of 0 counts as connected; the success message then depends on
                    // Constant.SINGLE_LINK, and any other SINGLE_LINK value sends no callback.
                    if (isSuccess==0) {
                        if (Constant.SINGLE_LINK.equals("单独建立连接")) {
                            CallBackData.doCallBackMethod("单独连接完成");
                        } else if (Constant.SINGLE_LINK.equals("建立安全连接")) {
                            CallBackData.doCallBackMethod("安全连接完成");
                        }
                    } else {
                        CallBackData.doCallBackMethod("安全连接失败");
                    }
                }
                return isSuccess;
            }
        });
    }

    public static void shutDownService() {
        if (mService != null) {
            mService.shutdown();
        }
    }

    public static void disConnectLink(){
        if (BaseApplication.mSocketFactory == null){
            return;
        }
        // The disconnect runs only when the factory reports connected and a server address is
        // saved; otherwise nothing happens.
        if (BaseApplication.mSocketFactory.getStatus() == ProxySocketImplFactory.kConnected
                && !TextUtils.isEmpty(BaseApplication.getSpUtil().getString("sp_serverip"))) {
            String serverIp = BaseApplication.getSpUtil().getString("sp_serverip");
            String[] split = serverIp.split(":");
            DisconnectIscpTask disconnect_task = new DisconnectIscpTask(BaseApplication.mSocketFactory);
            disconnect_task.execute(split[0]);
        }
    }
}
