/*
 * Holds a contact search result as plain mutable state that can go through Java serialization. The
 * outer wrapper has a success flag, hint, error page, type and one ResultValueBean, which holds a
 * count, a list of ItemsBean and an untyped dicts list. Each item is flat: Strings, four Object
 * fields and two ints. Getters return what setters last stored, with no checks.
 */
package com.evmeren.xzt.module;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, nested classes too. Whether a full instance serializes also depends on the runtime
 * values held in the Object fields.
 */
public class SearchAllContactsModule implements Serializable {

    /**
     * False by default, so a fresh instance reads as unsuccessful until set.
     */
    private boolean successful;
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;
    private String type;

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
     * No serialVersionUID is declared here or on the outer or item class, so the runtime derives
     * one from each class's members; adding, removing or retyping a member changes it and data
     * serialized before will not read back.
     */
    public static class ResultValueBean implements Serializable {
        private int itemCount;
        /**
         * Declared as the List interface, so serializing works only if the runtime list object and
         * each element it holds are serializable.
         */
        private List<ItemsBean> items;
        /**
         * Elements may be of any type and read back only as Object; each must also be serializable
         * for the whole instance to serialize.
         */
        private List<?> dicts;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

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
         * No equals or hashCode is declared, so items survive a serialize round trip as new
         * objects that compare unequal to the originals.
         */
        public static class ItemsBean implements Serializable {

            private String ID;
            private String NAME;
            /**
             * INNERLINE and OUTERLINE are Strings here but Object in SearchLocalContactsModule, so
             * the same-named getters return different types across the two classes.
             */
            private String INNERLINE;
            private String OUTERLINE;
            private String MOBILE;
            /**
             * MOBILESHORT, EMAIL, PICTURE and CUSTOMNAME are typed Object, so callers must test
             * each value's type before casting.
             */
            private Object MOBILESHORT;
            private Object EMAIL;
            private String PICTYPE;
            private Object PICTURE;
            private String SYSPIC;
            /**
             * A String, not a boolean, so any text is accepted and callers decide its meaning by
             * comparison.
             */
            private String ISPUBLISH;
            private String ORGNAME;
            private Object CUSTOMNAME;
            /**
             * Set apart from ORGNAME; nothing checks that the two name the same thing.
             */
            private String ORGID;
            /**
             * RM1 and COUNT are primitive ints, so both read 0 whether unset or set to 0.
             */
            private int RM1;
            private int COUNT;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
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

            public Object getMOBILESHORT() {
                return MOBILESHORT;
            }

            public void setMOBILESHORT(Object MOBILESHORT) {
                this.MOBILESHORT = MOBILESHORT;
            }

            public Object getEMAIL() {
                return EMAIL;
            }

            public void setEMAIL(Object EMAIL) {
                this.EMAIL = EMAIL;
            }

            public String getPICTYPE() {
                return PICTYPE;
            }

            public void setPICTYPE(String PICTYPE) {
                this.PICTYPE = PICTYPE;
            }

            public Object getPICTURE() {
                return PICTURE;
            }

            public void setPICTURE(Object PICTURE) {
                this.PICTURE = PICTURE;
            }

            public String getSYSPIC() {
                return SYSPIC;
            }

            public void setSYSPIC(String SYSPIC) {
                this.SYSPIC = SYSPIC;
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

            public Object getCUSTOMNAME() {
                return CUSTOMNAME;
            }

            public void setCUSTOMNAME(Object CUSTOMNAME) {
                this.CUSTOMNAME = CUSTOMNAME;
            }

            public String getORGID() {
                return ORGID;
            }

            public void setORGID(String ORGID) {
                this.ORGID = ORGID;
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
        }
    }
}
