/*
 * Fills a PDF template. stampPdf copies each page of the template file into a new A4 document in
 * the storage directory. It then hands each page's direct content to the subclass's drawPage,
 * which draws on it with the protected helpers. The helpers place a "V" mark, ellipses,
 * single-line text and boxed cells, all in the font file that the constructor copies out of the
 * app assets. Each helper enlarges the font and shifts the position by the style's font family and
 * text size, so callers pass the same coordinates for every style.
 */
package app.contract.form;

import app.util.StorageDevice;

import app.model.FontSettings;

import android.content.Context;

import com.itextpdf.text.BaseColor;
import com.itextpdf.text.Chunk;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Font;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.Paragraph;
import com.itextpdf.text.pdf.BaseFont;
import com.itextpdf.text.pdf.ColumnText;
import com.itextpdf.text.pdf.PdfContentByte;
import com.itextpdf.text.pdf.PdfPCell;
import com.itextpdf.text.pdf.PdfPTable;
import com.itextpdf.text.pdf.PdfReader;
import com.itextpdf.text.pdf.PdfTemplate;
import com.itextpdf.text.pdf.PdfWriter;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public abstract class PdfStamper {
  Context context;

  /**
   * Template PDF that stampPdf reads and, on request, deletes.
   */
  File file;

  /**
   * Extra font size set by drawTextAt for some styles; it stays on the instance, so a later call
   * for a style that sets nothing keeps the last value, or 0 if none was set.
   */
  int fontSizeDelta;

  /**
   * Absolute path of the copied font file, loaded as a BaseFont by every text helper.
   */
  String fontPath;

  FontSettings style;

  int offsetX;

  /**
   * Vertical shift set to -1 by drawTextAt for FREE with SMALL or BIG; like fontSizeDelta it
   * persists between calls.
   */
  int offsetY;

  /**
   * The font is copied at construction so fontPath is ready before any draw call; a null style
   * makes copyFontAsset fall back to GOTHIC.
   */
  public PdfStamper(final Context context, final File file, final FontSettings style) {
    super();
    this.context = context;
    this.style = style;
    this.file = file;
    this.fontPath = PdfStamper.copyFontAsset(context, style == null ? null : style.getFontFamily());
  }

  /**
   * Copies the family's font asset into the app's private "dex" directory and returns that file's
   * absolute path. A null family means GOTHIC. Any failure is printed and swallowed, so the path
   * is returned even if the copy did not complete.
   */
  public static String copyFontAsset(final Context context, final FontSettings.FontFamily fontFamily) {
    final FontSettings.FontFamily family = fontFamily == null ? FontSettings.FontFamily.GOTHIC : fontFamily;
    final File file = new File(context.getDir("dex", 0), family.getFileName());
    try {
      // Ensures the target exists; an existing file is kept and then overwritten by the copy
      // below.
      file.createNewFile();
    } catch (final IOException e) {
      e.printStackTrace();
    }
    try {
      final BufferedInputStream bis = new BufferedInputStream(context.getAssets().open(family.getFileName()));
      final OutputStream out = new BufferedOutputStream(new FileOutputStream(file));
      final byte[] data = new byte[8192];
      int count = 0;
      // Copies in 8192-byte blocks until read returns -1 at end of stream.
      while ((count = bis.read(data, 0, 8192)) > 0) {
        out.write(data, 0, count);
      }
      out.flush();
      out.close();
      bis.close();
    } catch (final Exception e) {
      e.printStackTrace();
    }
    return file.getAbsolutePath();
  }

  /**
   * Draws a "V" with its left edge at (x, y). Base size 15 becomes 17 for GOTHIC BIG, 20 for FREE,
   * and 25 for FREE BIG. FREE SMALL moves the mark 1 right and 3 down, FREE BIG moves it 4 down.
   */
  protected void drawMarkV(final PdfContentByte content, final int x, final int y) throws DocumentException, IOException {
    int fontSizeDelta = 15;
    var dx = 0;
    var dy = 0;
    if (style.getFontFamily() == FontSettings.FontFamily.GOTHIC) {
      // Both tests together match only BIG.
      if (style.getTextSize() != FontSettings.TextSize.SMALL && style.getTextSize() == FontSettings.TextSize.BIG) {
        fontSizeDelta += 2;
      }
    } else if (style.getFontFamily() == FontSettings.FontFamily.FREE) {
      fontSizeDelta += 5;
      if (style.getTextSize() == FontSettings.TextSize.SMALL) {
        dx += 1;
        dy -= 3;
      } else if (style.getTextSize() == FontSettings.TextSize.BIG) {
        fontSizeDelta += 5;
        dy -= 4;
      }
    }
    final BaseFont baseFont = BaseFont.createFont(fontPath, "Identity-H", true);
    // saveState and restoreState keep this mark's font from leaking into later drawing on the same
    // content.
    content.saveState();
    content.beginText();
    content.setFontAndSize(baseFont, fontSizeDelta);
    content.showTextAligned(0, "V", x + dx, y + dy, 0f);
    content.endText();
    content.restoreState();
  }

  /**
   * Strokes an ellipse in the box from (x+dx, y+dy) that is width+delta wide and height+delta
   * tall. Example: FREE BIG gives delta 5+5=10 and dy -4, so width 12, height 12 at (100, 200)
   * spans (100, 196) to (122, 218).
   */
  protected void drawCircle(final PdfContentByte content, final int x, final int y, final float width, final float height) {
    var fontSizeDelta = 0;
    var dx = 0;
    var dy = 0;
    if (style.getFontFamily() == FontSettings.FontFamily.GOTHIC) {
      if (style.getTextSize() != FontSettings.TextSize.SMALL && style.getTextSize() == FontSettings.TextSize.BIG) {
        fontSizeDelta = 2;
      }
    } else if (style.getFontFamily() == FontSettings.FontFamily.FREE) {
      fontSizeDelta = 5;
      if (style.getTextSize() == FontSettings.TextSize.SMALL) {
        dx += 1;
        dy -= 3;
      } else if (style.getTextSize() == FontSettings.TextSize.BIG) {
        fontSizeDelta += 5;
        dy -= 4;
      }
    }
    content.saveState();
    content.ellipse(x + dx, y + dy, x + dx + width + fontSizeDelta, y + dy + height + fontSizeDelta);
    content.setLineWidth(1f);
    content.stroke();
    content.restoreState();
  }

  /**
   * Top-aligned black text with no extra leading.
   */
  protected void drawCell(final PdfContentByte content, final String text, final int llx, final int urx, final int ury, final int lly, final float fontSize, final int alignment) throws DocumentException, IOException {
    drawCellText(content, text, llx, urx, ury, lly, fontSize, alignment, PdfPCell.ALIGN_TOP, BaseColor.BLACK, 0.0f);
  }

  /**
   * Same as drawCellWithAlign.
   */
  protected void drawCellLines(final PdfContentByte content, final String text, final int llx, final int urx, final int ury, final int lly, final float fontSize, final int alignment, final int verticalAlignment) throws DocumentException, IOException {
    drawCellWithAlign(content, text, llx, urx, ury, lly, fontSize, alignment, verticalAlignment);
  }

  protected void drawCellWithAlign(final PdfContentByte content, final String text, final int llx, final int urx, final int ury, final int lly, final float fontSize, final int alignment, final int verticalAlignment) throws DocumentException, IOException {
    drawCellText(content, text, llx, urx, ury, lly, fontSize, alignment, verticalAlignment, BaseColor.BLACK, 0.0f);
  }

  protected void drawCellWithColor(final PdfContentByte content, final String text, final int llx, final int urx, final int ury, final int lly, final float fontSize, final int alignment, final int verticalAlignment, final BaseColor color) throws DocumentException, IOException {
    drawCellText(content, text, llx, urx, ury, lly, fontSize, alignment, verticalAlignment, color, 0.0f);
  }

  /**
   * Lays text into the box llx..urx by lly..ury as a one-cell, full-width, borderless, unpadded
   * table. For top alignment, lly is lowered so the larger font still fits. Example: GOTHIC BIG
   * with ALIGN_TOP, fontSize 9, box 700..720 gives a 11pt font and a box 690..720, 30 high.
   */
  protected void drawCellText(final PdfContentByte content, final String text, final int llx, final int urx, final int ury, int lly, final float fontSize, final int alignment, final int verticalAlignment, final BaseColor color, final float extraLeading) throws DocumentException, IOException {
    int fontSizeDelta = 0;
    if (style.getFontFamily() == FontSettings.FontFamily.GOTHIC) {
      if (style.getTextSize() != FontSettings.TextSize.SMALL && style.getTextSize() == FontSettings.TextSize.BIG) {
        fontSizeDelta += 2;
        if (verticalAlignment == PdfPCell.ALIGN_TOP) {
          lly -= 10;
        }
      }
    } else if (style.getFontFamily() == FontSettings.FontFamily.FREE) {
      // FREE uses a plain assignment, so every FREE style starts at 3, then BIG adds 2.
      fontSizeDelta = 3;
      if (style.getTextSize() == FontSettings.TextSize.SMALL) {
        if (verticalAlignment == PdfPCell.ALIGN_TOP) {
          lly -= 7;
        }
      } else if (style.getTextSize() == FontSettings.TextSize.BIG) {
        fontSizeDelta += 2;
        if (verticalAlignment == PdfPCell.ALIGN_TOP) {
          lly -= 10;
        }
      }
    }
    final BaseFont baseFont = BaseFont.createFont(fontPath, "Identity-H", true);
    final Font font = new Font(baseFont, fontSize + fontSizeDelta);
    font.setColor(color);
    final Paragraph paragraph = new Paragraph(new Chunk(text, font));
    final ColumnText columnText = new ColumnText(content);
    final PdfPTable table = new PdfPTable(1);
    table.setWidths(new int[] { 1 });
    table.setWidthPercentage(100f);
    final PdfPCell cell = new PdfPCell(paragraph);
    cell.setBorder(PdfPCell.NO_BORDER);
    cell.setPadding(0.0f);
    cell.setHorizontalAlignment(alignment);
    cell.setVerticalAlignment(verticalAlignment);
    // The cell height must match the column height, so it uses the adjusted lly.
    cell.setFixedHeight(ury - lly);
    // The line height multiplier is 1.1 for GOTHIC and 0.7 for the other families, plus
    // extraLeading only when it is positive.
    cell.setLeading(0.0f, (style.getFontFamily() == FontSettings.FontFamily.GOTHIC ? 1.1f : 0.7f) + (extraLeading > 0 ? extraLeading : 0));
    table.addCell(cell);
    table.completeRow();
    // The column is set after the table is built; go() then writes it onto content.
    columnText.setSimpleColumn(llx, lly, urx, ury);
    columnText.addElement(table);
    columnText.go();
  }

  /**
   * 10pt, left-aligned text at (x, y).
   */
  protected void drawText(final PdfContentByte content, final String text, final int x, final int y) throws DocumentException, IOException {
    drawTextAt(content, text, x, y, 10, PdfPCell.ALIGN_LEFT);
  }

  /**
   * textIndent is passed to showTextAligned as the alignment, so x is the left, centre or right
   * point of the text. Size is textSize plus fontSizeDelta, and the position is shifted by offsetX
   * and offsetY.
   */
  protected void drawTextAt(
      final PdfContentByte content, final String text, final int x, final int y, float textSize, int textIndent
  ) throws DocumentException, IOException {
    if (style.getFontFamily() == FontSettings.FontFamily.GOTHIC) {
      if (style.getTextSize() != FontSettings.TextSize.SMALL && style.getTextSize() == FontSettings.TextSize.BIG) {
        fontSizeDelta = 2;
      }
    } else if (style.getFontFamily() == FontSettings.FontFamily.FREE) {
      fontSizeDelta = 3;
      if (style.getTextSize() == FontSettings.TextSize.SMALL) {
        offsetY = -1;
      } else if (style.getTextSize() == FontSettings.TextSize.BIG) {
        fontSizeDelta += 2;
        offsetY = -1;
      }
    }
    final BaseFont baseFont = BaseFont.createFont(fontPath, "Identity-H", true);
    content.saveState();
    content.beginText();
    content.setFontAndSize(baseFont, textSize + fontSizeDelta);
    content.showTextAligned(textIndent, text, x + offsetX, y + offsetY, 0.0f);
    content.endText();
    content.restoreState();
  }

  /**
   * Writes the filled copy as the template name with ".pdf" replaced by "_edit.pdf" in the storage
   * directory. The output File is returned even when writing failed, since errors are only
   * printed.
   */
  public File stampPdf(final String pageID, final boolean deleteSelf) {
    var output = new File(
        StorageDevice.getStorageDir(context),  // Путь размещения заполненного файла.
        file.getName().replace(".pdf", "_edit.pdf")  // При сохранении преобразуем имя файла шаблона к виду {filename}_edit.pdf
    );
    final Document document = new Document(PageSize.A4);
    OutputStream os = null;
    boolean completed = false;
    try {
      PdfWriter writer;
      final PdfReader reader = new PdfReader(new FileInputStream(file));
      os = new FileOutputStream(output);
      writer = PdfWriter.getInstance(document, os);
      // The document must be open before direct content and imported pages are taken from the
      // writer.
      document.open();
      final List content = new ArrayList();
      final List pages = new ArrayList();
      for (var i = 0; i < reader.getNumberOfPages();) {
        content.add(writer.getDirectContent());
        // i is incremented before the import because PdfReader numbers pages from 1, so the loop
        // imports pages 1..n.
        i++;
        pages.add(writer.getImportedPage(reader, i));
      }
      for (var j = 0; j < content.size(); j++) {
        // Starts a new output page before drawing, so each template page and its overlay share one
        // page.
        document.newPage();
        final PdfContentByte contentByte = (PdfContentByte) content.get(j);
        contentByte.addTemplate((PdfTemplate) pages.get(j), 0.0f, 0.0f);
        // The page index handed to drawPage is zero-based.
        drawPage(pageID, contentByte, j);
      }
      os.flush();
      document.close();
      os.close();
      completed = true;
    } catch (final IOException e) {
      e.printStackTrace();
    } catch (final DocumentException e) {
      e.printStackTrace();
    } finally {
      // On the failure path this closes whatever the try left open.
      if (document.isOpen()) {
        document.close();
      }
      if (os != null) {
        try {
          os.close();
        } catch (final IOException e) {
          e.printStackTrace();
        }
      }
    }
    // The template is deleted on request only when writing succeeded.
    if (completed && file.exists() && deleteSelf) {
      file.delete();
    }
    return output;
  }

  /**
   * Draws a subclass's contents over template page pageIndex (zero-based), for the form chosen by
   * pageID.
   */
  public abstract void drawPage(String pageID, PdfContentByte content, int pageIndex) throws DocumentException, IOException;
}
