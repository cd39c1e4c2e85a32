package com.evmeren.xzt.module;

import java.util.List;

/**
 * Reply of tphonesetting/lstonenumber (one-number pickup: a landline or a mobile rings with the
 * office line): RETURNFLAG "200" with the pickup numbers set in RULESET, "403" when the login has
 * expired.
 */
public class OneNumberPassModule {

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
         * Null until set. Check for null and empty before reading the status item.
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
         * Status item with the pickup numbers in force.
         */
        public static class ItemsBean {

            /**
             * Compared as text. Read RULESET only when this is "200", since "403" means the login
             * has expired.
             */
            private String RETURNFLAG;
            /**
             * Pickup numbers set; null or empty when none is set.
             */
            private List<RULESETBean> RULESET;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            /**
             * Null and empty both mean no pickup number is set. Test both before looping, because
             * iterating a null list throws NullPointerException.
             */
            public List<RULESETBean> getRULESET() {
                return RULESET;
            }

            public void setRULESET(List<RULESETBean> RULESET) {
                this.RULESET = RULESET;
            }

            /**
             * One pickup number.
             */
            public static class RULESETBean {

                /**
                 * one-number-telephone (a landline) or one-number-mobile (a mobile).
                 */
                private String NAME;
                /**
                 * The pickup number.
                 */
                private String TARGET;

                /**
                 * Match on the exact text one-number-telephone or one-number-mobile. Any other
                 * text fits neither kind.
                 */
                public String getNAME() {
                    return NAME;
                }

                public void setNAME(String NAME) {
                    this.NAME = NAME;
                }

                /**
                 * Kept as a String, so leading zeros stay as sent.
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
