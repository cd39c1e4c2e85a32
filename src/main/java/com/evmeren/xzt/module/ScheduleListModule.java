/*
 * Plain bean tree for the schedule list reply: the outer object holds the success flag and the
 * hint and error text, ResultValueBean holds the count and item list, each ItemBean wraps LIST,
 * and each ListBean is one schedule whose fields are all kept as strings. Nothing here converts or
 * validates values, so times, codes and flags reach callers exactly as received. When parsed with
 * Gson, as DataParseUtil does, each JSON key binds to the field of the same name. The upper-case
 * names therefore must not be renamed, and absent keys leave fields null, false or 0.
 */
package com.evmeren.xzt.module;

import java.util.List;

/**
 * Reply of the schedule list query: items[0].LIST holds the schedules of the period asked for
 * (empty when there are none). The reply always has that one item.
 */
public class ScheduleListModule {

    /**
     * False both on an explicit false and when the key is missing, so false alone does not tell
     * the two apart.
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
         * Null when the key is missing. The class comment's single item sits at index 0, so guard
         * against null and empty before items.get(0).getLIST().
         */
        private List<ItemBean> items;
        /**
         * Declared as List<?>, so a Gson parse fills it with generic maps, lists, strings and
         * numbers rather than typed beans.
         */
        private List<?> dicts;

        /**
         * Zero when the key is missing, and it may differ from items.size(), so loop over items
         * rather than up to this count.
         */
        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        public List<ItemBean> getItems() {
            return items;
        }

        public void setItems(List<ItemBean> items) {
            this.items = items;
        }

        public List<?> getDicts() {
            return dicts;
        }

        public void setDicts(List<?> dicts) {
            this.dicts = dicts;
        }

        /**
         * The single item of the reply; it wraps the schedule list.
         */
        public static class ItemBean {

            /**
             * The schedules of the requested period.
             */
            private List<ListBean> LIST;

            /**
             * Returns the stored list itself, so changes a caller makes to it show up in this
             * bean.
             */
            public List<ListBean> getLIST() {
                return LIST;
            }

            public void setLIST(List<ListBean> LIST) {
                this.LIST = LIST;
            }

            /**
             * One schedule entry.
             */
            public static class ListBean {

                /**
                 * Schedule id.
                 */
                private String ID;
                /**
                 * Owner.
                 */
                private String USER_ID;
                private String TITLE;
                /**
                 * yyyy-MM-dd HH:mm:ss, at least 16 characters.
                 */
                private String START_TIME;
                /**
                 * Same format as START_TIME.
                 */
                private String END_TIME;
                /**
                 * Minutes of advance notice: "0", "5", "10", "30" or "60".
                 */
                private String NOTIFY_TIME;
                /**
                 * "-1", "1", "2" or "3".
                 */
                private String NOTIFY_TYPE;
                /**
                 * "0", "-1" or "1".."7".
                 */
                private String REPEAT_TYPE;
                /**
                 * "1" public.
                 */
                private String IS_PUBLISH;
                /**
                 * Place and remark are free text and may be null or empty; this bean does not
                 * default them.
                 */
                private String PLACE;
                private String REMARK;
                /**
                 * A count when END_TYPE is "2", otherwise an end date-time.
                 */
                private String END_CONDITION;
                /**
                 * Selects how END_CONDITION is read, so keep the two in step when building or
                 * changing an entry.
                 */
                private String END_TYPE;
                /**
                 * Day of the week of START_TIME, "1" Monday .. "7" Sunday.
                 */
                private String WEEK;

                public String getID() {
                    return ID;
                }

                public void setID(String ID) {
                    this.ID = ID;
                }

                public String getUSER_ID() {
                    return USER_ID;
                }

                public void setUSER_ID(String USER_ID) {
                    this.USER_ID = USER_ID;
                }

                public String getTITLE() {
                    return TITLE;
                }

                public void setTITLE(String TITLE) {
                    this.TITLE = TITLE;
                }

                /**
                 * Returned as text; callers that need the day take substring(0, 10), the
                 * yyyy-MM-dd part, which the 16-character minimum allows.
                 */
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

                /**
                 * A string of minutes, not a number: compare with "0", "5" and so on, or parse it
                 * first.
                 */
                public String getNOTIFY_TIME() {
                    return NOTIFY_TIME;
                }

                public void setNOTIFY_TIME(String NOTIFY_TIME) {
                    this.NOTIFY_TIME = NOTIFY_TIME;
                }

                public String getNOTIFY_TYPE() {
                    return NOTIFY_TYPE;
                }

                public void setNOTIFY_TYPE(String NOTIFY_TYPE) {
                    this.NOTIFY_TYPE = NOTIFY_TYPE;
                }

                public String getREPEAT_TYPE() {
                    return REPEAT_TYPE;
                }

                public void setREPEAT_TYPE(String REPEAT_TYPE) {
                    this.REPEAT_TYPE = REPEAT_TYPE;
                }

                /**
                 * Compare with "1".equals(...) so that a null value counts as not public without a
                 * NullPointerException.
                 */
                public String getIS_PUBLISH() {
                    return IS_PUBLISH;
                }

                public void setIS_PUBLISH(String IS_PUBLISH) {
                    this.IS_PUBLISH = IS_PUBLISH;
                }

                public String getPLACE() {
                    return PLACE;
                }

                public void setPLACE(String PLACE) {
                    this.PLACE = PLACE;
                }

                public String getREMARK() {
                    return REMARK;
                }

                public void setREMARK(String REMARK) {
                    this.REMARK = REMARK;
                }

                public String getEND_CONDITION() {
                    return END_CONDITION;
                }

                public void setEND_CONDITION(String END_CONDITION) {
                    this.END_CONDITION = END_CONDITION;
                }

                public String getEND_TYPE() {
                    return END_TYPE;
                }

                public void setEND_TYPE(String END_TYPE) {
                    this.END_TYPE = END_TYPE;
                }

                /**
                 * Nothing here keeps WEEK in step with START_TIME; setting one does not update the
                 * other.
                 */
                public String getWEEK() {
                    return WEEK;
                }

                public void setWEEK(String WEEK) {
                    this.WEEK = WEEK;
                }
            }
        }
    }
}
