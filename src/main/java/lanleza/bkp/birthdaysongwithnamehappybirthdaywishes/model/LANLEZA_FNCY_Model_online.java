/*
 * Holds a filename, a checked flag and a percentage, and makes them Parcelable so they can travel
 * in an Intent or Bundle. The Parcel constructor reads the fields in the same order that
 * writeToParcel writes them: string, byte, then int. Changing the order on one side only would mix
 * up the values. The setters change the object in place, and any Parcel already written keeps the
 * old values.
 */
package lanleza.bkp.birthdaysongwithnamehappybirthdaywishes.model;

import android.os.Parcel;
import android.os.Parcelable;

public class LANLEZA_FNCY_Model_online implements Parcelable {
    String filename;
    boolean check;
    int percentage;


    public LANLEZA_FNCY_Model_online(String filename, boolean check, int percentage) {
        this.filename = filename;
        this.check = check;
        this.percentage = percentage;
    }

    protected LANLEZA_FNCY_Model_online(Parcel in) {
        filename = in.readString();
        // Parcel has no boolean field here, so the flag goes through a byte. writeToParcel writes
        // 1 or 0, and any nonzero byte reads back as true.
        check = in.readByte() != 0;
        percentage = in.readInt();
    }

    /**
     * Android looks up a static field named CREATOR to rebuild Parcelable objects, so this field's
     * name and its public static form are required.
     */
    public static final Creator<LANLEZA_FNCY_Model_online> CREATOR = new Creator<LANLEZA_FNCY_Model_online>() {
        @Override
        public LANLEZA_FNCY_Model_online createFromParcel(Parcel in) {
            return new LANLEZA_FNCY_Model_online(in);
        }

        @Override
        public LANLEZA_FNCY_Model_online[] newArray(int size) {
            return new LANLEZA_FNCY_Model_online[size];
        }
    };

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    public int getPercentage() {
        return percentage;
    }

    public void setPercentage(int percentage) {
        this.percentage = percentage;
    }

    @Override
    public String toString() {
        return "FNCY_Model_online{" +
                "filename='" + filename + '\'' +
                ", check=" + check +
                ", percentage=" + percentage +
                '}';
    }

    @Override
    public int describeContents() {
        // Returning 0 reports that the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(filename);
        dest.writeByte((byte) (isCheck() ? 1 : 0));
        dest.writeInt(percentage);
    }
}
