/*
 * Models a place record of string fields plus two ints, kind and flag, that Android components can
 * pass as a Parcelable; it is also marked Serializable. The public constructor sets every string
 * to "", except rating, which starts at "0". It also sets kind to -1 and flag to 0. The private
 * constructor rebuilds an instance from a Parcel in the order writeToParcel writes it. Only name,
 * address, code and description have getters, and the create factory builds a preset place from
 * three of them.
 */
package app.route2;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class Place implements Parcelable, Serializable {

    private  String id;
    private  String name;
    private  String address;
    private  String code;
    private  String region;
    private  String city;
    private  String state;
    private  String zip;
    private  String phone;
    private  String email;
    private  String rating;
    private  String website;
    private  int kind;
    private  int flag;
    private  String note;
    private  String landmark;
    private  String source;
    private  String description;

    /**
     * CREATOR is the static field Android's Parcel mechanism looks up to rebuild Place objects;
     * each call delegates to the private Parcel constructor.
     */
    public static final Creator<Place> CREATOR = new Creator<Place>() {
        @Override
        public Place createFromParcel(Parcel in) {
            return new Place(in);
        }

        @Override
        public Place[] newArray(int size) {
            return new Place[size];
        }
    };

    public Place() {
        id = "";
        name = "";
        address = "";
        code = "";
        region = "";
        city = "";
        state = "";
        zip = "";
        phone = "";
        email = "";
        rating = "0";
        kind = -1;
        website = "";
        flag = 0;
        note = "";
        landmark = "";
        source = "";
        description = "";
    }

    /**
     * Reads exactly as writeToParcel writes: twelve strings (id through website), kind and flag as
     * ints, then note, landmark, source and description. Moving or adding a field on one side only
     * shifts every later value and corrupts the result.
     */
    private Place(Parcel in) {
        id = in.readString();
        name = in.readString();
        address = in.readString();
        code = in.readString();
        region = in.readString();
        city = in.readString();
        state = in.readString();
        zip = in.readString();
        phone = in.readString();
        email = in.readString();
        rating = in.readString();
        website = in.readString();

        kind = in.readInt();
        flag = in.readInt();

        note = in.readString();
        landmark = in.readString();
        source = in.readString();
        description = in.readString();
    }

    /**
     * Ignores ctx and this instance and returns a new Place with the name, description and
     * address given, while code and kind are both fixed at 10.
     */
    public Place create(Context ctx, String name, String description, String address) {
        Place p = new Place();
        // code is kept as text, so String.valueOf(10) stores "10", while kind holds the int 10.
        p.setCode(String.valueOf(10));
        p.setKind(10);
        p.setName(name);
        p.setAddress(address);
        p.setDescription(description);
        return p;
    }

     public String getAddress() {
        return address;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setKind(int kind) {
        this.kind = kind;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        out.writeString(id);
        out.writeString(name);

        out.writeString(address);
        out.writeString(code);
        out.writeString(region);
        out.writeString(city);
        out.writeString(state);

        out.writeString(zip);
        out.writeString(phone);
        out.writeString(email);

        out.writeString(rating);
        out.writeString(website);

        out.writeInt(kind);
        out.writeInt(flag);

        out.writeString(note);
        out.writeString(landmark);
        out.writeString(source);
        out.writeString(description);
    }
}
