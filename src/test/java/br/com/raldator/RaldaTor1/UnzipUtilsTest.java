/*
 * Checks that UnzipUtils.INSTANCE.unzip extracts a zip's files and folder entries under the
 * destination, and that an entry whose name climbs out with ".." leaves no file behind.
 */
package br.com.raldator.RaldaTor1;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static org.junit.Assert.*;

public class UnzipUtilsTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void unzipWritesEntriesInsideTheFolderAndSkipsThoseThatLeaveIt() throws Exception {
        File zip = folder.newFile("er180120.zip");
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            // The four entries are a plain file, a name that would land in dest's parent, a folder
            // entry ending in "/", and a file whose folder has no entry of its own.
            for (String name : new String[]{"er180120.pdf", "../er180120_fora.txt", "sub/", "pags/p1.txt"}) {
                out.putNextEntry(new ZipEntry(name));
                // Each file holds its own name as its content, so the asserts can tell which entry
                // ended up in which file; the folder entry gets no bytes.
                out.write(name.endsWith("/") ? new byte[0] : name.getBytes());
            }
        }
        // Nothing creates dest here, so the asserts pass only if unzip creates it.
        File dest = new File(folder.getRoot(), "RaldaTor/er180120");
        UnzipUtils.INSTANCE.unzip(zip, dest.getPath());
        assertEquals("er180120.pdf", Files.readString(new File(dest, "er180120.pdf").toPath()));
        assertTrue(new File(dest, "sub").isDirectory());
        assertEquals("pags/p1.txt", Files.readString(new File(dest, "pags/p1.txt").toPath()));
        // "../er180120_fora.txt" resolves against dest to its parent, so this checks the parent.
        assertFalse(new File(dest.getParentFile(), "er180120_fora.txt").exists());
    }
}
