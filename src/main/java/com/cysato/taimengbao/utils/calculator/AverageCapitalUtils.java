/*
 * Computes an equal-principal loan schedule. Each month repays invest/totalmonth of principal plus
 * interest on the balance still outstanding, so the payments shrink month by month. Monthly
 * interest is recovered as payment minus the fixed principal, total interest sums those amounts,
 * and the remaining balance steps down by the fixed principal. Results are rounded to scale 10
 * half-up and returned as doubles, in LinkedHashMaps keyed by month 1..totalmonth.
 */
package com.cysato.taimengbao.utils.calculator;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class AverageCapitalUtils {

    /**
     * 每月还款额
     *
     * @param invest     投资总额
     * @param yearRate   投资年利率
     * @param totalmonth 投资月数
     * @return 月还款额
     */
    public static Map<Integer, Double> getPerMonthPrincipalInterest(double invest, double yearRate, int totalmonth) {

        Map<Integer, Double> map = new LinkedHashMap<>();

        // A totalmonth of 0 makes the BigDecimal division inside getPerMonthPrincipal throw
        // ArithmeticException.
        double SingleAmtPrincipal = getPerMonthPrincipal(invest, totalmonth);

        // The monthly rate is rounded to 10 decimals before it is used in the loop.
        double monthRate = new BigDecimal(yearRate / 12).setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue();
        for (int i = 1; i <= totalmonth; i++) {
            // Before month i, (i−1) fixed principals have already been repaid. Example: 12000 at
            // 0.12 over 12 months gives a principal of 1000, so month 1 is 0.01·12000+1000=1120,
            // month 2 is 1110, and month 12 is 1010.
            double AmtPrincipalInterest = new BigDecimal(monthRate * (invest - (i - 1) * SingleAmtPrincipal) + SingleAmtPrincipal).setScale(10, BigDecimal.ROUND_HALF_UP).doubleValue();
            map.put(i, AmtPrincipalInterest);
        }
        return map;
    }

    /**
     * 每月还息额
     * 月还款额-每月偿还本金
     *
     * @param invest
     * @param yearRate
     * @param totalmonth
     * @return 月还利息额
     */
    public static Map<Integer, Double> getPerMonthInterest(double invest, double yearRate, int totalmonth) {

        Map<Integer, Double> map = new LinkedHashMap<>();


        double SingleAmtPrincipal = getPerMonthPrincipal(invest, totalmonth);


        Map<Integer, Double> perMonthPrincipalInterest = getPerMonthPrincipalInterest(invest, yearRate, totalmonth);
        for (Map.Entry<Integer, Double> entry : perMonthPrincipalInterest.entrySet()) {
            BigDecimal bigAmtPrincipal = new BigDecimal(SingleAmtPrincipal);
            // Subtracting the fixed principal from each payment leaves the interest, e.g.
            // 1120−1000=120 for month 1.
            BigDecimal interest = new BigDecimal(entry.getValue().doubleValue()).subtract(bigAmtPrincipal).setScale(10, BigDecimal.ROUND_HALF_UP);
            map.put(entry.getKey(), interest.doubleValue());
        }

        return map;

    }

    /**
     * 每月偿还本金
     *
     * @param invest     投资总额
     * @param totalmonth 投资月数
     * @return
     */
    public static double getPerMonthPrincipal(double invest, int totalmonth) {
        //每月偿还本金=投资总额÷投资期数
        return new BigDecimal(invest).divide(new BigDecimal(totalmonth), 10, BigDecimal.ROUND_HALF_UP).doubleValue();

    }

    /**
     * 每月未还本金
     *
     * @param invest     投资总额
     * @param totalmonth 投资月数
     * @return
     */
    public static Map<Integer, Double> getLastPrincipal(double invest, int totalmonth) {
        Map<Integer, Double> map = new LinkedHashMap<>();
        double AmtPrincipal = getPerMonthPrincipal(invest, totalmonth);
        for (int i = 1; i <= totalmonth; i++) {
            // The invest parameter is reused as the running balance, so 12000 becomes 11000, 10000
            // and so on down to 0.
            double SingleAmtPrincipal = new BigDecimal(invest).subtract(new BigDecimal(AmtPrincipal)).abs().doubleValue();
            invest = SingleAmtPrincipal;
            map.put(i, SingleAmtPrincipal);

        }
        return map;
    }

    /**
     * 总利息
     *
     * @param invest     投资总额
     * @param yearRate   投资年利率
     * @param totalmonth 投资月数
     * @return 总利息
     */
    public static double getInterestCount(double invest, double yearRate, int totalmonth) {
        // In the 12000/0.12/12 example the sum is 120+110+…+10=780.
        BigDecimal interest = new BigDecimal(0);
        Map<Integer, Double> perMonthInterest = getPerMonthInterest(invest, yearRate, totalmonth);
        for (Map.Entry<Integer, Double> entry : perMonthInterest.entrySet()) {
            interest = interest.add(new BigDecimal(entry.getValue().doubleValue()));

        }
        return interest.doubleValue();

    }
}
