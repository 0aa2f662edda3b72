/*
 * Version comparison and file MD5 helpers for the updater. compareVersion splits on "-", compares
 * the dotted main part through compareMainVersion, then the numeric suffix parts; getFileMD5
 * streams a file through MessageDigest and formats the digest with bytesToHexString.
 */
package com.aldemex.plugin.update.util;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class MCCUpdateUtils {
    /**
     * 根据规则比较两个版本号的大小
     *
     * @param srcVersion
     * @param tagVersion
     * @return srcVersion > tagVersion,返回1;srcVersion < tagVersion,返回-1;srcVersion == tagVersion,返回0;
     */
    public static int compareVersion(String srcVersion, String tagVersion) {
        // A null src loses even against a null tag, so compareVersion(null, null) is -1.
        if (srcVersion == null) {
            return -1;
        } else if (tagVersion == null) {
            return 1;
        } else {
            String[] srcVersionTags = srcVersion.split("-");
            String[] tagVersionTags = tagVersion.split("-");
            int mainVersionCompareResult = compareMainVersion(srcVersionTags[0], tagVersionTags[0]);
            if (mainVersionCompareResult == 0) {
                // With equal main parts the version with more "-" suffixes is greater, e.g.
                // "1.2-3" vs "1.2" gives 1, before any suffix values are read.
                if (srcVersionTags.length > tagVersionTags.length) {
                    return 1;
                } else if (srcVersionTags.length < tagVersionTags.length) {
                    return -1;
                } else {
                    // Suffixes are compared numerically from index 1; a non-numeric src part
                    // returns -1 and a non-numeric tag part returns 1, so "1.2-a" vs "1.2-5" is
                    // -1.
                    for (int i = 1; i < srcVersionTags.length; i++) {
                        long srcVersionNo;
                        try {
                            srcVersionNo = Long.parseLong(srcVersionTags[i]);
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return -1;
                        }
                        try {
                            long tagVersionNo = Long.parseLong(tagVersionTags[i]);
                            if (srcVersionNo > tagVersionNo) {
                                return 1;
                            } else if (srcVersionNo < tagVersionNo) {
                                return -1;
                            }
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                            return 1;
                        }
                    }
                    return 0;
                }
            } else {
                return mainVersionCompareResult;
            }
        }
    }


    /**
     * 比较两个主版本的大小,逐个比较版本号的点前面的部分
     *
     * @param mainTagA 例如1.5.2
     * @param mainTagB 例如1.5.2
     * @return mainTagA>mainTagB返回1，mainTagA<mainTagB返回-1，mainTagA==mainTagB返回0
     */
    private static int compareMainVersion(String mainTagA, String mainTagB) {
        // The shorter side is padded with ".0" recursively until the counts match: "1.5" vs
        // "1.5.0" becomes "1.5.0" vs "1.5.0" and returns 0.
        String[] mainTagBs = mainTagB.split("\\.");
        String[] mainTagAs = mainTagA.split("\\.");
        if (mainTagAs.length < mainTagBs.length) {
            return compareMainVersion(mainTagA + ".0", mainTagB);
        } else if (mainTagAs.length > mainTagBs.length) {
            return compareMainVersion(mainTagA, mainTagB + ".0");
        } else {
            // Any unparsable part in A yields -1 and any in B yields 1; A is parsed first, so when
            // both are bad the result is -1.
            int[] mainTagAsNo = new int[mainTagAs.length];
            for (int i = 0; i < mainTagAs.length; i++) {
                try {
                    mainTagAsNo[i] = Integer.parseInt(mainTagAs[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                    return -1;
                }
            }

            int[] mainTagBsNo = new int[mainTagBs.length];
            for (int i = 0; i < mainTagBs.length; i++) {
                try {
                    mainTagBsNo[i] = Integer.parseInt(mainTagBs[i]);
                } catch (Exception e) {
                    e.printStackTrace();
                    return 1;
                }
            }
            // The first differing part decides, e.g. "1.10" vs "1.9" gives 1 because 10 > 9 as
            // integers.
            for (int i = 0; i < mainTagAsNo.length; i++) {
                if (mainTagAsNo[i] > mainTagBsNo[i]) {
                    return 1;
                } else if (mainTagAsNo[i] < mainTagBsNo[i]) {
                    return -1;
                }
            }
            return 0;
        }
    }

    public static String getFileMD5(File file) {
        // Directories and missing files return null; read or digest errors also return null.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest = null;
        FileInputStream in = null;
        byte buffer[] = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // Gives 32 hex characters for the 16-byte MD5 digest.
        return bytesToHexString(digest.digest());
    }

    public static String bytesToHexString(byte[] src) {
        StringBuilder stringBuilder = new StringBuilder("");
        if (src == null || src.length <= 0) {
            return null;
        }
        for (int i = 0; i < src.length; i++) {
            // Masking to 0..255 keeps negative bytes from printing as long values; values below 16
            // get a leading zero, e.g. 0x0A becomes "0a". Null or empty input returns null.
            int v = src[i] & 0xFF;
            String hv = Integer.toHexString(v);
            if (hv.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hv);
        }
        return stringBuilder.toString();
    }

}
