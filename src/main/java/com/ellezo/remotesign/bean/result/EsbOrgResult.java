/*
 * Response whose data holds one EsbOrg record with the face-sign flag and the sign service
 * address, both kept as strings with getters only.
 */
package com.ellezo.remotesign.bean.result;

/**
 * ESB资金通渠道信息
 */
public class EsbOrgResult extends BaseResult {

    private EsbOrg data;

    public EsbOrg getData() {
        return data;
    }

    public static class EsbOrg {
        private String isNeedSign;// "1"需要面签
        private String signUrl;// 面签服务地址

        public String getIsNeedSign() {
            return isNeedSign;
        }

        public String getSignUrl() {
            return signUrl;
        }
    }
}
