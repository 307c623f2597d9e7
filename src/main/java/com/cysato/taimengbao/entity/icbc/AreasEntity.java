/*
 * Wraps a list of DiquBean entries, each pairing one sheng string with a list of shi strings,
 * shaped like the sample in DiquBean's comment.
 */
package com.cysato.taimengbao.entity.icbc;

import java.util.List;

public class AreasEntity {

    private List<DiquBean> diqu;

    public List<DiquBean> getDiqu() {
        return diqu;
    }

    public void setDiqu(List<DiquBean> diqu) {
        this.diqu = diqu;
    }

    /**
     * Static, so Java can create it without an enclosing AreasEntity instance.
     */
    public static class DiquBean {
        /**
         * sheng : 直辖市
         * shi : ["北京市","上海市","天津市","重庆市"]
         */

        private String sheng;
        private List<String> shi;

        public String getSheng() {
            return sheng;
        }

        public void setSheng(String sheng) {
            this.sheng = sheng;
        }

        public List<String> getShi() {
            return shi;
        }

        public void setShi(List<String> shi) {
            this.shi = shi;
        }
    }
}
