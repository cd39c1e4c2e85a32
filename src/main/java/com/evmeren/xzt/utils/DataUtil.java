/*
 * Turns parsed server replies into the list models the screens show. Enterprise directory replies
 * pass through enterpriseRows, which drops status rows, then through toSelected, which copies one
 * row into a SelectedModule wrapped in an EnterpriseModule. The group, meeting and
 * personal-contact converters build SelectedModule objects directly from their own item types.
 * Fields the beans hold as Object go through text so they arrive as strings. placeRepeatList alone
 * has side effects: it edits the list it is given and the shared select list held by
 * SelectListHelper.
 */
package com.evmeren.xzt.utils;

import com.evmeren.xzt.helper.SelectListHelper;
import com.evmeren.xzt.module.EnterpriseBean;
import com.evmeren.xzt.module.EnterpriseModule;
import com.evmeren.xzt.module.GroupMemberModule;
import com.evmeren.xzt.module.JoinMeetingListModule;
import com.evmeren.xzt.module.LocalContactsModule;
import com.evmeren.xzt.module.MeetDetailNewModule;
import com.evmeren.xzt.module.SearchLocalContactsModule;
import com.evmeren.xzt.module.SelectedModule;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据转换：把接口返回的条目转成列表页使用的 EnterpriseModule / SelectedModule。
 * Rows that carry a RETURNFLAG are status replies, not data, and are left out.
 */
public class DataUtil {

    /**
     * 企业通讯录的一层：SONTYPE "1" 是人员（type 1），其余是部门（type 2）。
     */
    public static List<EnterpriseModule> getNewEnterpriseList(EnterpriseBean bean) {
        List<EnterpriseModule> list = new ArrayList<>();
        for (EnterpriseBean.ResultValueBean.ItemsBean item : enterpriseRows(bean)) {
            EnterpriseModule module = new EnterpriseModule();
            // Anything other than the string "1", including a null SONTYPE, becomes a department.
            module.setType("1".equals(item.getSONTYPE()) ? 1 : 2);
            module.setDeptsModule(toSelected(item));
            list.add(module);
        }
        return list;
    }

    /**
     * 企业通讯录搜索结果：每一条都是人员（type 1）。
     */
    public static List<EnterpriseModule> getSearchList(EnterpriseBean bean) {
        List<EnterpriseModule> list = new ArrayList<>();
        for (EnterpriseBean.ResultValueBean.ItemsBean item : enterpriseRows(bean)) {
            EnterpriseModule module = new EnterpriseModule();
            // Search hits are taken as people, so SONTYPE is not consulted here.
            module.setType(1);
            module.setDeptsModule(toSelected(item));
            list.add(module);
        }
        return list;
    }

    /**
     * True when the text is one or more digits 0-9, i.e. a number rather than a name.
     */
    public static boolean isDigit(String str) {
        // The whole string must be digits: "8001" is true, while "80a1", "" and null are false.
        return str != null && str.matches("[0-9]+");
    }

    /**
     * 让集合中每个element都是独特的：去掉重复的人（SelectedModule.equals），再把还没选中的人
     * 放进 SelectListHelper 的已选列表，选人页面显示的就是那个列表。
     */
    public static void placeRepeatList(List<SelectedModule> list) {
        // contains uses SelectedModule.equals, so the first occurrence of each person is kept and
        // order is preserved: [A, B, A] becomes [A, B]. Each check scans the list, so the cost
        // grows with the square of its size.
        List<SelectedModule> unique = new ArrayList<>();
        for (SelectedModule module : list) {
            if (!unique.contains(module)) {
                unique.add(module);
            }
        }
        // The caller's list is changed in place rather than a new one being returned.
        list.clear();
        list.addAll(unique);
        List<SelectedModule> selectList = SelectListHelper.getInstance().getSelectList();
        for (SelectedModule module : list) {
            // With [A, B] here and B already selected, only A is appended; entries already in the
            // select list are never removed.
            if (!selectList.contains(module)) {
                selectList.add(module);
            }
        }
    }

    /**
     * 群组成员：ATTID 作为联系人 id；operateStuats "3" 表示是成员（分组详情的格子据此显示头像和姓名）。
     */
    public static List<SelectedModule> restructGroupDetailData(List<GroupMemberModule.ResultValueBean.ItemsBean> items) {
        // A null item list gives an empty list, never null; the same holds for every converter
        // below.
        List<SelectedModule> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (GroupMemberModule.ResultValueBean.ItemsBean item : items) {
            // Rows with RETURNFLAG set are status replies and are skipped.
            if (item.getRETURNFLAG() != null) {
                continue;
            }
            SelectedModule module = new SelectedModule();
            // ATTID fills CONTACTID, the field the other converters fill with the contact id.
            module.setCONTACTID(item.getATTID());
            module.setNAME(item.getATTNAME());
            // INNERLINE is held as Object and turned into text; OUTERLINE and MOBILE are copied as
            // they come.
            module.setINNERLINE(text(item.getINNERLINE()));
            module.setOUTERLINE(item.getOUTERLINE());
            module.setMOBILE(item.getMOBILE());
            module.setPICTURE(item.getPICTURE());
            module.setOperateStuats("3");
            list.add(module);
        }
        return list;
    }

    /**
     * 正在开的会议的与会者：ACCOUNT 是名字，ATTNUMBER 是接入号码，ATTSTATUS 是在线状态。
     */
    public static List<SelectedModule> restructJoinMeetList(List<JoinMeetingListModule.ResultValueBean.ItemsBean> items) {
        List<SelectedModule> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (JoinMeetingListModule.ResultValueBean.ItemsBean item : items) {
            if (item.getRETURNFLAG() != null) {
                continue;
            }
            SelectedModule module = new SelectedModule();
            // No ID or CONTACTID is set here; only the name, access number, online status and the
            // type, listen and mute flags are copied.
            module.setNAME(item.getACCOUNT());
            module.setGoinNumber(item.getATTNUMBER());
            module.setIsOnline(item.getATTSTATUS());
            module.setATTTYPE(item.getATTTYPE());
            module.setCANLISTEN(item.getCANLISTEN());
            module.setISMUTE(item.getISMUTE());
            list.add(module);
        }
        return list;
    }

    /**
     * 会议详情里的与会者。
     */
    public static List<SelectedModule> meetDetailPerson(List<MeetDetailNewModule.ResultValueBean.ItemsBean.ATTENDEESBean> attendees) {
        List<SelectedModule> list = new ArrayList<>();
        if (attendees == null) {
            return list;
        }
        // Unlike the other converters, attendee rows are not checked for RETURNFLAG; each one is
        // kept.
        for (MeetDetailNewModule.ResultValueBean.ItemsBean.ATTENDEESBean attendee : attendees) {
            SelectedModule module = new SelectedModule();
            // ATT_ID fills ID, not CONTACTID.
            module.setID(attendee.getATT_ID());
            module.setNAME(attendee.getATT_NAME());
            module.setNUMBER(attendee.getATT_NUMBER());
            module.setPICTURE(text(attendee.getPICTURE()));
            list.add(module);
        }
        return list;
    }

    /**
     * 个人通讯录搜索结果。
     */
    public static List<SelectedModule> getLocalSearchList(List<SearchLocalContactsModule.ResultValueBean.ItemsBean> items) {
        List<SelectedModule> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (SearchLocalContactsModule.ResultValueBean.ItemsBean item : items) {
            if (item.getRETURNFLAG() != null) {
                continue;
            }
            SelectedModule module = new SelectedModule();
            module.setID(item.getID());
            module.setCONTACTID(item.getCONTACTID());
            module.setGROUPID(item.getGROUPID());
            module.setNAME(item.getNAME());
            module.setINNERLINE(text(item.getINNERLINE()));
            module.setOUTERLINE(text(item.getOUTERLINE()));
            module.setMOBILE(item.getMOBILE());
            // In search results MOBILESHORT, CORPNAME and CUSTOMNAME go through text.
            module.setMOBILESHORT(text(item.getMOBILESHORT()));
            module.setEMAIL(text(item.getEMAIL()));
            module.setPICTURE(text(item.getPICTURE()));
            module.setREMARK(text(item.getREMARK()));
            module.setCORPNAME(text(item.getCORPNAME()));
            module.setCUSTOMNAME(text(item.getCUSTOMNAME()));
            list.add(module);
        }
        return list;
    }

    /**
     * 个人通讯录列表。
     */
    public static List<SelectedModule> getLocalContacts(List<LocalContactsModule.ResultValueBean.ItemsBean> items) {
        List<SelectedModule> list = new ArrayList<>();
        if (items == null) {
            return list;
        }
        for (LocalContactsModule.ResultValueBean.ItemsBean item : items) {
            if (item.getRETURNFLAG() != null) {
                continue;
            }
            SelectedModule module = new SelectedModule();
            // Same mapping as getLocalSearchList, except that MOBILESHORT, CORPNAME and CUSTOMNAME
            // are copied without text.
            module.setID(item.getID());
            module.setCONTACTID(item.getCONTACTID());
            module.setGROUPID(item.getGROUPID());
            module.setNAME(item.getNAME());
            module.setINNERLINE(text(item.getINNERLINE()));
            module.setOUTERLINE(text(item.getOUTERLINE()));
            module.setMOBILE(item.getMOBILE());
            module.setMOBILESHORT(item.getMOBILESHORT());
            module.setEMAIL(text(item.getEMAIL()));
            module.setPICTURE(text(item.getPICTURE()));
            module.setREMARK(text(item.getREMARK()));
            module.setCORPNAME(item.getCORPNAME());
            module.setCUSTOMNAME(item.getCUSTOMNAME());
            list.add(module);
        }
        return list;
    }

    /**
     * The data rows of an enterprise reply; empty when there are none.
     */
    private static List<EnterpriseBean.ResultValueBean.ItemsBean> enterpriseRows(EnterpriseBean bean) {
        List<EnterpriseBean.ResultValueBean.ItemsBean> rows = new ArrayList<>();
        // A missing reply, resultValue or items list gives an empty list, so both enterprise
        // converters return an empty list instead of failing.
        if (bean == null || bean.getResultValue() == null || bean.getResultValue().getItems() == null) {
            return rows;
        }
        for (EnterpriseBean.ResultValueBean.ItemsBean item : bean.getResultValue().getItems()) {
            // Only rows without RETURNFLAG are data.
            if (item.getRETURNFLAG() == null) {
                rows.add(item);
            }
        }
        return rows;
    }

    /**
     * One directory row as a SelectedModule. A row without NAME takes SONNAME, and the person id
     * is CONTACTID (directory rows) or ID (search hits). isexit stays "0" unless ISEXIT is sent.
     */
    private static SelectedModule toSelected(EnterpriseBean.ResultValueBean.ItemsBean item) {
        SelectedModule module = new SelectedModule();
        module.setSONTYPE(item.getSONTYPE());
        module.setSONID(item.getSONID());
        module.setSONNAME(item.getSONNAME());
        // A row with neither NAME nor SONNAME leaves NAME null.
        module.setNAME(item.getNAME() != null ? item.getNAME() : item.getSONNAME());
        // e.g. a directory row with CONTACTID "c1" and ID "9" gives "c1"; a search hit with only
        // ID "9" gives "9".
        module.setCONTACTID(item.getCONTACTID() != null ? item.getCONTACTID() : item.getID());
        module.setINNERLINE(item.getINNERLINE());
        module.setOUTERLINE(item.getOUTERLINE());
        module.setMOBILE(item.getMOBILE());
        module.setMOBILESHORT(item.getMOBILESHORT());
        module.setEMAIL(item.getEMAIL());
        module.setPICTURE(item.getPICTURE());
        module.setCORP(item.getCORP());
        module.setCORPNAME(item.getCORPNAME());
        module.setCUSTOMNAME(item.getCUSTOMNAME());
        module.setORGID(item.getORGID());
        module.setORGNAME(item.getORGNAME());
        module.setBASEORGID(item.getBASEORGID());
        module.setREMARK(item.getREMARK());
        // Only a sent ISEXIT replaces the model's own value.
        if (item.getISEXIT() != null) {
            module.setIsexit(item.getISEXIT());
        }
        return module;
    }

    /**
     * Text of a field the beans keep as Object; null stays null.
     */
    private static String text(Object value) {
        return value == null ? null : value.toString();
    }
}
