/*
 * Runs the given proxy socket factory's disconnect call on an AsyncTask background thread, and
 * returns 0 once that call returns; completion triggers no further action.
 */
package com.evmeren.xzt.safelink;

import android.os.AsyncTask;

import com.sgcc.epri.iscp.ProxySocketImplFactory;

/**
 * 断开安全连接的任务
 */

public class DisconnectIscpTask extends AsyncTask<String, Void, Integer> {
    private ProxySocketImplFactory mSocketFactory;

    public DisconnectIscpTask(ProxySocketImplFactory factory) {
        mSocketFactory = factory;
    }

    @Override
    protected Integer doInBackground(String... params) {
        mSocketFactory.disconnectIscpServer();
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {


    }

}
