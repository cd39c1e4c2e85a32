package com.evmeren.xzt.module;

import java.util.List;

/**
 * Reply of tphonesetting/lstdiversion (call forwarding of the office line): items[0] carries
 * RETURNFLAG "200" and RULESET, the forwarding rules now active (empty when none).
 */
public class CallBeforeReturnModule {

    /**
     * Covers the request as a whole; the forwarding state is read from items[0].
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
             * Read RULESET only when this is "200"; on "403" the session expired and no rules were
             * sent.
             */
            private String RETURNFLAG;
            /**
             * Active rules; null or empty when no forwarding is set.
             */
            private List<RULESETBean> RULESET;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            /**
             * Null or empty both mean no forwarding is set; check both before iterating.
             */
            public List<RULESETBean> getRULESET() {
                return RULESET;
            }

            public void setRULESET(List<RULESETBean> RULESET) {
                this.RULESET = RULESET;
            }

            /**
             * One forwarding rule.
             */
            public static class RULESETBean {

                /**
                 * call-forwarding-unconditional, call-forwarding-busy, call-forwarding-no-reply or
                 * call-forwarding-on-user-not-registered.
                 */
                private String NAME;
                /**
                 * The number calls are forwarded to.
                 */
                private String TARGET;

                /**
                 * Compare against the full condition names listed on the field, such as
                 * call-forwarding-busy.
                 */
                public String getNAME() {
                    return NAME;
                }

                public void setNAME(String NAME) {
                    this.NAME = NAME;
                }

                /**
                 * The target number as the server sent it; no format is enforced here.
                 */
                public String getTARGET() {
                    return TARGET;
                }

                public void setTARGET(String TARGET) {
                    this.TARGET = TARGET;
                }
            }
        }
    }
}
