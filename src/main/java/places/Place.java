/*
 * Carries one place search result: Gson fills the fields from the JSON keys named in
 * SerializedName, and the Parcel methods let the object be passed between Android components. The
 * no-arg constructor supplies defaults, the private Parcel constructor and writeToParcel mirror
 * each other field by field, and only name, lat and lng can be read through getters.
 */
package places;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Implements both Parcelable and Serializable; every field goes through the Parcel.
 */
public class Place implements Parcelable, Serializable {

    @Expose
    @SerializedName("id")
    private Long id;
    @Expose
    @SerializedName(value = "fkey")
    private Long fkey;
    @Expose
    @SerializedName(value = "type")
    private String type;
    @Expose
    @SerializedName(value = "parent1")
    private String parent1;
    @Expose
    @SerializedName(value = "parent3")
    private String parent3;
    @Expose
    @SerializedName(value = "subcat_name")
    private String subcatName;
    @Expose
    @SerializedName(value = "subcat_id")
    private Integer subcatId;
    @Expose
    @SerializedName(value = "cat_id")
    private String catId;
    @Expose
    @SerializedName(value = "name")
    private String name;
    @Expose
    @SerializedName(value = "parent2")
    private String parent2;
    @Expose
    @SerializedName(value = "country")
    private String country;
    @Expose
    @SerializedName(value = "parent")
    private String parent;
    @Expose
    @SerializedName(value = "compound_address_parents")
    private String compoundAddressParents;
    /**
     * lat and lng are stored as the strings received, and getLat and getLng hand them out
     * unparsed.
     */
    @Expose
    @SerializedName(value = "lng")
    private String lng;
    @Expose
    @SerializedName(value = "lat")
    private String lat;


    /**
     * Android calls createFromParcel to rebuild a Place through the private Parcel constructor,
     * and newArray to get a typed array of the requested size.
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

    /**
     * Every boxed field gets a non-null value here, so a default-constructed Place can go through
     * writeToParcel; fkey takes the same -1 as id.
     */
    public Place() {
        id = -1L;
        fkey = id;
        type = "";
        parent1 = "";
        parent3 = "";
        subcatName = "";
        subcatId = -1;
        catId = "-1";
        name = "";
        parent2 = "";
        country = "";
        parent = "";
        compoundAddressParents = "";
        lng = "-361";
        lat = "-361";
    }

    /**
     * Must read in exactly the order writeToParcel writes. A null id, fkey or subcatId would throw
     * while writing.
     */
    private Place(Parcel in) {
        id = in.readLong();
        fkey = in.readLong();
        type = in.readString();
        subcatName = in.readString();
        catId = in.readString();
        subcatId = in.readInt();
        name = in.readString();
        parent1 = in.readString();
        parent2 = in.readString();
        parent3 = in.readString();
        country = in.readString();
        parent = in.readString();
        compoundAddressParents = in.readString();
        lng = in.readString();
        lat = in.readString();
    }

    /**
     * No file descriptors are written, so no content flags are reported.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order differs from declaration order (subcatName and catId come before
        // subcatId). Because most fields are strings, swapping two of them here without changing
        // the Parcel constructor would not fail but would put values in the wrong fields.
        dest.writeLong(id);
        dest.writeLong(fkey);
        dest.writeString(type);
        dest.writeString(subcatName);
        dest.writeString(catId);
        dest.writeInt(subcatId);
        dest.writeString(name);
        dest.writeString(parent1);
        dest.writeString(parent2);
        dest.writeString(parent3);
        dest.writeString(country);
        dest.writeString(parent);
        dest.writeString(compoundAddressParents);
        dest.writeString(lng);
        dest.writeString(lat);
    }

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }
}
