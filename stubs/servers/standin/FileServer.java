/*
 * Stand-in for the catalogue and file server (see StandIns.java). It serves the files of a work
 * folder, finding a file by the tail of the requested path, and answers 404 to anything else. At
 * start it fills that folder from the sample data: the catalogue RaldaTor.dat and, for each edition
 * that the catalogue lists, the covers <folder>/capas/<edition>_Capa2.jpg and _Capa1.jpg and the
 * edition <folder>/<edition>/<edition>.zip holding <edition>.pdf and <edition>_Capa2.jpg. The images
 * are plain placeholders in one colour per title; the PDFs have blank pages.
 */
package standin;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class FileServer {
    private final File root;

    FileServer(File data, File work) throws IOException {
        root = work;
        File catalogue = new File(work, "RaldaTor.dat");
        work.mkdirs();
        Files.copy(new File(data, "RaldaTor.dat").toPath(), catalogue.toPath(), StandardCopyOption.REPLACE_EXISTING);
        String[] records = new String(Files.readAllBytes(catalogue.toPath()), StandardCharsets.UTF_8).split("!@");
        for (int title = 0; title < records.length; title++) {
            String[] fields = records[title].split("\\|");
            if (fields.length < 8) {
                continue;
            }
            for (String edition : fields[7].split("\\$")) {
                makeEdition(new File(work, fields[4]), edition, Color.getHSBColor(title / (float) records.length, 0.7f, 0.8f));
            }
        }
    }

    private static void makeEdition(File folder, String edition, Color color) throws IOException {
        File zip = new File(folder, edition + "/" + edition + ".zip");
        if (zip.exists()) {
            return;
        }
        byte[] small = jpeg(120, 160, color);
        new File(folder, "capas").mkdirs();
        Files.write(new File(folder, "capas/" + edition + "_Capa2.jpg").toPath(), small);
        Files.write(new File(folder, "capas/" + edition + "_Capa1.jpg").toPath(), jpeg(300, 400, color));
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try (PDDocument document = new PDDocument()) {
            int pages = 2 + Integer.parseInt(edition.substring(edition.length() - 4)) % 3;
            for (int i = 0; i < pages; i++) {
                document.addPage(new PDPage());
            }
            document.save(pdf);
        }
        zip.getParentFile().mkdirs();
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
            out.putNextEntry(new ZipEntry(edition + ".pdf"));
            out.write(pdf.toByteArray());
            out.putNextEntry(new ZipEntry(edition + "_Capa2.jpg"));
            out.write(small);
        }
    }

    private static byte[] jpeg(int width, int height, Color color) throws IOException {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, width, height);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", out);
        return out.toByteArray();
    }

    /** The file whose path under the work folder ends the requested path, or null. */
    byte[] answer(String target) throws IOException {
        String path = target.replaceFirst("^[a-z]+://[^/]*", "");
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        String[] parts = path.split("/");
        for (int start = 1; start < parts.length; start++) {
            String tail = String.join("/", Arrays.copyOfRange(parts, start, parts.length));
            File candidate = new File(root, tail);
            if (!tail.contains("..") && candidate.isFile()) {
                return Files.readAllBytes(candidate.toPath());
            }
        }
        return null;
    }
}
