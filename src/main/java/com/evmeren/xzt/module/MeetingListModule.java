/*
 * Holds a list result as plain mutable state: an outer wrapper with a success flag, hint, error
 * page, type and one ResultValueBean, which holds a total, a list of ItemsBean and an untyped
 * dicts list. Each item is flat, with mostly String fields, one Object field and two int fields.
 * Getters return what setters last stored, with no checks or derived values.
 */
package com.evmeren.xzt.module;

import java.util.List;

public class MeetingListModule {

    /**
     * Starts false, so a new instance reads as unsuccessful until set.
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
         * Separate from items.size() and from each item's COUNT; storing items alone leaves it at
         * 0.
         */
        private int itemCount;
        private List<ItemsBean> items;
        /**
         * The wildcard lets any list be stored, but elements read back only as Object.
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
         * No equals or hashCode is declared, so items with the same ID are still distinct objects
         * in sets and maps.
         */
        public static class ItemsBean {
            private String ID;
            private String NAME;
            /**
             * Typed Object, so callers must test the runtime type before casting;
             * MeetingDetailModule keeps its NUMBER as a String.
             */
            private Object NUMBER;
            /**
             * Plain text with no parsing; sorting by it compares strings, not times.
             */
            private String TIME;
            /**
             * Primitive int, so it reads 0 both when never set and when set to 0.
             */
            private int RM1;
            private String RETURNFLAG;
            /**
             * A per-item int with the same unset-reads-0 rule as RM1, kept apart from the result's
             * itemCount.
             */
            private int COUNT;
            /**
             * Spelled CONFSTATUS here, matching MeetPersonStatusModule, but CONF_STATUS in
             * MeetDetailNewModule, so accessor names differ across those classes.
             */
            private String CONFSTATUS;
            private String COMMUTYPE;
            private String TYPE;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            public String getCONFSTATUS() {
                return CONFSTATUS;
            }

            public void setCONFSTATUS(String CONFSTATUS) {
                this.CONFSTATUS = CONFSTATUS;
            }

            public String getCOMMUTYPE() {
                return COMMUTYPE;
            }

            public void setCOMMUTYPE(String COMMUTYPE) {
                this.COMMUTYPE = COMMUTYPE;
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

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public Object getNUMBER() {
                return NUMBER;
            }

            public void setNUMBER(Object NUMBER) {
                this.NUMBER = NUMBER;
            }

            public String getTIME() {
                return TIME;
            }

            public void setTIME(String TIME) {
                this.TIME = TIME;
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
