/*
 * Extracts a zip stream or file into a target directory, creating folders as needed and copying
 * each file entry in 1 KB chunks. Every entry path goes through entryFile, which refuses names
 * that resolve outside the target.
 */
package com.garnera.lewei.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {
	
	private static File entryFile(String path, String name) throws IOException {
		// Canonical paths collapse ".." segments. For example, target /data/t with entry "../x"
		// resolves to /data/x, which fails the test below and throws.
		String basePath = new File(path + File.separator).getCanonicalPath();
		File file = new File(path + File.separator + name);
		String filePath = file.getCanonicalPath();
		// Appending the separator stops /data/t from also matching a sibling such as /data/t2.
		String basePrefix = basePath.endsWith(File.separator) ? basePath : basePath + File.separator;
		if (!filePath.equals(basePath) && !filePath.startsWith(basePrefix)) {
			throw new IOException("Zip entry is outside of the target dir: " + name);
		}
		return file;
	}

	public static void unzipStream(InputStream inputStream, String path) throws IOException {
		ZipInputStream zipInputStream = new ZipInputStream(inputStream);
		ZipEntry zipEntry = null;
		while ((zipEntry = zipInputStream.getNextEntry()) != null) {
			String name = zipEntry.getName();
			if (zipEntry.isDirectory()) {
				// Directory entry names end in "/", which is removed before resolving.
				name = name.substring(0, name.length() - 1);
				File folder = entryFile(path, name);
				folder.mkdirs();
			} else {
				File file = entryFile(path, name);
				if (!file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();
				FileOutputStream fileOutputStream = new FileOutputStream(file);

				int len;
				byte[] buffer = new byte[1024];
				try {
					while ((len = zipInputStream.read(buffer)) != -1) {
						fileOutputStream.write(buffer, 0, len);
						fileOutputStream.flush();
					}
				} finally {
					fileOutputStream.close();
				}
			}
		}
		// Both streams are closed after the last entry, including the stream the caller passed in.
		zipInputStream.close();
		inputStream.close();
	}

	public static void unzipFile(String zipPath, String path) throws IOException {
		unzipStream(new FileInputStream(zipPath), path);
	}


}
