/*
 * Serializable holder for sign request data, created only through the nested Builder because the
 * constructor is private. Fields can be read through getters but set only by Builder. The Builder
 * writes straight into one instance, and build returns that same instance. So setter calls made
 * after build change the object already handed out, and calling build twice returns the same
 * object.
 */
package com.ellezo.remotesign.bean.parameter;

import java.io.Serializable;

public class SignParameter implements Serializable {

    private String clientIdCard;// 身份证号
    private String clientName;// 姓名
    private String account;// 账号
    private String password;// 密码
    private String orderNo;// 订单号
    private String regFrom;// 签约渠道
    private String bankCode;
    private String assurerNo;
    private String baseEsb;//esb地址
    /**
     * Both int fields stay 0 when the builder never sets them.
     */
    private int businessType;
    private int userType;

    public int getUserType() {
        return userType;
    }

    public String getAccount() {
        return account;
    }

    public String getPassword() {
        return password;
    }

    public String getOrderNo() {
        return orderNo;
    }

    public String getRegFrom() {
        return regFrom;
    }

    public String getBankCode() {
        return bankCode;
    }

    public String getAssurerNo() {
        return assurerNo;
    }

    public String getClientIdCard() {
        return clientIdCard;
    }

    public String getClientName() {
        return clientName;
    }

    public String getBaseEsb() {
        return baseEsb;
    }

    public int getBusinessType() {
        return businessType;
    }

    /**
     * Private, so only the nested Builder, which may reach private members, can create instances.
     */
    private SignParameter() {
    }

    public static class Builder {
        /**
         * Created once in the Builder constructor; each setter writes into it and returns the
         * builder for chaining.
         */
        private SignParameter mSignParameter;

        public Builder() {
            mSignParameter = new SignParameter();
        }

        public Builder setClientIdCard(String clientIdCard) {
            mSignParameter.clientIdCard = clientIdCard;
            return this;
        }

        public Builder setClientName(String clientName) {
            mSignParameter.clientName = clientName;
            return this;
        }

        public Builder setAccount(String account) {
            mSignParameter.account = account;
            return this;
        }

        public Builder setPassword(String password) {
            mSignParameter.password = password;
            return this;
        }

        public Builder setOrderNo(String orderNo) {
            mSignParameter.orderNo = orderNo;
            return this;
        }

        public Builder setRegFrom(String regFrom) {
            mSignParameter.regFrom = regFrom;
            return this;
        }

        public Builder setBankCode(String bankCode) {
            mSignParameter.bankCode = bankCode;
            return this;
        }

        public Builder setAssurerNo(String assurerNo) {
            mSignParameter.assurerNo = assurerNo;
            return this;
        }

        public Builder setBaseEsb(String baseEsb) {
            mSignParameter.baseEsb = baseEsb;
            return this;
        }
        public Builder setBusinessType(int businessType) {
            mSignParameter.businessType = businessType;
            return this;
        }
        public Builder setUserType(int userType) {
            mSignParameter.userType = userType;
            return this;
        }

        /**
         * Returns the live instance, not a copy. No field is checked, so unset strings stay null;
         * getEbsRouteParameter, for one, turns a null orderNo into "0".
         */
        public SignParameter build() {
            return mSignParameter;
        }
    }
}
