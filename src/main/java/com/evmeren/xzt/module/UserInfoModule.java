/*
 * Models a reply envelope made of a type string, a successful flag, a resultValue, a resultHint
 * and an errorPage. resultValue in turn carries an itemCount, a list of ItemsBean records and an
 * untyped dicts list. Every class here is a plain holder with getters and setters, and no method
 * validates anything or ties one field to another. resultValue and its lists stay null until set,
 * so code that reads items must check each level.
 */
package com.evmeren.xzt.module;

import java.util.List;

public class UserInfoModule {

    private String type;
    /**
     * Defaults to false, so an envelope whose flag was never set reads as unsuccessful.
     */
    private boolean successful;
    private ResultValueBean resultValue;
    private String resultHint;
    private String errorPage;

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
     * Static nested class, so it can be created and filled without any UserInfoModule instance.
     */
    public static class ResultValueBean {

        /**
         * Stored on its own: setItems never updates it, so it can differ from the size of items.
         */
        private int itemCount;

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

        /**
         * The element type is unknown, so callers can read elements only as Object and can add
         * nothing but null.
         */
        public List<?> getDicts() {
            return dicts;
        }

        public void setDicts(List<?> dicts) {
            this.dicts = dicts;
        }

        /**
         * Kept by reference, so getItems returns the very list passed to setItems.
         */
        private List<ItemsBean> items;
        private List<?> dicts;

        /**
         * One record in items. Its fields differ from UserModel's ItemsBean, which adds ORGID,
         * OUTERLINE, NAMECODE and ORGNAME and lacks OUTLINE, DEPTNAME, MOBILESHORT and CITYCODE.
         */
        public static class ItemsBean {

            private String NAME;
            private String OUTLINE;
            private String DEPTNAME;
            private String MOBILESHORT;
            private String SYSPIC;
            private String CITYCODE;
            private String INNERLINE;
            private String PICTYPE;
            private String CORPNAME;
            private String MOBILE;
            private String ISPUBLISH;
            private String USERID;
            private String RETURNFLAG;
            /**
             * Typed Object, so any value can be stored here and readers must check its runtime
             * type before casting.
             */
            private Object PICTURE;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            public Object getPICTURE() {
                return PICTURE;
            }

            public void setPICTURE(Object PICTURE) {
                this.PICTURE = PICTURE;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getOUTLINE() {
                return OUTLINE;
            }

            public void setOUTLINE(String OUTLINE) {
                this.OUTLINE = OUTLINE;
            }

            public String getDEPTNAME() {
                return DEPTNAME;
            }

            public void setDEPTNAME(String DEPTNAME) {
                this.DEPTNAME = DEPTNAME;
            }

            public String getMOBILESHORT() {
                return MOBILESHORT;
            }

            public void setMOBILESHORT(String MOBILESHORT) {
                this.MOBILESHORT = MOBILESHORT;
            }

            public String getSYSPIC() {
                return SYSPIC;
            }

            public void setSYSPIC(String SYSPIC) {
                this.SYSPIC = SYSPIC;
            }

            public String getCITYCODE() {
                return CITYCODE;
            }

            public void setCITYCODE(String CITYCODE) {
                this.CITYCODE = CITYCODE;
            }

            public String getINNERLINE() {
                return INNERLINE;
            }

            public void setINNERLINE(String INNERLINE) {
                this.INNERLINE = INNERLINE;
            }

            public String getPICTYPE() {
                return PICTYPE;
            }

            public void setPICTYPE(String PICTYPE) {
                this.PICTYPE = PICTYPE;
            }

            public String getCORPNAME() {
                return CORPNAME;
            }

            public void setCORPNAME(String CORPNAME) {
                this.CORPNAME = CORPNAME;
            }

            public String getMOBILE() {
                return MOBILE;
            }

            public void setMOBILE(String MOBILE) {
                this.MOBILE = MOBILE;
            }

            public String getISPUBLISH() {
                return ISPUBLISH;
            }

            public void setISPUBLISH(String ISPUBLISH) {
                this.ISPUBLISH = ISPUBLISH;
            }

            public String getUSERID() {
                return USERID;
            }

            public void setUSERID(String USERID) {
                this.USERID = USERID;
            }


        }
    }
}
