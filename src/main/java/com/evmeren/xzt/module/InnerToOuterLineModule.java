package com.evmeren.xzt.module;

import java.util.List;

/**
 * Reply of tcalllist/innerLineToOuterLine: items[0] carries RETURNFLAG "200" and OUTER_LINE, the
 * outside number that reaches the given inner line.
 */
public class InnerToOuterLineModule {

    /**
     * Primitive, so it reads false until set. An unset value reads as failure.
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
         * The answer is items[0]. Check for null and empty first, because indexing an empty list
         * throws IndexOutOfBoundsException.
         */
        private List<ItemsBean> items;
        private List<?> dicts;

        /**
         * Counts server rows. Index from items, not from this.
         */
        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        /**
         * Returns the stored list itself, not a copy.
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
         * Status item with the outside number.
         */
        public static class ItemsBean {

            /**
             * Compared as text. Read OUTER_LINE only when this is "200".
             */
            private String RETURNFLAG;
            /**
             * Outside number of the inner line.
             */
            private String OUTER_LINE;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            /**
             * Kept as a String, so leading zeros and a leading + stay as sent. Parsing it to a
             * number would lose them.
             */
            public String getOUTER_LINE() {
                return OUTER_LINE;
            }

            public void setOUTER_LINE(String OUTER_LINE) {
                this.OUTER_LINE = OUTER_LINE;
            }
        }
    }
}
