/*
 * Holds a contact search result as plain mutable state. The outer wrapper has a success flag,
 * hint, error page, type and one ResultValueBean, which holds a count, a list of ItemsBean and an
 * untyped dicts list. Each item is flat with many loosely typed fields. Getters return what
 * setters last stored, and no member computes, converts or checks anything.
 */
package com.evmeren.xzt.module;

import java.util.List;

public class SearchLocalContactsModule {

    /**
     * False until set, so an unset result reads as unsuccessful.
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

    public static class ResultValueBean {
        /**
         * Not linked to items: a list of five items leaves this at 0 unless setItemCount(5) is
         * also called, and it is separate from each item's COUNT.
         */
        private int itemCount;
        private List<ItemsBean> items;
        /**
         * Any list can be stored, but elements read back only as Object through the wildcard.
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
            // Stores the caller's list by reference; later edits to it show through getItems, and
            // a null argument leaves getItems returning null.
            this.items = items;
        }

        public List<?> getDicts() {
            return dicts;
        }

        public void setDicts(List<?> dicts) {
            this.dicts = dicts;
        }

        /**
         * No equals or hashCode is declared, so items with equal fields are still distinct entries
         * in sets and maps.
         */
        public static class ItemsBean {
            private String ID;
            /**
             * ID and CONTACTID are separate fields; nothing fills or checks one from the other, so
             * callers must pick the one they mean.
             */
            private String CONTACTID;
            private String NAME;
            /**
             * INNERLINE and OUTERLINE are Object here but String in SearchAllContactsModule, so
             * values need a type test before use and do not pass between the two classes without a
             * conversion.
             */
            private Object INNERLINE;
            private Object OUTERLINE;
            private String MOBILE;
            private Object MOBILESHORT;
            private Object EMAIL;
            private Object PICTURE;
            /**
             * PICTYPE and SYSPIC are Object here but String in SearchAllContactsModule, while
             * PICTURE is Object in both.
             */
            private Object PICTYPE;
            private Object SYSPIC;
            /**
             * ISPUBLISH and ISREGISTER are Strings, not booleans, so any text is stored as given
             * and null, their value until set, must be handled before comparing.
             */
            private String ISPUBLISH;
            private String ISREGISTER;
            /**
             * A String that nothing here resolves or checks against any group list.
             */
            private String GROUPID;
            /**
             * REMARK, CORPNAME and CUSTOMNAME are typed Object, so readers must test the runtime
             * type before casting.
             */
            private Object REMARK;
            private Object CORPNAME;
            private Object CUSTOMNAME;
            /**
             * Kept as text; callers compare it as a string, and it reads null until set.
             */
            private String RETURNFLAG;
            /**
             * Per-item TYPE is a separate field from the outer type, and nothing keeps the two in
             * step.
             */
            private String TYPE;
            /**
             * COUNT and RM1 are primitive ints, so each reads 0 both when never set and when set
             * to 0.
             */
            private int COUNT;
            private int RM1;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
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

            public Object getINNERLINE() {
                return INNERLINE;
            }

            public void setINNERLINE(Object INNERLINE) {
                this.INNERLINE = INNERLINE;
            }

            public Object getOUTERLINE() {
                return OUTERLINE;
            }

            public void setOUTERLINE(Object OUTERLINE) {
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

            public Object getPICTURE() {
                return PICTURE;
            }

            public void setPICTURE(Object PICTURE) {
                this.PICTURE = PICTURE;
            }

            public Object getPICTYPE() {
                return PICTYPE;
            }

            public void setPICTYPE(Object PICTYPE) {
                this.PICTYPE = PICTYPE;
            }

            public Object getSYSPIC() {
                return SYSPIC;
            }

            public void setSYSPIC(Object SYSPIC) {
                this.SYSPIC = SYSPIC;
            }

            public String getISPUBLISH() {
                return ISPUBLISH;
            }

            public void setISPUBLISH(String ISPUBLISH) {
                this.ISPUBLISH = ISPUBLISH;
            }

            public String getISREGISTER() {
                return ISREGISTER;
            }

            public void setISREGISTER(String ISREGISTER) {
                this.ISREGISTER = ISREGISTER;
            }

            public String getGROUPID() {
                return GROUPID;
            }

            public void setGROUPID(String GROUPID) {
                this.GROUPID = GROUPID;
            }

            public Object getREMARK() {
                return REMARK;
            }

            public void setREMARK(Object REMARK) {
                this.REMARK = REMARK;
            }

            public Object getCORPNAME() {
                return CORPNAME;
            }

            public void setCORPNAME(Object CORPNAME) {
                this.CORPNAME = CORPNAME;
            }

            public Object getCUSTOMNAME() {
                return CUSTOMNAME;
            }

            public void setCUSTOMNAME(Object CUSTOMNAME) {
                this.CUSTOMNAME = CUSTOMNAME;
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
