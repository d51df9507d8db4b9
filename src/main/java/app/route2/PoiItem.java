/*
 * Models a point of interest that Gson builds from JSON and that Android components pass as a
 * Parcelable; it is also marked Serializable. Fields tagged @Expose map to the JSON keys named in
 * @SerializedName, while the untagged ones only travel through the parcel. Coordinates are stored
 * as strings, and getLng, getLat, setLng and setLat convert them to and from double. The public
 * constructor gives every field a default. The private constructor and writeToParcel must keep one
 * shared field order.
 */
package app.route2;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PoiItem implements Parcelable, Serializable {

    @Expose @SerializedName("id")
    private Long id;
    @Expose @SerializedName("fkey")
    private Long fkey;
    @Expose @SerializedName("type")
    private String type;
    @Expose @SerializedName("subcat_name")
    private String subcatName;
    @Expose @SerializedName("subcat_id")
    private Integer subcatId;
    @Expose @SerializedName("cat_id")
    private String catId;
    @Expose @SerializedName("cat_name")
    private String catName;

    private String firstFlag;
    private String secondFlag;
    private String thirdFlag;
    private int level;

    @Expose @SerializedName("name")
    private String name;

    @Expose @SerializedName("locname_ur")
    private String localName;
    @Expose @SerializedName("parent3")
    private String parent3;
    @Expose @SerializedName("parent2")
    private String parent2;
    @Expose @SerializedName("country")
    private String country;
    private Integer order;
    @Expose @SerializedName("parent")
    private String parent;
    @Expose @SerializedName("parent1")
    private String parent1;

    @Expose @SerializedName("compound_address_parents")
    private String compoundParents;
    @Expose @SerializedName("address_ur")
    private String addressUr;
    private String addressExtra;
    private String detail;
    @Expose @SerializedName("lng")
    private String lng;
    @Expose @SerializedName("lat")
    private String lat;
    private String summary;
    private String remark;
    private String caption;
    private String title;
    private String subtitle;
    private String label;
    private String hint;
    private String tag;
    private String alias;
    private String indexText;
    private boolean active;
    private int priority;

    @Expose @SerializedName("iscs")
    private String iscs;
    private String source;
    private String origin;
    private int count;
    private String extra;

    public static final Parcelable.Creator<PoiItem> CREATOR = new Parcelable.Creator<PoiItem>() {
        @Override
        public PoiItem createFromParcel(Parcel in) {
            return new PoiItem(in);
        }

        @Override
        public PoiItem[] newArray(int size) {
            return new PoiItem[size];
        }
    };

    public PoiItem() {
        // id starts at -1 and fkey copies it, so both hold -1 until set. The -1 in subcatId is
        // likewise copied into order, which writeToParcel later unboxes.
        id = -1L;
        fkey = id;
        type = "";
        subcatName = "";
        subcatId = -1;
        catId = "";
        catName = "";

        firstFlag = "0";
        secondFlag = "0";
        thirdFlag = "0";
        level = 1;

        name = "";
        localName = "";
        parent3 = "";
        parent2 = "";
        country = "";
        order = subcatId;

        parent = "";
        parent1 = "";

        compoundParents = "";
        addressUr = "";
        addressExtra = "";
        detail = "";
        // With these default strings, getLng and getLat on a fresh item parse to 66.0 and 24.0.
        lng = "66.000000";
        lat = "24.000000";

        summary = "";
        remark = "";
        caption = "";
        title = "";
        subtitle = "";
        label = "";
        hint = "";
        tag = "";
        alias = "";
        shortName = "";
        displayName = "";
        reference = "";
        comment = "";
        info = "";
        memo = "";
        indexText = "-1";
        active = false;
        priority = -1;

        iscs = "n";
        source = "";
        origin = "";
        count = 0;
        extra = "";

        this.firstFlag = "0";
        this.secondFlag = "0";
        this.thirdFlag = "0";
    }

    /**
     * Mirrors writeToParcel field for field, and that order is not the declaration order. For
     * example, parent2 and country come before parent, parent1 and parent3, and alias comes before
     * tag. Any change must be made on both sides at once.
     */
    private PoiItem(Parcel in) {
        id = in.readLong();
        fkey = in.readLong();
        type = in.readString();
        subcatName = in.readString();
        subcatId = in.readInt();
        catId = in.readString();
        catName = in.readString();

        firstFlag = in.readString();
        secondFlag = in.readString();
        thirdFlag = in.readString();
        level = in.readInt();

        name = in.readString();
        localName = in.readString();
        parent2 = in.readString();
        country = in.readString();
        order = in.readInt();

        parent = in.readString();
        parent1 = in.readString();
        parent3 = in.readString();

        compoundParents = in.readString();
        addressUr = in.readString();
        addressExtra = in.readString();

        detail = in.readString();

        lng = in.readString();
        lat = in.readString();

        summary = in.readString();
        remark = in.readString();
        caption = in.readString();
        title = in.readString();
        subtitle = in.readString();
        label = in.readString();
        hint = in.readString();
        alias = in.readString();
        tag = in.readString();
        shortName = in.readString();
        displayName = in.readString();
        reference = in.readString();
        comment = in.readString();

        indexText = in.readString();
        info = in.readString();
        // active travels as an int, 1 for true and 0 for false, and any other value reads back as
        // false.
        active = in.readInt() ==  1;
        priority = in.readByte();

        memo = in.readString();
        iscs = in.readString();

        source = in.readString();
        origin = in.readString();
        count = in.readInt();
        extra = in.readString();
    }

    /**
     * Though declared after the constructors, these six strings are part of the parcel, and the
     * public constructor sets each to "".
     */
    private String shortName;
    private String displayName;
    private String reference;
    private String comment;
    private String info;
    private String memo;

    public void setName(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    /**
     * Double.valueOf parses the stored string, so a lng that is not numeric throws
     * NumberFormatException and a null one throws NullPointerException.
     */
    public double getLng() {
        return Double.valueOf(lng);
    }

    /**
     * Parses lat the same way getLng parses lng, with the same exceptions.
     */
    public double getLat() {
        return Double.valueOf(lat);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Stores the text form of the double, so setLng(67.25) keeps "67.25" without the six-digit
     * padding the default uses.
     */
    public void setLng(double lng) {
        this.lng = String.valueOf(lng);
    }

    public void setLat(double lat) {
        this.lat = String.valueOf(lat);
    }

    @Override
    public void writeToParcel(Parcel out, int i) {
        // writeLong unboxes the Long id and fkey, and a later writeInt unboxes order, so none of
        // these three may be null when an item is parcelled.
        out.writeLong(id);
        out.writeLong(fkey);
        out.writeString(type);
        out.writeString(subcatName);
        out.writeInt(subcatId);
        out.writeString(catId);
        out.writeString(catName);

        out.writeString(firstFlag);
        out.writeString(secondFlag);
        out.writeString(thirdFlag);
        out.writeInt(level);

        out.writeString(name);
        out.writeString(localName);
        out.writeString(parent2);
        out.writeString(country);
        out.writeInt(order);

        out.writeString(parent);
        out.writeString(parent1);
        out.writeString(parent3);

        out.writeString(compoundParents);
        out.writeString(addressUr);
        out.writeString(addressExtra);
        out.writeString(detail);

        out.writeString(lng);
        out.writeString(lat);

        out.writeString(summary);
        out.writeString(remark);
        out.writeString(caption);
        out.writeString(title);
        out.writeString(subtitle);
        out.writeString(label);
        out.writeString(hint);
        out.writeString(alias);
        out.writeString(tag);

        out.writeString(shortName);
        out.writeString(displayName);
        out.writeString(reference);
        out.writeString(comment);

        out.writeString(indexText);
        out.writeString(info);
        out.writeInt(active ? 1 : 0);
        out.writeInt(priority);


        out.writeString(memo);
        out.writeString(iscs);

        out.writeString(source);
        out.writeString(origin);
        out.writeInt(count);
        out.writeString(extra);
    }
}
