package com.evmeren.xzt.module;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of ttemplet/querypersonaltemplet (a level of the enterprise directory: departments and
 * people) and of tcorpcontacts/searchuser (people found). Data rows carry no RETURNFLAG; a first
 * item with a RETURNFLAG is a status reply ("403" session expired). DataUtil turns the rows into
 * EnterpriseModule rows. Serializable, nested classes too, because a level is cached with ACache.
 */
public class EnterpriseBean implements Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class members. Adding,
     * removing or renaming a field or method here makes copies cached earlier with ACache fail to
     * read back.
     */
    private boolean successful;
    /**
     * Null when the reply has no resultValue object, so check it before reading items.
     */
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;
    private String type;

    /**
     * Primitive, so it reads false until set. An unset value reads as failure.
     */
    public boolean isSuccessful() {
        return successful;
    }

    public void setSuccessful(boolean successful) {
        this.successful = successful;
    }

    public ResultValueBean getResultValue() {
        return resultValue;
    }

    public void setResultValue(ResultValueBean resultValue) {
        this.resultValue = resultValue;
    }

    public String getResultHint() {
        return resultHint;
    }

    public void setResultHint(String resultHint) {
        this.resultHint = resultHint;
    }

    public String getErrorPage() {
        return errorPage;
    }

    public void setErrorPage(String errorPage) {
        this.errorPage = errorPage;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Payload: the item count, the items and the (unused) dicts.
     */
    public static class ResultValueBean implements Serializable {

        /**
         * Total reported by the server, not items.size().
         */
        private int itemCount;
        /**
         * Declared as the List interface, so writing a level to ACache works only when the actual
         * list class is serializable.
         */
        private List<ItemsBean> items;
        /**
         * The element type is unknown. A cached level fails to write if any element is not
         * serializable.
         */
        private List<?> dicts;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        /**
         * Returns the stored list itself, not a copy. Changes made through it alter this bean and
         * anything cached from it afterwards.
         */
        public List<ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<ItemsBean> items) {
            this.items = items;
        }

        public List<?> getDicts() {
            return dicts;
        }

        public void setDicts(List<?> dicts) {
            this.dicts = dicts;
        }

        /**
         * One directory row or search hit, or a status item.
         */
        public static class ItemsBean implements Serializable {

            /**
             * Absent on data rows. A value on the first item makes the whole reply a status reply,
             * so check it before treating items as rows.
             */
            private String RETURNFLAG;
            /**
             * Kind of a directory row: "1" a person, anything else a department.
             */
            private String SONTYPE;
            /**
             * Id of the row; a department's id is what the next level is queried with.
             */
            private String SONID;
            /**
             * Name shown for the row.
             */
            private String SONNAME;
            /**
             * User id of a search hit.
             */
            private String ID;
            /**
             * User id of a person row.
             */
            private String CONTACTID;
            private String NAME;
            private String INNERLINE;
            private String OUTERLINE;
            private String MOBILE;
            private String MOBILESHORT;
            private String EMAIL;
            private String PICTURE;
            /**
             * Unit of a search hit.
             */
            private String CORP;
            /**
             * Unit of a person row.
             */
            private String CORPNAME;
            /**
             * Department of a person row.
             */
            private String CUSTOMNAME;
            /**
             * Department id of a search hit.
             */
            private String ORGID;
            /**
             * Department name shown under the person.
             */
            private String ORGNAME;
            /**
             * Department id of a person row.
             */
            private String BASEORGID;
            private String REMARK;
            /**
             * "1" when the person is already in the user's personal contacts.
             */
            private String ISEXIT;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            /**
             * Compared as text. Only "1" is a person, so an unknown code is treated as a
             * department and its id is queried as the next level.
             */
            public String getSONTYPE() {
                return SONTYPE;
            }

            public void setSONTYPE(String SONTYPE) {
                this.SONTYPE = SONTYPE;
            }

            /**
             * Only a department's SONID leads to a next level. For a person row, the user id is
             * CONTACTID.
             */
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

            /**
             * Search hits and person rows keep the same facts in different fields: ID and
             * CONTACTID, CORP and CORPNAME, ORGID and BASEORGID. Read the one that matches the
             * reply.
             */
            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getCONTACTID() {
                return CONTACTID;
            }

            public void setCONTACTID(String CONTACTID) {
                this.CONTACTID = CONTACTID;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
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

            public String getMOBILE() {
                return MOBILE;
            }

            public void setMOBILE(String MOBILE) {
                this.MOBILE = MOBILE;
            }

            public String getMOBILESHORT() {
                return MOBILESHORT;
            }

            public void setMOBILESHORT(String MOBILESHORT) {
                this.MOBILESHORT = MOBILESHORT;
            }

            public String getEMAIL() {
                return EMAIL;
            }

            public void setEMAIL(String EMAIL) {
                this.EMAIL = EMAIL;
            }

            public String getPICTURE() {
                return PICTURE;
            }

            public void setPICTURE(String PICTURE) {
                this.PICTURE = PICTURE;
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

            public String getORGID() {
                return ORGID;
            }

            public void setORGID(String ORGID) {
                this.ORGID = ORGID;
            }

            public String getORGNAME() {
                return ORGNAME;
            }

            public void setORGNAME(String ORGNAME) {
                this.ORGNAME = ORGNAME;
            }

            public String getBASEORGID() {
                return BASEORGID;
            }

            public void setBASEORGID(String BASEORGID) {
                this.BASEORGID = BASEORGID;
            }

            public String getREMARK() {
                return REMARK;
            }

            public void setREMARK(String REMARK) {
                this.REMARK = REMARK;
            }

            /**
             * Compared with "1" as text. Any other value means the person is not yet in the
             * personal contacts.
             */
            public String getISEXIT() {
                return ISEXIT;
            }

            public void setISEXIT(String ISEXIT) {
                this.ISEXIT = ISEXIT;
            }
        }
    }
}
