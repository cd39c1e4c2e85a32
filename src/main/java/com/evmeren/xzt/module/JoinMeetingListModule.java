/*
 * Holds one response envelope for a meeting participant list: a success flag, three opaque strings
 * and a ResultValueBean with an item count, a list of ItemsBean records and an untyped dicts list.
 * Each ItemsBean holds ten String fields with matching accessors. Callers go from getResultValue
 * to getItems, and any step may return null when its setter was never called.
 */
package com.evmeren.xzt.module;

import java.util.List;

public class JoinMeetingListModule {

    /**
     * Defaults to false, so an unset envelope reads as failed; check it before reading
     * resultValue.
     */
    private boolean successful;
    /**
     * Null until set; guard against it before calling getItems.
     */
    private ResultValueBean resultValue;
    /**
     * No code here reads resultHint, errorPage or type; they pass through unchanged.
     */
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
         * Not derived from items: the setters never touch each other, so itemCount and
         * items.size() can disagree.
         */
        private int itemCount;
        private List<ItemsBean> items;
        /**
         * The wildcard means elements read back only as Object.
         */
        private List<?> dicts;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        /**
         * Returns the field's own list, so edits through the returned reference change this bean.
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
         * Every field is a String that stays null until set; no accessor converts, trims or checks
         * its value.
         */
        public static class ItemsBean {

            private String RETURNFLAG;
            private String CONFID;
            private String ACCOUNT;
            /**
             * ATTNUMBER, ATTTYPE and ATTSTATUS are Strings, so comparing them needs equals, not
             * ==, and a null check first.
             */
            private String ATTNUMBER;
            private String ATTTYPE;
            private String ATTSTATUS;
            private String EMAIL;
            private String DATAURL;
            /**
             * CANLISTEN and ISMUTE are Strings rather than booleans, so callers compare text, and
             * an unset value reads as null rather than false.
             */
            private String CANLISTEN;
            private String ISMUTE;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            public String getCONFID() {
                return CONFID;
            }

            public void setCONFID(String CONFID) {
                this.CONFID = CONFID;
            }

            public String getACCOUNT() {
                return ACCOUNT;
            }

            public void setACCOUNT(String ACCOUNT) {
                this.ACCOUNT = ACCOUNT;
            }

            public String getATTNUMBER() {
                return ATTNUMBER;
            }

            public void setATTNUMBER(String ATTNUMBER) {
                this.ATTNUMBER = ATTNUMBER;
            }

            public String getATTTYPE() {
                return ATTTYPE;
            }

            public void setATTTYPE(String ATTTYPE) {
                this.ATTTYPE = ATTTYPE;
            }

            public String getATTSTATUS() {
                return ATTSTATUS;
            }

            public void setATTSTATUS(String ATTSTATUS) {
                this.ATTSTATUS = ATTSTATUS;
            }

            public String getEMAIL() {
                return EMAIL;
            }

            public void setEMAIL(String EMAIL) {
                this.EMAIL = EMAIL;
            }

            public String getDATAURL() {
                return DATAURL;
            }

            public void setDATAURL(String DATAURL) {
                this.DATAURL = DATAURL;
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
        }
    }
}
