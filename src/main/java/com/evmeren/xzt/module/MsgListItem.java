package com.evmeren.xzt.module;

import java.util.List;

/**
 * A list of message conversations; each item names the peer, the peer's department and the time of
 * the last message.
 */
public class MsgListItem {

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
         * Qualified to the top-level ItemsBean that follows this class, so an ItemsBean added
         * inside ResultValueBean would not take its place.
         */
        private List<MsgListItem.ItemsBean> items;
        private List<?> dicts;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public List<MsgListItem.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<MsgListItem.ItemsBean> items) {
            this.items = items;
        }

        public List<?> getDicts() {
            return dicts;
        }

        public void setDicts(List<?> dicts) {
            this.dicts = dicts;
        }
    }

    /**
     * One conversation.
     */
    public static class ItemsBean {

        /**
         * Peer name.
         */
        private String NAME;
        /**
         * Peer department.
         */
        private String DEPTNAME;
        /**
         * Time of the last message.
         */
        private String TIME;

        /**
         * Unlike the other replies, these items have no RETURNFLAG, so a status reply cannot be
         * told from a conversation by its items.
         */
        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getDEPTNAME() {
            return DEPTNAME;
        }

        public void setDEPTNAME(String DEPTNAME) {
            this.DEPTNAME = DEPTNAME;
        }

        /**
         * A string as sent. Sorting by it is text order, which matches time order only if every
         * value uses the same fixed-width format.
         */
        public String getTIME() {
            return TIME;
        }

        public void setTIME(String TIME) {
            this.TIME = TIME;
        }
    }
}
