/*
 * Holds one flat result as plain mutable state: an outer wrapper with a success flag, hint, error
 * page, type and one ResultValueBean, which holds a count, a list of ItemsBean and an untyped
 * dicts list. Unlike the other meeting modules, each item here carries no nested list, only string
 * fields. Getters return what setters last stored, with no conversion or checks.
 */
package com.evmeren.xzt.module;

import java.util.List;

public class MeetingDetailModule {

    /**
     * Defaults to false; a result whose flag was never set cannot be told apart from one set to
     * false.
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
         * Not derived from items: storing four items leaves this at 0 unless setItemCount(4) is
         * also called, so a caller that sizes a view by it must set both.
         */
        private int itemCount;
        private List<ItemsBean> items;
        /**
         * Through the wildcard, elements come back only as Object, and only null can be added.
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
            // Keeps the caller's list, not a copy; a null argument makes getItems return null
            // rather than an empty list.
            this.items = items;
        }

        public List<?> getDicts() {
            return dicts;
        }

        public void setDicts(List<?> dicts) {
            this.dicts = dicts;
        }

        /**
         * Every field is a String and null until set, so callers reading any of them must allow
         * for null.
         */
        public static class ItemsBean {
            private String ID;
            private String NAME;
            /**
             * A String here, while MeetingListModule types its NUMBER as Object, so values do not
             * move between the two without a conversion.
             */
            private String NUMBER;
            private String ORG_NAME;
            private String TYPE;
            /**
             * INNER_LINE, OUTER_LINE, MOBILE and MOBILE_SHORT are separate fields; none is filled
             * from another, so a reader wanting any available number has to check each in turn.
             */
            private String INNER_LINE;
            private String OUTER_LINE;
            private String MOBILE;
            private String STATUS;
            /**
             * PIC_TYPE, SYS_PIC and PICTURE are stored independently; nothing here picks one of
             * them, so choosing which picture to show is left to callers.
             */
            private String PIC_TYPE;
            private String SYS_PIC;
            private String PICTURE;
            /**
             * Stored on every item rather than once on the result, so items in one list can carry
             * different values and nothing keeps them equal.
             */
            private String CONF_NAME;
            private String MOBILE_SHORT;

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

            public String getNUMBER() {
                return NUMBER;
            }

            public void setNUMBER(String NUMBER) {
                this.NUMBER = NUMBER;
            }

            public String getORG_NAME() {
                return ORG_NAME;
            }

            public void setORG_NAME(String ORG_NAME) {
                this.ORG_NAME = ORG_NAME;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getINNER_LINE() {
                return INNER_LINE;
            }

            public void setINNER_LINE(String INNER_LINE) {
                this.INNER_LINE = INNER_LINE;
            }

            public String getOUTER_LINE() {
                return OUTER_LINE;
            }

            public void setOUTER_LINE(String OUTER_LINE) {
                this.OUTER_LINE = OUTER_LINE;
            }

            public String getMOBILE() {
                return MOBILE;
            }

            public void setMOBILE(String MOBILE) {
                this.MOBILE = MOBILE;
            }

            public String getSTATUS() {
                return STATUS;
            }

            public void setSTATUS(String STATUS) {
                this.STATUS = STATUS;
            }

            public String getPIC_TYPE() {
                return PIC_TYPE;
            }

            public void setPIC_TYPE(String PIC_TYPE) {
                this.PIC_TYPE = PIC_TYPE;
            }

            public String getSYS_PIC() {
                return SYS_PIC;
            }

            public void setSYS_PIC(String SYS_PIC) {
                this.SYS_PIC = SYS_PIC;
            }

            public String getPICTURE() {
                return PICTURE;
            }

            public void setPICTURE(String PICTURE) {
                this.PICTURE = PICTURE;
            }

            public String getCONF_NAME() {
                return CONF_NAME;
            }

            public void setCONF_NAME(String CONF_NAME) {
                this.CONF_NAME = CONF_NAME;
            }

            public String getMOBILE_SHORT() {
                return MOBILE_SHORT;
            }

            public void setMOBILE_SHORT(String MOBILE_SHORT) {
                this.MOBILE_SHORT = MOBILE_SHORT;
            }
        }
    }
}
