/*
 * Holds one response envelope for a group member list: a success flag, three opaque strings and a
 * ResultValueBean carrying an item count, a list of ItemsBean records and an untyped dicts list.
 * Each ItemsBean mixes String and Object fields, so callers go from getResultValue to getItems and
 * then check each value's type before using it. Nothing here validates or links the values, and
 * every reference field stays null until its setter is called.
 */
package com.evmeren.xzt.module;

import java.util.List;

public class GroupMemberModule {

    /**
     * Starts false, so an envelope whose flag was never set reads as unsuccessful even when
     * resultValue is present.
     */
    private boolean successful;
    /**
     * Null until setResultValue runs; null-check it before calling getItems.
     */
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
     * Static nested class, so an instance can be created on its own and attached with
     * setResultValue.
     */
    public static class ResultValueBean {

        /**
         * Kept separately from items and never recomputed: setItems on a three-entry list leaves
         * itemCount at whatever value it had, 0 by default.
         */
        private int itemCount;
        private List<ItemsBean> items;
        /**
         * Elements come back only as Object because of the wildcard type.
         */
        private List<?> dicts;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        /**
         * Hands out the stored list itself, so changes made through it change this bean.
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
         * Per-member record; five of its fields are typed Object and six are String, so the
         * same-looking values here do not share one type.
         */
        public static class ItemsBean {

            private String RETURNFLAG;
            private String ATTID;
            private String ATTNAME;
            /**
             * INNERLINE is Object while OUTERLINE is String, so code treating both alike must
             * convert INNERLINE first, for example with String.valueOf, which turns null into the
             * text "null".
             */
            private Object INNERLINE;
            private String OUTERLINE;
            private String MOBILE;
            /**
             * PICTYPE and SYSPIC are Object but PICTURE is String; casting either Object field to
             * String throws ClassCastException if it holds another type.
             */
            private Object PICTYPE;
            private Object SYSPIC;
            private String PICTURE;
            private String ISPUBLISH;
            /**
             * DEPTNAME is Object, so calling toString on it throws NullPointerException when it
             * was never set.
             */
            private Object DEPTNAME;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            public String getATTID() {
                return ATTID;
            }

            public void setATTID(String ATTID) {
                this.ATTID = ATTID;
            }

            public String getATTNAME() {
                return ATTNAME;
            }

            public void setATTNAME(String ATTNAME) {
                this.ATTNAME = ATTNAME;
            }

            public Object getINNERLINE() {
                return INNERLINE;
            }

            public void setINNERLINE(Object INNERLINE) {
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

            public String getPICTURE() {
                return PICTURE;
            }

            public void setPICTURE(String PICTURE) {
                this.PICTURE = PICTURE;
            }

            public String getISPUBLISH() {
                return ISPUBLISH;
            }

            public void setISPUBLISH(String ISPUBLISH) {
                this.ISPUBLISH = ISPUBLISH;
            }

            public Object getDEPTNAME() {
                return DEPTNAME;
            }

            public void setDEPTNAME(Object DEPTNAME) {
                this.DEPTNAME = DEPTNAME;
            }
        }
    }
}
