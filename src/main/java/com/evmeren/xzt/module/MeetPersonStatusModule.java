/*
 * Holds a three-level result as plain mutable state: an outer flag-and-message wrapper, one
 * ResultValueBean with a count, items and dicts, and per item a list of MEMBERSBean. Getters
 * return fields as last set and setters store arguments unchanged, with no checks, so callers fill
 * and read the tree by hand.
 */
package com.evmeren.xzt.module;

import java.util.List;

public class MeetPersonStatusModule {
    /**
     * False until set, so an instance built without calling setSuccessful reads as unsuccessful.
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
         * Independent of items.size(): storing a two-element list leaves this at 0 unless
         * setItemCount(2) is also called.
         */
        private int itemCount;
        private List<ItemsBean> items;
        /**
         * Elements read back only as Object through the wildcard, and nothing but null can be
         * added through this reference.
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
            this.items = items;
        }

        public List<?> getDicts() {
            return dicts;
        }

        public void setDicts(List<?> dicts) {
            this.dicts = dicts;
        }

        /**
         * CONFID and CONFSTATUS have no underscore here, while MeetDetailNewModule uses CONF_ID
         * and CONF_STATUS, so the getter and setter names differ between the two classes and code
         * written for one does not compile against the other.
         */
        public static class ItemsBean {
            private String CONFID;
            private String CONFSTATUS;
            /**
             * A String, not a boolean or enum, so any text is accepted and callers decide its
             * meaning by comparing strings.
             */
            private String RETURNFLAG;
            /**
             * The setter stores the caller's list by reference, so edits made to it afterwards
             * show through getMEMBERS.
             */
            private List<MEMBERSBean> MEMBERS;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            public String getCONFID() {
                return CONFID;
            }

            public void setCONFID(String CONFID) {
                this.CONFID = CONFID;
            }

            public String getCONFSTATUS() {
                return CONFSTATUS;
            }

            public void setCONFSTATUS(String CONFSTATUS) {
                this.CONFSTATUS = CONFSTATUS;
            }

            public List<MEMBERSBean> getMEMBERS() {
                return MEMBERS;
            }

            public void setMEMBERS(List<MEMBERSBean> MEMBERS) {
                this.MEMBERS = MEMBERS;
            }

            /**
             * Carries no link back to its item; which meeting a member belongs to is known only
             * from the list that holds it.
             */
            public static class MEMBERSBean {
                private String ATTTYPE;
                private String ATTSTATUS;
                private String ATTID;
                private String ATTNUMBER;
                private String ATTNUMBERTYPE;
                /**
                 * CANLISTEN and ISMUTE are Strings, not booleans, so no value is rejected and a
                 * null, which they hold until set, must be handled by callers before comparing.
                 */
                private String CANLISTEN;
                private String ISMUTE;
                /**
                 * No equals or hashCode is declared, so two members with the same ATTID are still
                 * distinct objects to collections.
                 */
                private String ATTNAME;

                public String getATTTYPE() {
                    return ATTTYPE;
                }

                public void setATTTYPE(String ATTTYPE) {
                    this.ATTTYPE = ATTTYPE;
                }

                public String getATTSTATUS() {
                    return ATTSTATUS;
                }

                public void setATTSTATUS(String ATTSTATUS) {
                    this.ATTSTATUS = ATTSTATUS;
                }

                public String getATTID() {
                    return ATTID;
                }

                public void setATTID(String ATTID) {
                    this.ATTID = ATTID;
                }

                public String getATTNUMBER() {
                    return ATTNUMBER;
                }

                public void setATTNUMBER(String ATTNUMBER) {
                    this.ATTNUMBER = ATTNUMBER;
                }

                public String getATTNUMBERTYPE() {
                    return ATTNUMBERTYPE;
                }

                public void setATTNUMBERTYPE(String ATTNUMBERTYPE) {
                    this.ATTNUMBERTYPE = ATTNUMBERTYPE;
                }

                public String getCANLISTEN() {
                    return CANLISTEN;
                }

                public void setCANLISTEN(String CANLISTEN) {
                    this.CANLISTEN = CANLISTEN;
                }

                public String getISMUTE() {
                    return ISMUTE;
                }

                public void setISMUTE(String ISMUTE) {
                    this.ISMUTE = ISMUTE;
                }

                public String getATTNAME() {
                    return ATTNAME;
                }

                public void setATTNAME(String ATTNAME) {
                    this.ATTNAME = ATTNAME;
                }
            }
        }
    }
}
