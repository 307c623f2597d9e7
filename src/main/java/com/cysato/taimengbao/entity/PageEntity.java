/*
 * Holds paging figures from a response as ints: rows on this page, starting row offset, total rows
 * and total pages.
 */
package com.cysato.taimengbao.entity;

import java.io.Serializable;

public class PageEntity implements Serializable {

    /**
     * BADQSL : 10
     * BAPAGE : 0
     * BAZTSL : 12
     * BAZYEL : 2
     */

    private int BADQSL;//当前页显示条数
    private int BAPAGE;//当前页从第几条开始显示
    private int BAZTSL;//总条数
    /**
     * Stored as given, not computed. The sample is consistent, since 12 rows at 10 per page need 2
     * pages.
     */
    private int BAZYEL;//总页数

    public int getBAZYEL() {
        return BAZYEL;
    }

    public void setBAZYEL(int BAZYEL) {
        this.BAZYEL = BAZYEL;
    }

    public int getBADQSL() {
        return BADQSL;
    }

    public void setBADQSL(int BADQSL) {
        this.BADQSL = BADQSL;
    }

    public int getBAPAGE() {
        return BAPAGE;
    }

    public void setBAPAGE(int BAPAGE) {
        this.BAPAGE = BAPAGE;
    }

    public int getBAZTSL() {
        return BAZTSL;
    }

    public void setBAZTSL(int BAZTSL) {
        this.BAZTSL = BAZTSL;
    }
}
