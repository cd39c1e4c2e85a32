package com.evmeren.xzt.module;

/**
 * Reply of the version check (not part of the /xzt/ics/rest API), e.g.
 * {"code":1000,"data":{"andriodUrl":"…","iosUrl":"…","token":"…","version":"1.0"}}.
 */
public class VersionModule {

    /**
     * 1000 when the check succeeded.
     */
    private int code;
    /**
     * Left null when the reply has no data object, so test code against 1000 before reading it.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The published version.
     */
    public static class DataBean {

        /**
         * Download address of the Android package (key spelled so by the server).
         */
        private String andriodUrl;
        /**
         * Part of the token's MD5 input together with andriodUrl, so a change to either address
         * alone makes the token check fail.
         */
        private String iosUrl;
        /**
         * MD5 of andriodUrl + iosUrl, checked before the update is offered.
         */
        private String token;
        /**
         * Latest version name.
         */
        private String version;

        public String getAndriodUrl() {
            return andriodUrl;
        }

        public void setAndriodUrl(String andriodUrl) {
            this.andriodUrl = andriodUrl;
        }

        public String getIosUrl() {
            return iosUrl;
        }

        public void setIosUrl(String iosUrl) {
            this.iosUrl = iosUrl;
        }

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }
    }
}
