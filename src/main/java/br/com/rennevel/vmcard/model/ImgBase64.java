/*
 * Builds a JPEG data URI: getImgBase64("abc") returns "data:image/jpeg;base64,abc".
 */
package br.com.rennevel.vmcard.model;

public class ImgBase64 {

    static String imgBase64;

    public static String getImgBase64(String base64) {
        imgBase64 = "data:image/jpeg;base64,";
        imgBase64 += base64;

        return imgBase64;
    }


}
