package com.evmeren.xzt.module;

import java.util.List;

/**
 * Reply of tphonesetting/lstwaiting, lsthold and lstbusy (call waiting, hold and busy service):
 * items[0] carries RETURNFLAG "200" and RULESET, which holds one rule named communication-waiting,
 * communication-hold or communication-busy while the service is on and is empty while it is off.
 */
public class CallWaitModule {

    /**
     * Covers the request as a whole; whether the service is on is read from items[0].RULESET.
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
         * May be null or empty; check both before reading items[0].
         */
        private List<ItemsBean> items;
        private List<?> dicts;

        /**
         * May differ from items.size(), so never use it to index items.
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
         * Status item with the rule set.
         */
        public static class ItemsBean {

            /**
             * Read RULESET only when this is "200"; otherwise the service state is unknown.
             */
            private String RETURNFLAG;
            /**
             * Active rule, if any; only entry 0 is read.
             */
            private List<RULESETBean> RULESET;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            /**
             * Null or empty means the service is off; otherwise entry 0 holds its one rule.
             */
            public List<RULESETBean> getRULESET() {
                return RULESET;
            }

            public void setRULESET(List<RULESETBean> RULESET) {
                this.RULESET = RULESET;
            }

            /**
             * One active rule.
             */
            public static class RULESETBean {

                /**
                 * Name of the active rule.
                 */
                private String NAME;

                /**
                 * communication-waiting, communication-hold or communication-busy, matching the
                 * endpoint that was queried.
                 */
                public String getNAME() {
                    return NAME;
                }

                public void setNAME(String NAME) {
                    this.NAME = NAME;
                }
            }
        }
    }
}
