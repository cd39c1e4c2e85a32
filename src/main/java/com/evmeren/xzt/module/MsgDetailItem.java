package com.evmeren.xzt.module;

import java.util.List;

/**
 * Reply of the message detail query: the messages of one conversation. Data rows carry no
 * RETURNFLAG; a first item with a RETURNFLAG is a status reply ("403" session expired). The items
 * are the top-level ItemsBean, which is also what CommonUtil.getResponseItem returns.
 */
public class MsgDetailItem {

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
         * Qualified so it keeps naming the ItemsBean of MsgDetailItem even if ResultValueBean
         * declares its own.
         */
        private List<MsgDetailItem.ItemsBean> items;
        private List<?> dicts;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public List<MsgDetailItem.ItemsBean> getItems() {
            return items;
        }

        public void setItems(List<MsgDetailItem.ItemsBean> items) {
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
     * One message, or a status item.
     */
    public static class ItemsBean {

        /**
         * Null on message rows. On the first item it marks a status reply ("403" session expired).
         */
        private String RETURNFLAG;
        /**
         * Sender name.
         */
        private String NAME;
        /**
         * Message text.
         */
        private String MESSAGE;
        /**
         * "0" sent by the user, anything else received.
         */
        private String TYPE;

        /**
         * Needed because declaring the three-argument constructor removes Java's implicit
         * no-argument one. An item built here has every field null.
         */
        public ItemsBean() {
        }

        /**
         * A message written here, e.g. one just sent; TYPE "0" marks it as the user's own.
         */
        public ItemsBean(String NAME, String MESSAGE, String TYPE) {
            // RETURNFLAG stays null, so a locally built item never looks like a status item.
            this.NAME = NAME;
            this.MESSAGE = MESSAGE;
            this.TYPE = TYPE;
        }

        public String getRETURNFLAG() {
            return RETURNFLAG;
        }

        public void setRETURNFLAG(String RETURNFLAG) {
            this.RETURNFLAG = RETURNFLAG;
        }

        public String getNAME() {
            return NAME;
        }

        public void setNAME(String NAME) {
            this.NAME = NAME;
        }

        public String getMESSAGE() {
            return MESSAGE;
        }

        public void setMESSAGE(String MESSAGE) {
            this.MESSAGE = MESSAGE;
        }

        /**
         * Compared as text. Only "0" is the user's own message, and any other code counts as
         * received.
         */
        public String getTYPE() {
            return TYPE;
        }

        public void setTYPE(String TYPE) {
            this.TYPE = TYPE;
        }
    }
}
