/*
 * Maps the frequent-contacts query response in the same three levels as the call-record model, the
 * envelope, ResultValueBean and ItemsBean, and makes each contact an index bar entry by extending
 * BaseIndexPinyinBean. ItemsBean ties the index bar to its data through three overrides: getTarget
 * hands over NAME as the text to index, and the isTop flag switches off both the suspended header
 * and pinyin conversion for an entry marked as top. The name constructor with the chaining setTop
 * and setNAME setters builds an entry in one expression, while the no-argument constructor leaves
 * every field at its default.
 */
package com.evmeren.xzt.module;

import com.evmeren.xzt.commonlib.indexbar.bean.BaseIndexPinyinBean;

import java.util.List;

/**
 * <p>常用联系人model</p>
 *
 */
public class CommonContactsModel {

    /**
     * successful : true
     * resultValue : {"itemCount":10,"items":[{"TYPE":"GROUP","NAME":"司法行政组","ID":"GROUP_100","INNERLINE":"","OUTERLINE":"","MOBILE":"","EMAIL":"","PICTYPE":"","SYSPIC":"","PICTURE":"","RM":5,"ISREGISTER":"","ISPUBLISH":"","CORPNAME":"","DEPTNAME":"","COUNT":0,"RM1":0}],"dicts":[]}
     * resultHint :
     * errorPage :
     * type :
     */

    private boolean successful;
    /**
     * Left null unless a resultValue object is bound, so chained reads through getResultValue need
     * a null check.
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
     * itemCount is the total the server reports, 10 in the sample, while items holds the entries
     * actually sent, one in the sample, so the two need not match.
     */
    public static class ResultValueBean {
        /**
         * itemCount : 10
         * items : [{"TYPE":"GROUP","NAME":"司法行政组","ID":"GROUP_100","INNERLINE":"","OUTERLINE":"","MOBILE":"","EMAIL":"","PICTYPE":"","SYSPIC":"","PICTURE":"","RM":5,"ISREGISTER":"","ISPUBLISH":"","CORPNAME":"","DEPTNAME":"","COUNT":0,"RM1":0}]
         * dicts : []
         */

        private int itemCount;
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
         * Takes its index bar contract from BaseIndexPinyinBean; the three overrides below are
         * what tie that contract to NAME and isTop.
         */
        public static class ItemsBean extends BaseIndexPinyinBean {

            public boolean isTop() {
                return isTop;
            }

            /**
             * 是否是最上面的 TOP   不需要被显示和添加到拼音集合
             */

            private boolean isTop;

            /**
             * Sets NAME only; every other field keeps its default (null strings, 0 ints, isTop
             * false), so the entry indexes by this name and shows its header.
             */
            public ItemsBean(String name) {
                NAME = name;
            }

            /**
             * Read only from isTop: an ordinary entry returns true, while one marked with
             * setTop(true) returns false and gets no suspended header.
             */
            @Override
            public boolean isShowSuspension() {
                return !isTop;
            }


            /**
             * Mirrors isShowSuspension, so one setTop call flips both answers together; a top
             * entry is never converted to pinyin.
             */
            @Override
            public boolean isNeedToPinyin() {
                return !isTop;
            }


            /**
             * Returns NAME, so an entry built with the no-argument constructor and never named
             * returns null here.
             */
            @Override
            public String getTarget() {
                return NAME;
            }


            /**
             * Returns this for chaining: new ItemsBean("x").setTop(true) gives an entry named x
             * that shows no header and is not converted to pinyin.
             */
            public ItemsBean setTop(boolean top) {
                isTop = top;
                return this;
            }

            /**
             * Needed because declaring the name constructor removes Java's implicit no-argument
             * one; here every field stays at its default.
             */
            public ItemsBean() {
            }

            /**
             * TYPE : GROUP
             * NAME : 司法行政组
             * ID : GROUP_100
             * INNERLINE :
             * OUTERLINE :
             * MOBILE :
             * EMAIL :
             * PICTYPE :
             * SYSPIC :
             * PICTURE :
             * RM : 5
             * ISREGISTER :
             * ISPUBLISH :
             * CORPNAME :
             * DEPTNAME :
             * COUNT : 0
             * RM1 : 0
             */

            private String TYPE;
            /**
             * CONTACTID, CALLED_ID and CALLCOUNT are absent from the sample item, so they stay
             * null or 0 unless the response carries those keys.
             */
            private String CONTACTID;
            /**
             * NAME feeds getTarget and is written by both the name constructor and setNAME.
             */
            private String NAME;
            private String INNERLINE;
            private String OUTERLINE;
            private String MOBILE;
            private String EMAIL;
            /**
             * The picture fields are strings that the sample sends empty.
             */
            private String PICTYPE;
            private String SYSPIC;
            private String PICTURE;
            /**
             * ISREGISTER and ISPUBLISH hold text, empty in the sample, rather than booleans.
             */
            private String ISREGISTER;
            private String ISPUBLISH;
            private String CORPNAME;
            private String DEPTNAME;
            private String CALLED_ID;
            private int CALLCOUNT;
            /**
             * RM, RM1 and COUNT default to 0 when missing; the sample group entry sends RM 5 and
             * the other two 0.
             */
            private int RM;
            private int RM1;
            private int COUNT;


            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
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
             * Unlike the other setters it returns this so it can be chained, and it changes what
             * getTarget returns.
             */
            public ItemsBean setNAME(String NAME) {
                this.NAME = NAME;
                return this;
            }

            public String getINNERLINE() {
                return INNERLINE;
            }

            public void setINNERLINE(String INNERLINE) {
                this.INNERLINE = INNERLINE;
            }

            public String getOUTERLINE() {
                return OUTERLINE;
            }

            public void setOUTERLINE(String OUTERLINE) {
                this.OUTERLINE = OUTERLINE;
            }

            public String getMOBILE() {
                return MOBILE;
            }

            public void setMOBILE(String MOBILE) {
                this.MOBILE = MOBILE;
            }

            public String getEMAIL() {
                return EMAIL;
            }

            public void setEMAIL(String EMAIL) {
                this.EMAIL = EMAIL;
            }

            public String getPICTYPE() {
                return PICTYPE;
            }

            public void setPICTYPE(String PICTYPE) {
                this.PICTYPE = PICTYPE;
            }

            public String getSYSPIC() {
                return SYSPIC;
            }

            public void setSYSPIC(String SYSPIC) {
                this.SYSPIC = SYSPIC;
            }

            public String getPICTURE() {
                return PICTURE;
            }

            public void setPICTURE(String PICTURE) {
                this.PICTURE = PICTURE;
            }

            public String getISREGISTER() {
                return ISREGISTER;
            }

            public void setISREGISTER(String ISREGISTER) {
                this.ISREGISTER = ISREGISTER;
            }

            public String getISPUBLISH() {
                return ISPUBLISH;
            }

            public void setISPUBLISH(String ISPUBLISH) {
                this.ISPUBLISH = ISPUBLISH;
            }

            public String getCORPNAME() {
                return CORPNAME;
            }

            public void setCORPNAME(String CORPNAME) {
                this.CORPNAME = CORPNAME;
            }

            public String getDEPTNAME() {
                return DEPTNAME;
            }

            public void setDEPTNAME(String DEPTNAME) {
                this.DEPTNAME = DEPTNAME;
            }

            public String getCALLED_ID() {
                return CALLED_ID;
            }

            public void setCALLED_ID(String CALLED_ID) {
                this.CALLED_ID = CALLED_ID;
            }

            public int getCALLCOUNT() {
                return CALLCOUNT;
            }

            public void setCALLCOUNT(int CALLCOUNT) {
                this.CALLCOUNT = CALLCOUNT;
            }

            public int getRM() {
                return RM;
            }

            public void setRM(int RM) {
                this.RM = RM;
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
        }
    }
}
