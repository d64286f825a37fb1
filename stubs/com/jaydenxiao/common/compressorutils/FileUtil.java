// Stands in for the compressor library's FileUtil: whether a file exists.
package com.jaydenxiao.common.compressorutils;

import java.io.File;

public class FileUtil {
    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }
}
