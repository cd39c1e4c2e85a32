package com.evmeren.xzt.module;

import java.util.List;

/**
 * Reply of tlocalcontacts/parseContactsNames: the contact found for each number asked for. Data
 * rows carry no RETURNFLAG; a first item with a RETURNFLAG is a status reply ("403" session
 * expired).
 */
public class SearchContactsNameModule {

    /**
     * Field names match the reply keys one for one, so renaming any of them stops that value from
     * being filled.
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
         * Read items.get(0).getRETURNFLAG() first. If it is not null, the reply is a status item
         * such as "403" and holds no contacts. Only when it is null are the items contact rows.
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
         * One number with its contact, or a status item.
         */
        public static class ItemsBean {

            /**
             * Null on contact rows. It is set only on the status item, and the reply then has no
             * matching NUMBER, NAME or ID.
             */
            private String RETURNFLAG;
            /**
             * The number as it was asked for.
             */
            private String NUMBER;
            /**
             * Name of the contact with that number.
             */
            private String NAME;
            /**
             * Id of that contact.
             */
            private String ID;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            public String getNUMBER() {
                return NUMBER;
            }

            public void setNUMBER(String NUMBER) {
                this.NUMBER = NUMBER;
            }

            public String getNAME() {
                return NAME;
            }

            public void setNAME(String NAME) {
                this.NAME = NAME;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }
        }
    }
}
