/*
 * Maps the server's call-record query response onto plain getters and setters, one class per JSON
 * level: the outer envelope carries the success flag and hint texts, ResultValueBean carries the
 * total count and the page of records, and ItemsBean carries one call. Field names copy the JSON
 * keys from the sample, upper case included, so name-based binding depends on them and renaming a
 * field leaves it unset. Only ItemsBean is Serializable, so a single record can be written out
 * alone while the two outer beans cannot.
 */
package com.evmeren.xzt.module;

import java.io.Serializable;
import java.util.List;

public class CallRecordModule {


    /**
     * successful : true
     * resultValue : {"itemCount":214,"items":[{"TYPE":"PERSON","INNERLINE":"1093","CALLNUMBER":"1129",
     * "CALLEDNUMBER":"1093","CALLBEGINTIME":"20180514153904","CALLENDTIME":"20180514153904","CALLLENGTH":0,
     * "RM1":1,"COUNT":1}],"dicts":[]}
     * resultHint :
     * errorPage :
     * type :
     */

    private boolean successful;
    /**
     * Left null unless a resultValue object is bound, in which case getResultValue returns null
     * and a chained call such as getResultValue().getItems() throws NullPointerException.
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
     * itemCount is the server's total while items holds only the records sent in this response:
     * the sample reports 214 with a single item, so itemCount and items.size() need not match.
     */
    public static class ResultValueBean {
        /**
         * itemCount : 214
         * items : [{"TYPE":"PERSON","INNERLINE":"1093","CALLNUMBER":"1129","CALLEDNUMBER":"1093",
         * "CALLBEGINTIME":"20180514153904","CALLENDTIME":"20180514153904","CALLLENGTH":0,"RM1":1,"COUNT
         *":1}]
         * dicts : []
         */

        private int itemCount;
        private List<ItemsBean> items;
        /**
         * The element type is left open by the wildcard; the sample sends an empty array, so
         * nothing here relies on its contents.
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
         * Serializable lets one record be written out on its own, such as into a Bundle; this
         * holds because every field is a String or int, and any field added must stay serializable
         * too.
         */
        public static class ItemsBean implements Serializable {
            /**
             * TYPE : PERSON
             * INNERLINE : 1093
             * CALLNUMBER : 1129
             * CALLEDNUMBER : 1093
             * CALLBEGINTIME : 20180514153904
             * CALLENDTIME : 20180514153904
             * CALLLENGTH : 0
             * RM1 : 1
             * COUNT : 1
             */

            private String RETURNFLAG;//返回的标志字段
            /**
             * Line and mobile numbers are held as strings, so leading zeros and non-digit
             * characters survive unchanged.
             */
            private String INNERLINE;
            private String OUTERLINE;
            private String MOBILE;
            private String MOBILESHORT;
            private String ORGNAME;//部门、工作组、企业、通话单位
            private String ID;//住址员码


            /**
             * The only lower-case field here, so name-based binding fills it only from a key
             * spelled name, not NAME.
             */
            private String name;//主叫名称
            private String TYPE;
            /**
             * In the sample CALLEDNUMBER equals INNERLINE, both 1093, while CALLNUMBER is 1129, so
             * that record's inner line is on the receiving side.
             */
            private String CALLNUMBER;
            private String CALLEDNUMBER;
            /**
             * Begin and end times arrive as 14-digit strings; between digit strings of one fixed
             * width, text order matches numeric order, so they sort correctly as text.
             */
            private String CALLBEGINTIME;
            private String CALLENDTIME;
            /**
             * A missing key leaves 0, the same value the sample sends for a call whose begin and
             * end times are equal.
             */
            private int CALLLENGTH;
            /**
             * RM1 and COUNT default to 0 when absent; the sample sends 1 for both.
             */
            private int RM1;
            private int COUNT;

            public String getRETURNFLAG() {
                return RETURNFLAG;
            }

            public void setRETURNFLAG(String RETURNFLAG) {
                this.RETURNFLAG = RETURNFLAG;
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

            public String getMOBILESHORT() {
                return MOBILESHORT;
            }

            public void setMOBILESHORT(String MOBILESHORT) {
                this.MOBILESHORT = MOBILESHORT;
            }

            public String getORGNAME() {
                return ORGNAME;
            }

            public void setORGNAME(String ORGNAME) {
                this.ORGNAME = ORGNAME;
            }

            public String getID() {
                return ID;
            }

            public void setID(String ID) {
                this.ID = ID;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getTYPE() {
                return TYPE;
            }

            public void setTYPE(String TYPE) {
                this.TYPE = TYPE;
            }

            public String getCALLNUMBER() {
                return CALLNUMBER;
            }

            public void setCALLNUMBER(String CALLNUMBER) {
                this.CALLNUMBER = CALLNUMBER;
            }

            public String getCALLEDNUMBER() {
                return CALLEDNUMBER;
            }

            public void setCALLEDNUMBER(String CALLEDNUMBER) {
                this.CALLEDNUMBER = CALLEDNUMBER;
            }

            public String getCALLBEGINTIME() {
                return CALLBEGINTIME;
            }

            public void setCALLBEGINTIME(String CALLBEGINTIME) {
                this.CALLBEGINTIME = CALLBEGINTIME;
            }

            public String getCALLENDTIME() {
                return CALLENDTIME;
            }

            public void setCALLENDTIME(String CALLENDTIME) {
                this.CALLENDTIME = CALLENDTIME;
            }

            public int getCALLLENGTH() {
                return CALLLENGTH;
            }

            public void setCALLLENGTH(int CALLLENGTH) {
                this.CALLLENGTH = CALLLENGTH;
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
