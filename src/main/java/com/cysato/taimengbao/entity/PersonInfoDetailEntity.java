/*
 * The outer class only scopes PersonDetailEntity, which holds a user's profile as strings that can
 * be read but not set.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

/**
 * 个人信息
 */
public class PersonInfoDetailEntity {

    /**
     * Serializable, so a whole profile can be written to a stream or passed along as one object.
     * Every field is a String, which is serializable too.
     */
    public static class PersonDetailEntity implements Serializable {

        /** 姓名 */
        private String name;
        /** 登录账号 */
        private String username;
        /** 所属公司 */
        private String companyName;
        /** 角色 */
        private String role;
        /** 手机号 */
        private String phoneNum;
        /** 邮箱 */
        private String email;
        /** 邀请码(员工工号) */
        private String xtyggh;
        /** 头像地址 */
        private String headImg;

        public String getName() {
            return name;
        }

        public String getUsername() {
            return username;
        }

        public String getCompanyName() {
            return companyName;
        }

        public String getRole() {
            return role;
        }

        public String getPhoneNum() {
            return phoneNum;
        }

        public String getEmail() {
            return email;
        }

        public String getXtyggh() {
            return xtyggh;
        }

        /**
         * This is an address of a picture, not image data, and it may be null.
         */
        public String getHeadImg() {
            return headImg;
        }
    }
}
