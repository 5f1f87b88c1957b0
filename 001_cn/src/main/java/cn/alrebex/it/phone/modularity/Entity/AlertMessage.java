/*
 * Holds a device alert push as Gson parses it: msg_type and a Content with the family, device,
 * category, status, texts, an attached file and an optional nested Result. Result is the form that
 * travels between screens. As a Parcelable it writes its fields in one fixed order, and its
 * attached AlertMessageAttribute goes along as a Serializable. Equality of results covers device,
 * family, uuid, category, status, title and text, but not room or attachment.
 */
package cn.alrebex.it.phone.modularity.Entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Objects;

/**
 * A device alert MDP push (da_sync_dev_alert, da_report_dev_alert): its parameters hold the alert
 * in "content", and a report's alert in "content.result".
 */
public class AlertMessage {

    /**
     * Read as it comes; nothing here checks it against the known push names.
     */
    private String msg_type;
    private Content content;

    public String getMsg_type() {
        return msg_type;
    }

    public Content getContent() {
        return content;
    }

    /**
     * The fields carry the wire names, so Gson maps them by name; only the attribute field needs
     * an annotation.
     */
    public static class Content {
        private long family_id;
        private long device_id;
        private String device_uuid;
        private int device_category_id;
        private int status;
        private String title;
        private String text;
        /**
         * Maps the JSON key "attribute" onto this differently named field.
         */
        @SerializedName("attribute")
        private AlertMessageAttribute alertMessageAttribute;
        /**
         * setResult lets a caller replace the parsed result after parsing.
         */
        private Result result;

        public long getFamily_id() {
            return family_id;
        }

        public long getDevice_id() {
            return device_id;
        }

        public String getDevice_uuid() {
            return device_uuid;
        }

        public int getDevice_category_id() {
            return device_category_id;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getText() {
            return text;
        }

        public AlertMessageAttribute getAlertMessageAttribute() {
            return alertMessageAttribute;
        }

        public Result getResult() {
            return result;
        }

        public void setResult(Result result) {
            this.result = result;
        }
    }

    /**
     * One alert as the alert dialog shows it. Two are equal when they tell the same thing of the
     * same device. It goes to the alert page as a Parcelable.
     */
    public static class Result implements Serializable, Parcelable {
        private long device_id;
        private long family_id;
        /**
         * Has a getter but no setter, so it only comes from parsing or from a parcel.
         */
        private long room_id;
        private String device_uuid;
        private int device_category_id;
        private int status;
        private String title;
        private String text;
        @SerializedName("attribute")
        private AlertMessageAttribute alertMessageAttribute;

        public long getDevice_id() {
            return device_id;
        }

        public void setDevice_id(long device_id) {
            this.device_id = device_id;
        }

        public long getFamily_id() {
            return family_id;
        }

        public void setFamily_id(long family_id) {
            this.family_id = family_id;
        }

        public long getRoom_id() {
            return room_id;
        }

        public String getDevice_uuid() {
            return device_uuid;
        }

        public void setDevice_uuid(String device_uuid) {
            this.device_uuid = device_uuid;
        }

        public int getDevice_category_id() {
            return device_category_id;
        }

        public void setDevice_category_id(int device_category_id) {
            this.device_category_id = device_category_id;
        }

        /**
         * status has a setter but no getter here, yet it is compared in equals and written to the
         * parcel.
         */
        public void setStatus(int status) {
            this.status = status;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public AlertMessageAttribute getAlertMessageAttribute() {
            return alertMessageAttribute;
        }

        public void setAlertMessageAttribute(AlertMessageAttribute alertMessageAttribute) {
            this.alertMessageAttribute = alertMessageAttribute;
        }

        /**
         * Lets a result be built field by field through the setters; Gson can also use this
         * constructor when parsing.
         */
        public Result() {
        }

        /**
         * Reads in exactly the order writeToParcel writes: three longs, one string, two ints, two
         * strings, then the serialized attachment. Changing one side without the other shifts
         * every later field.
         */
        protected Result(Parcel in) {
            device_id = in.readLong();
            family_id = in.readLong();
            room_id = in.readLong();
            device_uuid = in.readString();
            device_category_id = in.readInt();
            status = in.readInt();
            title = in.readString();
            text = in.readString();
            // Comes back through Java serialization as a new object; a null attachment is written
            // as null and read back as null.
            alertMessageAttribute = (AlertMessageAttribute) in.readSerializable();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(device_id);
            dest.writeLong(family_id);
            dest.writeLong(room_id);
            dest.writeString(device_uuid);
            dest.writeInt(device_category_id);
            dest.writeInt(status);
            dest.writeString(title);
            dest.writeString(text);
            dest.writeSerializable(alertMessageAttribute);
        }

        @Override
        public int describeContents() {
            // The parcel holds no file descriptors, so no content flags are set.
            return 0;
        }

        /**
         * The platform looks up this static field by name to rebuild results from a parcel.
         */
        public static final Creator<Result> CREATOR = new Creator<Result>() {
            @Override
            public Result createFromParcel(Parcel in) {
                return new Result(in);
            }

            @Override
            public Result[] newArray(int size) {
                return new Result[size];
            }
        };

        @Override
        public boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Result)) {
                return false;
            }
            Result other = (Result) o;
            // room_id and the attachment are left out, e.g. two alerts for device 7 in family 3
            // with the same uuid, category, status, title and text are equal even if only one
            // carries a picture url.
            return device_id == other.device_id && family_id == other.family_id
                    && device_category_id == other.device_category_id && status == other.status
                    && Objects.equals(device_uuid, other.device_uuid)
                    && Objects.equals(title, other.title) && Objects.equals(text, other.text);
        }

        @Override
        public int hashCode() {
            // Hashes exactly the fields that equals compares, as HashSet and HashMap require of
            // equal results.
            return Objects.hash(device_id, family_id, device_uuid, device_category_id, status, title, text);
        }
    }

    /**
     * The file an alert carries: file_type "1" a picture, "2" a log entry.
     */
    public static class AlertMessageAttribute implements Serializable {
        /**
         * getFileType turns a missing value into "", so callers can call equals on it without a
         * null check; url may still be null.
         */
        private String file_type;
        private String url;

        public String getFileType() {
            return file_type == null ? "" : file_type;
        }

        public String getUrl() {
            return url;
        }
    }
}
