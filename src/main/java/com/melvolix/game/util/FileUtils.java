/*
 * Deletes a path recursively, children first because a non-empty directory cannot be removed;
 * listFiles returns null for a plain or missing file, which ends the recursion.
 */
package com.melvolix.game.util;

import java.io.File;

public class FileUtils {

    // 删除目录及其全部内容, 目录不存在时不做处理
    public static void deleteDir(String path) {
        deleteFile(new File(path));
    }

    private static void deleteFile(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }
}
