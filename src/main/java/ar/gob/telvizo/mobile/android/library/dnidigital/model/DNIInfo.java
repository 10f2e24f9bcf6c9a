/*
 * Holds the fields read from a scanned DNI barcode text and carries them between activities as a
 * Parcelable. parsePDF417 is the only public way to build one. It tries three '@'-separated
 * layouts in turn: nine fields with a last field split into prefix and suffix, eight fields, and a
 * layout that starts with '@' and has at least ten fields. It returns the first result that isn't
 * null, or null. Setters other than setRawData are private, so values come only from a parser or a
 * parcel, and writeToParcel and the parcel constructor must keep the same field order.
 */
package ar.gob.telvizo.mobile.android.library.dnidigital.model;

import android.os.Parcel;
import android.os.Parcelable;

import ar.gob.telvizo.mobile.android.library.dnidigital.Helper.TextUtils;

public class DNIInfo implements Parcelable {

    /**
     * Rebuilds instances through the private parcel constructor when a parcel is read back, for
     * example from the result intent's DNI_INFO extra.
     */
    public static final Creator<DNIInfo> CREATOR = new Creator<DNIInfo>() {
        @Override
        public DNIInfo createFromParcel(Parcel in) {
            return new DNIInfo(in);
        }

        @Override
        public DNIInfo[] newArray(int size) {
            return new DNIInfo[size];
        }
    };
    /**
     * Fields start as "" so a layout that never sets one yields "" rather than null. Only the
     * leading-'@' layout sets nationality, and only the nine-field layout sets the prefix and
     * suffix. Gender starts null and stays null when the eight-field layout finds a number in its
     * slot.
     */
    private String applicationId = "";
    private String lastName = "";
    private String firstName = "";
    private String gender = null;
    private String documentId = "";
    private String documentRevision = "";
    private String birthdate = "";
    private String documentIssueDate = "";
    private String cuilPreffix = "";
    private String cuilSuffix = "";
    private String nationality = "";
    private String jwt = "";
    private String rawData = "";

    private DNIInfo() {

    }

    /**
     * Reads in exactly the order writeToParcel writes; reordering either side shifts every later
     * value into the wrong field.
     */
    private DNIInfo(Parcel in) {
        applicationId = in.readString();
        lastName = in.readString();
        firstName = in.readString();
        gender = in.readString();
        documentId = in.readString();
        documentRevision = in.readString();
        birthdate = in.readString();
        documentIssueDate = in.readString();
        cuilPreffix = in.readString();
        cuilSuffix = in.readString();
        nationality = in.readString();
        jwt = in.readString();
        rawData = in.readString();
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getLastName() {
        return lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public String getGender() {
        return gender;
    }

    public String getDocumentId() {
        return documentId;
    }

    public String getDocumentRevision() {
        return documentRevision;
    }

    public String getBirthdate() {
        return birthdate;
    }

    public String getDocumentIssueDate() {
        return documentIssueDate;
    }

    public String getCuilPreffix() {
        return cuilPreffix;
    }

    public String getCuilSuffix() {
        return cuilSuffix;
    }

    public String getNationality() {
        return nationality;
    }

    private void setApplicationId(String applicationId) {
        this.applicationId = applicationId;
    }

    private void setLastName(String lastName) {
        this.lastName = lastName;
    }

    private void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    private void setGender(String gender) {
        this.gender = gender;
    }

    private void setDocumentId(String documentId) {
        this.documentId = documentId;
    }

    private void setDocumentRevision(String documentRevision) {
        this.documentRevision = documentRevision;
    }

    private void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    private void setDocumentIssueDate(String documentIssueDate) {
        this.documentIssueDate = documentIssueDate;
    }

    private void setCuilPreffix(String cuilPreffix) {
        this.cuilPreffix = cuilPreffix;
    }

    private void setCuilSuffix(String cuilSuffix) {
        this.cuilSuffix = cuilSuffix;
    }

    private void setNationality(String nationality) {
        this.nationality = nationality;
    }

    @SuppressWarnings({"WeakerAccess", "unused"})
    public String getRawData() {
        return rawData;
    }

    @SuppressWarnings("unused")
    public void setRawData(String rawData) {
        this.rawData = rawData;
    }

    /*
        Parsea el PDF417 del dorso del DNI.
        Solo se decodifica cuando el pdf tiene CUIT.
     */
    private static DNIInfo tryToParseWithCUIT(String pdf417) {
        String[] fields;

        try {
            //Todos los datos del PDF417 vienen encadenados separados por "@".
            //La cantidad de datos es fija, por lo que si no coincide devolvemos null
            fields = pdf417.split("@");
            // Java's split drops trailing empty strings, so text ending in "@" counts fewer
            // fields, while a leading "@" adds an empty first field.
            if (fields.length != 9)
                return null;

            DNIInfo dniInfo = new DNIInfo();
            dniInfo.setApplicationId(TextUtils.removeWhiteSpaces(fields[0]));
            dniInfo.setLastName(TextUtils.toCamelCase(fields[1]));
            dniInfo.setFirstName(TextUtils.toCamelCase(fields[2]));
            dniInfo.setGender(TextUtils.removeWhiteSpaces(fields[3]));
            dniInfo.setDocumentId(TextUtils.removeWhiteSpaces(fields[4]));
            dniInfo.setDocumentRevision(TextUtils.removeWhiteSpaces(fields[5]));
            dniInfo.setBirthdate(TextUtils.removeWhiteSpaces(fields[6]));
            dniInfo.setDocumentIssueDate(TextUtils.removeWhiteSpaces(fields[7]));
            // The last field needs at least two characters: "20123" gives prefix "20" and suffix
            // "123", while a one-character field throws here and the catch returns null.
            dniInfo.setCuilPreffix(fields[8].substring(0, 2));
            dniInfo.setCuilSuffix(fields[8].substring(2));

            dniInfo.setRawData(pdf417);

            return dniInfo;
        } catch (Exception e) {
            return null;
        }
    }

    /*
        Parsea el PDF417 del dorso del DNI.
        Solo se decodifica cuando el PDF no tiene CUIT.
     */
    private static DNIInfo tryToParseWithoutCUIT(String pdf417) {
        String[] pdfFields;

        try {
            //La cantidad de datos es fija, por lo que si no coincide devolvemos null
            pdfFields = pdf417.split("@");
            if (pdfFields.length != 8)
                return null;

        } catch (Exception ex) {
            return null;
        }

        // Runs outside the try because exactly eight non-null parts exist here; each is cleaned
        // before the number test picks a mapping.
        String gender = TextUtils.removeWhiteSpaces(pdfFields[3]);
        String documentId = TextUtils.removeWhiteSpaces(pdfFields[4]);
        String documentRevision = TextUtils.removeWhiteSpaces(pdfFields[5]);
        String documentBirthdate = TextUtils.removeWhiteSpaces(pdfFields[6]);
        String documentIssue = TextUtils.removeWhiteSpaces(pdfFields[7]);

        DNIInfo dniInfo = new DNIInfo();
        dniInfo.setApplicationId(TextUtils.removeWhiteSpaces(pdfFields[0]));
        dniInfo.setLastName(TextUtils.toCamelCase(pdfFields[1]));
        dniInfo.setFirstName(TextUtils.toCamelCase(pdfFields[2]));

        //verificamos si hay un sexo; si el campo es numérico el último dato es un JWT
        if (gender.matches("-?\\d+(\\.\\d+)?")) {
            // Field 3 matched an optional minus, digits and an optional decimal part, so
            // "12345678" lands here while "M" takes the else branch. Every value shifts one slot
            // left, the last field becomes jwt, and gender stays null.
            dniInfo.setDocumentId(gender);
            dniInfo.setDocumentRevision(documentId);
            dniInfo.setBirthdate(documentRevision);
            dniInfo.setDocumentIssueDate(documentBirthdate);
            dniInfo.jwt = documentIssue;
        } else {
            dniInfo.setGender(gender);
            dniInfo.setDocumentId(documentId);
            dniInfo.setDocumentRevision(documentRevision);
            dniInfo.setBirthdate(documentBirthdate);
            dniInfo.setDocumentIssueDate(documentIssue);
        }

        dniInfo.setRawData(pdf417);

        return dniInfo;
    }

/*
    Formato alternativo que comienza con "@" y cambia el orden de los valores.
 */
    private static DNIInfo tryToParsePDFInTheBack(String pdf417) {
        String[] fields;

        try {
            // Null input throws here and is caught as null.
            if (pdf417.startsWith("@") == false)
                return null;

            // Dropping the leading '@' stops the first field from splitting as empty, and rawData
            // below stores this shortened text.
            pdf417 = pdf417.substring(1);
            fields = pdf417.split("@");
            if (fields.length < 10)
                return null;

        } catch (Exception e) {
            return null;
        }

        DNIInfo dniInfo = new DNIInfo();
        // Field 2 is skipped, and any fields after index 9 are ignored.
        dniInfo.setDocumentId(TextUtils.removeWhiteSpaces(fields[0]));
        dniInfo.setDocumentRevision(TextUtils.removeWhiteSpaces(fields[1]));
        dniInfo.setLastName(TextUtils.toCamelCase(fields[3]));
        dniInfo.setFirstName(TextUtils.toCamelCase(fields[4]));
        // Capitalized and then joined, so "ABC DEF" becomes "AbcDef".
        dniInfo.setNationality(TextUtils.removeWhiteSpaces(TextUtils.toCamelCase(fields[5])));
        dniInfo.setBirthdate(TextUtils.removeWhiteSpaces(fields[6]));
        dniInfo.setGender(TextUtils.removeWhiteSpaces(fields[7]));
        dniInfo.setDocumentIssueDate(TextUtils.removeWhiteSpaces(fields[8]));
        dniInfo.setApplicationId(TextUtils.removeWhiteSpaces(fields[9]));
        dniInfo.setRawData(pdf417);

        return dniInfo;
    }

    /**
     * Parsea el texto del PDF417 del dorso del DNI Digital.
     */
    public static DNIInfo parsePDF417(String pdf417) {
        // Order matters: a text starting with '@' that splits into nine or eight parts, counting
        // its empty first part, is taken by an earlier layout before the leading-'@' one is tried.
        DNIInfo dniInfo;

        if ((dniInfo = tryToParseWithCUIT(pdf417)) != null)
            return dniInfo;

        if ((dniInfo = tryToParseWithoutCUIT(pdf417)) != null)
            return dniInfo;

        if ((dniInfo = tryToParsePDFInTheBack(pdf417)) != null)
            return dniInfo;

        // Reached when no layout matches, including for null input.
        return null;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match the parcel constructor; writeString accepts null, which covers the
        // initial null gender.
        dest.writeString(applicationId);
        dest.writeString(lastName);
        dest.writeString(firstName);
        dest.writeString(gender);
        dest.writeString(documentId);
        dest.writeString(documentRevision);
        dest.writeString(birthdate);
        dest.writeString(documentIssueDate);
        dest.writeString(cuilPreffix);
        dest.writeString(cuilSuffix);
        dest.writeString(nationality);
        dest.writeString(jwt);
        dest.writeString(rawData);
    }
}
