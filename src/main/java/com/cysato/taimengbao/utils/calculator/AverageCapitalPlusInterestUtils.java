/*
 * Computes an equal-installment (annuity) loan schedule from a principal, an annual rate and a
 * number of months, using the monthly rate yearRate/12. The fixed payment is
 * P·r·(1+r)^n/((1+r)^n−1). Interest per month comes from a closed form, principal per month is the
 * payment minus that interest, and the remaining balance is a running subtraction of those
 * principals, so later methods build on earlier ones. Maps are LinkedHashMaps keyed 1..totalmonth,
 * so iteration follows month order. A zero rate switches to even division of the principal, and
 * BigDecimal division uses scale 10 with half-up rounding on values built from doubles.
 */
package com.cysato.taimengbao.utils.calculator;

import com.cysato.taimengbao.utils.LogUtils;

import java.math.BigDecimal;
import java.util.LinkedHashMap;
import java.util.Map;

public class AverageCapitalPlusInterestUtils {
    /**
     * Returns the fixed monthly payment. Example: 12000 at 0.12 over 12 months gives r=0.01 and
     * (1.01)^12≈1.126825, so 12000·0.01·1.126825/0.126825≈1066.19. With a zero rate it is
     * 12000/12=1000.
     */
    public static double getPerMonthPrincipalInterest(double invest, double yearRate, int totalmonth) {
        double a = yearRate / 12;
        if (a == 0d) {
            BigDecimal invest_a = new BigDecimal(invest);

            BigDecimal totalmonth_a = new BigDecimal(totalmonth);
            return invest_a.divide(totalmonth_a, 10, BigDecimal.ROUND_HALF_UP).doubleValue();

        } else {
            BigDecimal invest_a = new BigDecimal(invest);
            // The power and product are computed in double before being wrapped, so precision here
            // is limited to double's.
            BigDecimal a_a = new BigDecimal(a * Math.pow(1 + a, totalmonth));
            BigDecimal pow_a = new BigDecimal(Math.pow(1 + a, totalmonth) - 1);
            return invest_a.multiply(a_a).divide(pow_a, 10, BigDecimal.ROUND_HALF_UP).doubleValue();

        }

    }

    /**
     * Returns the interest part of each month's payment. Every month is 0 when the rate is zero.
     */
    public static Map<Integer, BigDecimal> getPerMonthInterest(double invest, double yearRate, int totalmonth) {
        Map<Integer, BigDecimal> map = new LinkedHashMap<>();
        double a = yearRate / 12;
        LogUtils.i("mirk", "monthRate = " + a);
        for (int i = 1; i < totalmonth + 1; i++) {
            if (a == 0d) {
                BigDecimal sub = new BigDecimal(0);
                map.put(i, sub);
            } else {
                BigDecimal multiply = new BigDecimal(invest).multiply(new BigDecimal(a));
                LogUtils.i("mirk", "multiply = " + multiply);
                // Month i interest is P·r·((1+r)^n−(1+r)^(i−1))/((1+r)^n−1). For month 1 in the
                // 12000/0.12/12 example this gives 12000·0.01·0.126825/0.126825=120, the full
                // balance times r.
                BigDecimal sub = new BigDecimal(Math.pow(1 + a, totalmonth)).subtract(new BigDecimal(Math.pow(1 + a, i - 1)));
                LogUtils.i("mirk", "sub = " + sub);
                BigDecimal pow = new BigDecimal(Math.pow(1 + a, totalmonth) - 1);
                BigDecimal divide = multiply.multiply(sub).divide(pow, 10, BigDecimal.ROUND_HALF_UP).setScale(10, BigDecimal.ROUND_HALF_UP);
                LogUtils.i("mirk22", "每月偿还利息 = " + divide);
                map.put(i, divide);

            }


        }
        return map;
    }

    /**
     * Returns the principal part of each month's payment. With a zero rate it is invest/totalmonth
     * every month; otherwise it is the fixed payment minus that month's interest, e.g.
     * 1066.19−120=946.19 for month 1.
     */
    public static Map<Integer, BigDecimal> getPerMonthPrincipal(double invest, double yearRate, int totalmonth) {
        double a = yearRate / 12;
        Map<Integer, BigDecimal> map = new LinkedHashMap<>();
        if (a == 0d) {
            LogUtils.i("mirk1", "invest == " + invest + "yearRate == " + yearRate + "totalmonth == " + totalmonth);
            for (int i = 1; i <= totalmonth; i++) {
                LogUtils.i("mirk1", "invest == " + invest + "yearRate == " + yearRate + "totalmonth == " + totalmonth);
                BigDecimal divide = new BigDecimal(invest).divide(new BigDecimal(totalmonth), 10, BigDecimal.ROUND_HALF_UP);
                map.put(i, divide);
            }

        } else {
            BigDecimal invest_a = new BigDecimal(invest);
            BigDecimal a_a = new BigDecimal(a * Math.pow(1 + a, totalmonth));
            BigDecimal pow_a = new BigDecimal(Math.pow(1 + a, totalmonth) - 1);
            // This is the same fixed payment as getPerMonthPrincipalInterest, but kept as a
            // BigDecimal so the subtraction below stays in BigDecimal.
            BigDecimal divide = invest_a.multiply(a_a).divide(pow_a, 10, BigDecimal.ROUND_HALF_UP);

            Map<Integer, BigDecimal> perMonthInterest = getPerMonthInterest(invest, yearRate, totalmonth);

            for (Map.Entry<Integer, BigDecimal> entry : perMonthInterest.entrySet()) {
                LogUtils.i("mirk222", "每月偿还利息 = " + perMonthInterest.entrySet());

                map.put(entry.getKey(), divide.subtract(entry.getValue()));
                LogUtils.i("mirk222", "每月偿还本金 = " + divide.subtract(entry.getValue()));


            }

        }
        return map;

    }


    /**
     * Returns the balance left after each month. The zero-rate branch tests yearRate directly and
     * subtracts invest/totalmonth each time; otherwise it subtracts each month's principal.
     * Example: 12000−946.19=11053.81 after month 1.
     */
    public static Map<Integer, BigDecimal> getLastRrincipal(double invest, double yearRate, int totalmonth) {
        Map<Integer, BigDecimal> map = new LinkedHashMap<>();
        BigDecimal subtract = new BigDecimal(invest);
        if (yearRate == 0d) {
            for (int i = 1; i <= totalmonth; i++) {
                subtract = subtract.subtract(new BigDecimal(invest).divide(new BigDecimal(totalmonth), 10, BigDecimal.ROUND_HALF_UP)).abs();
                LogUtils.i("mirk2", "0000subtract = " + subtract);
                map.put(i, subtract);
            }

        } else {
            // A separate counter supplies the month key because the loop walks map entries; their
            // insertion order runs 1..n.
            int j = 1;
            Map<Integer, BigDecimal> perMonthPrincipal = getPerMonthPrincipal(invest, yearRate, totalmonth);
            for (Map.Entry<Integer, BigDecimal> entry:perMonthPrincipal.entrySet()){
                subtract = (subtract.subtract(entry.getValue())).abs();
                LogUtils.d("mirk22", "subtract = " + subtract);

                map.put(j, subtract);
                j++;

            }
        }
        return map;
    }

    /**
     * Sums the monthly interest. A zero rate returns 0 without building the map.
     */
    public static double getInterestCount(double invest, double yearRate, int totalmonth) {
        if (yearRate == 0d) {
            return 0d;
        }
        BigDecimal interest = new BigDecimal(0);
        Map<Integer, BigDecimal> perMonthInterest = getPerMonthInterest(invest, yearRate, totalmonth);

        for (Map.Entry<Integer, BigDecimal> entry : perMonthInterest.entrySet()) {
            interest = interest.add(entry.getValue());

        }
        return interest.doubleValue();
    }

    /**
     * 等额本息还款总额
     * @param invest
     * @param yearRate
     * @param totalmonth
     * @return
     */
    public static double getPrincipalInterestCount(double invest, double yearRate, int totalmonth) {
        // Total repaid is the fixed payment times the month count, e.g. about 1066.19×12≈12794.28.
        // A zero rate returns the principal unchanged.
        double a = yearRate /12;
        if (a == 0d){
            return invest;
        }

        BigDecimal invest_a = new BigDecimal(invest);

        BigDecimal a_a = new BigDecimal(a * Math.pow(1 + a, totalmonth));
        BigDecimal pow_a = new BigDecimal(Math.pow(1 + a, totalmonth) - 1);
        BigDecimal divide = invest_a.multiply(a_a).divide(pow_a, 10, BigDecimal.ROUND_HALF_UP);

        BigDecimal multiply = divide.multiply(new BigDecimal(totalmonth)).setScale(10, BigDecimal.ROUND_HALF_UP);
        return multiply.doubleValue();
    }
}
