package com.evmeren.xzt.module;

import java.util.List;

/**
 * Reply of tuser/getUserSecuritySettings: the user's settings as name/value rows, e.g. CONFIG_NAME
 * "MissingCallNotify" with CONFIG_VALUE "true". Data rows carry no RETURNFLAG.
 */
public class MessageTipsModule {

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
         * Null until set. Check it before searching for a setting.
         */
        private List<ItemsBean> items;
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
         * One setting, or a status item.
         */
        public static class ItemsBean {

            /**
             * Null on setting rows. A row that has one is a status item and holds no setting to
             * read.
             */
            private String RETURNFLAG;
            /**
             * Setting name.
             */
            private String CONFIG_NAME;
            /**
             * Setting value, "true" or "false".
             */
            private String CONFIG_VALUE;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            /**
             * Find a setting by comparing this name, e.g. "MissingCallNotify". Nothing here fixes
             * the order of the rows, so do not pick one by position.
             */
            public String getCONFIG_NAME() {
                return CONFIG_NAME;
            }

            public void setCONFIG_NAME(String CONFIG_NAME) {
                this.CONFIG_NAME = CONFIG_NAME;
            }

            /**
             * This is a string, not a boolean, so compare it with "true". Boolean.parseBoolean
             * gives false for null or any other text, so an absent value reads as off.
             */
            public String getCONFIG_VALUE() {
                return CONFIG_VALUE;
            }

            public void setCONFIG_VALUE(String CONFIG_VALUE) {
                this.CONFIG_VALUE = CONFIG_VALUE;
            }
        }
    }
}
