/*
 * Holds a three-level result as plain mutable state. The outer object carries a success flag,
 * hint, error page and type text plus one ResultValueBean. That bean carries a count, a list of
 * ItemsBean and an untyped dicts list, and each ItemsBean carries its own list of ATTENDEESBean.
 * Every getter returns its field as last set and every setter stores its argument unchanged, so
 * callers build the tree top-down with setters and read it back along the same path.
 */
package com.evmeren.xzt.module;

import java.util.List;

public class MeetDetailNewModule {
    /**
     * Defaults to false, so a fresh instance reads as unsuccessful until setSuccessful(true) is
     * called; nothing checks it against the other fields.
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

    /**
     * Static nested, so it is created without an outer instance. It is a separate type from the
     * same-named classes in the other modules, so a value of one cannot be assigned to another
     * even though their fields match.
     */
    public static class ResultValueBean {
        /**
         * Kept apart from items: after setItems with a three-element list, getItemCount still
         * returns 0 until setItemCount(3) is called, so the two can disagree.
         */
        private int itemCount;
        private List<ItemsBean> items;
        /**
         * The wildcard accepts a list of any element type, but through this reference elements
         * read back only as Object and only null can be added.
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

        /**
         * Stores the caller's list itself, not a copy, so later edits to that list show through
         * getItems; passing null makes getItems return null.
         */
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
         * No equals or hashCode is declared, so two items with identical fields compare unequal
         * and count as distinct entries in sets and maps.
         */
        public static class ItemsBean {
            private String ID;
            private String CONF_ID;
            private String CONF_NAME;
            private String CONF_STATUS;
            /**
             * Start and end times are plain text with no parsing, so any ordering or duration
             * check falls to callers and depends on the text format stored.
             */
            private String START_TIME;
            private String END_TIME;
            private String RETURNFLAG;
            /**
             * Null until set; code that loops over attendees must handle null apart from an empty
             * list.
             */
            private List<ATTENDEESBean> ATTENDEES;

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getCONF_ID() {
                return CONF_ID;
            }

            public void setCONF_ID(String CONF_ID) {
                this.CONF_ID = CONF_ID;
            }

            public String getCONF_NAME() {
                return CONF_NAME;
            }

            public void setCONF_NAME(String CONF_NAME) {
                this.CONF_NAME = CONF_NAME;
            }

            public String getCONF_STATUS() {
                return CONF_STATUS;
            }

            public void setCONF_STATUS(String CONF_STATUS) {
                this.CONF_STATUS = CONF_STATUS;
            }

            public String getSTART_TIME() {
                return START_TIME;
            }

            public void setSTART_TIME(String START_TIME) {
                this.START_TIME = START_TIME;
            }

            public String getEND_TIME() {
                return END_TIME;
            }

            public void setEND_TIME(String END_TIME) {
                this.END_TIME = END_TIME;
            }

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            public List<ATTENDEESBean> getATTENDEES() {
                return ATTENDEES;
            }

            public void setATTENDEES(List<ATTENDEESBean> ATTENDEES) {
                this.ATTENDEES = ATTENDEES;
            }

            public static class ATTENDEESBean {
                private String ATT_ID;
                private String ATT_NAME;
                private String ATT_STATUS;
                private String ATT_NUMBER;
                private String ATT_NUMBER_TYPE;
                /**
                 * Typed Object, so the stored value comes back as Object and callers must test its
                 * type before casting, unlike the String PICTURE in MeetingDetailModule.
                 */
                private Object PICTURE;

                public String getATT_ID() {
                    return ATT_ID;
                }

                public void setATT_ID(String ATT_ID) {
                    this.ATT_ID = ATT_ID;
                }

                public String getATT_NAME() {
                    return ATT_NAME;
                }

                public void setATT_NAME(String ATT_NAME) {
                    this.ATT_NAME = ATT_NAME;
                }

                public String getATT_STATUS() {
                    return ATT_STATUS;
                }

                public void setATT_STATUS(String ATT_STATUS) {
                    this.ATT_STATUS = ATT_STATUS;
                }

                public String getATT_NUMBER() {
                    return ATT_NUMBER;
                }

                public void setATT_NUMBER(String ATT_NUMBER) {
                    this.ATT_NUMBER = ATT_NUMBER;
                }

                public String getATT_NUMBER_TYPE() {
                    return ATT_NUMBER_TYPE;
                }

                public void setATT_NUMBER_TYPE(String ATT_NUMBER_TYPE) {
                    this.ATT_NUMBER_TYPE = ATT_NUMBER_TYPE;
                }

                public Object getPICTURE() {
                    return PICTURE;
                }

                public void setPICTURE(Object PICTURE) {
                    this.PICTURE = PICTURE;
                }
            }
        }
    }
}
