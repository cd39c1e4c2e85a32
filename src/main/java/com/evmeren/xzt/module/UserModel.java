/*
 * Models the same envelope shape as UserInfoModule, with type, successful, resultValue, resultHint
 * and errorPage, but as separate classes, so an instance of one is never assignable to the other.
 * resultValue holds an itemCount, a list of ItemsBean records and an untyped dicts list. Every
 * member is a plain getter or setter with no checks, and nested objects stay null until set.
 */
package com.evmeren.xzt.module;

import java.util.List;

public class UserModel {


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

    public static class ResultValueBean {

        /**
         * Independent of items: setItems leaves it untouched, so the two can disagree.
         */
        private int itemCount;
        private List<ItemsBean> items;
        /**
         * Wildcard list, so elements read only as Object and only null can be added.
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
         * One record in items. It carries ORGID, OUTERLINE, NAMECODE and ORGNAME, which
         * UserInfoModule's ItemsBean lacks, and has no OUTLINE, DEPTNAME, MOBILESHORT or CITYCODE.
         */
        public static class ItemsBean {

            private String NAME;
            /**
             * A String here, whereas UserInfoModule's ItemsBean types PICTURE as Object, so code
             * copying between the two must convert it.
             */
            private String PICTURE;
            private String RETURNFLAG;
            private String ORGID;
            private String SYSPIC;
            private String INNERLINE;
            private String PICTYPE;
            private String MOBILE;
            private String ISPUBLISH;
            private String OUTERLINE;
            private String NAMECODE;
            private String ORGNAME;
            private String USERID;

            public String getPICTURE() {
                return PICTURE;
            }

            public void setPICTURE(String PICTURE) {
                this.PICTURE = PICTURE;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            public String getORGID() {
                return ORGID;
            }

            public void setORGID(String ORGID) {
                this.ORGID = ORGID;
            }

            public String getSYSPIC() {
                return SYSPIC;
            }

            public void setSYSPIC(String SYSPIC) {
                this.SYSPIC = SYSPIC;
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

            public String getOUTERLINE() {
                return OUTERLINE;
            }

            public void setOUTERLINE(String OUTERLINE) {
                this.OUTERLINE = OUTERLINE;
            }

            public String getNAMECODE() {
                return NAMECODE;
            }

            public void setNAMECODE(String NAMECODE) {
                this.NAMECODE = NAMECODE;
            }

            public String getORGNAME() {
                return ORGNAME;
            }

            public void setORGNAME(String ORGNAME) {
                this.ORGNAME = ORGNAME;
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
