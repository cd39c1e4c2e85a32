/*
 * Holds one selectable entry's string, number and flag fields, with a getter and setter for each,
 * and is Serializable, so a whole instance, photo bytes included, can be written out and read
 * back. Three overrides answer the base class's hooks from this object's own state: getTarget
 * reads NAME, while isNeedToPinyin and isShowSuspension both read isTop. Identity rests on NAME
 * through equals. Only setNAME and setTop return the instance, so those two calls can be chained;
 * every other setter returns nothing.
 */
package com.evmeren.xzt.module;

import com.evmeren.xzt.commonlib.indexbar.bean.BaseIndexPinyinBean;

import java.io.Serializable;
import java.util.Objects;

public class SelectedModule extends BaseIndexPinyinBean implements Serializable {

    /**
     * id and ID are two separate fields, read through getId and getID respectively, so a value
     * stored through one accessor is never visible through the other.
     */
    private String id;
    private String ORGID;
    private String CORP;
    private String CUSTOMNAME;
    private String CORPNAME;
    private String NAME;
    private String SYSPIC;
    /**
     * groupType, RM1 and COUNT are primitives, so on an entry whose setters were never called they
     * read 0 rather than null.
     */
    private int groupType;
    private String TYPE;
    private String OUTERLINE;
    private String INNERLINE;
    private String MOBILE;
    private String MOBILESHORT;
    private String PICTYPE;
    private String ISPUBLISH;
    private String STATUS;
    private String ID;
    private String GROUPID;
    private String CONTACTID;
    private String RETURNFLAG;
    private String CANLISTEN;
    private String ISMUTE;


    private String UID;
    private int RM1;
    private int COUNT;
    private String NUMBERTYPE;
    private String ATTTYPE;
    private String REMARK;
    private String ISREGISTER;

    public String getORGID() {
        return ORGID;
    }

    public void setORGID(String ORGID) {
        this.ORGID = ORGID;
    }

    public String getCORP() {
        return CORP;
    }

    public void setCORP(String CORP) {
        this.CORP = CORP;
    }

    public String getCORPNAME() {
        return CORPNAME;
    }

    public void setCORPNAME(String CORPNAME) {
        this.CORPNAME = CORPNAME;
    }

    public String getCUSTOMNAME() {
        return CUSTOMNAME;
    }

    public void setCUSTOMNAME(String CUSTOMNAME) {
        this.CUSTOMNAME = CUSTOMNAME;
    }

    public String getSTATUS() {
        return STATUS;
    }

    public void setSTATUS(String STATUS) {
        this.STATUS = STATUS;
    }

    public String getNUMBER() {
        return NUMBER;
    }

    public void setNUMBER(String NUMBER) {
        this.NUMBER = NUMBER;
    }

    public String getMOBILESHORT() {
        return MOBILESHORT;
    }

    public void setMOBILESHORT(String MOBILESHORT) {
        this.MOBILESHORT = MOBILESHORT;
    }

    public String getCONF_NAME() {
        return CONF_NAME;
    }

    public void setCONF_NAME(String CONF_NAME) {
        this.CONF_NAME = CONF_NAME;
    }

    private String NUMBER;
    private String CONF_NAME;

    public String getIsexit() {
        return isexit;
    }

    public void setIsexit(String isexit) {
        this.isexit = isexit;
    }

    /**
     * isexit is "0" after the no-argument constructor but stays null after SelectedModule(String),
     * which assigns nothing but NAME.
     */
    private String isexit;

    public String getREMARK() {
        return REMARK;
    }

    public void setREMARK(String REMARK) {
        this.REMARK = REMARK;
    }

    public String getISREGISTER() {
        return ISREGISTER;
    }

    public void setISREGISTER(String ISREGISTER) {
        this.ISREGISTER = ISREGISTER;
    }

    public String getTYPE() {
        return TYPE;
    }

    public void setTYPE(String TYPE) {
        this.TYPE = TYPE;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getGROUPID() {
        return GROUPID;
    }

    public void setGROUPID(String GROUPID) {
        this.GROUPID = GROUPID;
    }

    public int getRM1() {
        return RM1;
    }

    public void setRM1(int RM1) {
        this.RM1 = RM1;
    }

    public int getCOUNT() {
        return COUNT;
    }

    public void setCOUNT(int COUNT) {
        this.COUNT = COUNT;
    }

    public String getNUMBERTYPE() {
        return NUMBERTYPE;
    }

    public void setNUMBERTYPE(String NUMBERTYPE) {
        this.NUMBERTYPE = NUMBERTYPE;
    }

    public String getATTTYPE() {
        return ATTTYPE;
    }

    public void setATTTYPE(String ATTTYPE) {
        this.ATTTYPE = ATTTYPE;
    }

    public String getCANLISTEN() {
        return CANLISTEN;
    }

    public void setCANLISTEN(String CANLISTEN) {
        this.CANLISTEN = CANLISTEN;
    }

    public String getISMUTE() {
        return ISMUTE;
    }

    public void setISMUTE(String ISMUTE) {
        this.ISMUTE = ISMUTE;
    }

    public String getmType() {
        return mType;
    }

    public void setmType(String mType) {
        this.mType = mType;
    }

    private String mType;
    private String isOnline;


    public String getIsOnline() {
        return isOnline;
    }

    public void setIsOnline(String isOnline) {
        this.isOnline = isOnline;
    }

    public String getGoinNumber() {
        return goinNumber;
    }

    public void setGoinNumber(String goinNumber) {
        this.goinNumber = goinNumber;
    }

    public int getGroupType() {
        return groupType;
    }

    public void setGroupType(int groupType) {
        this.groupType = groupType;
    }

    private String goinNumber;

    /**
     * The only field this constructor gives a non-default value; every other String stays null,
     * every int 0 and every boolean false.
     */
    public SelectedModule() {
        isexit = "0";
    }

    /**
     * Sets just NAME, which is enough for equals and getTarget to work at once; unlike the
     * no-argument constructor it leaves isexit null.
     */
    public SelectedModule(String name) {
        this.NAME = name;
    }

    public String getRETURNFLAG() {
        return RETURNFLAG;
    }

    public void setRETURNFLAG(String RETURNFLAG) {
        this.RETURNFLAG = RETURNFLAG;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public void setPhonenumber(String phonenumber) {
        this.phonenumber = phonenumber;
    }

    /**
     * Public, so code can assign it directly as well as through setPhonenumber; both paths write
     * the same field.
     */
    public String phonenumber;


    /**
     * Held by reference: setContactPhoto keeps the caller's array and getContactPhoto hands back
     * that same array, so editing it after the call changes this entry's photo too.
     */
    private byte[] contactPhoto;
    /**
     * sortKey and simpleNumber are public as well, so direct writes bypass their setters but still
     * land in the same fields.
     */
    public String sortKey;
    public String simpleNumber;
    /**
     * Defaults to false, so isNeedToPinyin and isShowSuspension both return true until
     * setTop(true) is called.
     */
    private boolean isTop;
    private boolean select;

    private boolean isDelete;
    private String operateStuats;

    public String getUID() {
        return UID;
    }

    public void setUID(String UID) {
        this.UID = UID;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isDelete() {
        return isDelete;
    }

    public void setDelete(boolean delete) {
        isDelete = delete;
    }

    public String getOperateStuats() {
        return operateStuats;
    }

    public void setOperateStuats(String operateStuats) {
        this.operateStuats = operateStuats;
    }

    public byte[] getContactPhoto() {
        return contactPhoto;
    }


    public void setContactPhoto(byte[] contactPhoto) {
        this.contactPhoto = contactPhoto;
    }

    public String getSortKey() {
        return sortKey;
    }

    public void setSortKey(String sortKey) {
        this.sortKey = sortKey;
    }

    public String getSimpleNumber() {
        return simpleNumber;
    }

    public boolean isTop() {
        return isTop;
    }

    /**
     * Returns this for chaining. For example, new SelectedModule("A").setTop(true) yields an entry
     * whose isNeedToPinyin() and isShowSuspension() are both false.
     */
    public SelectedModule setTop(boolean top) {
        isTop = top;
        return this;
    }

    public void setSimpleNumber(String simpleNumber) {
        this.simpleNumber = simpleNumber;
    }

    private String PARENTID;

    public String getSONID() {
        return SONID;
    }

    public void setSONID(String SONID) {
        this.SONID = SONID;
    }

    public String getSONNAME() {
        return SONNAME;
    }

    public void setSONNAME(String SONNAME) {
        this.SONNAME = SONNAME;
    }

    public String getSONTYPE() {
        return SONTYPE;
    }

    public void setSONTYPE(String SONTYPE) {
        this.SONTYPE = SONTYPE;
    }

    public String getPARENTID() {
        return PARENTID;
    }

    public void setPARENTID(String PARENTID) {
        this.PARENTID = PARENTID;
    }

    public String getORGATTR() {
        return ORGATTR;
    }

    public void setORGATTR(String ORGATTR) {
        this.ORGATTR = ORGATTR;
    }

    public String getCONTACTID() {
        return CONTACTID;
    }

    public void setCONTACTID(String CONTACTID) {
        this.CONTACTID = CONTACTID;
    }

    public String getINNERLINE() {
        return INNERLINE;
    }

    public void setINNERLINE(String INNERLINE) {
        this.INNERLINE = INNERLINE;
    }

    public String getOUTERLINE() {
        return OUTERLINE;
    }

    public void setOUTERLINE(String OUTERLINE) {
        this.OUTERLINE = OUTERLINE;
    }

    public String getPICTURE() {
        return PICTURE;
    }

    public void setPICTURE(String PICTURE) {
        this.PICTURE = PICTURE;
    }

    public String getPICTYPE() {
        return PICTYPE;
    }

    public void setPICTYPE(String PICTYPE) {
        this.PICTYPE = PICTYPE;
    }

    public String getSYSPIC() {
        return SYSPIC;
    }

    public void setSYSPIC(String SYSPIC) {
        this.SYSPIC = SYSPIC;
    }

    public String getEMAIL() {
        return EMAIL;
    }

    public void setEMAIL(String EMAIL) {
        this.EMAIL = EMAIL;
    }

    public String getMOBILE() {
        return MOBILE;
    }

    public void setMOBILE(String MOBILE) {
        this.MOBILE = MOBILE;
    }

    public String getBASEORGID() {
        return BASEORGID;
    }

    public void setBASEORGID(String BASEORGID) {
        this.BASEORGID = BASEORGID;
    }

    public String getNAME() {
        return NAME;
    }

    /**
     * Returns this for chaining. Because equals and getTarget both read NAME, renaming an entry
     * that already sits in a list changes which lookups match it and what getTarget reports.
     */
    public SelectedModule setNAME(String NAME) {
        this.NAME = NAME;
        return this;
    }

    public String getISPUBLISH() {
        return ISPUBLISH;
    }

    public void setISPUBLISH(String ISPUBLISH) {
        this.ISPUBLISH = ISPUBLISH;
    }

    public String getORGNAME() {
        return ORGNAME;
    }

    public void setORGNAME(String ORGNAME) {
        this.ORGNAME = ORGNAME;
    }

    public String getNAMECODE() {
        return NAMECODE;
    }

    public void setNAMECODE(String NAMECODE) {
        this.NAMECODE = NAMECODE;
    }

    public String getIS_REG() {
        return IS_REG;
    }

    public void setIS_REG(String IS_REG) {
        this.IS_REG = IS_REG;
    }

    private String IS_REG;
    private String SONID;
    private String SONNAME;
    private String SONTYPE;
    private String ORGATTR;
    private String PICTURE;
    private String EMAIL;
    private String BASEORGID;
    private String NAMECODE;
    private String ORGNAME;

    /**
     * Hands back NAME unchanged, so the result is null when no name was ever set.
     */
    @Override
    public String getTarget() {
        return NAME;
    }

    /**
     * The inverse of isTop: an entry with isTop false answers true, and one marked top answers
     * false.
     */
    @Override
    public boolean isNeedToPinyin() {
        return !isTop;
    }

    /**
     * Follows the same rule as isNeedToPinyin, so the two hooks always agree for a given entry.
     */
    @Override
    public boolean isShowSuspension() {
        return !isTop;
    }


    /**
     * Two entries are equal when their NAME values match (both unset counts as a match), whatever
     * their ids. List lookups and removals by equals therefore treat same-named contacts as one.
     */
    @Override
    public boolean equals(Object o) {
        // A null argument never equals an entry.
        if (o == null) {
            return false;
        }
        // instanceof also admits subclasses, so a subclass instance carrying the same NAME
        // compares equal.
        if (o instanceof SelectedModule) {
            return Objects.equals(((SelectedModule) o).NAME, this.NAME);
        } else {
            return false;
        }
    }

}
