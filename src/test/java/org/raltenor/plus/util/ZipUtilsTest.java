package org.raltenor.plus.util;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ZipUtilsTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private File write(String name, String text) throws Exception {
        File file = folder.newFile(name);
        Files.write(file.toPath(), text.getBytes(StandardCharsets.UTF_8));
        return file;
    }

    @Test
    public void addsFilesAndExtractsOneEntryOverExistingFile() throws Exception {
        File zip = new File(folder.getRoot(), "backup.zip");
        try (ZipOutputStream zos = new ZipOutputStream(new FileOutputStream(zip))) {
            // The entry name need not match the file's name, so b.xml is stored under the path
            // prefs/b.xml.
            ZipUtils.addFileToZip(zos, write("a.db", "first").getPath(), "a.db");
            ZipUtils.addFileToZip(zos, write("b.xml", "second").getPath(), "prefs/b.xml");
        }
        // The target already holds longer text, so the check shows that extraction replaces the
        // whole file instead of overwriting only its start.
        File target = write("restored.xml", "old content that is longer");
        try (ZipInputStream zis = new ZipInputStream(new FileInputStream(zip))) {
            ZipUtils.extractEntry(zis, target.getPath(), "prefs/b.xml");
        }
        assertEquals("second", new String(Files.readAllBytes(target.toPath()), StandardCharsets.UTF_8));
    }
}
