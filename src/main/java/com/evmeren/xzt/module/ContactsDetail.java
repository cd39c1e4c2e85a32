/*
 * Holds one response envelope for a contact lookup: a success flag, three opaque strings and a
 * ResultValueBean, which in turn carries an item count, a list of ItemsBean records and an untyped
 * dicts list. Every member is a plain field with a getter and setter, and nothing validates,
 * defaults or links the values. Callers reach the records by going from getResultValue to
 * getItems, and each step can yield null when that setter was never called.
 */
package com.evmeren.xzt.module;

import java.util.List;

public class ContactsDetail {

    /**
     * A boolean field starts false, so an envelope whose flag was never set reads as unsuccessful;
     * check it before relying on resultValue.
     */
    private boolean successful;
    /**
     * Stays null until setResultValue is called, so callers must null-check it before calling
     * getItems.
     */
    private ResultValueBean resultValue;
    /**
     * No code in this class reads resultHint, errorPage or type; they are stored and returned
     * unchanged.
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

    /**
     * Being a static nested class, it can be built without an enclosing ContactsDetail and
     * attached later with setResultValue.
     */
    public static class ResultValueBean {

        /**
         * itemCount is stored apart from items and the setters never sync them: itemCount 5 with a
         * two-entry items list stays that way, so loops should use items.size().
         */
        private int itemCount;
        private List<ItemsBean> items;
        /**
         * With the wildcard type, elements read back only as Object, and setDicts accepts a list
         * of any element type.
         */
        private List<?> dicts;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        /**
         * Returns the stored list reference itself, so adding or removing entries through it
         * changes this bean's contents.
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
         * One record per list entry; each String or Object field is null until its setter runs,
         * and the accessor names copy the upper-case field names letter for letter.
         */
        public static class ItemsBean {

            private String USER_ID;
            private String BASEORG_ID;
            private String NAME;
            private String NAMECODE;
            private String IS_PUBLISH;
            private String PIC_TYPE;
            private String SYS_PIC;
            /**
             * PICTURE and EMAIL are typed Object rather than String, so they can hold any value
             * and must be type-checked before casting.
             */
            private Object PICTURE;
            private String INNER_LINE;
            private String OUTER_LINE;
            private String MOBILE;
            private String MOBILE_SHORT;
            private Object EMAIL;
            private String CORP_ID;
            private String CORP_NAME;
            private String DEPT_ID;
            private String DEPT_NAME;
            private String RETURNFLAG;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            public String getUSER_ID() {
                return USER_ID;
            }

            public void setUSER_ID(String USER_ID) {
                this.USER_ID = USER_ID;
            }

            public String getBASEORG_ID() {
                return BASEORG_ID;
            }

            public void setBASEORG_ID(String BASEORG_ID) {
                this.BASEORG_ID = BASEORG_ID;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getNAMECODE() {
                return NAMECODE;
            }

            public void setNAMECODE(String NAMECODE) {
                this.NAMECODE = NAMECODE;
            }

            public String getIS_PUBLISH() {
                return IS_PUBLISH;
            }

            public void setIS_PUBLISH(String IS_PUBLISH) {
                this.IS_PUBLISH = IS_PUBLISH;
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

            public Object getPICTURE() {
                return PICTURE;
            }

            public void setPICTURE(Object PICTURE) {
                this.PICTURE = PICTURE;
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

            public String getMOBILE_SHORT() {
                return MOBILE_SHORT;
            }

            public void setMOBILE_SHORT(String MOBILE_SHORT) {
                this.MOBILE_SHORT = MOBILE_SHORT;
            }

            public Object getEMAIL() {
                return EMAIL;
            }

            public void setEMAIL(Object EMAIL) {
                this.EMAIL = EMAIL;
            }

            public String getCORP_ID() {
                return CORP_ID;
            }

            public void setCORP_ID(String CORP_ID) {
                this.CORP_ID = CORP_ID;
            }

            public String getCORP_NAME() {
                return CORP_NAME;
            }

            public void setCORP_NAME(String CORP_NAME) {
                this.CORP_NAME = CORP_NAME;
            }

            public String getDEPT_ID() {
                return DEPT_ID;
            }

            public void setDEPT_ID(String DEPT_ID) {
                this.DEPT_ID = DEPT_ID;
            }

            public String getDEPT_NAME() {
                return DEPT_NAME;
            }

            public void setDEPT_NAME(String DEPT_NAME) {
                this.DEPT_NAME = DEPT_NAME;
            }
        }
    }
}
