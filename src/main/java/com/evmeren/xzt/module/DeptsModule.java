/*
 * Stores one record as nineteen String fields, each read and written only through its own getter
 * and setter. It contains no nested types and no logic, and any field that was never set reads
 * back as null. Because the class implements Serializable and every field is a String, an instance
 * can be written with standard Java object serialization.
 */
package com.evmeren.xzt.module;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class structure; adding,
 * removing or retyping a field makes previously serialized instances fail to load with
 * InvalidClassException.
 */
public class DeptsModule implements Serializable {
    /**
     * Every field starts null and no setter checks its argument, so callers must treat each getter
     * result as possibly null.
     */
    private String SONTYPE;
    private String SONID;
    private String SONNAME;
    private String PARENTID;
    private String ORGATTR;
    private String CONTACTID;
    private String INNERLINE;
    private String OUTERLINE;
    private String PICTURE;
    private String PICTYPE;
    private String SYSPIC;
    private String EMAIL;
    private String MOBILE;
    private String BASEORGID;
    private String NAME;
    private String ISPUBLISH;
    private String ORGNAME;
    private String NAMECODE;
    /**
     * The accessors copy the field name exactly, including the underscore kept in IS_REG and
     * dropped elsewhere, so renaming a field means renaming both of its accessors.
     */
    private String IS_REG;

    public String getSONTYPE() {
        return SONTYPE;
    }

    public void setSONTYPE(String SONTYPE) {
        this.SONTYPE = SONTYPE;
    }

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

    public void setNAME(String NAME) {
        this.NAME = NAME;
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
}
