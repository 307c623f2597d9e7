/*
 * Collects app-wide constants in static fields: storage directories, product type names and codes,
 * the search-history table name, a default service address and face-recognition license settings.
 * The directory paths are chained from FILE_ROOT_PATH and evaluated once, when the class is first
 * loaded. They therefore reflect the external storage location at that moment, and changing the
 * root moves every directory with it.
 */
package com.cysato.taimengbao.config;

import android.os.Environment;

/**
 * 全局常量：文件目录、产品类型、数据库表名、服务地址、人脸识别授权
 */
public class Config {

    /**
     * 应用在外部存储上的根目录（以 / 结尾）
     */
    public static final String FILE_ROOT_PATH = Environment.getExternalStorageDirectory().getAbsolutePath() + "/taimengbao/";

    /**
     * 拍照、裁剪等图片的保存目录（以 / 结尾）
     */
    public static final String IMGPATH = FILE_ROOT_PATH + "image/";

    /**
     * 下载资料文件的保存目录（不以 / 结尾）
     */
    public static final String FILEPATH = FILE_ROOT_PATH + "file";

    /**
     * 图片缓存目录，与 GlideDiskCacheConfig 的磁盘缓存目录相同
     */
    public static final String IMG_CACHE_PATH = FILE_ROOT_PATH + "cache/";

    /**
     * 产品类型（由 ProductTypeHelper 按 origin 映射，随 intent 在页面间传递）。
     * 工盟融、新网取自页面上的提示文字，其余沿用常量名中的产品简称
     */
    public static final String SELECT_PRODUCT_HPL = "HPL";
    public static final String SELECT_PRODUCT_WZ = "WZ";
    public static final String SELECT_PRODUCT_ICBC = "工盟融";
    public static final String SELECT_PRODUCT_XW = "新网";
    public static final String SELECT_PRODUCT_CMD = "CMD";
    //消费金融
    public static final String SELECT_PRODUCT_CMD_JNC = "CMD_JNC";
    /**
     * The code-style product types follow one pattern: the value equals the constant name's
     * suffix, for example SELECT_PRODUCT_JMR is "JMR" and SELECT_PRODUCT_CMD_JNC is "CMD_JNC".
     */
    public static final String SELECT_PRODUCT_JMR = "JMR";
    public static final String SELECT_PRODUCT_SMR = "SMR";
    public static final String SELECT_PRODUCT_BMR = "BMR";
    public static final String SELECT_PRODUCT_CMR = "CMR";

    /**
     * 产品编号（与 ProductTypeHelper.getOriginByProductName 中的编号一致）
     */
    public static final String SELECT_PRODUCT_ICBC_CODE = "1341";
    public static final String SELECT_PRODUCT_CMR_CODE = "1541";

    /**
     * 工行卡查询的搜索记录表
     */
    public static final String TABLE_ICBC_CARD_LIST = "ICBCCardSearchHistory";

    /**
     * 远程面签默认的 ESB 地址
     */
    public static final String ESBURL = "http://203.0.113.10:8998";

    /**
     * 百度人脸识别 License 的 ID 和文件名
     */
    public static String licenseID = "YOUR_BAIDU_FACE_LICENSE_ID";
    /**
     * These two fields are not final, so unlike every other field here they can be reassigned at
     * run time.
     */
    public static String licenseFileName = "YOUR_BAIDU_FACE_LICENSE_FILE";
}
