/*
 * Carries a PDF's path, page count and load flag between Android components by writing them to a
 * Parcel and reading them back.
 */
package ar.gob.telvizo.mobile.android.contribuyentes.libs.pdfviewer.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A PDF file shown as one page of the pager: its path, its page count and whether it has finished
 * loading (finish is 1 once loaded).
 */
public class PDFFile implements Parcelable {
    private String filePath;
    /**
     * pages has no getter here, so it is only stored and carried through the Parcel.
     */
    private int pages;
    /**
     * The public constructor does not set finish, so it stays 0 until setFinish is called.
     */
    private int finish;

    public PDFFile(String filePath, int pages) {
        this.filePath = filePath;
        this.pages = pages;
    }

    /**
     * Fields must be read in the order writeToParcel writes them: path string, then pages, then
     * finish. Changing one order without the other puts values in the wrong fields.
     */
    protected PDFFile(Parcel in) {
        filePath = in.readString();
        pages = in.readInt();
        finish = in.readInt();
    }

    public static final Creator<PDFFile> CREATOR = new Creator<PDFFile>() {
        @Override
        public PDFFile createFromParcel(Parcel in) {
            return new PDFFile(in);
        }

        @Override
        public PDFFile[] newArray(int size) {
            return new PDFFile[size];
        }
    };

    public String getFilePath() {
        return filePath;
    }

    public int getFinish() {
        return finish;
    }

    public void setFinish(int finish) {
        this.finish = finish;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(filePath);
        parcel.writeInt(pages);
        parcel.writeInt(finish);
    }
}
