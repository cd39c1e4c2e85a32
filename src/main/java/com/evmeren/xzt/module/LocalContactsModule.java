/*
 * Holds one response envelope for a contact list: a success flag, three opaque strings and a
 * ResultValueBean with an item count, a list of ItemsBean records and an untyped dicts list.
 * ItemsBean extends BaseIndexPinyinBean and overrides three of its methods. getTarget returns
 * NAME, and isNeedToPinyin and isShowSuspension both return the opposite of isTop. Each override
 * reads its field on every call, so changing NAME or isTop changes what the next call returns.
 * setTop and setNAME return the item, so a pinned entry can be built in one expression.
 */
package com.evmeren.xzt.module;

import com.evmeren.xzt.commonlib.indexbar.bean.BaseIndexPinyinBean;

import java.util.List;

public class LocalContactsModule {

    /**
     * Starts false, so an envelope whose flag was never set reads as unsuccessful.
     */
    private boolean successful;
    /**
     * Null until setResultValue is called; null-check it before reaching for items.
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

    public static class ResultValueBean {

        /**
         * Set independently of items; nothing keeps it equal to items.size().
         */
        private int itemCount;
        private List<ItemsBean> items;
        /**
         * With the wildcard type, elements are readable only as Object.
         */
        private List<?> dicts;

        public int getItemCount() {
            return itemCount;
        }

        public void setItemCount(int itemCount) {
            this.itemCount = itemCount;
        }

        /**
         * Returns the stored list itself, so reordering or editing it in place changes this bean's
         * contents.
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
         * Base-class record for one list entry; seven of its fields are typed Object and must be
         * type-checked before casting.
         */
        public static class ItemsBean extends BaseIndexPinyinBean {
            /**
             * Defaults to false, so every new item answers true from isNeedToPinyin and
             * isShowSuspension until setTop(true) is called.
             */
            private boolean isTop;
            private String ID;
            private String TYPE;
            private String CONTACTID;
            private String NAME;
            private Object INNERLINE;
            private Object OUTERLINE;
            private String MOBILE;
            private Object EMAIL;
            private Object PICTYPE;
            private Object SYSPIC;
            private Object PICTURE;
            private String ISPUBLISH;
            private String ISREGISTER;
            private String GROUPID;
            private Object REMARK;
            private Object ORGNAME;
            /**
             * RM1 and COUNT are ints, so an unset value reads as 0 and cannot be told apart from
             * an explicit 0.
             */
            private int RM1;
            private int COUNT;
            private String RETURNFLAG;
            /**
             * Public, unlike the other fields, so code can write it directly; both the direct path
             * and setMOBILESHORT change the same field.
             */
            public String MOBILESHORT;

            private String CUSTOMNAME;
            private String CORPNAME;


            public String getCUSTOMNAME() {
                return CUSTOMNAME;
            }

            public void setCUSTOMNAME(String CUSTOMNAME) {
                this.CUSTOMNAME = CUSTOMNAME;
            }

            public String getCORPNAME() {
                return CORPNAME;
            }

            public void setCORPNAME(String CORPNAME) {
                this.CORPNAME = CORPNAME;
            }

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
            }

            public String getMOBILESHORT() {
                return MOBILESHORT;
            }

            public void setMOBILESHORT(String MOBILESHORT) {
                this.MOBILESHORT = MOBILESHORT;
            }

            public boolean isTop() {
                return isTop;
            }

            /**
             * Returns this for chaining: new ItemsBean("A").setTop(true) yields an item whose
             * isNeedToPinyin and isShowSuspension both return false.
             */
            public ItemsBean setTop(boolean top) {
                isTop = top;
                return this;
            }

            /**
             * Leaves NAME null, so getTarget returns null until setNAME is called.
             */
            public ItemsBean() {

            }

            /**
             * Sets only NAME; isTop stays false and every other field stays null or 0.
             */
            public ItemsBean(String NAME) {
                this.NAME = NAME;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getCONTACTID() {
                return CONTACTID;
            }

            public void setCONTACTID(String CONTACTID) {
                this.CONTACTID = CONTACTID;
            }

            public String getNAME() {
                return NAME;
            }

            /**
             * Returns this, unlike most setters here, which return void, so calls such as
             * setNAME("B").setTop(true) can be chained.
             */
            public ItemsBean setNAME(String NAME) {
                this.NAME = NAME;
                return this;

            }

            public Object getINNERLINE() {
                return INNERLINE;
            }

            public void setINNERLINE(Object INNERLINE) {
                this.INNERLINE = INNERLINE;
            }

            public Object getOUTERLINE() {
                return OUTERLINE;
            }

            public void setOUTERLINE(Object OUTERLINE) {
                this.OUTERLINE = OUTERLINE;
            }

            public String getMOBILE() {
                return MOBILE;
            }

            public void setMOBILE(String MOBILE) {
                this.MOBILE = MOBILE;
            }

            public Object getEMAIL() {
                return EMAIL;
            }

            public void setEMAIL(Object EMAIL) {
                this.EMAIL = EMAIL;
            }

            public Object getPICTYPE() {
                return PICTYPE;
            }

            public void setPICTYPE(Object PICTYPE) {
                this.PICTYPE = PICTYPE;
            }

            public Object getSYSPIC() {
                return SYSPIC;
            }

            public void setSYSPIC(Object SYSPIC) {
                this.SYSPIC = SYSPIC;
            }

            public Object getPICTURE() {
                return PICTURE;
            }

            public void setPICTURE(Object PICTURE) {
                this.PICTURE = PICTURE;
            }

            public String getISPUBLISH() {
                return ISPUBLISH;
            }

            public void setISPUBLISH(String ISPUBLISH) {
                this.ISPUBLISH = ISPUBLISH;
            }

            public String getISREGISTER() {
                return ISREGISTER;
            }

            public void setISREGISTER(String ISREGISTER) {
                this.ISREGISTER = ISREGISTER;
            }

            public String getGROUPID() {
                return GROUPID;
            }

            public void setGROUPID(String GROUPID) {
                this.GROUPID = GROUPID;
            }

            public Object getREMARK() {
                return REMARK;
            }

            public void setREMARK(Object REMARK) {
                this.REMARK = REMARK;
            }

            public Object getORGNAME() {
                return ORGNAME;
            }

            public void setORGNAME(Object ORGNAME) {
                this.ORGNAME = ORGNAME;
            }

            public int getRM1() {
                return RM1;
            }

            public void setRM1(int RM1) {
                this.RM1 = RM1;
            }

            public int getCOUNT() {
                return COUNT;
            }

            public void setCOUNT(int COUNT) {
                this.COUNT = COUNT;
            }

            /**
             * Returns NAME itself with no fallback, so an item whose NAME is null returns null
             * here, and renaming through setNAME changes the value returned on the next call.
             */
            @Override
            public String getTarget() {
                return NAME;
            }

            // Items pinned to the top are excluded from pinyin sorting and section headers
            @Override
            public boolean isNeedToPinyin() {
                return !isTop;
            }

            /**
             * Always returns the same value as isNeedToPinyin, because both negate isTop.
             */
            @Override
            public boolean isShowSuspension() {
                return !isTop;
            }
        }
    }
}
