/*
 * Translates between the origin codes "0" to "10" and the product-type constants in Config, in
 * both directions. It also maps product-name codes to those constants. Each method takes a
 * fallback as its second argument and returns it unchanged when the input is empty or matches no
 * case. The exception is getOriginByProductTypeGLQ, which returns its own labels instead.
 */
package com.cysato.taimengbao.helper;

import android.text.TextUtils;

import com.cysato.taimengbao.config.Config;
import com.cysato.taimengbao.utils.LogUtils;

/**
 * 类描述： 产品类型选择helper
 */

public class ProductTypeHelper {


    /**
     * Origins "1" and "2" both give WZ. There is no case for "9", so "9", unknown codes and empty
     * input all return productType as passed in.
     */
    public static String getProductTypeByOrigin(String origin, String productType) {
        if (!TextUtils.isEmpty(origin)) {
            if (origin.equals("0")) {
                productType = Config.SELECT_PRODUCT_HPL;
            } else if (origin.equals("1") || origin.equals("2")) {
                productType = Config.SELECT_PRODUCT_WZ;
            } else if (origin.equals("3")) {
                productType = Config.SELECT_PRODUCT_ICBC;
            } else if (origin.equals("4")) {
                productType = Config.SELECT_PRODUCT_XW;
            }else if (origin.equals("5")) {
                productType = Config.SELECT_PRODUCT_CMD;
            }else if (origin.equals("6")) {
                productType = Config.SELECT_PRODUCT_JMR;
            }else if (origin.equals("7")) {
                productType = Config.SELECT_PRODUCT_SMR;
            }else if (origin.equals("8")) {
                productType = Config.SELECT_PRODUCT_BMR;
            }else if (origin.equals("10")) {
                productType = Config.SELECT_PRODUCT_CMR;
            }

        }
        return productType;
    }

    /**
     * Same mapping as getProductTypeByOrigin, except that origin "0" gives the label 过滤器 instead
     * of HPL. This version also never returns the fallback: empty input or unknown codes such as
     * "9" give 未知产品.
     */
    public static String getProductTypeByOriginGLQ(String origin, String productType) {
        LogUtils.e("origin === "+origin );
        if (!TextUtils.isEmpty(origin)) {
            if (origin.equals("0")) {
                productType = "过滤器";
            } else if (origin.equals("1") || origin.equals("2")) {
                productType = Config.SELECT_PRODUCT_WZ;
            } else if (origin.equals("3")) {
                productType = Config.SELECT_PRODUCT_ICBC;
            } else if (origin.equals("4")) {
                productType = Config.SELECT_PRODUCT_XW;
            }else if (origin.equals("5")) {
                productType = Config.SELECT_PRODUCT_CMD;
            }else if (origin.equals("6")) {
                productType = Config.SELECT_PRODUCT_JMR;
            }else if (origin.equals("7")) {
                productType = Config.SELECT_PRODUCT_SMR;
            }else if (origin.equals("8")) {
                productType = Config.SELECT_PRODUCT_BMR;
            }else if (origin.equals("10")) {
                productType = Config.SELECT_PRODUCT_CMR;
            }else {
                productType = "未知产品";
            }

        } else {
            productType = "未知产品";
        }
        return productType;
    }

    /**
     * The reverse of getProductTypeByOrigin for its first products: HPL gives "0", WZ "2", ICBC "3"
     * and XW "4". Every other value, including empty or null, returns origin unchanged.
     */
    public static String getOriginByProductType(String productType, String origin) {
        if (!TextUtils.isEmpty(productType)) {
            if (productType.equals(Config.SELECT_PRODUCT_HPL)) {
                origin = "0";
            } else if (productType.equals(Config.SELECT_PRODUCT_WZ)) {
                // WZ maps back to "2", never to "1", although both origins map forward to WZ. A
                // round trip from "1" therefore ends at "2".
                origin = "2";
            } else if (productType.equals(Config.SELECT_PRODUCT_ICBC)) {
                origin = "3";
            } else if (productType.equals(Config.SELECT_PRODUCT_XW)) {
                origin = "4";
            }
        }
        return origin;
    }

    /**
     * Despite the parameter name, the result is a product-type constant, not an origin code. The
     * first four codes must match the whole name exactly, but the later ones only need to appear
     * in it. So "14011" gives JMR, while "13411" falls through to HPL.
     */
    public static String getOriginByProductName(String productName, String origin) {
        if (!TextUtils.isEmpty(productName)) {
            if (productName.equals("1341")) {
                origin = Config.SELECT_PRODUCT_ICBC;
            } else if (productName.equals("1361")) {
                origin = Config.SELECT_PRODUCT_WZ;
            } else if (productName.equals("1381")) {
                origin = Config.SELECT_PRODUCT_XW;
            } else if (productName.equals("1441")) {
                origin = Config.SELECT_PRODUCT_CMD;
            }else if (productName.contains("1401")) {
                origin = Config.SELECT_PRODUCT_JMR;
            }else if (productName.contains("1461")) {
                origin = Config.SELECT_PRODUCT_SMR;
            }else if (productName.contains("1463")) {
                origin = Config.SELECT_PRODUCT_BMR;
            }else if (productName.contains("1541")) {
                origin = Config.SELECT_PRODUCT_CMR;
            } else {
                // Any name that is not empty and matches none of the codes becomes HPL. Only an
                // empty or null name keeps the origin that was passed in.
                origin = Config.SELECT_PRODUCT_HPL;
            }
        }
        return origin;
    }
}
