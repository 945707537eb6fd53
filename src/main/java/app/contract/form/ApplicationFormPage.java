package app.contract.form;

import android.content.Context;

import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfContentByte;

import java.io.File;
import java.io.IOException;
import java.util.List;

import app.model.ApplyInfo;
import app.model.FontSettings;
import app.model.Product2;

/**
 * Fills a wired application form with the consultation: the customer's name, contact and birth
 * date on the first page, then the products of this copy (group), two to a copy, as the print
 * counts copies in calcPageCount.
 */
public class ApplicationFormPage extends PdfStamper {
    private static final int PRODUCTS_PER_COPY = 2;
    private final ApplyInfo applyInfo;
    private int group;

    public ApplicationFormPage(Context context, File file, ApplyInfo applyInfo, FontSettings style) {
        super(context, file, style);
        this.applyInfo = applyInfo;
    }

    /** Which copy of the form this is; each copy lists its own products. */
    public void setGroup(int group) {
        this.group = group;
    }

    @Override
    public void drawPage(String pageID, PdfContentByte content, int pageIndex) throws DocumentException, IOException {
        if (pageIndex != 0 || applyInfo == null) {
            return;
        }
        drawText(content, applyInfo.getPersonName(), 110, 760);
        drawText(content, applyInfo.getContact(), 330, 760);
        drawText(content, applyInfo.getYear() + "." + applyInfo.getMonth() + "." + applyInfo.getDay(), 110, 740);
        List<Product2> services = applyInfo.getServices();
        int y = 700;
        for (int i = group * PRODUCTS_PER_COPY; i < Math.min(services.size(), (group + 1) * PRODUCTS_PER_COPY); i++) {
            drawText(content, services.get(i).getTitle(), 110, y);
            y -= 20;
        }
    }
}
