/*
 * Holds the result of reading an ID card: name, gender, ethnicity, card number, and a birth date
 * split into year, month and day strings. All fields are read-only. The underscore names such as
 * id_card_number are repeated in their getters.
 */
package com.cysato.taimengbao.entity.contractsign;

/**
 * 身份证识别结果
 */
public class FaceIDCardEntity {

    /** 姓名 */
    private String name;
    /** 性别 */
    private String gender;
    /** 民族 */
    private String race;
    /** 身份证号 */
    private String id_card_number;
    /** 出生日期 */
    private BirthdayBean birthday;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getRace() {
        return race;
    }

    public String getId_card_number() {
        return id_card_number;
    }

    /**
     * Null if no birth date is present. The parts are separate strings, so building a date means
     * joining year, month and day.
     */
    public BirthdayBean getBirthday() {
        return birthday;
    }

    /**
     * 出生日期
     */
    public static class BirthdayBean {

        /** 年 */
        private String year;
        /** 月 */
        private String month;
        /** 日 */
        private String day;

        public String getYear() {
            return year;
        }

        public String getMonth() {
            return month;
        }

        public String getDay() {
            return day;
        }
    }
}
