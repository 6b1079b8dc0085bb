/*
 * Streams files into and out of zip archives through a 2048-byte buffer. addFileToZip copies one
 * file into a new entry of a caller-owned ZipOutputStream, which stays open for further entries
 * and must be closed by the caller. extractEntry scans a ZipInputStream forward and writes every
 * entry whose name matches to outputPath.
 */
package org.raltenor.plus.util;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ZipUtils {

    public static void addFileToZip(ZipOutputStream zos, String filePath, String entryName)
            throws IOException {
        final int BUFFER_SIZE = 2048;

        BufferedInputStream origin;
        byte data[] = new byte[BUFFER_SIZE];

        // Opened before the try, so a missing file throws FileNotFoundException with nothing left
        // to close.
        FileInputStream fi = new FileInputStream(filePath);
        origin = new BufferedInputStream(fi, BUFFER_SIZE);

        try {
            ZipEntry entry = new ZipEntry(entryName);
            // putNextEntry closes any previous open entry itself; a name already added makes it
            // throw ZipException.
            zos.putNextEntry(entry);

            int count;

            while ((count = origin.read(data, 0, BUFFER_SIZE))
                    != -1) {
                zos.write(data, 0, count);
            }
        } finally {
            // Only the input file is closed, also on failure; the zip stream stays open for
            // further entries.
            origin.close();
        }
    }

    public static boolean extractEntry(ZipInputStream zipInputStream, String outputPath,
                                       String entryName) throws Exception {
        final int BUFFER_SIZE = 2048;

        byte buffer[] = new byte[BUFFER_SIZE];

        ZipEntry zipEntry;

        // Reads to the end of the archive, so a later matching entry overwrites the earlier file,
        // and true is returned whether or not any entry matched.
        while ((zipEntry = zipInputStream.getNextEntry()) != null) {
            if (zipEntry.getName().equals(entryName)) {
                final File outputFile = new File(outputPath);

                if (outputFile.exists()) {
                    // An existing file is deleted first; if that fails, an Exception aborts
                    // extraction.
                    if (!outputFile.delete())
                        throw new Exception("Could not delete " + outputPath);
                }

                FileOutputStream fout
                        = new FileOutputStream(outputPath);
                int count;

                try {
                    // On ZipInputStream, read returns -1 at the end of the current entry rather
                    // than the archive, so only this entry's bytes are copied.
                    while ((count = zipInputStream.read(buffer)) != -1) {
                        fout.write(buffer, 0, count);
                    }
                } finally {
                    fout.close();
                }
                zipInputStream.closeEntry();
            }
        }

        return true;
    }

}
