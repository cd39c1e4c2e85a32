package com.evmeren.xzt.module;

import java.util.List;

/**
 * Reply of tcalllist/queryPeerCallList: one page of the calls with one peer. Data rows carry no
 * RETURNFLAG; a first item with a RETURNFLAG is a status reply ("403" session expired).
 */
public class CallRecordDetailModule {

    /**
     * Covers the request as a whole; whether items holds calls or a status reply depends on
     * items[0].RETURNFLAG.
     */
    private boolean successful;
    /**
     * Null when the reply has no resultValue object, so check it before reading items.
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
     * Payload: the item count, the items and the (unused) dicts.
     */
    public static class ResultValueBean {

        /**
         * Total reported by the server, not items.size().
         */
        private int itemCount;
        /**
         * Holds one page; an empty list means no calls on this page.
         */
        private List<ItemsBean> items;
        private List<?> dicts;

        /**
         * The server total across pages, which may exceed items.size().
         */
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
         * One call, or a status item.
         */
        public static class ItemsBean {

            /**
             * Null on data rows; when items[0] has it set, the reply is a status item and holds no
             * call.
             */
            private String RETURNFLAG;
            /**
             * Calling number.
             */
            private String CALLNUMBER;
            /**
             * Called number.
             */
            private String CALLEDNUMBER;
            /**
             * Start of the call, shown as sent.
             */
            private String CALLBEGINTIME;
            /**
             * Duration in seconds; 0 means the call was not answered.
             */
            private int CALLLENGTH;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            public String getCALLNUMBER() {
                return CALLNUMBER;
            }

            public void setCALLNUMBER(String CALLNUMBER) {
                this.CALLNUMBER = CALLNUMBER;
            }

            public String getCALLEDNUMBER() {
                return CALLEDNUMBER;
            }

            public void setCALLEDNUMBER(String CALLEDNUMBER) {
                this.CALLEDNUMBER = CALLEDNUMBER;
            }

            /**
             * Raw server text; parse it before comparing times, since string order depends on the
             * server's format.
             */
            public String getCALLBEGINTIME() {
                return CALLBEGINTIME;
            }

            public void setCALLBEGINTIME(String CALLBEGINTIME) {
                this.CALLBEGINTIME = CALLBEGINTIME;
            }

            /**
             * Seconds: 125 is 2 min 5 s; 0 means the call was not answered, not that it was very
             * short.
             */
            public int getCALLLENGTH() {
                return CALLLENGTH;
            }

            /**
             * Left unset it stays 0, which reads as an unanswered call, as on status items.
             */
            public void setCALLLENGTH(int CALLLENGTH) {
                this.CALLLENGTH = CALLLENGTH;
            }
        }
    }
}
