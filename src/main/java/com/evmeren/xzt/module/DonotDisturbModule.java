package com.evmeren.xzt.module;

import java.util.List;

/**
 * Reply of tphonesetting/lstbarring (do not disturb): RETURNFLAG "200" means the service is on,
 * between FROM and UNTIL (both in the DateUtil.getTime format); any other flag but "403" means it
 * is off.
 */
public class DonotDisturbModule {

    /**
     * Primitive, so it reads false until set. An unset value and a false reply look the same.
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
         * Null until set, and can be empty. Check it before reading the status item.
         */
        private List<ItemsBean> items;
        private List<?> dicts;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        /**
         * Returns the stored list itself, not a copy, so changes made through it alter this reply.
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
         * Status item with the quiet period.
         */
        public static class ItemsBean {

            /**
             * Compared as text. Only "200" turns the service on, and "403" is kept apart from off,
             * so any new code reads as off.
             */
            private String RETURNFLAG;
            /**
             * Start of the quiet period.
             */
            private String FROM;
            /**
             * End of the quiet period.
             */
            private String UNTIL;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            /**
             * Read FROM and UNTIL only when RETURNFLAG is "200". For other flags the quiet period
             * does not apply.
             */
            public String getFROM() {
                return FROM;
            }

            public void setFROM(String FROM) {
                this.FROM = FROM;
            }

            public String getUNTIL() {
                return UNTIL;
            }

            public void setUNTIL(String UNTIL) {
                this.UNTIL = UNTIL;
            }
        }
    }
}
