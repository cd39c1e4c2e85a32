/*
 * Runs asynchronous Retrofit requests for contacts and reports each outcome through
 * RequestCallback.Result. The codes are "200" for success, "-1" for a network failure or an empty
 * reply, and otherwise the server's own return flag. queryGroupId caches the returned ID in the
 * static groupId, which getGroupId exposes. queryContactsDetail writes the reply's corporation and
 * department names back into the SelectedModule it was given.
 */
package com.evmeren.xzt.utils;

import androidx.annotation.NonNull;

import com.evmeren.xzt.api.RetrofitManager;
import com.evmeren.xzt.commonlib.ui.smartshow.SmartToast;
import com.evmeren.xzt.interfaces.RequestCallback;
import com.evmeren.xzt.module.AddLocalContactsModule;
import com.evmeren.xzt.module.ContactsDetail;
import com.evmeren.xzt.module.SelectedModule;
import com.evmeren.xzt.module.UserInfoModule;

import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUtil {
    /**
     * Shared by every caller. It is empty until a queryGroupId call succeeds and is overwritten on
     * each success.
     */
    private static String groupId = "";

    public static void queryGroupId(RequestCallback requestCallback) {
        RetrofitManager.getInstance().queryGruopId().enqueue(new Callback<UserInfoModule>() {
            @Override
            public void onResponse(@NonNull Call<UserInfoModule> call, @NonNull Response<UserInfoModule> response) {
                UserInfoModule.ItemsBean infoModule = CommonUtil.getResponseItem(response, UserInfoModule.ItemsBean.class);

                // A reply with no item, or an item without an ID, reports "-1" and leaves the
                // cached groupId as it was.
                if (infoModule == null) {
                    requestCallback.onResponse(new RequestCallback.Result("-1"));
                    return;
                }

                if (infoModule.getID() != null) {
                    // The callback runs before groupId is stored, so a callback that calls
                    // getGroupId still sees the previous value.
                    requestCallback.onResponse(new RequestCallback.Result("200", infoModule.getID()));
                    groupId = infoModule.getID();
                } else {
                    requestCallback.onResponse(new RequestCallback.Result("-1"));
                }
            }

            @Override
            public void onFailure(@NonNull Call<UserInfoModule> call, @NonNull Throwable t) {
                LogUtil.e("查询groupid，异常信息----->" + t.getMessage());
                requestCallback.onResponse(new RequestCallback.Result("-1"));
            }
        });
    }

    /**
     * With a null module or a null callback, the method sends no request and never invokes the
     * callback.
     */
    public static void addLocalContacts(SelectedModule deptsModule,RequestCallback requestCallback) {
        if (deptsModule != null) {
            if (requestCallback != null) {
                Map<String, String> queryMap = new HashMap<>();
                // Every request for this method uses contactType "2".
                queryMap.put("contactType", "2");

                // Null fields are sent as empty strings, so every key is always present in the
                // query map.
                queryMap.put("contactId", deptsModule.getCONTACTID() == null ? "" : deptsModule.getCONTACTID());
                queryMap.put("corpName", deptsModule.getCORPNAME() == null ? "" : deptsModule.getCORPNAME());
                queryMap.put("deptName", deptsModule.getORGNAME() == null ? "" : deptsModule.getORGNAME());
                queryMap.put("name", deptsModule.getNAME() == null ? "" : deptsModule.getNAME());
                queryMap.put("innerLine", deptsModule.getINNERLINE() == null ? "" : deptsModule.getINNERLINE());
                queryMap.put("outerLine", deptsModule.getOUTERLINE() == null ? "" : deptsModule.getOUTERLINE());
                queryMap.put("mobile", deptsModule.getMOBILE() == null ? "" : deptsModule.getMOBILE());
                queryMap.put("groupId", deptsModule.getCONTACTID() == null ? "" : deptsModule.getCONTACTID());
                queryMap.put("remark", deptsModule.getREMARK() == null ? "" : deptsModule.getREMARK());
                queryMap.put("email", deptsModule.getEMAIL() == null ? "" : deptsModule.getEMAIL());

                RetrofitManager.getInstance().addLocalContacts(queryMap).enqueue(new Callback<AddLocalContactsModule>() {
                    @Override
                    public void onResponse(@NonNull Call<AddLocalContactsModule> call, @NonNull Response<AddLocalContactsModule> response) {
                        AddLocalContactsModule.ItemsBean localContactsModule = CommonUtil.getResponseItem(response, AddLocalContactsModule.ItemsBean.class);
                        // A missing item or a missing return flag reports "-1". Otherwise the
                        // server's flag is passed through as the result code.
                        if (localContactsModule == null || localContactsModule.getRETURNFLAG() == null) {
                            requestCallback.onResponse(new RequestCallback.Result("-1"));
                        } else {
                            requestCallback.onResponse(new RequestCallback.Result(localContactsModule.getRETURNFLAG()));
                        }
                    }

                    @Override
                    public void onFailure(@NonNull Call<AddLocalContactsModule> call, @NonNull Throwable t) {
                        // On a network failure, a toast is also shown before "-1" is reported.
                        SmartToast.showInCenter("添加个人通讯录失败");
                        LogUtil.e("添加本地联系人失败，异常信息----->" + t.getMessage());
                        requestCallback.onResponse(new RequestCallback.Result("-1"));
                    }
                });
            }
        }
    }

    /**
     * A null callback returns before any request is made. deptsModule is dereferenced without a
     * check, so it must not be null.
     */
    public static void queryContactsDetail(SelectedModule deptsModule,RequestCallback requestCallback) {
        if (requestCallback == null) return;
        Map<String, String> map = new HashMap<>();
        map.put("userId", deptsModule.getCONTACTID());
        // orgId prefers BASEORGID and falls back to ORGID. It is left out of the map when both are
        // null.
        if (deptsModule.getBASEORGID() != null) {
            map.put("orgId", deptsModule.getBASEORGID());
        } else if (deptsModule.getORGID() != null) {
            map.put("orgId", deptsModule.getORGID());
        }

        RetrofitManager.getInstance().queryContactsDetail(map).enqueue(new Callback<ContactsDetail>() {
            @Override
            public void onResponse(@NonNull Call<ContactsDetail> call, @NonNull Response<ContactsDetail> response) {
                ContactsDetail.ItemsBean detail = CommonUtil.getResponseItem(response, ContactsDetail.ItemsBean.class);
                if (detail == null) {
                    requestCallback.onResponse(new RequestCallback.Result("-1"));
                    return;
                }
                // When the reply carries a return flag, the callback gets that flag.
                if (detail.getRETURNFLAG() == null) {
                    // The module is updated in place, so the caller reads the corporation and
                    // department names from it after receiving "200".
                    deptsModule.setCORPNAME(detail.getCORP_NAME());
                    deptsModule.setORGNAME(detail.getDEPT_NAME());
                    requestCallback.onResponse(new RequestCallback.Result("200"));
                } else {
                    requestCallback.onResponse(new RequestCallback.Result(detail.getRETURNFLAG()));
                }
            }

            @Override
            public void onFailure(@NonNull Call<ContactsDetail> call, @NonNull Throwable t) {
                LogUtil.e("查询联系人详情失败,异常信息----->" + t.getMessage());
                requestCallback.onResponse(new RequestCallback.Result("-1"));
            }
        });
    }

    public static String getGroupId() {
        return groupId;
    }
}
