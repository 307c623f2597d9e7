/* Stand-in for PictureSelector 2.x (com.luck.picture.lib): a small working replacement written for this project. */
package com.luck.picture.lib.config;

/**
 * Request codes, selection modes and the result extra of the picker.
 */
public final class PictureConfig {

    /** Request code of the album. */
    public static final int CHOOSE_REQUEST = 188;
    /** Request code of the camera. */
    public static final int REQUEST_CAMERA = 909;
    /** One image. */
    public static final int SINGLE = 1;
    /** Several images. */
    public static final int MULTIPLE = 2;
    /** ArrayList of LocalMedia in the result Intent. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private PictureConfig() {
    }
}
